/*
 * Action listener used both for InputDialog's cancel button and for its Escape key; it disposes
 * the dialog through InputDialog.cancel.
 */
package dordeto.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of InputDialog: closes without input. */
final class InputCancelAction implements ActionListener {

    private final InputDialog owner;

    InputCancelAction(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InputDialog.cancel(owner);
    }
}
