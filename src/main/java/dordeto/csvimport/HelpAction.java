/*
 * Action listener for ImportDialog's help button that passes the dialog and event to the static
 * ImportDialog.showHelp.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ImportDialog: shows the help. */
final class HelpAction implements ActionListener {

    private final ImportDialog owner;

    HelpAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportDialog.showHelp(owner, e);
    }
}
