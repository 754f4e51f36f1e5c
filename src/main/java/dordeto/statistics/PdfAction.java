package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of InvoiceReportPanel: saves the invoice report as PDF. */
final class PdfAction implements ActionListener {

    private final InvoiceReportPanel owner;

    PdfAction(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event on unchanged; the panel's handler creates the PDF.
        owner.saveAsPdf(e);
    }
}
