/*
 * Shows a modal form for the four SEPA values (payee, IBAN, BIC, creditor id) that are read from
 * and written back to the application settings. The constructor builds the widgets, registers
 * Escape, positions the window, replaces all texts through the controller's text table, binds each
 * field with code 0 and prefills the fields from the settings, then marks itself ready. Saving,
 * reached from the Save button or from onAction(0), copies all four fields into the settings,
 * persists them and hides the window. Cancel hides the window without writing anything.
 */
package dordeto.contract;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;

/**
 * <p>
 * Dialog für die eigenen SEPA-Angaben (Zahlungsempfänger, IBAN, BIC, Gläubiger-ID).
 * </p>
 */
public final class SepaAccountDialog extends JDialog implements DialogCallback {
   /**
    * Stays false during construction and becomes true only as the constructor's last statement, so
    * isReady reports false while the fields are still being filled.
    */
   private boolean initialized = false;
   private Controller app;

   public SepaAccountDialog(Controller app) {
      // The dialog is modal and owned by the main frame, so a caller's setVisible(true) blocks
      // until saveSepaData or the cancel handler hides it.
      super(app.getMainFrame(), true);

      // Must run before centering and updateText: pack() at its end gives the size used for
      // centering, and updateText casts the border of a panel created here.
      initComponents();

      // Set only after initComponents, which needs no controller; every later step (texts, key
      // bindings, prefill) reads through this field.
      this.app = app;

      // ESC-Tastenkombination registrieren
      final SepaEscapeAction escapeActionListener = new SepaEscapeAction(this);
      final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
      // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever field currently has focus.
      this.getRootPane().registerKeyboardAction(escapeActionListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

      // Fenster zentrieren
      centerDialogOnScreen();

      // UI-Komponenten umbenennen
      updateText();

      // Eingabefelder einrichten (Enter speichert)
      ComponentBinder.bindKey(this, payeeField, 0);
      // The 0 passed with each field is the code onAction maps to saveSepaData, so the binding in
      // any of the four fields saves all four values.
      ComponentBinder.bindKey(this, ibanField, 0);
      ComponentBinder.bindKey(this, bicField, 0);
      ComponentBinder.bindKey(this, creditorIdField, 0);

      // Eingabefelder mit den gespeicherten SEPA-Angaben füllen
      payeeField.setText(app.getSettings().getSepaName());
      // These calls replace the placeholder texts from initComponents with the stored values, so
      // the form opens showing the current settings.
      ibanField.setText(app.getSettings().getSepaIBAN());
      bicField.setText(app.getSettings().getSepaBIC());
      creditorIdField.setText(app.getSettings().getSepaGlaebigerid());

      // Initialisierung abgeschlossen
      initialized = true;
   }

   // Dialog auf dem Bildschirm zentrieren
   private void centerDialogOnScreen() {
      // Uses the size computed by pack(). Example: with a 1920x1080 screen and a 400x200 dialog, x
      // = (1920-400)/2 = 760 and y = (1080-200)/2 = 440.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int x = (screenSize.width - getWidth()) / 2;
      int y = (screenSize.height - getHeight()) / 2;
      // On Linux, x comes from the width of the first screen device rather than from the toolkit
      // screen size, while y keeps the toolkit-based value. If no screen device is reported,
      // setLocation is not called.
      if (Controller.isLinux()) {
         GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
         if (screenDevices.length > 0) {
            int width = screenDevices[0].getDefaultConfiguration().getBounds().width;
            setLocation((width - getWidth()) / 2, y);
         }
      } else {
         setLocation(x, y);
      }
   }

   // UI-Komponenten sprachabhängig aktualisieren.
   private void updateText() {
      // Each visible string comes from the controller's numbered text table and replaces the
      // German defaults from initComponents. Labels get a colon appended, and the panel title
      // works only because initComponents gave the panel a titled border.
      setTitle(app.getText(744));

      ((TitledBorder)accountPanel.getBorder()).setTitle(app.getText(868));
      payeeLabel.setText(app.getText(508) + ":");
      ibanLabel.setText(app.getText(134) + ":");
      bicLabel.setText(app.getText(135) + ":");
      creditorIdLabel.setText(app.getText(745) + ":");

      saveButton.setText(app.getText(4));
      cancelButton.setText(app.getText(5));
   }

   // Initialisierung abgeschlossen?
   @Override
   public final boolean isReady() {
      return initialized;
   }

   // Lokale Änderungen an das Datenmodell weitergeben
   @Override
   public final void onAction(int code) {
      // Only code 0 is acted on; any other code is ignored.
      if (code == 0) {
         saveSepaData();
      }
   }

   // SEPA-Angaben speichern
   final void saveSepaData() {
      // Values are stored exactly as typed, with no trimming or format check, so empty fields
      // store empty strings. All four setters run before saveSettings, so a single persist call
      // writes them together.
      app.getSettings().setSepaName(payeeField.getText());
      app.getSettings().setSepaIBAN(ibanField.getText());
      app.getSettings().setSepaBIC(bicField.getText());
      app.getSettings().setSepaGlaebigerid(creditorIdField.getText());
      app.saveSettings();
      // Hiding returns control to whoever opened the modal dialog.
      setVisible(false);
   }

   /**
    * Cancel only hides the dialog; the settings keep their previous values because nothing from
    * the fields is written.
    */
   static void cancelButtonActionPerformed(SepaAccountDialog dialog, ActionEvent event) {
      dialog.setVisible(false);
   }

   static void saveButtonActionPerformed(SepaAccountDialog dialog, ActionEvent event) {
      // Takes the same path as a field binding that reaches onAction(0).
      dialog.saveSepaData();
   }

   private JLabel payeeLabel;
   private JLabel ibanLabel;
   private JLabel bicLabel;
   private JLabel creditorIdLabel;
   private JPanel accountPanel;
   private JTextField payeeField;
   private JTextField ibanField;
   private JTextField bicField;
   private JTextField creditorIdField;
   private JButton cancelButton;
   private JButton saveButton;

   /**
    * Creates the widgets with German default texts and placeholder field contents, then lays them
    * out: a titled panel with labels beside fields, and the buttons below. pack() at the end fixes
    * the size later used for centering.
    */
   private void initComponents() {
      accountPanel = new JPanel();
      payeeLabel = new JLabel();
      ibanLabel = new JLabel();
      bicLabel = new JLabel();
      creditorIdLabel = new JLabel();
      creditorIdField = new JTextField();
      bicField = new JTextField();
      ibanField = new JTextField();
      payeeField = new JTextField();
      cancelButton = new JButton();
      saveButton = new JButton();

      // Closing through the window frame disposes the dialog, whereas both buttons only hide it.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      // updateText later casts this border to TitledBorder, so it has to remain a titled border.
      accountPanel.setBorder(BorderFactory.createTitledBorder("Eigene Angaben"));

      payeeLabel.setText("Zahlungsempfänger:");

      ibanLabel.setText("IBAN:");

      bicLabel.setText("BIC:");

      creditorIdLabel.setText("Gläubiger-ID:");

      // Placeholder contents; the constructor overwrites them with the stored settings.
      creditorIdField.setText("jTextField4");

      bicField.setText("jTextField3");

      ibanField.setText("jTextField2");

      payeeField.setText("jTextField1");

      GroupLayout accountPanelLayout = new GroupLayout(accountPanel);
      accountPanel.setLayout(accountPanelLayout);
      // Horizontally, the labels form one column aligned on their right edge, followed by an
      // unrelated gap and then one column of fields sharing a leading edge.
      accountPanelLayout.setHorizontalGroup(
            accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(accountPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                              .addComponent(creditorIdLabel)
                              .addComponent(bicLabel)
                              .addComponent(ibanLabel)
                              .addComponent(payeeLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(payeeField)
                              .addComponent(ibanField)
                              .addComponent(bicField)
                              .addComponent(creditorIdField))
                        .addContainerGap())
      );
      // Vertically, each label sits on its field's baseline, fields keep their preferred height,
      // and any leftover height collects below the last row.
      accountPanelLayout.setVerticalGroup(
            accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(accountPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(payeeLabel)
                              .addComponent(payeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(ibanLabel)
                              .addComponent(ibanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(bicLabel)
                              .addComponent(bicField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(creditorIdLabel)
                              .addComponent(creditorIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // Icons are looked up by absolute resource names from the classpath root.
      cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
      cancelButton.setText("Abbrechen");
      cancelButton.addActionListener(new SepaCancelListener(this));

      saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
      saveButton.setText("Speichern");
      saveButton.addActionListener(new SepaSaveListener(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // The gap, with minimum 0, preferred 252 and no maximum, pushes Save and Cancel to the right
      // edge below the panel.
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(accountPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                    .addGap(0, 252, Short.MAX_VALUE)
                                    .addComponent(saveButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(cancelButton)))
                        .addContainerGap())
      );
      // The panel keeps its preferred height, the button row follows after an unrelated gap, and
      // extra height goes to the bottom margin.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(accountPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(cancelButton)
                              .addComponent(saveButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      pack();
   }
}
