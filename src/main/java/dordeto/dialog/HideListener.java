/*
 * Hides the owning PositionEditDialog on each action; the dialog registers it for the Escape key,
 * so Escape behaves like Cancel.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideListener implements ActionListener {

    private PositionEditDialog dialog;

    HideListener(PositionEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }

}
