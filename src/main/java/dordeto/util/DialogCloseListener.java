/*
 * Generic action listener that hides a given JDialog without disposing it.
 * DialogUtils.closeOnEscape binds it to the Escape key.
 */
package dordeto.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener {

    private JDialog dialog;

    DialogCloseListener(JDialog fromThisDialog) {
        this.dialog = fromThisDialog;
    }

    @Override
    final public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
