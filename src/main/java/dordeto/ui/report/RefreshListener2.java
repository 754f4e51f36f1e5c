package dordeto.ui.report;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel: clears the search fields and reloads. */
final class RefreshListener2 implements ActionListener {

    private final ReportPanel owner;

    RefreshListener2(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ReportPanel.resetFilters(owner, e);
    }
}
