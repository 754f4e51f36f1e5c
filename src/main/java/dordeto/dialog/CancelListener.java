/*
 * Hides the owning PositionEditDialog on each action without saving, so the edited position and
 * the invoice listener stay untouched.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private PositionEditDialog dialog;

    CancelListener(PositionEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
