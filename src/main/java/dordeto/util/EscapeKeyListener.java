/*
 * CopyDialog binds this to the Escape key. It hides that dialog the same way the close button
 * does, without disposing it.
 */
package dordeto.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscapeKeyListener implements ActionListener {

    private CopyDialog owner;

    EscapeKeyListener(CopyDialog copyDialog) {
        this.owner = copyDialog;
    }

    @Override
    final public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
