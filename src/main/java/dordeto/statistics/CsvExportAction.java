package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of StatisticsPanel3: exports the status table as CSV. */
final class CsvExportAction implements ActionListener {

    private final StatisticsPanel3 owner;

    CsvExportAction(StatisticsPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event on unchanged; the panel's handler does all the export work.
        owner.csvButtonActionPerformed(e);
    }
}
