/*
 * Builds a modal backup dialog: a folder field filled from the settings' backup folder, a browse
 * button and a backup button. Both buttons reach the static browse and startBackup methods through
 * small listener classes that hold the dialog. Browse only changes the field. startBackup checks
 * that the field names an existing folder, stores it in the settings, runs
 * BackupService.createBackup between startBusy and stopBusy, and then reports either the zip path
 * or the failure.
 */
package dordeto.restore;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.util.DialogUtils;
import dordeto.util.FileChooserDialogs;

/**
 * Menu "Daten sichern": picks a target folder (kept as the backup folder in the settings) and
 * writes the zip of the data folder there through BackupService.
 */
@SuppressWarnings("serial")
public final class BackupDialog extends JDialog {
    /**
     * Package-private so the static handlers can reach it through the dialog they are given.
     */
    Controller controller;
    /**
     * The only state that browse and startBackup share: browse writes it and startBackup reads it.
     */
    JTextField pathField = new JTextField(40);
    private JButton browseButton = new JButton();
    private JButton backupButton = new JButton();

    public BackupDialog(MainFrame parent, Controller controller) {
        super(parent, true);
        this.controller = controller;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(controller.getText(238));
        // text 1100: "Sicherungsordner"
        JLabel label = new JLabel(controller.getText(1100) + ":");
        pathField.setText(controller.getSettings().getVerzBackup());
        browseButton.setText(controller.getText(30));
        browseButton.addActionListener(new BackupBrowseListener(this));
        backupButton.setText(controller.getText(238));
        backupButton.addActionListener(new BackupStartListener(this));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(pathField);
        row.add(browseButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backupButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(row, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        DialogUtils.closeOnEscape(this);
        DialogUtils.centerDialog(this);
    }

    static void browse(BackupDialog dialog, ActionEvent e) {
        // The chooser opens in save mode, starting from whatever the field holds now.
        File file = FileChooserDialogs.chooseFile(dialog.controller, FileDialog.SAVE, FileDialog.SAVE,
                dialog.pathField.getText(), "", false, false, false);
        if (file != null) {
            // the native file dialog returns a file, the folder chooser a folder
            File dir = file.isDirectory() ? file : file.getParentFile();
            dialog.pathField.setText(dir.toString());
        }
    }

    static void startBackup(BackupDialog dialog, ActionEvent e) {
        Controller c = dialog.controller;
        String dir = dialog.pathField.getText().trim();
        // Empty text or a path that is not an existing folder is rejected before anything is
        // saved, so the stored backup folder is never overwritten with it.
        if (dir.isEmpty() || !new File(dir).isDirectory()) {
            JOptionPane.showMessageDialog(dialog, c.getText(734), c.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The folder is saved before the backup runs, so it stays remembered even when the zip
        // fails.
        c.getSettings().setVerzBackup(dir);
        c.saveSettings();
        c.startBusy();
        // A folder target makes BackupService create a timestamped zip inside it; batch mode is
        // off because a user started this.
        String file = BackupService.createBackup(c, dir, false);
        c.stopBusy();
        // null comes from the IOException path, where the half-written zip has already been
        // deleted.
        if (file == null) {
            // text 1102: "Die Sicherung ist fehlgeschlagen."
            JOptionPane.showMessageDialog(dialog, c.getText(1102), c.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // text 1101: "Die Daten wurden gesichert in:"
        JOptionPane.showMessageDialog(dialog, c.getText(1101) + "\n" + file, c.getText(60),
                JOptionPane.INFORMATION_MESSAGE);
        // The dialog is only disposed here, so after a failure it stays open for another attempt.
        dialog.dispose();
    }
}
