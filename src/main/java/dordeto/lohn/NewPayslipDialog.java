/*
 * Builds a modal Swing dialog that creates a new monthly payslip record of type "102" for the
 * employee held by the PayslipController. The constructor lays out the form, preselects the month
 * and year of a date shifted from today, fills the address combo from the data store and shows the
 * chosen address in the text area. On save, validateInput checks the year range and the date, and
 * looks for an existing record for the same employee, year and month. Only when no message was
 * collected does save build the SettlementRecord from the form and the controller, insert it, hand
 * it to the listener and hide the dialog.
 */
package dordeto.lohn;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import dordeto.Controller;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.SettlementRecord;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;
import dordeto.fromTemplate.DialogCallback;
import dordeto.restore.MessageCollector;
import dordeto.util.DialogUtils;

/**
 * Acts as a DialogCallback: onAction(0) saves, onAction(11) refreshes the address text, and
 * isReady reports whether the constructor has finished.
 */
public final class NewPayslipDialog extends JDialog implements DialogCallback {

   /**
    * Static, so it is shared by all instances and reassigned by each constructor.
    */
   private static String title;
   private Controller mainWindow;
   private PayslipController controller;
   private Callback listener;
   private JButton cancelButton;
   private JComboBox addressCombo;
   private JScrollPane addressScroll;
   private JTextArea addressText;
   private JComboBox monthCombo;
   private JButton saveButton;
   private JTextField dateField;
   private JPanel addressPanel;
   private JTextField yearField;
   private JLabel yearLabel;
   private JLabel monthLabel;
   private JLabel addressNameLabel;
   private JLabel dateLabel;
   /**
    * Stays false until the end of the constructor; isReady returns it.
    */
   private boolean initialized = false;

   /**
    * The owner frame comes from mainWindow, and the second super argument true makes the dialog
    * modal.
    */
   public NewPayslipDialog(Controller mainWindow, PayslipController controller, PayslipListener listener) {
      super(mainWindow.getMainFrame(), true);
      this.cancelButton = new JButton();
      this.saveButton = new JButton();
      this.monthLabel = new JLabel();
      this.yearLabel = new JLabel();
      this.yearField = new JTextField();
      this.dateLabel = new JLabel();
      this.dateField = new JTextField();
      this.addressPanel = new JPanel();
      this.addressNameLabel = new JLabel();
      this.addressScroll = new JScrollPane();
      this.addressText = new JTextArea();
      this.addressCombo = new JComboBox();
      this.monthCombo = new JComboBox();
      // Closing the window disposes the dialog, while a successful save only hides it.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.cancelButton.setIcon(new ImageIcon(this.getClass().getResource("/cancel_24.png")));
      this.cancelButton.setText("Abbrechen");
      this.cancelButton.addActionListener(new CancelButtonListener(this));
      this.saveButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
      this.saveButton.setText("Anlegen");
      this.saveButton.addActionListener(new SaveButtonListener(this));
      this.monthLabel.setText("Monat:");
      this.yearLabel.setText("Jahr:");
      this.yearField.setText("2000");
      this.dateLabel.setText("Erstellungsdatum:");
      this.dateField.setText("jTextField3");
      this.addressPanel.setBorder(BorderFactory.createTitledBorder("Firmenadresse"));
      this.addressNameLabel.setText("Adressname:");
      this.addressText.setColumns(20);
      this.addressText.setFont(new Font("Arial Unicode MS", 0, 13));
      this.addressText.setRows(3);
      this.addressScroll.setViewportView(this.addressText);
      this.addressCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      GroupLayout addressPanelLayout = new GroupLayout(this.addressPanel);
      this.addressPanel.setLayout(addressPanelLayout);
      // In GroupLayout, -1, -2 and 32767 are DEFAULT_SIZE, PREFERRED_SIZE and Short.MAX_VALUE, so
      // the address area prefers 289 pixels of width and may stretch.
      addressPanelLayout.setHorizontalGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(addressPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.addressNameLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.addressScroll, -1, 289, 32767).addComponent(this.addressCombo, 0, -1, 32767)).addContainerGap()));
      addressPanelLayout.setVerticalGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(addressPanelLayout.createSequentialGroup().addContainerGap().addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.addressNameLabel).addComponent(this.addressCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.addressScroll, -2, -1, -2).addContainerGap(-1, 32767)));
      // Up to 14 entries are visible before the month list scrolls.
      this.monthCombo.setMaximumRowCount(14);
      this.monthCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, 32767).addComponent(this.saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.yearLabel).addComponent(this.monthLabel).addComponent(this.dateLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.yearField, -1, 90, 32767).addComponent(this.dateField).addComponent(this.monthCombo, 0, -1, 32767)).addGap(0, 0, 32767)).addComponent(this.addressPanel, -1, -1, 32767)).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.monthLabel).addComponent(this.monthCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.yearLabel).addComponent(this.yearField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.dateLabel).addComponent(this.dateField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.addressPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.saveButton)).addContainerGap()));
      // pack() must run before the centering below, because getWidth and getHeight are only
      // meaningful once the dialog has been sized.
      this.pack();
      this.mainWindow = mainWindow;
      this.controller = controller;
      this.listener = listener;
      // Key code 27 is Escape, and condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so Escape
      // fires whichever field has focus.
      ActionListener escapeListener = new EscapeKeyListener(this);
      KeyStroke keyStroke = KeyStroke.getKeyStroke(27, 0);
      this.getRootPane().registerKeyboardAction(escapeListener, keyStroke, 2);
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension d = toolkit.getScreenSize();
      // Centers the dialog on the screen; for example, a 1920-pixel-wide screen and a
      // 400-pixel-wide dialog give x = 760.
      this.setLocation((d.width - this.getWidth()) / 2,(d.height - this.getHeight()) / 2);
      title = "Neue Lohnabrechnung";
      this.setTitle(title);
      // The month box must be filled before setSelectedIndex below, or the index would have no
      // entry to select.
      DialogUtils.fillMonthBox(this.mainWindow,this.monthCombo);
      Date date = DateFormatter2.today();
      // The month and year both come from this one shifted date, so they stay consistent. If
      // monthOf returns 3, the combo selects index 2.
      date = DateShifter.shift(date, 2,-1);
      this.monthCombo.setSelectedIndex(DateShifter.monthOf(date) - 1);
      // The year field is filled from the year of the shifted date.
      this.yearField.setText(DateFormatter2.formatYear(date));
      this.dateField.setText(DateFormatter2.formatToday(mainWindow));
      // Clears the designer items; each loop pass reads an address in the body and adds its name
      // in the update clause.
      this.addressCombo.removeAllItems();
      MeineAdresseDto mad;
      for (Iterator i = this.mainWindow.getDataStore().getAddresses().getAll().iterator(); i.hasNext(); this.addressCombo.addItem(mad.getAdressName())) {
         mad = (MeineAdresseDto) i.next();
      }

      // Called directly once so that the text area shows the initially selected address before the
      // combo is bound to id 11; initialized is set only after that.
      this.onAction(11);
      ComponentBinder.bind(this, this.addressCombo, 11);
      this.initialized = true;
   }

   /**
    * Collects every problem before reporting, instead of stopping at the first. Unparsable year
    * text becomes 0 and so triggers the lower-bound warning; accepted years run from 2016 to 2200
    * inclusive.
    */
   private boolean validateInput() {
      MessageCollector error = new MessageCollector();
      int jahr = DialogUtils.parseIntOr(this.yearField.getText(), 0);
      if (jahr < 2016) {
         error.addWarning("Für das jahr wird die Berechnung nicht unterstützt.");
      }

      if (jahr > 2200) {
         error.addWarning("Jahr");
      }

      error.checkDate(this.mainWindow, this.dateField, "Datum", true);

      SettlementRecord rec;
      // Records store year and month as strings, so both are compared as text. For example, year
      // 2024 with month index 4 matches year "2024" and month "5".
      for (Iterator j = this.mainWindow.getDataStore().getSettlementStore().getObjects().iterator(); j.hasNext(); ) {
         rec = (SettlementRecord) j.next();
         if (rec.getType().equals("102") && rec.getEmployeeId().equals(this.controller.getEmployee().getId()) && rec.getYear().equals("" + jahr) && rec.getMonth().equals("" + (this.monthCombo.getSelectedIndex() + 1))) {
            error.addInfo("Eine Abrechnung existiert bereits.");
            // Stops at the first match so that the message is added only once.
            break;
         }
      }

      // Any collected message is shown and the input is rejected, leaving the dialog open.
      if (error.hasMessages()) {
         error.showDialog(this.mainWindow);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final boolean isReady() {
      return this.initialized;
   }

   @Override
   public final void onAction(int id) {
      MeineAdresseDto selected;
      if (id == 0) {
         this.save();
      } else if (id == 11) {
         // The address is looked up by its displayed name. With no selection, for example an empty
         // combo, the text area is left unchanged.
         selected = this.addressCombo.getSelectedItem() == null ? null : this.mainWindow.getDataStore().getAddresses().findByName(this.addressCombo.getSelectedItem().toString());
         if (selected != null) {
            String addressContent = "";
            addressContent = addressContent + selected.getZeile0() + "\n";
            addressContent = addressContent + selected.getZeile1() + "\n";
            // The three lines are joined with "\n", with no trailing newline after the last one.
            addressContent = addressContent + selected.getZeile2();
            this.addressText.setText(addressContent);
         }

      }
   }

   /**
    * Does nothing unless validateInput returns true.
    */
   final void save() {
      if (this.validateInput()) {
         SettlementRecord rec = SettlementRecord.create("102");
         rec.setEmployeeId(this.controller.getEmployee().getId());
         // Stores the raw field text, while validation worked on the parsed integer.
         rec.setYear(this.yearField.getText());
         // The month is stored 1-based: combo index 0 becomes "1".
         rec.setMonth("" + (this.monthCombo.getSelectedIndex() + 1));
         rec.setDate(DateFormatter2.parseDate(this.mainWindow, this.dateField.getText()));
         rec.setCompanyName(this.controller.getCompanyName());
         rec.setStreet(this.controller.getStreet());
         rec.setZip(this.controller.getZip());
         rec.setCity(this.controller.getCity());
         rec.setPhone(this.controller.getPhone());
         rec.setFax(this.controller.getFax());
         rec.setEmail(this.controller.getEmail());
         rec.setIban(this.controller.getIban());
         rec.setBic(this.controller.getBic());
         rec.setBank(this.controller.getBank());
         // Takes the text area content, so edits made in the dialog are saved rather than the
         // stored address.
         rec.setAddress(this.addressText.getText());
         rec.setTaxNumber(this.controller.getTaxNumber());
         rec.setTaxOffice(this.controller.getTaxOffice());
         String cc = this.controller.getCostCenter();
         // Keeps only the text before the first "%", trimmed; for example, "100 % abc" becomes
         // "100". A value without "%" is kept whole, only trimmed.
         cc = cc.split("%")[0].trim();
         rec.setCostCenter(cc);
         rec.setWorkplace(this.controller.getWorkplace());
         rec.setOvertime("0");
         // Joins both allowances with ";", for example "1;0.5".
         rec.setAllowance(this.controller.getTaxAllowance() + ";" + this.controller.getChildAllowance());
         rec.setPayslipType(this.controller.getPayslipType());
         rec.setDeduction("0");
         rec.setTaxData("0;;;;;E");
         rec.setDescription("Lohn/Gehalt (L)");
         // The record is inserted before the listener is notified, so the listener sees it already
         // in the store.
         this.mainWindow.getDataStore().getSettlementStore().insert(rec);
         this.listener.accept(rec);
         this.setVisible(false);
      }
   }
}
