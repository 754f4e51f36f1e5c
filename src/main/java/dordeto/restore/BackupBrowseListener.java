/*
 * Forwards each click on the backup dialog's browse button to the static BackupDialog.browse,
 * together with the dialog it was built for.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the backup dialog.
 */
final class BackupBrowseListener implements ActionListener {
    private BackupDialog dialog;

    BackupBrowseListener(BackupDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        BackupDialog.browse(this.dialog, e);
    }
}
