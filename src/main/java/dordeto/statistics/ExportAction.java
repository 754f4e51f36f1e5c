package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of InvoiceReportPanel: exports the invoice report as CSV. */
final class ExportAction implements ActionListener {

    private final InvoiceReportPanel owner;

    ExportAction(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The whole export runs in the panel; this listener only forwards the event.
        owner.exportCsv(e);
    }
}
