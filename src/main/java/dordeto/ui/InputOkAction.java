package dordeto.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of InputDialog: hands the input to the callback. */
final class InputOkAction implements ActionListener {

    private final InputDialog owner;

    InputOkAction(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on OK and on Enter, which is the dialog's default button.
        InputDialog.ok(owner);
    }
}
