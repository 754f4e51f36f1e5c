package dordeto.statistics;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listener of InvoiceReportPanel: passes clicks in the invoice table on. */
final class TableMouseListener extends MouseAdapter {

    private final InvoiceReportPanel owner;

    TableMouseListener(InvoiceReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Passes every click on unchanged; the panel decides what a click does.
        owner.tableClicked(e);
    }
}
