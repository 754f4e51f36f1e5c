package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of InvoiceReportPanel: clears the search fields and reloads. */
final class RefreshAction implements ActionListener {

    private final InvoiceReportPanel owner;

    RefreshAction(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Clearing and reloading both happen in the panel's refresh, which receives the event.
        owner.refresh(e);
    }
}
