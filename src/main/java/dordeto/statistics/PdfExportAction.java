package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of StatisticsPanel3: saves the status table as PDF. */
final class PdfExportAction implements ActionListener {

    private final StatisticsPanel3 owner;

    PdfExportAction(StatisticsPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event on unchanged; the panel's handler creates and saves the PDF.
        owner.pdfButtonActionPerformed(e);
    }
}
