package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: prints the invoice report. */
final class PrintListener2 implements ActionListener {

    private final ReportPanel owner;

    PrintListener2(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ReportPanel.printReport(owner, e);
    }
}
