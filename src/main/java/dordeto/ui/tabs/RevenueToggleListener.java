package dordeto.ui.tabs;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ChartTab: redraws the chart when the box changes. */
final class RevenueToggleListener implements ActionListener {

    private final ChartTab owner;

    RevenueToggleListener(ChartTab owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards to ChartTab's box handler with the event as received.
        owner.expenseBoxToggled(e);
    }
}
