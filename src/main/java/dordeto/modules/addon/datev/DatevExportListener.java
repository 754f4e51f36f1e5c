/*
 * Sends a click on the export button to the dialog's static exportPressed, together with the
 * dialog this listener was built for.
 */
package dordeto.modules.addon.datev;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Export button of the DATEV export dialog.
 */
final class DatevExportListener implements ActionListener {
    private DatevExportDialog dialog;

    DatevExportListener(DatevExportDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        DatevExportDialog.exportPressed(this.dialog, e);
    }
}
