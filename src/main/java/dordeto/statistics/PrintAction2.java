package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of InvoiceReportPanel: prints the invoice report. */
final class PrintAction2 implements ActionListener {

    private final InvoiceReportPanel owner;

    PrintAction2(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printReport(e);
    }
}
