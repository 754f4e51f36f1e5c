package dordeto.ui.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of ReportPeriodPanel: reloads the monthly panels when month or year change. */
final class PeriodChangeListener implements ActionListener {

    private final ReportPeriodPanel owner;

    PeriodChangeListener(ReportPeriodPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Fired by both the month box and the year box.
        ReportPeriodPanel.periodChanged(owner);
    }
}
