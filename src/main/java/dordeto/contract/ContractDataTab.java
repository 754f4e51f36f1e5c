/*
 * Holds the editable state of a contract in its fields and in a private list of positions, moving
 * it to and from a VertragDto through load and save. Calls need an order: init builds the form,
 * refresh fills the combo boxes, which load relies on when it selects the duration unit by index,
 * and clear or load then fills the fields. save copies everything back and stores a net total
 * summed from the positions. The static methods act on a tab passed in, and setCustomer and
 * applyTypeRules reach the payment tab, so setPaymentTab must come first.
 */
package dordeto.contract;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsartDto;
import dordeto.dto.VertragskuendgrDto;
import dordeto.dto.VertragsposDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

/**
 * Tab "Allgemein" of the contract editor: type, number, customer, term (begin, end, duration),
 * cancellation (flag, date, reason) and the positions billed each period. Changes of the term
 * fields ask the dialog to recompute the next billing date (code 22). The getters handed to
 * ContractBilling.nextBillingDate by VertragEditDialog.onAction(22) give, by position, exactly the
 * values that method expects there: isPrepaid() is the "cancellation marked" flag and
 * getNextDateText() the cancellation date.
 */
final class ContractDataTab extends JPanel {
   private final Controller app;
   private final VertragEditDialog dialog;
   /**
    * Set after construction; setCustomer and applyTypeRules use it without a null check.
    */
   private PaymentTab paymentTab;
   /**
    * The VertragDto passed to save most recently; generateNumber writes the new number into it as
    * well as into the field.
    */
   private VertragDto lastSaved;
   /**
    * The working positions; showPositions writes them to the table in list order, so a table row
    * index is also the index here.
    */
   private final List<VertragsposDto> positions = new ArrayList<>();

   final JComboBox<String> typeBox = new JComboBox<>();
   private final JTextField numberField = new JTextField(15);
   private final JTextField customerNrField = new JTextField(10);
   private final JTextField recipient1Field = new JTextField(25);
   private final JTextField recipient2Field = new JTextField(25);
   private final JTextField streetField = new JTextField(25);
   private final JTextField zipField = new JTextField(8);
   private final JTextField cityField = new JTextField(20);
   private final JTextField countryField = new JTextField(20);
   private final JTextField contactField = new JTextField(20);
   private final JTextField phoneField = new JTextField(20);
   private final JTextField mailField = new JTextField(25);
   private final JTextField beginField = new JTextField(10);
   private final JTextField endField = new JTextField(10);
   private final JTextField durationField = new JTextField(5);
   private final JComboBox<String> durationUnitBox = new JComboBox<>();
   private final JCheckBox autoRenewBox = new JCheckBox();
   private final JCheckBox cancelMarkedBox = new JCheckBox();
   private final JTextField cancelDateField = new JTextField(10);
   private final JComboBox<String> cancelReasonBox = new JComboBox<>();
   /**
    * Four read-only columns: name, quantity, price and sum; positions change only through the add
    * and delete buttons.
    */
   private final DefaultTableModel positionModel = new DefaultTableModel(0, 4) {
      @Override
      public boolean isCellEditable(int row, int column) {
         return false;
      }
   };
   final JTable positionTable = new JTable(positionModel);

   /**
    * Only stores its arguments; the form is built by init.
    */
   ContractDataTab(Controller app, String contractId, VertragEditDialog dialog) {
      this.app = app;
      this.dialog = dialog;
   }

   void setPaymentTab(PaymentTab paymentTab) {
      this.paymentTab = paymentTab;
   }

   /** Builds the form. */
   void init() {
      FormRows form = new FormRows();
      // Editable, so a type not in the store can be typed in; validateInput checks the text, not
      // the chosen item.
      typeBox.setEditable(true);
      form.addRow(app.getText(748), typeBox);
      form.addRow(app.getText(340), numberField);
      JButton customerButton = new JButton(app.getText(1405));
      customerButton.setActionCommand("customer");
      customerButton.addActionListener(new ContractTabListener(this));
      JPanel customerRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      customerRow.add(customerNrField);
      customerRow.add(customerButton);
      form.addRow(app.getText(749), customerRow);
      form.addRow(app.getText(536), recipient1Field);
      form.addRow(app.getText(21), recipient2Field);
      form.addRow(app.getText(22), streetField);
      form.addRow(app.getText(23), zipField);
      form.addRow(app.getText(24), cityField);
      form.addRow(app.getText(25), countryField);
      form.addRow(app.getText(210), contactField);
      form.addRow(app.getText(14), phoneField);
      form.addRow(app.getText(15), mailField);
      form.addRow(app.getText(750), beginField);
      form.addRow(app.getText(751), endField);
      JPanel durationRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      durationRow.add(durationField);
      durationRow.add(durationUnitBox);
      form.addRow(app.getText(752), durationRow);
      autoRenewBox.setText(app.getText(753));
      form.addRow("", autoRenewBox);
      cancelMarkedBox.setText(app.getText(754));
      form.addRow("", cancelMarkedBox);
      form.addRow(app.getText(755), cancelDateField);
      cancelReasonBox.setEditable(true);
      form.addRow(app.getText(756), cancelReasonBox);

      JPanel positionButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // Each pair is an action command and the id of its label text.
      for (String[] b : new String[][] { { "add", "6" }, { "delete", "7" } }) {
         JButton button = new JButton(app.getText(Integer.parseInt(b[1])));
         button.setActionCommand(b[0]);
         button.addActionListener(new ContractTabListener(this));
         positionButtons.add(button);
      }
      JPanel positionPanel = new JPanel(new BorderLayout());
      positionPanel.add(positionButtons, BorderLayout.NORTH);
      positionPanel.add(new JScrollPane(positionTable), BorderLayout.CENTER);
      positionModel.setColumnIdentifiers(new Object[] { app.getText(8), app.getText(173), app.getText(337),
            app.getText(703) });

      setLayout(new BorderLayout());
      add(form, BorderLayout.NORTH);
      add(positionPanel, BorderLayout.CENTER);

      // The six term and cancellation inputs report changes with code 22; auto-renewal and the
      // cancellation reason are not bound.
      ComponentBinder.bind(dialog, beginField, 22);
      ComponentBinder.bind(dialog, endField, 22);
      ComponentBinder.bind(dialog, durationField, 22);
      ComponentBinder.bind(dialog, durationUnitBox, 22);
      ComponentBinder.bind(dialog, cancelMarkedBox, 22);
      ComponentBinder.bind(dialog, cancelDateField, 22);
   }

   /** Fills the choice boxes from their stores. */
   @SuppressWarnings("unchecked")
   void refresh() {
      // Each box is emptied before filling, so calling refresh again does not repeat entries; any
      // selection is lost, so refresh belongs before load.
      typeBox.removeAllItems();
      for (VertragsartDto v : (List<VertragsartDto>) app.getDataStore().getVertragsartStore().getItems()) {
         typeBox.addItem(v.getBezeichnung());
      }
      durationUnitBox.removeAllItems();
      // The order of these four texts is the stored unit code: save keeps the selected index and
      // load selects by it.
      for (int t : new int[] { 757, 758, 759, 760 }) {
         durationUnitBox.addItem(app.getText(t));
      }
      cancelReasonBox.removeAllItems();
      // The empty first entry lets a contract have no cancellation reason.
      cancelReasonBox.addItem("");
      for (VertragskuendgrDto k : (List<VertragskuendgrDto>) app.getDataStore().getVertragskuendigungStore().getItems()) {
         cancelReasonBox.addItem(k.getGrund());
      }
   }

   /**
    * A new contract: runs 1 month; the begin date is left to the user, whose entry computes the
    * next billing date.
    */
   void clear() {
      numberField.setText("");
      beginField.setText("");
      durationField.setText("1");
      // Index 2 is months. Only the number, begin, duration and positions are reset; the other
      // fields keep what they showed before.
      durationUnitBox.setSelectedIndex(2);
      positions.clear();
      showPositions();
   }

   void load(VertragDto v) {
      DialogUtils.selectComboItem(v.getVertragsart(), typeBox);
      numberField.setText(v.getNummer());
      customerNrField.setText(v.getKundenNr());
      recipient1Field.setText(v.getKundenEmp1());
      recipient2Field.setText(v.getKundenEmp2());
      streetField.setText(v.getKundenStr());
      zipField.setText(v.getKundenPlz());
      cityField.setText(v.getKundenOrt());
      countryField.setText(v.getKundenLand());
      contactField.setText(v.getKundenAnsprechpartner());
      phoneField.setText(v.getKundenTel());
      mailField.setText(v.getKundenMail());
      beginField.setText(DateFormatter2.formatDate(app, v.getDtBeginn()));
      endField.setText(DateFormatter2.formatDate(app, v.getDtEnde()));
      durationField.setText(v.getDauerAnz());
      // The stored unit is used as an index, so it must lie in 0..3 and the box must already be
      // filled by refresh.
      durationUnitBox.setSelectedIndex(v.getDauerEinheit());
      autoRenewBox.setSelected(v.isAutoVerl());
      cancelMarkedBox.setSelected(v.isKuendVormerken());
      cancelDateField.setText(DateFormatter2.formatDate(app, v.getDtKuendZum()));
      DialogUtils.selectComboItem(v.getKuendGrund(), cancelReasonBox);
      positions.clear();
      // The list is copied, so editing positions here leaves the contract's own list alone until
      // save; the position objects themselves are shared.
      positions.addAll(v.getPositionen());
      showPositions();
   }

   void save(VertragDto v) {
      // Kept so that generateNumber, called later, can put the number into this contract too.
      lastSaved = v;
      v.setVertragsart(DialogUtils.getComboText(typeBox));
      v.setNummer(numberField.getText());
      v.setKundenNr(customerNrField.getText());
      v.setKundenEmp1(recipient1Field.getText());
      v.setKundenEmp2(recipient2Field.getText());
      v.setKundenStr(streetField.getText());
      v.setKundenPlz(zipField.getText());
      v.setKundenOrt(cityField.getText());
      v.setKundenLand(countryField.getText());
      v.setKundenAnsprechpartner(contactField.getText());
      v.setKundenTel(phoneField.getText());
      v.setKundenMail(mailField.getText());
      // Dates go through dbDate, so an empty or unparsable entry is stored as an empty string.
      v.setDtBeginn(dbDate(beginField));
      v.setDtEnde(dbDate(endField));
      v.setDauerAnz(durationField.getText().trim());
      v.setDauerEinheit(durationUnitBox.getSelectedIndex());
      v.setAutoVerl(autoRenewBox.isSelected());
      v.setKuendVormerken(cancelMarkedBox.isSelected());
      v.setDtKuendZum(dbDate(cancelDateField));
      v.setKuendGrund(DialogUtils.getComboText(cancelReasonBox));
      // A fresh list, so later edits in this tab do not change the saved contract.
      v.setPositionen(new ArrayList<>(positions));
      TmBetrag netto = new TmBetrag();
      // The net amount is the sum of every position's sum: positions of 10.00 and 5.50 give 15.50;
      // with no positions it is the value of a new TmBetrag.
      for (VertragsposDto p : positions) {
         netto = netto.plus(p.getRechpos().getSumme());
      }
      v.setBetragNetto(netto.getTmbetragToDb());
   }

   private String dbDate(JTextField field) {
      // A null from parseDate becomes an empty string, which validateInput treats as a missing
      // date.
      String d = DateFormatter2.parseDate(app, field.getText().trim());
      return d == null ? "" : d;
   }

   /**
    * Collects the label of each missing field on its own line and shows them in one message: with
    * no type and no begin date the message is text 29 followed by the labels 748 and 750.
    */
   boolean validateInput() {
      String error = "";
      // The null check comes first, so getComboText is only asked when an item is there.
      if (typeBox.getSelectedItem() == null || DialogUtils.getComboText(typeBox).trim().isEmpty()) {
         error += "\n" + app.getText(748);
      }
      if (dbDate(beginField).isEmpty()) {
         error += "\n" + app.getText(750);
      }
      // The cancellation date is required only while the cancellation flag is set.
      if (cancelMarkedBox.isSelected() && dbDate(cancelDateField).isEmpty()) {
         error += "\n" + app.getText(755);
      }
      if (!error.isEmpty()) {
         JOptionPane.showMessageDialog(this, app.getText(29) + error, app.getText(29), JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }

   String getContractType() {
      // Returns the text of the box, which may be a typed type not in the store.
      return DialogUtils.getComboText(typeBox);
   }

   /** The chosen contract type is passed on to the payment tab. */
   @SuppressWarnings("unchecked")
   void applyTypeRules() {
      // Every type whose name equals the current text is passed on; when none matches, the payment
      // tab is not told anything.
      for (VertragsartDto v : (List<VertragsartDto>) app.getDataStore().getVertragsartStore().getItems()) {
         if (v.getBezeichnung().equals(getContractType())) {
            paymentTab.setContractType(v);
         }
      }
   }

   String getValidFrom() {
      // These three return the raw trimmed texts, not parsed dates or numbers.
      return beginField.getText().trim();
   }

   String getValidTo() {
      return endField.getText().trim();
   }

   String getPeriodText() {
      return durationField.getText().trim();
   }

   /** The duration unit: 0 days, 1 weeks, 2 months, 3 years. */
   int getPeriodMonths() {
      // The returned value is the unit index itself, not a count of months.
      return durationUnitBox.getSelectedIndex();
   }

   /** The "cancellation marked" flag (ContractBilling's kuendigungVorgemerkt). */
   boolean isPrepaid() {
      return cancelMarkedBox.isSelected();
   }

   /** The cancellation date (ContractBilling's kuendigungAm). */
   String getNextDateText() {
      return cancelDateField.getText().trim();
   }

   /**
    * Gives a new contract a number when it has none: the lowest free number from 1001 up, written
    * into the field and into the contract saved last.
    */
   @SuppressWarnings("unchecked")
   void generateNumber() {
      // A number already entered, even one typed by the user, is kept.
      if (!numberField.getText().trim().isEmpty()) {
         return;
      }
      int nr = 1001;
      boolean used = true;
      // Each hit raises the candidate and restarts the scan over all contracts: with 1001 and 1002
      // taken, 1001 hits, 1002 hits, and 1003 passes a full scan. Numbers are compared as text, so
      // "01001" does not block 1001.
      while (used) {
         used = false;
         for (VertragDto v : app.getDataStore().getVertragManager().getVertraege()) {
            if (v.getNummer().equals("" + nr)) {
               used = true;
               nr++;
               break;
            }
         }
      }
      numberField.setText("" + nr);
      // Before any save there is no contract to update, and only the field gets the number.
      if (lastSaved != null) {
         lastSaved.setNummer("" + nr);
      }
   }

   private void showPositions() {
      // The table is rebuilt from the positions list each time rather than edited row by row.
      positionModel.setRowCount(0);
      for (VertragsposDto p : positions) {
         RechnungspositionDto r = p.getRechpos();
         positionModel.addRow(new Object[] { r.getName(), r.getFaktor().getTmbetragToGui(app),
               r.getPreis().getTmbetragToGui(app), r.getSumme().getTmbetragToGui(app) });
      }
   }

   /** Picks the customer and copies its address. */
   static void chooseCustomer(ContractDataTab tab) {
      // Opens a selection dialog around a customer list preset with the current customer number;
      // the choice arrives at CustomerChosenListener.
      new dordeto.contracttype.ui.CountrySelectionDialog(tab.app,
            new dordeto.kunden.KundenPanel(tab.app, tab.customerNrField.getText()),
            new CustomerChosenListener(tab)).setVisible(true);
   }

   static void setCustomer(ContractDataTab tab, KundeDto k) {
      // Every address and contact field is overwritten, also with empty values from the customer.
      tab.customerNrField.setText(k.getKundennr());
      tab.recipient1Field.setText(k.getEmpfaenger1());
      tab.recipient2Field.setText(k.getEmpfaenger2());
      tab.streetField.setText(k.getStrasse());
      tab.zipField.setText(k.getPlz());
      tab.cityField.setText(k.getOrt());
      tab.countryField.setText(k.getLand());
      tab.contactField.setText(k.getKundenAnsprechpartner());
      tab.phoneField.setText(k.getKundenTelefon());
      tab.mailField.setText(k.getKundenMail());
      // The customer's bank data goes to the payment tab, which must have been set.
      tab.paymentTab.setBankData(k);
   }

   /** Adds a position: name, quantity and price; the sum is quantity times price. */
   static void addPosition(ContractDataTab tab) {
      JTextField name = new JTextField(25);
      // The quantity starts at 1, so a single item only needs a name and a price.
      JTextField faktor = new JTextField("1");
      JTextField preis = new JTextField();
      FormRows form = new FormRows();
      form.addRow(tab.app.getText(8), name);
      form.addRow(tab.app.getText(173), faktor);
      form.addRow(tab.app.getText(337), preis);
      // Cancel or closing the dialog adds nothing.
      if (JOptionPane.showConfirmDialog(tab, form, tab.app.getText(6), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
         return;
      }
      VertragsposDto p = new VertragsposDto();
      // Both amounts are parsed before the position joins the list; the sum is price times
      // quantity, e.g. quantity 2 at 12.50 gives 25.00.
      try {
         TmBetrag f = TmBetrag.getGuiToTmbetrag(tab.app, faktor.getText().trim());
         TmBetrag pr = TmBetrag.getGuiToTmbetrag(tab.app, preis.getText().trim());
         p.getRechpos().setName(name.getText());
         p.getRechpos().setFaktor(f);
         p.getRechpos().setPreis(pr);
         p.getRechpos().setSumme(pr.multiplizieren(f));
      } catch (Exception e) {
         // Any failure while parsing or setting shows a message naming both amount fields and adds
         // nothing.
         tab.app.showMessage(tab.app.getText(173) + " / " + tab.app.getText(337));
         return;
      }
      tab.positions.add(p);
      tab.showPositions();
   }

   static void deletePosition(ContractDataTab tab) {
      // -1 when no row is selected, and then nothing is removed; the row index is also the list
      // index because the table has no sorter and mirrors the list order.
      int row = tab.positionTable.getSelectedRow();
      if (row >= 0) {
         tab.positions.remove(row);
         tab.showPositions();
      }
   }
}
