/*
 * Forwards each click on the import button to the static FileImportDialog.startImport, passing the
 * dialog fixed at construction and the event.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Import button of an import dialog.
 */
final class FileImportStartListener implements ActionListener {
    private FileImportDialog dialog;

    FileImportStartListener(FileImportDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        FileImportDialog.startImport(this.dialog, e);
    }
}
