/*
 * Starts the import when the Import button is pressed, running the same checks and copy as
 * onAction with status 0.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener implements ActionListener {

    private ImportDialog dialog;

    ImportButtonListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.doImport();
    }
}
