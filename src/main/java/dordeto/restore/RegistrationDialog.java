package dordeto.restore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/**
 * Menu "Registrierung" while unregistered: sends name and e-mail with the install key to the
 * registration web service. Nothing is stored here: the program only counts as registered once
 * the registration store holds a registration id, which this dialog never sets; an unreachable or
 * refusing server is reported to the user.
 */
@SuppressWarnings("serial")
public final class RegistrationDialog extends JDialog {
    Controller controller;
    JTextField firstNameField = new JTextField(25);
    JTextField lastNameField = new JTextField(25);
    JTextField emailField = new JTextField(25);

    public RegistrationDialog(MainFrame owner, Controller controller) {
        super(owner, controller.getText(261), true);
        this.controller = controller;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Three rows of label and field, with the same texts 1107 to 1109 that
        // RegistrationInfoDialog shows.
        JPanel form = new JPanel(new GridLayout(3, 2, 6, 6));
        form.add(new JLabel(controller.getText(1107) + ":"));
        form.add(firstNameField);
        form.add(new JLabel(controller.getText(1108) + ":"));
        form.add(lastNameField);
        form.add(new JLabel(controller.getText(1109) + ":"));
        form.add(emailField);
        JButton registerButton = new JButton(controller.getText(261));
        registerButton.addActionListener(new RegisterListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(registerButton);
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        DialogUtils.closeOnEscape(this);
        DialogUtils.centerDialog(this);
    }

    static void register(RegistrationDialog dialog, ActionEvent e) {
        Controller c = dialog.controller;
        String answer;
        try {
            // Each value is trimmed and URL-encoded as UTF-8, so spaces, & or = in a name cannot
            // break the query; empty fields are sent as they are.
            String query = "installkey=" + URLEncoder.encode(c.getDataStore().getInstallationStore().get().getInstallkey(), "UTF-8")
                    + "&vorname=" + URLEncoder.encode(dialog.firstNameField.getText().trim(), "UTF-8")
                    + "&nachname=" + URLEncoder.encode(dialog.lastNameField.getText().trim(), "UTF-8")
                    + "&email=" + URLEncoder.encode(dialog.emailField.getText().trim(), "UTF-8");
            // All data travels in the query; the request body stays empty.
            answer = WebService.post(c, "registrierung.php", query, new byte[0]);
        } catch (IOException ex) {
            // A failed request is logged and leaves no server text to append to the message.
            ReportLog.appendLog("Registrierung: " + ex);
            answer = "";
        }
        // text 1106: "Der Server ist nicht erreichbar oder hat die Anfrage abgelehnt."
        JOptionPane.showMessageDialog(dialog, c.getText(1106) + (answer.isEmpty() ? "" : "\n\n" + answer),
                c.getText(29), JOptionPane.ERROR_MESSAGE);
    }
}
