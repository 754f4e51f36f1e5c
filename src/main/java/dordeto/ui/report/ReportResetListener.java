package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: clears the search fields and reloads. */
final class ReportResetListener implements ActionListener {

    private final ReportPanel owner;

    ReportResetListener(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Hands the owning panel and the event to ReportPanel's static handler; nothing else
        // happens here.
        ReportPanel.resetFilters(owner, e);
    }
}
