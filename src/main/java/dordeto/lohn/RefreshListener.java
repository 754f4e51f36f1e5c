/*
 * Passes each click straight to PayrollOverviewPanel's refreshButtonActionPerformed with the same
 * event; the listener keeps no state besides its panel.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayrollOverviewPanel to it. */
final class RefreshListener implements ActionListener {
    private final PayrollOverviewPanel owner;

    RefreshListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refreshButtonActionPerformed(e);
    }
}
