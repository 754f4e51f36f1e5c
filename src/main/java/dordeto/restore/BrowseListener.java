package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks on the browse button to the restore dialog.
 */
final class BrowseListener implements ActionListener {
    private RestoreDialog dialog;

    BrowseListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Passes the click on to RestoreDialog.browseForBackup.
        this.dialog.browseForBackup(e);
    }
}
