/*
 * Action listener bound to ImportDialog that disposes the dialog directly on any action, without
 * calling a handler of the dialog.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ImportDialog: Escape closes the dialog. */
final class EscapeAction implements ActionListener {

    private final ImportDialog owner;

    EscapeAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
