/*
 * Serves both buttons of CopyPositionDialog: when the flag given at construction is true it runs
 * CopyPositionDialog.copy, otherwise it only disposes the dialog.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK (copy) or cancel of CopyPositionDialog. */
final class CopyPositionListener implements ActionListener {

    private CopyPositionDialog owner;
    private boolean ok;

    CopyPositionListener(CopyPositionDialog owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ok) {
            CopyPositionDialog.copy(owner);
        } else {
            owner.dispose();
        }
    }
}
