package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: exports the invoice report as CSV. */
final class ExportListener implements ActionListener {

    private final ReportPanel owner;

    ExportListener(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event on along with the panel.
        ReportPanel.exportCsv(owner, e);
    }
}
