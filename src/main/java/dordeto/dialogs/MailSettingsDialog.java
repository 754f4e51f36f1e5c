/*
 * Edits the SMTP account used for sending mail in a modal dialog and saves it only after a
 * successful connection test. The constructor fills the form from the given account, puts sample
 * values into empty fields, centers the window and sets localized captions. Host, port and
 * protocol come from MailServerRegistry when the sender or user field loses focus, and again
 * before each test, but only while the host is blank or still the sample. Saving copies the form
 * into the account and stores it. When a send target was given, it then opens a new
 * InvoiceMailDialog.
 */
package dordeto.dialogs;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;

import dordeto.Controller;
import dordeto.dto.MailkontoDto;
import dordeto.util.ConnectionTester;
import dordeto.util.DialogUtils;
import dordeto.util.MailServerRegistry;
import dordeto.util.MailServerSettings;

public final class MailSettingsDialog extends JDialog {
	/**
	 * Static, so every new dialog overwrites the one value shared by all instances.
	 */
	private static String title;
	Controller app;
	MailkontoDto account;
	/**
	 * When non-null, a successful save opens an InvoiceMailDialog for this target, passing
	 * sendData; when null, saving just closes the dialog.
	 */
	Object sendTarget;
	Object sendData;
	private JButton testButton;
	private JButton saveButton;
	private JButton cancelButton;
	private JButton helpButton;
	JComboBox protocolBox;
	private JLabel senderLabel;
	private JLabel nameLabel;
	private JLabel passwordLabel;
	private JLabel protocolLabel;
	private JLabel hostLabel;
	private JLabel portLabel;
	private JLabel exampleLabel;
	private JLabel senderExampleLabel;
	private JPanel formPanel;
	JPasswordField passwordField;
	private JScrollPane infoScrollPane;
	private JTextArea infoArea;
	JTextField senderField;
	JTextField userField;
	JTextField hostField;
	JTextField portField;

	public MailSettingsDialog(Controller ctrl, MailkontoDto item, Object sendTarget, Object sendData) {
		super(ctrl.getMainFrame(), true);
		infoScrollPane = new JScrollPane();
		infoArea = new JTextArea();
		formPanel = new JPanel();
		senderLabel = new JLabel();
		senderField = new JTextField();
		nameLabel = new JLabel();
		passwordLabel = new JLabel();
		userField = new JTextField();
		hostField = new JTextField();
		protocolLabel = new JLabel();
		hostLabel = new JLabel();
		protocolBox = new JComboBox();
		portLabel = new JLabel();
		portField = new JTextField();
		exampleLabel = new JLabel();
		passwordField = new JPasswordField();
		helpButton = new JButton();
		senderExampleLabel = new JLabel();
		testButton = new JButton();
		saveButton = new JButton();
		cancelButton = new JButton();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("E-Mail Einstellungen");
		setResizable(false);

		infoScrollPane.setBorder(null);

		infoArea.setEditable(false);
		infoArea.setBackground(UIManager.getDefaults().getColor("Panel.background"));
		infoArea.setColumns(20);
		infoArea.setFont(UIManager.getFont("TextField.font"));
		infoArea.setLineWrap(true);
		infoArea.setRows(2);
		infoArea.setText("Bitte geben Sie Für die Mail-Versendung die Informationen zu Ihrem Mail-Account einmalig an.");
		infoArea.setWrapStyleWord(true);
		infoArea.setBorder(null);
		infoScrollPane.setViewportView(infoArea);

		formPanel.setBorder(BorderFactory.createBevelBorder(0));

		senderLabel.setText("Absender:");

		// Placeholder texts; each field is overwritten further down from the account or the sample
		// defaults.
		senderField.setText("jTextField1");

		nameLabel.setText("Name:");

		passwordLabel.setText("Password:");

		userField.setText("jTextField2");

		hostField.setText("jTextField4");

		protocolLabel.setText("Verbindungsprotokoll:");

		hostLabel.setText("Host:");

		// Fixed choices; the selected item's toString is what the test and the save use as the
		// protocol.
		protocolBox.setModel(new DefaultComboBoxModel(new String[]{"TLS", "SSL"}));

		portLabel.setText("Port:");

		portField.setText("jTextField5");

		exampleLabel.setText("(Beispiel: smtp.gmail.com)");

		passwordField.setText("jPasswordField1");

		helpButton.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png")));
		helpButton.setText("Hilfe");
		helpButton.setToolTipText("Tutorial im Browser öffnen");
		helpButton.addActionListener(new HelpButtonListener(this));

		senderExampleLabel.setText("Beispiel: Max Mustermann <max@billingapp.example>");

		GroupLayout layout = new GroupLayout(formPanel);
		formPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(portLabel).addComponent(hostLabel).addComponent(nameLabel).addComponent(passwordLabel).addComponent(senderLabel).addComponent(protocolLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(senderField, GroupLayout.Alignment.TRAILING).addComponent(userField, GroupLayout.Alignment.TRAILING).addComponent(hostField, GroupLayout.Alignment.TRAILING).addComponent(passwordField).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(senderExampleLabel).addComponent(helpButton).addComponent(exampleLabel).addComponent(protocolBox, -2, -1, -2).addComponent(portField, -2, 110, -2)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(senderExampleLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(senderField, -2, -1, -2).addComponent(senderLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(userField, -2, -1, -2).addComponent(nameLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(passwordField, -2, -1, -2).addComponent(passwordLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(protocolLabel).addComponent(protocolBox, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addComponent(exampleLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(hostField, -2, -1, -2).addComponent(hostLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(portField, -2, -1, -2).addComponent(portLabel)).addPreferredGap(ComponentPlacement.RELATED).addComponent(helpButton).addContainerGap(-1, Short.MAX_VALUE)));

		testButton.setText("Verbindung testen");
		testButton.addActionListener(new TestConnectionListener(this));

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText("Speichern");
		saveButton.addActionListener(new SaveButtonListener(this));

		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new MailSettingsCancelListener(this));

		GroupLayout thisLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(thisLayout);
		thisLayout.setHorizontalGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(thisLayout.createSequentialGroup().addContainerGap().addGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, -1, -1, Short.MAX_VALUE).addComponent(infoScrollPane).addGroup(Alignment.TRAILING, thisLayout.createSequentialGroup().addComponent(testButton).addPreferredGap(ComponentPlacement.RELATED, -1, Short.MAX_VALUE).addComponent(saveButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(cancelButton))).addContainerGap()));
		thisLayout.setVerticalGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(thisLayout.createSequentialGroup().addContainerGap().addComponent(infoScrollPane, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(formPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(testButton, -2, 33, -2).addComponent(saveButton)).addContainerGap(-1, Short.MAX_VALUE)));

		pack();

		// Escape hides the dialog through the root pane, whichever child has focus.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		MailSettingsEscapeListener escapeListener = new MailSettingsEscapeListener(this);
		getRootPane().registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);


		this.app = ctrl;
		// The account object is changed only by a successful save; until then the form works on
		// copies of its values.
		account = item;
		this.sendTarget = sendTarget;
		this.sendData = sendData;

		// A null account value clears the field through setText(null), so the sample fallbacks
		// below then apply to it.
		senderField.setText(item.getName());
		userField.setText(item.getMail_name());
		passwordField.setText(item.getMail_passw());
		hostField.setText(item.getHost());
		portField.setText(item.getPort());
		DialogUtils.selectComboItem(item.getProtokoll(), protocolBox);

		// Sample values fill only the fields the account leaves empty; saving then writes
		// whatever the user leaves here.
		if (senderField.getText().isEmpty()) senderField.setText("Max Mustermann");
		if (userField.getText().isEmpty()) userField.setText("max.mustermann@example.com");
		if (passwordField.getPassword().length == 0) passwordField.setText("password");
		if (hostField.getText().isEmpty()) hostField.setText("smtp.example.com");
		if (portField.getText().isEmpty()) portField.setText("587");

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension d = toolkit.getScreenSize();
		// Centers on the toolkit screen size: a 1920x1080 screen and a 600x400 dialog give (660,
		// 340).
		int posX = (d.width - getWidth()) / 2;
		int posY = (d.height - getHeight()) / 2;
		// On Linux the first screen device's width replaces the toolkit width. If two 1920-wide
		// screens were reported as 3840 wide, posX would be 1620 without this and 660 with it.
		// With no devices listed, setLocation is skipped and the window keeps its default
		// location.
		if (Controller.isLinux()) {
			// Correct the posX for multi-screen setups.
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] gs = ge.getScreenDevices();
			if (gs.length > 0) {
				posX = (gs[0].getDefaultConfiguration().getBounds().width - getWidth()) / 2;
				setLocation(posX, posY);
			}
		}
		else {
			setLocation(posX, posY);
		}

		// Captions set from here on replace the German texts assigned before pack.
		title = ctrl.getText(284);
		setTitle(title);
		infoArea.setText(ctrl.getText(485));
		senderExampleLabel.setText(ctrl.getText(486) + " <max@" + ctrl.getText(10) + ">");
		senderLabel.setText(ctrl.getText(487) + ":");
		nameLabel.setText(ctrl.getText(15) + ":");
		passwordLabel.setText(ctrl.getText(488) + ":");
		protocolLabel.setText(ctrl.getText(489) + ":");
		hostLabel.setText(ctrl.getText(490) + ":");
		portLabel.setText(ctrl.getText(491) + ":");
		exampleLabel.setText(ctrl.getText(90) + ": smtp.gmail.com");

		// Autofill the server settings when the sender or user field loses focus.
		AutofillFocusListener focusListener = new AutofillFocusListener(this);
		// One shared listener on both fields, so leaving either one repeats the lookup.
		senderField.addFocusListener(focusListener);
		userField.addFocusListener(focusListener);

		helpButton.setText(ctrl.getText(351));
		helpButton.setToolTipText(ctrl.getText(352));
		testButton.setText(ctrl.getText(353));
		saveButton.setText(ctrl.getText(4));
		cancelButton.setText(ctrl.getText(5));
	}

	/**
	 * Acts only while the host is blank or still the constructor's sample, so a host the user
	 * typed is never replaced. The user address is looked up first and the sender text second; the
	 * sender text can hold the form Name <address>. With no match, host, port and protocol stay as
	 * they are.
	 */
	final void autofillServerSettings() {
		String host = hostField.getText().trim();
		if (!host.isEmpty() && !host.equals("smtp.example.com"))
			return; // Do not override server details manually entered.
		MailServerSettings mss = MailServerRegistry.forAddress(userField.getText());
		if (mss == null)
			mss = MailServerRegistry.forAddress(senderField.getText());
		if (mss != null) {
			hostField.setText(mss.host);
			portField.setText(mss.port);
			DialogUtils.selectComboItem(mss.protocol, protocolBox);
		}
	}

	// Tests the mail connection settings; returns null on success, otherwise the error message.
	final String testConnection() {
		// Autofill first, so a test run straight after typing an address uses the registry host
		// instead of the sample.
		autofillServerSettings();
		String sender = senderField.getText();
		String mailName = userField.getText();
		String password = String.valueOf(passwordField.getPassword());
		String host = hostField.getText();
		String port = portField.getText();
		String protocol = protocolBox.getSelectedItem().toString();
		// The installation key from the data store is passed to the tester along with the form
		// values.
		String installkey = app.getDataStore().getInstallationManager().getInstallation().getInstallkey();
		// Busy state and cursor are reset only when test returns normally; an exception leaves
		// them set.
		app.startBusy();
		Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
		Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(cursor);
		// The caller waits here for the answer; when a button press starts the test, the dialog
		// stays blocked until it returns.
		String mailAnswer = ConnectionTester.test(mailName, password, host, port, installkey, protocol, sender);
		app.stopBusy();
		setCursor(defCursor);
		return mailAnswer;
	}

	static void helpButtonPressed(MailSettingsDialog dialog, ActionEvent event) {
		// The host part of the tutorial link is localized text 10, the same entry used for the
		// domain in the sender example.
		String url = "http://" + dialog.app.getText(10) + "/tutorial17_E_Mail_Konfiguration.html";
		Controller.openUrl(dialog.app, url);
	}

	static void testButtonPressed(MailSettingsDialog dialog, ActionEvent event) {
		// A null result means success and shows a plain message; any other result is shown after
		// the localized failure text and a blank line.
		String error = dialog.testConnection();
		if (error == null) {
			JOptionPane.showMessageDialog(dialog, dialog.app.getText(499), dialog.app.getText(3), JOptionPane.PLAIN_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(dialog, dialog.app.getText(498) + "\n\n" + error, dialog.app.getText(29), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Nothing is written unless the connection test passes. Because the test autofills first, the
	 * saved host and port can differ from what was typed.
	 */
	static void saveButtonPressed(MailSettingsDialog dialog, ActionEvent event) {
		String error = dialog.testConnection();
		if (error != null) {
			JOptionPane.showMessageDialog(dialog, dialog.app.getText(498) + "\n\n" + error, dialog.app.getText(29), JOptionPane.ERROR_MESSAGE);
			return;
		}
		dialog.account.setName(dialog.senderField.getText());
		dialog.account.setMail_name(dialog.userField.getText());
		dialog.account.setMail_passw(String.valueOf(dialog.passwordField.getPassword()));
		dialog.account.setHost(dialog.hostField.getText());
		dialog.account.setPort(dialog.portField.getText());
		dialog.account.setProtokoll(dialog.protocolBox.getSelectedItem().toString());
		// Status becomes ok only on this path, after a passed test.
		dialog.account.setStatus("ok");
		// Saves the whole mail account store, then refreshes the mail tab so it shows the edited
		// account.
		dialog.app.getDataStore().getMailAccountStore().save();
		dialog.app.getMainFrame().getMailTab().showAccount();
		if (dialog.sendTarget == null) {
			dialog.setVisible(false);
			return;
		}
		// Continue with the mail dialog that required these settings
		InvoiceMailDialog mailDialog = new InvoiceMailDialog(dialog.app.getMainFrame(), dialog.sendTarget, dialog.app, dialog.sendData);
		dialog.setVisible(false);
		JOptionPane.showMessageDialog(dialog, dialog.app.getText(497), dialog.app.getText(60), JOptionPane.PLAIN_MESSAGE);
		mailDialog.setVisible(true);
	}

	/**
	 * Same effect as the cancel and Escape listeners: the dialog is hidden, not disposed.
	 */
	static void cancelButtonPressed(MailSettingsDialog dialog, ActionEvent event) {
		dialog.setVisible(false);
	}
}
