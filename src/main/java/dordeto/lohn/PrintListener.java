/*
 * Passes each click straight to PayrollOverviewPanel's printButtonActionPerformed with the same
 * event; the listener keeps no state besides its panel.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayrollOverviewPanel to it. */
final class PrintListener implements ActionListener {
    private final PayrollOverviewPanel owner;

    PrintListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.printButtonActionPerformed(e);
    }
}
