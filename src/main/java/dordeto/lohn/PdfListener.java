/*
 * Routes a click back into PayrollOverviewPanel's pdfButtonActionPerformed with the same event, so
 * all the work stays in the panel.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayrollOverviewPanel to it. */
final class PdfListener implements ActionListener {
    private final PayrollOverviewPanel owner;

    PdfListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pdfButtonActionPerformed(e);
    }
}
