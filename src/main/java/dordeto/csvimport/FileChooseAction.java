package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ImportDialog: opens the file chooser and reads the CSV file. */
final class FileChooseAction implements ActionListener {

    private final ImportDialog owner;

    FileChooseAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Goes through the static ImportDialog.selectFile, passing the owner and the event.
        ImportDialog.selectFile(owner, e);
    }
}
