/*
 * Action listener for ImportDialog's import button; it calls the static ImportDialog.importData
 * with the dialog and the event.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ImportDialog: imports the checked expenses. */
final class ImportAction implements ActionListener {

    private final ImportDialog owner;

    ImportAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportDialog.importData(owner, e);
    }
}
