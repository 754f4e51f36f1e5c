/*
 * Passes each click straight to PayslipPanel's Refresh_buttonActionPerformed with the same event;
 * the listener keeps no state besides its panel.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayslipPanel to it. */
final class RefreshActionListener implements ActionListener {
    private final PayslipPanel owner;

    RefreshActionListener(PayslipPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.Refresh_buttonActionPerformed(e);
    }
}
