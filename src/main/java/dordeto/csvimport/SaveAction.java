/*
 * Action listener for RecipientDialog's save button, forwarding the event to the dialog's
 * saveButtonActionPerformed handler.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of RecipientDialog: saves the recipient. */
final class SaveAction implements ActionListener {

    private final RecipientDialog owner;

    SaveAction(RecipientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.saveButtonActionPerformed(e);
    }
}
