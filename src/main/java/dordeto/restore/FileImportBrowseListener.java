/*
 * Forwards each click on an import dialog's browse button to FileImportDialog.browse, which puts
 * the chosen path into the field.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of an import dialog.
 */
final class FileImportBrowseListener implements ActionListener {
    private FileImportDialog dialog;

    FileImportBrowseListener(FileImportDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        FileImportDialog.browse(this.dialog, e);
    }
}
