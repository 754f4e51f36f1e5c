/*
 * Hides the NewPayslipDialog it was built with when the action fires, using setVisible(false)
 * rather than dispose.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of NewPayslipDialog to it. */
final class EscapeKeyListener implements ActionListener {
    private final NewPayslipDialog owner;

    EscapeKeyListener(NewPayslipDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
