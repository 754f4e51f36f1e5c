/*
 * Runs applyChanges on the owning PositionEditDialog for each action; initComponents installs it
 * on the Save button.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {

    private PositionEditDialog dialog;

    SaveListener(PositionEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.applyChanges();
    }

}
