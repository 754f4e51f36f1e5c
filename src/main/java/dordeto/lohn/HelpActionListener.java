/*
 * Passes the action event on to help_ButtonActionPerformed of the PayslipPanel it was built with.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayslipPanel to it. */
final class HelpActionListener implements ActionListener {
    private final PayslipPanel owner;

    HelpActionListener(PayslipPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.help_ButtonActionPerformed(e);
    }
}
