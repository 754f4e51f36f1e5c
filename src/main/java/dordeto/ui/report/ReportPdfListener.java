package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: saves the invoice report as PDF. */
final class ReportPdfListener implements ActionListener {

    private final ReportPanel owner;

    ReportPdfListener(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event on along with the panel.
        ReportPanel.savePdf(owner, e);
    }
}
