package dordeto.restore;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.util.ReportLog;

/**
 * Menu "Online speichern": makes a backup zip in the temp folder and sends it to the online-save
 * web service; the server's answer, or that it cannot be reached or refuses, is shown.
 */
@SuppressWarnings("serial")
public final class OnlineSaveDialog extends ChildWindow {
    private Controller controller;

    public OnlineSaveDialog(MainFrame owner, Controller controller) {
        // text 1117: "Die Daten werden als Sicherung an den Server übertragen."
        super(owner, controller.getText(259), controller.getText(1117), controller.getText(259), null, null,
                controller.getText(5));
        this.controller = controller;
    }

    @Override
    void onButtonPrimaryClick(ActionEvent e) {
        Controller c = controller;
        c.startBusy();
        // The zip goes to the temp folder; null means no backup was made and nothing is sent.
        String zip = BackupService.createBackup(c, System.getProperty("java.io.tmpdir"), false);
        String answer = null;
        if (zip != null) {
            try {
                String query = "installkey="
                        + URLEncoder.encode(c.getDataStore().getInstallationStore().get().getInstallkey(), "UTF-8");
                // The whole zip is read into memory and sent as the request body; a failure is
                // only logged and leaves answer null.
                answer = WebService.post(c, "online_speichern.php", query, Files.readAllBytes(new File(zip).toPath()));
            } catch (IOException ex) {
                ReportLog.appendLog("Online speichern: " + ex);
            }
            // Deleted whether or not the upload worked.
            new File(zip).delete();
        }
        c.stopBusy();
        if (zip == null) {
            JOptionPane.showMessageDialog(this, c.getText(1102), c.getText(29), JOptionPane.ERROR_MESSAGE);
        } else if (answer == null) {
            JOptionPane.showMessageDialog(this, c.getText(1106), c.getText(29), JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, answer, c.getText(60), JOptionPane.INFORMATION_MESSAGE);
            // Hidden only on success; after an error the window stays open.
            setVisible(false);
        }
    }
}
