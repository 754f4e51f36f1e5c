/*
 * Action listener that keeps a command code fixed at construction and passes it, with its dialog,
 * to StvaCreateDialog.command, so one class serves several controls.
 */
package dordeto.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of StvaCreateDialog: 0 type changed, 1 create, 2 cancel. */
final class StvaCreateAction implements ActionListener {

    private final StvaCreateDialog owner;
    private final int command;

    StvaCreateAction(StvaCreateDialog owner, int command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StvaCreateDialog.command(owner, command);
    }
}
