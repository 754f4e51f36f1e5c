package dordeto.csvimport;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listener of the expense list: a double click opens the expense. */
final class ExpenseTableMouseListener extends MouseAdapter {

    private final OrderTab owner;

    ExpenseTableMouseListener(OrderTab owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Every click is passed on; only a count of exactly 2 opens the expense.
        OrderTab.tableClicked(owner, e.getClickCount());
    }
}
