/*
 * Hides the import dialog on Escape; the dialog registers this listener on its root pane for the
 * whole focused window.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscapeKeyListener implements ActionListener {

    private ImportDialog dialog;

    EscapeKeyListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
    }
}
