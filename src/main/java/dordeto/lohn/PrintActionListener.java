/*
 * Passes each click straight to PayslipPanel's print_ButtonActionPerformed with the same event;
 * the listener keeps no state besides its panel.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayslipPanel to it. */
final class PrintActionListener implements ActionListener {
    private final PayslipPanel owner;

    PrintActionListener(PayslipPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.print_ButtonActionPerformed(e);
    }
}
