/*
 * Action listener that hides its dialog when fired; it does not dispose the dialog, so the same
 * dialog can be shown again.
 */
package dordeto.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloser implements ActionListener {

    private JDialog dialog;

    DialogCloser(final JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.setVisible(false);
    }

}
