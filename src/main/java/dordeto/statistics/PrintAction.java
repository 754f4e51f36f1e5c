/*
 * Forwards the action event of the component it is registered on to
 * StatisticsPanel3.printButtonActionPerformed; it keeps only the owner.
 */
package dordeto.statistics;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of StatisticsPanel3: prints the status table. */
final class PrintAction implements ActionListener {

    private final StatisticsPanel3 owner;

    PrintAction(StatisticsPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printButtonActionPerformed(e);
    }
}
