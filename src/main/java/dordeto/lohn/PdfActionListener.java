/*
 * Passes the action event on to PDF_ButtonActionPerformed of the PayslipPanel it was built with.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayslipPanel to it. */
final class PdfActionListener implements ActionListener {
    private final PayslipPanel owner;

    PdfActionListener(PayslipPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.PDF_ButtonActionPerformed(e);
    }
}
