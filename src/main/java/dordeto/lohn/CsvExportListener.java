/*
 * Passes the action event on to exportButtonActionPerformed of the PayrollOverviewPanel it was
 * built with.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the button of PayrollOverviewPanel to it. */
final class CsvExportListener implements ActionListener {
    private final PayrollOverviewPanel owner;

    CsvExportListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.exportButtonActionPerformed(e);
    }
}
