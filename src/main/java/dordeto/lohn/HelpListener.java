/*
 * Passes the action event on to helpButtonActionPerformed of the PayrollOverviewPanel it was built
 * with.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayrollOverviewPanel to it. */
final class HelpListener implements ActionListener {
    private final PayrollOverviewPanel owner;

    HelpListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.helpButtonActionPerformed(e);
    }
}
