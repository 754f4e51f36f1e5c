/*
 * One listener class serves both buttons: ok true runs takeChecked, which adds the positions and
 * books the stock; false only disposes the dialog.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK (take the checked stock rows) or cancel of PositionsDialog. */
final class PositionsDialogListener implements ActionListener {

    private PositionsDialog owner;
    private boolean ok;

    PositionsDialogListener(PositionsDialog owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ok) {
            PositionsDialog.takeChecked(owner);
        } else {
            owner.dispose();
        }
    }
}
