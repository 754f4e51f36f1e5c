/*
 * Action listener that calls refreshButtonPressed on the ChartTab it was built for and passes the
 * event along unchanged.
 */
package dordeto.ui.tabs;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ChartTab: redraws the chart. */
final class RefreshListener implements ActionListener {

    private final ChartTab owner;

    RefreshListener(ChartTab owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refreshButtonPressed(e);
    }
}
