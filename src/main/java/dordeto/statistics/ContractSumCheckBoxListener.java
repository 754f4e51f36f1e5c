package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of ReportPanel2: redraws the chart when the check box changes. */
final class ContractSumCheckBoxListener implements ActionListener {

    private final ReportPanel2 owner;

    ContractSumCheckBoxListener(ReportPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every toggle redraws the whole chart; the event itself is not used.
        owner.refresh();
    }
}
