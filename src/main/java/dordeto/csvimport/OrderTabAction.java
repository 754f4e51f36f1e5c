package dordeto.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of the OrderTab buttons; the command number says which (see OrderTab.command). */
final class OrderTabAction implements ActionListener {

    private final OrderTab owner;
    private final int command;

    OrderTabAction(OrderTab owner, int command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Fixed per button at creation; the numbers follow OrderTab.command, 0 to 5.
        OrderTab.command(owner, command);
    }
}
