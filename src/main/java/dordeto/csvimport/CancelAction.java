/*
 * Action listener for RecipientDialog's cancel button; it hands the event to
 * cancelButtonActionPerformed on the dialog it holds in a final field.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of RecipientDialog: closes without saving. */
final class CancelAction implements ActionListener {

    private final RecipientDialog owner;

    CancelAction(RecipientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cancelButtonActionPerformed(e);
    }
}
