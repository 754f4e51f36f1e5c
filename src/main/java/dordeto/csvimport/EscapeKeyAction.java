/*
 * Action listener for RecipientDialog's Escape binding; unlike CancelAction it calls
 * escapePressed, which takes no event, so the event is dropped.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of RecipientDialog: Escape closes without saving. */
final class EscapeKeyAction implements ActionListener {

    private final RecipientDialog owner;

    EscapeKeyAction(RecipientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.escapePressed();
    }
}
