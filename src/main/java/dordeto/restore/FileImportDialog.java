/*
 * Subclasses give the title, the csv flag and importFile; this class supplies the file field, a
 * browse button, an import button and the flow around them. Browse fills the field from a
 * load-mode chooser that opens in the settings' backup folder. Import checks that the field names
 * an existing file, runs importFile between startBusy and stopBusy, and then shows the returned
 * summary. If importFile throws, the exception goes to controller.showException instead. The
 * dialog is disposed only after an import that returns normally.
 */
package dordeto.restore;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.util.DialogUtils;
import dordeto.util.FileChooserDialogs;

/**
 * Common frame of the import dialogs of the Extras menu: a file field with a browse button and an
 * import button; the subclass reads the chosen file and returns a summary that is shown.
 */
@SuppressWarnings("serial")
public abstract class FileImportDialog extends JDialog {
    /**
     * Protected so that subclasses can use it inside importFile.
     */
    protected Controller controller;
    JTextField pathField = new JTextField(40);
    /**
     * Its only use is as one of the chooser's flags in browse.
     */
    private boolean csv;

    protected FileImportDialog(Frame owner, Controller controller, String title, boolean csv) {
        super(owner, title, true);
        this.controller = controller;
        this.csv = csv;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton browseButton = new JButton(controller.getText(30));
        browseButton.addActionListener(new FileImportBrowseListener(this));
        // text 1104: "Importieren"
        JButton importButton = new JButton(controller.getText(1104));
        importButton.addActionListener(new FileImportStartListener(this));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // text 1103: "Datei"
        row.add(new JLabel(controller.getText(1103) + ":"));
        row.add(pathField);
        row.add(browseButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(importButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(row, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        DialogUtils.closeOnEscape(this);
        DialogUtils.centerDialog(this);
    }

    /** Reads the file into the program's data and returns the text shown afterwards. */
    protected abstract String importFile(File file) throws Exception;

    static void browse(FileImportDialog dialog, ActionEvent e) {
        File file = FileChooserDialogs.chooseFile(dialog.controller, FileDialog.LOAD, FileDialog.LOAD,
                dialog.controller.getSettings().getVerzBackup(), "", false, dialog.csv, false);
        if (file != null) {
            dialog.pathField.setText(file.toString());
        }
    }

    static void startImport(FileImportDialog dialog, ActionEvent e) {
        Controller c = dialog.controller;
        File file = new File(dialog.pathField.getText().trim());
        // isFile rejects empty text, folders and missing paths before the busy state begins.
        if (!file.isFile()) {
            JOptionPane.showMessageDialog(dialog, c.getText(739), c.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        String summary;
        c.startBusy();
        try {
            summary = dialog.importFile(file);
        } catch (Exception ex) {
            // The busy state ends before the error is shown, and the dialog stays open so another
            // file can be tried.
            c.stopBusy();
            c.showException(ex);
            return;
        }
        // stopBusy is called once on each path, here on success and above on failure.
        c.stopBusy();
        JOptionPane.showMessageDialog(dialog, summary, c.getText(60), JOptionPane.INFORMATION_MESSAGE);
        dialog.dispose();
    }
}
