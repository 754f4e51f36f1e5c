/*
 * Holds the payment fields of the contract editor and copies them between the form and a
 * VertragDto. Call order matters: init builds the form and binds three fields to the dialog's
 * action 22, and refresh fills the combo boxes with their choices and defaults. load must come
 * after refresh, because it selects items by index or text in those lists. save writes the fields
 * back and derives VAT and gross from the net amount already in the DTO. The accessors expose the
 * billing inputs and invoice settings to the dialog.
 */
package dordeto.contract;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsartDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

/**
 * Tab "Zahlung" of the contract editor: billing rhythm, billing in advance, last and next billing
 * date, what a billing run makes (invoice of which type, open or paid, mail, SEPA direct debit),
 * the VAT rate and the customer's SEPA mandate. As VertragEditDialog.onAction(22) hands them to
 * ContractBilling.nextBillingDate by position: getEndText() is the last billing date,
 * isProrated() the "bill in advance" flag and getDayOfMonth() the billing rhythm.
 */
final class PaymentTab extends JPanel {
   private final Controller app;
   private final VertragEditDialog dialog;
   private String contractType = "";

   private final JComboBox<String> rhythmBox = new JComboBox<>();
   private final JCheckBox advanceBox = new JCheckBox();
   private final JTextField lastField = new JTextField(10);
   private final JTextField nextField = new JTextField(10);
   private final JCheckBox invoiceBox = new JCheckBox();
   private final JComboBox<String> invoiceTypeBox = new JComboBox<>();
   private final JComboBox<String> payStatusBox = new JComboBox<>();
   private final JCheckBox mailBox = new JCheckBox();
   private final JCheckBox sepaBox = new JCheckBox();
   private final JComboBox<String> vatBox = new JComboBox<>();
   private final JTextField holderField = new JTextField(25);
   private final JTextField ibanField = new JTextField(25);
   private final JTextField bicField = new JTextField(12);
   private final JTextField bankField = new JTextField(25);
   private final JTextField mandateField = new JTextField(20);
   private final JTextField signedField = new JTextField(10);

   PaymentTab(Controller app, VertragEditDialog dialog) {
      this.app = app;
      this.dialog = dialog;
   }

   void init() {
      FormRows form = new FormRows();
      form.addRow(app.getText(1630), rhythmBox);
      advanceBox.setText(app.getText(1631));
      form.addRow("", advanceBox);
      form.addRow(app.getText(727), lastField);
      form.addRow(app.getText(728), nextField);
      invoiceBox.setText(app.getText(1632));
      form.addRow("", invoiceBox);
      form.addRow(app.getText(178), invoiceTypeBox);
      form.addRow(app.getText(200), payStatusBox);
      mailBox.setText(app.getText(1633));
      form.addRow("", mailBox);
      sepaBox.setText(app.getText(1634));
      form.addRow("", sepaBox);
      vatBox.setEditable(true);
      form.addRow(app.getText(184), vatBox);
      form.addRow(app.getText(133), holderField);
      form.addRow(app.getText(134), ibanField);
      form.addRow(app.getText(135), bicField);
      form.addRow(app.getText(136), bankField);
      form.addRow(app.getText(1635), mandateField);
      form.addRow(app.getText(1636), signedField);
      setLayout(new java.awt.BorderLayout());
      add(form, java.awt.BorderLayout.NORTH);

      // Editing the rhythm, the advance flag or the last date sends action 22 to the dialog, so
      // the next billing date can be recomputed from these three values.
      ComponentBinder.bind(dialog, rhythmBox, 22);
      ComponentBinder.bind(dialog, advanceBox, 22);
      ComponentBinder.bind(dialog, lastField, 22);
   }

   @SuppressWarnings("unchecked")
   void refresh() {
      // Each list is cleared first, so calling refresh again does not duplicate its items.
      rhythmBox.removeAllItems();
      for (int t : new int[] { 772, 773, 774, 775, 776 }) {
         rhythmBox.addItem(app.getText(t));
      }
      invoiceTypeBox.removeAllItems();
      // The invoice types are the stored labels, so load can select the DTO's type by its text.
      for (RechnungsbezeichnungDto r : app.getDataStore().getBezeichnungStore().getLabels()) {
         invoiceTypeBox.addItem(r.getBezeichnung());
      }
      payStatusBox.removeAllItems();
      payStatusBox.addItem(app.getText(777));
      payStatusBox.addItem(app.getText(778));
      vatBox.removeAllItems();
      // The rates are shown in GUI number format; because the box is editable, other rates can be
      // typed in.
      vatBox.addItem(TmBetrag.dbToGui(app, "19.00"));
      vatBox.addItem(TmBetrag.dbToGui(app, "7.00"));
      vatBox.addItem(TmBetrag.dbToGui(app, "0.00"));
      // Defaults for a new contract are rhythm index 1 (monthly) and new invoice on; load
      // overrides both.
      rhythmBox.setSelectedIndex(1);
      invoiceBox.setSelected(true);
   }

   void load(VertragDto v) {
      // The stored frequency is used directly as the rhythm index 0-4; a value outside the list
      // makes setSelectedIndex throw.
      rhythmBox.setSelectedIndex(v.getAbrFreq());
      advanceBox.setSelected(v.isAbrVorbeginn());
      lastField.setText(DateFormatter2.formatDate(app, v.getDtLast()));
      nextField.setText(DateFormatter2.formatDate(app, v.getDtNext()));
      invoiceBox.setSelected(v.isAbrNeueRechnung());
      DialogUtils.selectComboItem(v.getAbrNeueRart(), invoiceTypeBox);
      // "1" means open and shows as index 0; any other value, including null, shows the second
      // status. save maps this back the same way.
      payStatusBox.setSelectedIndex("1".equals(v.getAbrNeueZahlstatus()) ? 0 : 1);
      mailBox.setSelected(v.isAbrNeueMail());
      sepaBox.setSelected(v.isAbrNeueLastschrift());
      // The stored rate is converted to GUI format first, so it is compared in the same format as
      // the items refresh added.
      DialogUtils.selectComboItem(TmBetrag.dbToGui(app, v.getBetragSatz()), vatBox);
      holderField.setText(v.getKundenKontoinhaber());
      ibanField.setText(v.getKundenIban());
      bicField.setText(v.getKundenBic());
      bankField.setText(v.getKundenBank());
      mandateField.setText(v.getKundenMandant());
      signedField.setText(DateFormatter2.formatDate(app, v.getKundenUnterschrift()));
   }

   /** Writes the payment data; the gross amount follows from the net sum the data tab wrote. */
   void save(VertragDto v) {
      v.setAbrFreq(rhythmBox.getSelectedIndex());
      v.setAbrVorbeginn(advanceBox.isSelected());
      v.setDtLast(dbDate(lastField));
      v.setDtNext(dbDate(nextField));
      v.setAbrNeueRechnung(invoiceBox.isSelected());
      v.setAbrNeueRart(DialogUtils.getComboText(invoiceTypeBox));
      v.setAbrNeueZahlstatus(isOpen() ? "1" : "0");
      v.setAbrNeueMail(mailBox.isSelected());
      v.setAbrNeueLastschrift(sepaBox.isSelected());
      // Trimmed because the editable box can hold typed spaces around the rate.
      TmBetrag satz = TmBetrag.parseGuiToTmbetrag_OhneException(app, DialogUtils.getComboText(vatBox).trim());
      v.setBetragSatz(satz.getTmbetragToDb());
      TmBetrag netto = TmBetrag.parseDbToTmbetrag_OhneException(v.getBetragNetto());
      try {
         // VAT is net times rate divided by 100; for example, net 200.00 at 19.00 gives VAT 38.00
         // and gross 238.00.
         TmBetrag ust = netto.multiplizieren(satz).dividieren(100L);
         v.setBetragUst(ust.getTmbetragToDb());
         v.setBetragBrutto(netto.plus(ust).getTmbetragToDb());
      } catch (Exception e) {
         v.setBetragUst("");
         v.setBetragBrutto("");
      }
      v.setKundenKontoinhaber(holderField.getText());
      v.setKundenIban(ibanField.getText());
      v.setKundenBic(bicField.getText());
      v.setKundenBank(bankField.getText());
      v.setKundenMandant(mandateField.getText());
      v.setKundenUnterschrift(dbDate(signedField));
   }

   private String dbDate(JTextField field) {
      // A null parse result, for example from an empty field, is stored as an empty string.
      String d = DateFormatter2.parseDate(app, field.getText().trim());
      return d == null ? "" : d;
   }

   boolean validateInput() {
      // A SEPA direct debit needs an IBAN. A field with only spaces counts as empty, and false
      // lets the caller stop the save.
      if (sepaBox.isSelected() && ibanField.getText().trim().isEmpty()) {
         JOptionPane.showMessageDialog(this, app.getText(29) + "\n" + app.getText(134), app.getText(29),
               JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }

   String getInvoiceType() {
      return DialogUtils.getComboText(invoiceTypeBox);
   }

   /** Invoices of the billing run stay open (status "1"). */
   boolean isOpen() {
      return payStatusBox.getSelectedIndex() == 0;
   }

   boolean sepaEnabled() {
      return sepaBox.isSelected();
   }

   /** The last billing date (ContractBilling's letzterVorgang). */
   String getEndText() {
      // This is the trimmed text as typed, not converted to the database date format.
      return lastField.getText().trim();
   }

   /** The "bill in advance" flag (ContractBilling's abrechnungVorbegin). */
   boolean isProrated() {
      return advanceBox.isSelected();
   }

   /** The billing rhythm: 0 contract duration, 1 monthly, 2 quarterly, 3 half-yearly, 4 yearly. */
   int getDayOfMonth() {
      // Returns the combo index, or -1 when nothing is selected.
      return rhythmBox.getSelectedIndex();
   }

   void setComputedDate(String date) {
      // Overwrites the next-date field; save later parses it like a typed date.
      nextField.setText(date);
   }

   void setContractType(VertragsartDto type) {
      contractType = type.getBezeichnung();
   }

   /** The SEPA data of a customer chosen on the data tab. */
   void setBankData(KundeDto k) {
      // Only the account fields are copied; the mandate and signature date keep their values.
      holderField.setText(k.getBankInhaber());
      ibanField.setText(k.getBankIBAN());
      bicField.setText(k.getBankBIC());
      bankField.setText(k.getBankBankname());
   }
}
