/*
 * Forwards each click on the backup button to BackupDialog.startBackup, which checks the folder,
 * saves it and writes the zip.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Backup button of the backup dialog.
 */
final class BackupStartListener implements ActionListener {
    private BackupDialog dialog;

    BackupStartListener(BackupDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        BackupDialog.startBackup(this.dialog, e);
    }
}
