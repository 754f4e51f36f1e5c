/*
 * Hides the owning CopyDialog when its close button fires. setVisible(false) only hides the dialog
 * and does not dispose it.
 */
package dordeto.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {

    private CopyDialog owner;

    CloseButtonListener(CopyDialog copyDialog) {
        this.owner = copyDialog;
    }

    @Override
    final public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
