/*
 * Action listener that holds a fixed command number for one ExpenseDialog button and passes it
 * with the dialog to the static ExpenseDialog.command on each press.
 */
package dordeto.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of the ExpenseDialog buttons (see ExpenseDialog.command). */
final class ExpenseDialogAction implements ActionListener {

    private final ExpenseDialog owner;
    private final int command;

    ExpenseDialogAction(ExpenseDialog owner, int command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ExpenseDialog.command(owner, command);
    }
}
