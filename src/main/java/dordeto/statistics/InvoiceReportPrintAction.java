/*
 * Forwards the action event of the component it is registered on to
 * InvoiceReportPanel.printReport; it keeps only the owner reference.
 */
package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of InvoiceReportPanel: prints the invoice report. */
final class InvoiceReportPrintAction implements ActionListener {

    private final InvoiceReportPanel owner;

    InvoiceReportPrintAction(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printReport(e);
    }
}
