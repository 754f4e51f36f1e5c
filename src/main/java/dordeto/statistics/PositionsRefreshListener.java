/*
 * Forwards a click on the refresh button of InvoicePositionsPanel to its static refreshPressed,
 * which reloads the summary with the current search fields.
 */
package dordeto.statistics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of InvoicePositionsPanel: reloads the per-item summary. */
final class PositionsRefreshListener implements ActionListener {

    private final InvoicePositionsPanel owner;

    PositionsRefreshListener(InvoicePositionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InvoicePositionsPanel.refreshPressed(owner);
    }
}
