package dordeto.ui.report;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listener of ReportPanel: passes clicks in the invoice table on. */
final class TableMouseListener extends MouseAdapter {

    private final ReportPanel owner;

    TableMouseListener(ReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // MouseAdapter leaves every other callback empty, so only clicks reach ReportPanel, single
        // and double alike.
        ReportPanel.tableClicked(owner, e);
    }
}
