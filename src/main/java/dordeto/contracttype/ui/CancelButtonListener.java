/*
 * Hides the owning import dialog when Cancel is pressed, leaving its fields and the stored data
 * untouched.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener {

    private ImportDialog dialog;

    CancelButtonListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
    }
}
