/*
 * Swing panel that edits the first mail account in the data store. The constructor builds the
 * components, relabels them with texts from the controller and copies the account into the fields.
 * Three areas each have their own save button: the connection area saves only after testConnection
 * returns null, while the BCC address and the external command are written without a test. Leaving
 * either name field calls autofillServerSettings, which fills host, port and protocol from
 * MailServerRegistry while the host field is still blank. Listener objects created in
 * initComponents hold this panel and use its package-private fields.
 */
package dordeto.contracttype.ui;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dto.MailkontoDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;
import dordeto.util.ConnectionTester;
import dordeto.util.DialogUtils;
import dordeto.util.MailServerRegistry;
import dordeto.util.MailServerSettings;

/**
 * Panel der Einstellungen für den E-Mail-Account; arbeitet direkt mit
 * dem Datenzugriffsobjekt {@link #mailAccount}.
 */
@SuppressWarnings("serial")
public final class MailAccountPanel extends JPanel implements DialogCallback
{
	/**
	 * Package-private, like mailAccount and several components below, so that listener classes in
	 * this package, such as SaveExternListener, can read the fields and save through this panel.
	 */
	Controller app;
	/**
	 * Every save handler shown first calls setters on this object and then calls
	 * getMailAccounts().save() on the data store.
	 */
	MailkontoDto mailAccount; // das Datenzugriffsobjekt innerhalb des DataStore
	/**
	 * Returned by isReady; it becomes true only as the last step of the constructor, so it stays
	 * false while the fields are still being filled.
	 */
	private boolean initialized = false; // true, nachdem das Panel vollstaendig initialisiert wurde

	/**
	 * Konstruktor, zeigt die Daten des MailAccounts dieser Installation an
	 * 
	 * @param app Hauptmodul
	 */
	public MailAccountPanel(final Controller app)
	{
		super();
		this.app = app;
		// Must run before the label and field updates below, because it creates every component;
		// the German texts and placeholder values it sets are then replaced by controller texts
		// and account data.
		initComponents();
		this.app.getText(284);
		((TitledBorder) accountPanel.getBorder())
				.setTitle(this.app.getText(284));
		infoArea.setText(this.app.getText(485));
		// Shows a controller text followed by a sample address whose domain part is also taken
		// from a controller text.
		exampleLabel.setText(this.app.getText(486) + " <max@"
				+ this.app.getText(10) + ">");
		senderLabel.setText(this.app.getText(487) + ":");
		nameLabel.setText(this.app.getText(15) + ":");
		passwordLabel.setText(this.app.getText(488) + ":");
		protocolLabel.setText(this.app.getText(489) + ":");
		hostLabel.setText(this.app.getText(490) + ":");
		portLabel.setText(this.app.getText(491) + ":");
		((TitledBorder) bccPanel.getBorder())
				.setTitle(this.app.getText(484));
		bccLabel.setText(this.app.getText(492) + ":");
		((TitledBorder) actionsPanel.getBorder()).setTitle(this.app
				.getText(213));
		externCheckBox.setText(this.app.getText(1324));
		helpButton.setText(this.app.getText(351));
		helpButton.setToolTipText(this.app.getText(352));
		testButton.setText(this.app.getText(353));
		saveConnectionButton.setText(this.app.getText(4));
		saveBccButton.setText(this.app.getText(4));
		saveExternButton.setText(this.app.getText(4));
		infoArea.setBackground(UIManager.getColor("Panel.background"));
		// Only the first entry of the data store's mail account list is shown and edited here;
		// further entries are never touched by this panel.
		mailAccount = app.getDataStore().getMailAccounts().getMailkonten().get(0);
		nameField.setText(mailAccount.getName());
		mailNameField.setText(mailAccount.getMail_name());
		passwordField.setText(mailAccount.getMail_passw());
		hostField.setText(mailAccount.getHost());
		portField.setText(mailAccount.getPort());
		// wichtig, damit Combo-Box gefuellt ist und Anzeige sinnvoll Fall kein
		// Eintrag vorliegt
		if (mailAccount.getProtokoll().isEmpty())
		{
			// The default is set on the account object itself, so the next save of the mail
			// accounts writes it out, including the BCC or external-command saves, which run no
			// connection test.
			mailAccount.setProtokoll("TLS");
		}
		// Selects the item that matches the stored protocol; the combo box holds only TLS and SSL.
		DialogUtils.selectComboItem(mailAccount.getProtokoll(),
				protocolComboBox);
		bccField.setText(mailAccount.getBcc());
		externCheckBox.setSelected(mailAccount.isExtern());
		externCmdArea.setText(mailAccount.getExternCmd());
		// Enables or disables the command area to match the checkbox value just loaded, before the
		// user has done anything.
		this.updateExternState();
		// Registers the checkbox with id 10; onAction reacts only to this id, by running
		// updateExternState again.
		ComponentBinder.bind(this, externCheckBox, 10);
		// Autofill host, port and protocol when leaving one of the name fields
		AutofillFocusListener autofillListener = new AutofillFocusListener(
				this);
		// One listener instance serves both fields. Losing focus on either field calls
		// autofillServerSettings, which does nothing once the host field holds non-blank text.
		nameField.addFocusListener(autofillListener);
		mailNameField.addFocusListener(autofillListener);
		initialized = true;
	}

	/**
	 * Autofills the Host, Port, and Protocol fields, when a known server
	 * is found for this mail provider
	 */
	final void autofillServerSettings()
	{
		/*
		 * Only when host field is not filled yet, try to find a known server for this mail provider
		 * from the registry
		 */
		if (!hostField.getText().trim().isEmpty())
		{
			// The text is trimmed first, so a host made only of spaces still counts as empty and
			// gets filled; any other host, typed or loaded, is never overwritten.
			return;
		}
		MailServerSettings serverSettings;
		// Looks up the text of mailNameField first; a null result means no known server, and the
		// lookup then moves on to nameField.
		serverSettings = MailServerRegistry.forAddress(mailNameField.getText());
		// otherwise try the sender field
		if (serverSettings == null)
		{
			serverSettings = MailServerRegistry.forAddress(nameField.getText());
		}
		// When a known server was found, update the form
		if (serverSettings != null)
		{
			// Host, port and protocol are taken together from one registry entry; when neither
			// lookup finds one, all three fields keep what they hold.
			hostField.setText(serverSettings.host);
			portField.setText(serverSettings.port);
			DialogUtils.selectComboItem(serverSettings.protocol,
					protocolComboBox);
		}
	}

	/**
	 * Tests the current connection settings; returns null on success,
	 * otherwise a description of the error
	 */
	final String testConnection()
	{
		// The autofill runs before the fields are read. A test started with an empty host
		// therefore uses the registry values, and saveConnectionPressed later stores those same
		// values.
		autofillServerSettings();
		String name = nameField.getText();
		String mailName = mailNameField.getText();
		// getPassword returns a char array, and String.valueOf turns it into a String for the
		// tester.
		String password = String.valueOf(passwordField.getPassword());
		String host = hostField.getText();
		String port = portField.getText();
		// Read after the autofill, so a protocol from the registry can replace the user's choice
		// when the host field was blank.
		String protocol = protocolComboBox.getSelectedItem().toString();
		// The key of the current installation is passed to the tester along with the account data.
		String installKey = app.getDataStore().getInstallation().getCurrent().getInstallkey();
		// The busy state and the wait cursor are set around the tester call, which runs on the
		// calling thread, so the caller waits for its result.
		app.startBusy();
		Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
		Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(WAIT_CURSOR);
		String result = ConnectionTester.test(mailName, password, host, port,
				installKey, protocol, name);
		app.stopBusy();
		setCursor(DEFAULT_CURSOR);
		// Null means the tester reported success; any other value is its error text, which the
		// button handlers below show to the user.
		return result;
	}

	@Override
	public final boolean isReady()
	{
		// False until the constructor's last statement has run.
		return this.initialized;
	}

	/**
	 * Enables the external command area through FieldUtil exactly while the checkbox is selected,
	 * and disables it otherwise.
	 */
	private void updateExternState()
	{
		if (this.externCheckBox.isSelected())
		{
			FieldUtil.setFieldEnabled(this.externCmdArea, true);
		}
		else
		{
			FieldUtil.setFieldEnabled(this.externCmdArea, false);
		}
	}

	@Override
	public final void onAction(int id)
	{
		// Any id other than 10, the id bound to the checkbox in the constructor, is ignored.
		if (id == 10)
		{
			this.updateExternState();
		}
	}

	/**
	 * Tests the connection and shows the result
	 */
	void testConnectionPressed(final ActionEvent event)
	{
		String result;
		// A null result counts as success and shows a plain message; otherwise the tester's error
		// text is appended after a fixed German explanation.
		if ((result = testConnection()) == null)
		{
			JOptionPane.showMessageDialog(this, "Die Verbindung war erfolgreich.",
					"Status", JOptionPane.PLAIN_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(this,
				"Die Verbindung konnte nicht hergestellt werden. Bitte \u00fcberpr\u00fcfen Sie die Parameter und Ihre Internetverbindung.\n\nFehlerbeschreibung:\n"
						+ result, "Status", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Stores the connection settings, but only after a successful connection test
	 */
	void saveConnectionPressed(final ActionEvent event)
	{
		String result;
		// Nothing is stored when the test fails: the account keeps its previous values and the
		// user sees the error text.
		if ((result = testConnection()) != null)
		{
			JOptionPane.showMessageDialog(this,
					"Die Verbindung konnte nicht hergestellt werden. Bitte \u00fcberpr\u00fcfen Sie die Parameter und Ihre Internetverbindung.\n\nFehlerbeschreibung:\n"
							+ result, app.getText(29), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Copies every connection field onto the account object, including any values that the
		// autofill in testConnection has just written.
		mailAccount.setName(nameField.getText());
		mailAccount.setMail_name(mailNameField.getText());
		mailAccount.setMail_passw(String.valueOf(passwordField.getPassword()));
		mailAccount.setHost(hostField.getText());
		mailAccount.setPort(portField.getText());
		mailAccount.setProtokoll(protocolComboBox.getSelectedItem().toString());
		// The status "ok" is set only on this path, after a test returned null.
		mailAccount.setStatus("ok");
		// Saves the whole mail account list, so earlier unsaved changes to the account object,
		// such as the TLS default set in the constructor, are written as well.
		app.getDataStore().getMailAccounts().save();
		JOptionPane.showMessageDialog(this, app.getText(330), app.getText(60),
				JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * Opens the tutorial for the mail configuration
	 */
	void helpPressed(final ActionEvent event)
	{
		// Passes a fixed tutorial address, together with the controller, to Controller.openUrl.
		Controller.openUrl(app, "http://billing-tool.example/tutorial17_E_Mail_Konfiguration.html");
	}

	/**
	 * Stores the initial BCC address
	 */
	void saveBccPressed(final ActionEvent event)
	{
		// The BCC text is stored as typed, even when empty, with no check and no connection test.
		mailAccount.setBcc(bccField.getText());
		app.getDataStore().getMailAccounts().save();
		JOptionPane.showMessageDialog(this, app.getText(330), app.getText(60),
				JOptionPane.PLAIN_MESSAGE);
	}
	
	// Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
	private ButtonGroup buttonGroup;
	private JButton testButton;
	private JButton helpButton;
	private JButton saveConnectionButton;
	private JButton saveBccButton;
	private JButton saveExternButton;
	/**
	 * The package-private components are read by listener classes in this package; the private
	 * ones are used only inside this panel.
	 */
	JCheckBox externCheckBox;
	JComboBox<String> protocolComboBox;
	private JLabel senderLabel;
	private JLabel hostLabel;
	private JLabel portLabel;
	private JLabel nameLabel;
	private JLabel passwordLabel;
	private JLabel bccLabel;
	private JLabel exampleLabel;
	private JLabel protocolLabel;
	private JPanel accountPanel;
	private JPanel formPanel;
	private JPanel bccPanel;
	private JPanel actionsPanel;
	JPasswordField passwordField;
	private JScrollPane externScrollPane;
	private JScrollPane infoScrollPane;
	JTextArea externCmdArea;
	private JTextArea infoArea;
	JTextField nameField;
	JTextField bccField;
	JTextField mailNameField;
	JTextField hostField;
	JTextField portField;
	// Ende Variablendeklaration//GEN-END:variables
	
	private void initComponents()
	{
		// Komponenteninitialisierung //GEN-BEGIN:initComponents
		buttonGroup = new ButtonGroup();
		accountPanel = new JPanel();
		infoScrollPane = new JScrollPane();
		infoArea = new JTextArea();
		formPanel = new JPanel();
		senderLabel = new JLabel();
		nameField = new JTextField();
		nameLabel = new JLabel();
		passwordLabel = new JLabel();
		mailNameField = new JTextField();
		hostField = new JTextField();
		protocolLabel = new JLabel();
		hostLabel = new JLabel();
		protocolComboBox = new JComboBox<>();
		portLabel = new JLabel();
		portField = new JTextField();
		passwordField = new JPasswordField();
		exampleLabel = new JLabel();
		testButton = new JButton();
		saveConnectionButton = new JButton();
		helpButton = new JButton();
		bccPanel = new JPanel();
		bccLabel = new JLabel();
		bccField = new JTextField();
		saveBccButton = new JButton();
		actionsPanel = new JPanel();
		externCheckBox = new JCheckBox();
		externScrollPane = new JScrollPane();
		externCmdArea = new JTextArea();
		saveExternButton = new JButton();
		
		//======== accountPanel ========
		{
			accountPanel.setBorder(BorderFactory.createTitledBorder("E-Mail Konto"));
			
			//======== infoScrollPane ========
			{
				// With no border, no editing and the panel background colour, the info area
				// appears as plain wrapped text rather than an input field.
				infoScrollPane.setBorder(null);
				
				//---- infoArea ----
				infoArea.setEditable(false);
				infoArea.setBackground(UIManager.getDefaults().getColor("Panel.background"));
				infoArea.setColumns(20);
				infoArea.setFont(new Font("Tahoma", Font.PLAIN, 13));
				infoArea.setLineWrap(true);
				infoArea.setRows(2);
				infoArea.setText("Bitte geben Sie f\u00fcr die Mail-Versendung die Informationen zu Ihrem Mail-Account einmalig an.");
				infoArea.setWrapStyleWord(true);
				infoArea.setBorder(null);
				infoScrollPane.setViewportView(infoArea);
			}
			
			//======== formPanel ========
			{
				
				//---- senderLabel ----
				senderLabel.setText("Absender:");
				
				//---- nameField ----
				nameField.setText("jTextField1");
				
				//---- nameLabel ----
				nameLabel.setText("Name:");
				
				//---- passwordLabel ----
				passwordLabel.setText("Password:");
				
				//---- protocolLabel ----
				protocolLabel.setText("Verbindungsprotokoll:");
				
				//---- hostLabel ----
				hostLabel.setText("Host:");
				
				//---- protocolComboBox ----
				protocolComboBox.setModel(new DefaultComboBoxModel<>(new String[]{
					"TLS",
					"SSL"
				}));
				
				//---- portLabel ----
				portLabel.setText("Port:");
				
				//---- passwordField ----
				passwordField.setText("jPasswordField1");
				
				//---- exampleLabel ----
				exampleLabel.setText("Beispiel: Max Mustermann <max@billing-tool.example>");
				
				// Labels sit in one right-aligned column and the inputs in a second column. The
				// example label, the combo box and the port field share a sub-column at their
				// preferred widths, with the port field fixed at 110 pixels.
				GroupLayout formPanelLayout = new GroupLayout(formPanel);
				formPanel.setLayout(formPanelLayout);
				formPanelLayout.setHorizontalGroup(
						formPanelLayout.createParallelGroup()
						.addGroup(formPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(portLabel)
										.addComponent(hostLabel)
										.addComponent(nameLabel)
										.addComponent(passwordLabel)
										.addComponent(senderLabel)
										.addComponent(protocolLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup()
										.addComponent(mailNameField, GroupLayout.Alignment.TRAILING)
										.addComponent(passwordField)
										.addGroup(formPanelLayout.createSequentialGroup()
												.addGroup(formPanelLayout.createParallelGroup()
														.addComponent(exampleLabel)
														.addComponent(protocolComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(portField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
												.addGap(0, 18, Short.MAX_VALUE))
										.addComponent(nameField)
										.addComponent(hostField))
								.addContainerGap())
				);
				// Rows run from top to bottom: example, sender, name, password, protocol, host,
				// port, with each label baseline-aligned to its field.
				formPanelLayout.setVerticalGroup(
						formPanelLayout.createParallelGroup()
						.addGroup(formPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(exampleLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(senderLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(mailNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(nameLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(passwordLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(protocolLabel)
										.addComponent(protocolComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(hostLabel)
										.addComponent(hostField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(portLabel)
										.addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
			}
			
			//---- testButton ----
			testButton.setText("Verbindung testen");
			// Each button gets its own listener object that holds this panel.
			testButton.addActionListener(new TestConnectionListener(this));
			
			//---- saveConnectionButton ----
			saveConnectionButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
			saveConnectionButton.setText("Speichern");
			saveConnectionButton.addActionListener(new SaveConnectionListener(this));
			
			//---- helpButton ----
			helpButton.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png")));
			helpButton.setText("Hilfe");
			helpButton.setToolTipText("Tutorial im Browser \u00f6ffnen");
			helpButton.addActionListener(new HelpListener(this));
			
			GroupLayout accountPanelLayout = new GroupLayout(accountPanel);
			accountPanel.setLayout(accountPanelLayout);
			// The info text is held at 558 pixels wide. The help button sits on the left, and test
			// and save sit on the right, pushed apart by a stretchable gap. The button row and the
			// form panel share one non-resizable trailing group.
			accountPanelLayout.setHorizontalGroup(
					accountPanelLayout.createParallelGroup()
					.addGroup(accountPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(accountPanelLayout.createParallelGroup()
									.addComponent(infoScrollPane, GroupLayout.PREFERRED_SIZE, 558, GroupLayout.PREFERRED_SIZE)
									.addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
											.addGroup(accountPanelLayout.createSequentialGroup()
													.addComponent(helpButton)
													.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
													.addComponent(testButton)
													.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
													.addComponent(saveConnectionButton))
											.addComponent(formPanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addContainerGap())
			);
			// All three buttons are fixed at 33 pixels high, and the test and save buttons share a
			// baseline.
			accountPanelLayout.setVerticalGroup(
					accountPanelLayout.createParallelGroup()
					.addGroup(accountPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(infoScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(accountPanelLayout.createParallelGroup()
									.addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
											.addComponent(saveConnectionButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
											.addComponent(testButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
									.addComponent(helpButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}
		
		//======== bccPanel ========
		{
			bccPanel.setBorder(BorderFactory.createTitledBorder("Versteckte Kopie Ihrer Mails"));
			
			//---- bccLabel ----
			bccLabel.setText("Initialfeld BCC f\u00fcr Ihre Mails:");
			
			//---- bccField ----
			bccField.setText("jTextField2");
			
			//---- saveBccButton ----
			saveBccButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
			saveBccButton.setText("Speichern");
			saveBccButton.addActionListener(new SaveBccListener(this));
			
			GroupLayout bccPanelLayout = new GroupLayout(bccPanel);
			bccPanel.setLayout(bccPanelLayout);
			bccPanelLayout.setHorizontalGroup(
					bccPanelLayout.createParallelGroup()
					.addGroup(bccPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(bccLabel)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(bccField)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(saveBccButton)
							.addContainerGap())
			);
			bccPanelLayout.setVerticalGroup(
					bccPanelLayout.createParallelGroup()
					.addGroup(bccPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(bccPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(bccLabel)
									.addComponent(bccField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(saveBccButton))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}
		
		//======== actionsPanel ========
		{
			actionsPanel.setBorder(BorderFactory.createTitledBorder("Weitere Aktionen"));
			
			//---- externCheckBox ----
			externCheckBox.setText("E-Mail Versand \u00fcber ein externes Programm");
			
			//======== externScrollPane ========
			{
				
				//---- externCmdArea ----
				externCmdArea.setColumns(20);
				externCmdArea.setFont(new Font("Arial Unicode MS", Font.PLAIN, 16));
				externCmdArea.setLineWrap(true);
				externCmdArea.setRows(5);
				externCmdArea.setWrapStyleWord(true);
				externScrollPane.setViewportView(externCmdArea);
			}
			
			//---- saveExternButton ----
			saveExternButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
			saveExternButton.setText("Speichern");
			saveExternButton.addActionListener(new SaveExternListener(this));
			
			GroupLayout actionsPanelLayout = new GroupLayout(actionsPanel);
			actionsPanel.setLayout(actionsPanelLayout);
			// The command area is indented 24 pixels under the checkbox, and the save button is
			// pushed to the right edge by a stretchable gap with a minimum of zero.
			actionsPanelLayout.setHorizontalGroup(
					actionsPanelLayout.createParallelGroup()
					.addGroup(actionsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(actionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(actionsPanelLayout.createSequentialGroup()
											.addGap(24, 24, 24)
											.addComponent(externScrollPane))
									.addGroup(actionsPanelLayout.createSequentialGroup()
											.addComponent(externCheckBox)
											.addGap(0, 0, Short.MAX_VALUE))
									.addGroup(GroupLayout.Alignment.TRAILING, actionsPanelLayout.createSequentialGroup()
											.addGap(0, 0, Short.MAX_VALUE)
											.addComponent(saveExternButton)))
							.addContainerGap())
			);
			// The command area prefers 123 pixels of height and is the only component in this
			// panel that can grow vertically.
			actionsPanelLayout.setVerticalGroup(
					actionsPanelLayout.createParallelGroup()
					.addGroup(actionsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(externCheckBox)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(externScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(saveExternButton)
							.addContainerGap())
			);
		}
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The account and BCC panels share one width column. The gap after them, minimum 0 and
		// preferred 231 pixels, lets the actions panel alone stretch across the full width.
		layout.setHorizontalGroup(
				layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup()
								.addComponent(actionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
												.addComponent(accountPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(bccPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addGap(0, 231, Short.MAX_VALUE)))
						.addContainerGap())
		);
		// The panels stack top to bottom at their preferred heights, and a bottom gap with a
		// preferred size of 88 pixels takes up any extra height.
		layout.setVerticalGroup(
				layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(accountPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(bccPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(actionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(88, Short.MAX_VALUE))
		);
		// Ende der Komponenteninitialisierung //GEN-END:initComponents
	}
}
