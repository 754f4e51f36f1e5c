/*
 * Action listener that passes each event, with the ReportPanel it was built for, to the static
 * ReportPanel.printReport.
 */
package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: prints the invoice report. */
final class ReportPrintListener implements ActionListener {

    private final ReportPanel owner;

    ReportPrintListener(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ReportPanel.printReport(owner, e);
    }
}
