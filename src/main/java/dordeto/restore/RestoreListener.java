package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks on the restore button to the restore dialog.
 */
final class RestoreListener implements ActionListener {
    private RestoreDialog dialog;

    RestoreListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Forwards to restoreBackup; the dialog does all checking and restoring.
     */
    public final void actionPerformed(ActionEvent e) {
        this.dialog.restoreBackup(e);
    }
}
