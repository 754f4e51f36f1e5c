package dordeto.ui.report;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listener of ReportPeriodPanel: brings the monthly panels up to date when a tab is selected. */
final class PeriodTabListener implements ChangeListener {

    private final ReportPeriodPanel owner;

    PeriodTabListener(ReportPeriodPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Reloads the panels whenever a tab is selected.
        ReportPeriodPanel.tabChanged(owner);
    }
}
