/*
 * Passes the action event on to components_buttonActionPerformed of the PayslipPanel it was built
 * with.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayslipPanel to it. */
final class DetailsButtonListener implements ActionListener {
    private final PayslipPanel owner;

    DetailsButtonListener(PayslipPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.components_buttonActionPerformed(e);
    }
}
