/*
 * Builds a five-tab form, fills it from the given customer or with a new number, and then shows
 * itself; because it is modal, the constructor returns only after the dialog is hidden or closed.
 * onSave runs save, which checks the input, copies the form into a KundeDto, lets KundePanel write
 * its own fields and stores the result; only then does onSave hide the dialog and call the
 * callback. KundePanel is tied to this dialog: it is filled by fillFrom, and validateInput must
 * pass before anything is written.
 */
package dordeto.kunden;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.fromTemplate.Callback;

/**
 * Modal dialog for a new customer (kunde null) or for editing one; it shows itself. On save the
 * customer is added to or updated in the KundeStore and handed to the callback. With
 * eInvoiceTab the dialog opens on the tab with GLN and VAT id (KundePanel).
 */
public final class CustomerDialog extends JDialog {
   Controller app;
   KundeDto kunde;
   Callback callback;
   boolean changed = false;
   JTabbedPane tabs = new JTabbedPane();
   KundePanel kundePanel;
   JTextField numberField = new JTextField(20);
   JTextField name1Field = new JTextField(30);
   JTextField name2Field = new JTextField(30);
   JTextField streetField = new JTextField(30);
   JTextField zipField = new JTextField(8);
   JTextField cityField = new JTextField(30);
   JTextField countryField = new JTextField(30);
   JComboBox salutationBox = new JComboBox();
   JTextField contactField = new JTextField(30);
   JTextField mailField = new JTextField(30);
   JTextField phoneField = new JTextField(30);
   JTextField holderField = new JTextField(30);
   JTextField ibanField = new JTextField(30);
   JTextField bicField = new JTextField(30);
   JTextField bankField = new JTextField(30);
   JTextArea noteArea = new JTextArea(8, 40);

   public CustomerDialog(Controller app, KundeDto kunde, Callback callback) {
      this(app, kunde, callback, false);
   }

   public CustomerDialog(Controller app, KundeDto kunde, Callback callback, boolean eInvoiceTab) {
      // Modal on the main frame, so the main window takes no input while the dialog is open.
      super(app.getMainFrame(), true);
      this.app = app;
      this.kunde = kunde;
      this.callback = callback;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      // When editing, the customer number is appended after a space; a new customer gets the bare
      // title.
      setTitle(app.getText(55) + (kunde == null ? "" : " " + kunde.getKundennr()));
      // Editable, so a salutation outside the three entries can be typed and is kept; the empty
      // first entry stands for no salutation.
      salutationBox.setEditable(true);
      salutationBox.addItem("");
      salutationBox.addItem(app.getText(13));
      salutationBox.addItem(app.getText(12));

      // Labels and fields pair by index, so each label array must be as long as its field array.
      JPanel address = form(new String[]{app.getText(180), app.getText(536) + " 1", app.getText(536) + " 2", app.getText(22), app.getText(23), app.getText(24), app.getText(25)},
            new JComponent[]{numberField, name1Field, name2Field, streetField, zipField, cityField, countryField});
      JPanel contact = form(new String[]{app.getText(17), app.getText(210), app.getText(15), app.getText(14)},
            new JComponent[]{salutationBox, contactField, mailField, phoneField});
      JPanel bank = form(new String[]{app.getText(508), app.getText(134), app.getText(135), app.getText(542)},
            new JComponent[]{holderField, ibanField, bicField, bankField});
      noteArea.setLineWrap(true);
      noteArea.setWrapStyleWord(true);
      kundePanel = new KundePanel(app, this);
      tabs.addTab(app.getText(274), address);
      tabs.addTab(app.getText(150), contact);
      tabs.addTab(app.getText(868), bank);
      tabs.addTab(app.getText(537), new JScrollPane(noteArea));
      tabs.addTab(app.getText(541), kundePanel);

      JButton saveButton = new JButton(app.getText(4), new ImageIcon(getClass().getResource("/save 24-24.png")));
      JButton cancelButton = new JButton(app.getText(5), new ImageIcon(getClass().getResource("/cancel_24.png")));
      saveButton.addActionListener(new CustomerSaveListener(this));
      cancelButton.addActionListener(new CustomerCancelListener(this));
      // Escape anywhere in the window cancels just as the cancel button does, through a second
      // listener instance.
      getRootPane().registerKeyboardAction(new CustomerCancelListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(saveButton);
      buttons.add(cancelButton);
      getContentPane().add(tabs, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);

      // A new customer is offered the controller's next number; it can still be edited and is
      // checked in save.
      if (kunde == null) {
         numberField.setText(app.nextCustomerNumber());
      } else {
         numberField.setText(kunde.getKundennr());
         name1Field.setText(kunde.getEmpfaenger1());
         name2Field.setText(kunde.getEmpfaenger2());
         streetField.setText(kunde.getStrasse());
         zipField.setText(kunde.getPlz());
         cityField.setText(kunde.getOrt());
         countryField.setText(kunde.getLand());
         // The stored salutation shows even when it is none of the list entries, because the box
         // is editable.
         salutationBox.setSelectedItem(kunde.getKundenAnrede());
         contactField.setText(kunde.getKundenAnsprechpartner());
         mailField.setText(kunde.getKundenMail());
         phoneField.setText(kunde.getKundenTelefon());
         holderField.setText(kunde.getBankInhaber());
         ibanField.setText(kunde.getBankIBAN());
         bicField.setText(kunde.getBankBIC());
         bankField.setText(kunde.getBankBankname());
         noteArea.setText(kunde.getNotiz());
      }
      // Called for new customers as well, with kunde null.
      kundePanel.fillFrom(kunde);
      kundePanel.registerFieldHelpers();
      // Otherwise the dialog opens on the first tab, the address.
      if (eInvoiceTab)
         tabs.setSelectedComponent(kundePanel);
      // pack sizes the dialog before setLocationRelativeTo centres it on the owner; setVisible
      // comes last and, the dialog being modal, blocks until it is hidden.
      pack();
      setLocationRelativeTo(getOwner());
      setVisible(true);
   }

   /**
    * Each row has a right-aligned label in column 0 and, in column 1, a field that takes all spare
    * width. With seven labels the rows are 0 to 6, and an empty panel in row 7 takes all spare
    * height, so the rows stay at the top.
    */
   private static JPanel form(String[] labels, JComponent[] fields) {
      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(4, 8, 4, 8);
      for (int i = 0; i < labels.length; i++) {
         c.gridy = i;
         c.gridx = 0;
         c.weightx = 0;
         c.fill = GridBagConstraints.NONE;
         c.anchor = GridBagConstraints.LINE_END;
         panel.add(new JLabel(labels[i] + ":"), c);
         c.gridx = 1;
         c.weightx = 1;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.anchor = GridBagConstraints.LINE_START;
         panel.add(fields[i], c);
      }
      c.gridy = labels.length;
      c.weighty = 1;
      panel.add(new JPanel(), c);
      return panel;
   }

   /** Called by KundePanel when one of its fields changes. */
   public final void onStep(int step) {
      // Only step 0 marks the customer as changed; any other value does nothing.
      if (step == 0)
         changed = true;
   }

   /**
    * Checks the input, writes it into the customer and stores it; false (with a message) when the
    * first recipient line is empty, the number is empty or belongs to another customer.
    */
   final boolean save() {
      // Only the number is stored trimmed; the name check trims, but the names and all other
      // fields are stored as typed.
      String number = numberField.getText().trim();
      if (name1Field.getText().trim().isEmpty()) {
         JOptionPane.showMessageDialog(this, app.getText(1611), app.getText(29), JOptionPane.ERROR_MESSAGE);
         tabs.setSelectedIndex(0);
         return false;
      }
      // The lookup is compared by instance: editing customer 1001 and keeping 1001 finds the same
      // object and passes, while a new customer (kunde null) fails on any match.
      KundeDto other = app.getDataStore().getKundeStore().findByKundennr(number);
      // Either failure shows the same message and switches to the address tab, where the number
      // field is.
      if (number.isEmpty() || (other != null && other != kunde)) {
         JOptionPane.showMessageDialog(this, app.getText(1612), app.getText(29), JOptionPane.ERROR_MESSAGE);
         tabs.setSelectedIndex(0);
         return false;
      }
      // No message is shown here; a false result keeps the dialog open through onSave.
      if (!kundePanel.validateInput())
         return false;
      boolean isNew = kunde == null;
      KundeDto dto = isNew ? new KundeDto() : kunde;
      dto.setKundennr(number);
      dto.setEmpfaenger1(name1Field.getText());
      dto.setEmpfaenger2(name2Field.getText());
      dto.setStrasse(streetField.getText());
      dto.setPlz(zipField.getText());
      dto.setOrt(cityField.getText());
      dto.setLand(countryField.getText());
      dto.setKundenAnrede(salutationBox.getSelectedItem() == null ? "" : salutationBox.getSelectedItem().toString());
      dto.setKundenAnsprechpartner(contactField.getText());
      dto.setKundenMail(mailField.getText());
      dto.setKundenTelefon(phoneField.getText());
      dto.setBankInhaber(holderField.getText());
      dto.setBankIBAN(ibanField.getText());
      dto.setBankBIC(bicField.getText());
      dto.setBankBankname(bankField.getText());
      dto.setNotiz(noteArea.getText());
      kundePanel.writeTo(dto);
      if (isNew)
         app.getDataStore().getKundeStore().add(dto);
      else
         app.getDataStore().getKundeStore().update(dto);
      // Keeping the stored object lets onSave hand it to the callback, and makes a second save
      // from the same dialog an update rather than a second add.
      kunde = dto;
      return true;
   }

   /**
    * A failed save leaves the dialog visible for correction; on success it is hidden first, and
    * the callback, if there is one, gets the stored customer, which AddCallback casts to KundeDto.
    */
   static void onSave(CustomerDialog dialog) {
      if (!dialog.save())
         return;
      dialog.setVisible(false);
      if (dialog.callback != null)
         dialog.callback.accept(dialog.kunde);
   }

   /**
    * Only hides the dialog: nothing is written and the callback is not called.
    */
   static void onCancel(CustomerDialog dialog) {
      dialog.setVisible(false);
   }
}
