package dordeto.contract;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.dto.VertragsabrechnungDto;

/**
 * The contracts tab of the main frame: the contract list (status filter, search), below it the
 * billing records and the due forecast. F6 makes a new contract; the billing run (preview or real)
 * makes the invoices, billing records and SEPA direct debits of all due contracts.
 */
public final class StatisticsTab extends JPanel {
   public static String TITLE;
   private final Controller app;
   private final ContractListPanel contracts;
   private final BillingPanel billings;
   private final SummaryPanel summary;

   public StatisticsTab(Controller app) {
      this.app = app;
      // TITLE is static and set again from text 767 on every construction.
      TITLE = app.getText(767);
      contracts = new ContractListPanel(app, this);
      billings = new BillingPanel(app);
      summary = new SummaryPanel(app);
      JTabbedPane lower = new JTabbedPane();
      lower.addTab(app.getText(732), billings);
      lower.addTab(app.getText(741), summary);
      JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, contracts, lower);
      // The contract list takes 70 % of any extra height, the lower tabs 30 %.
      split.setResizeWeight(0.7);
      split.setPreferredSize(new java.awt.Dimension(1000, 600));
      setLayout(new BorderLayout());
      add(split, BorderLayout.CENTER);
      // Runs last because refresh needs all three panels built.
      load();
   }

   /** F6: a new contract. */
   public final void newContract() {
      new VertragEditDialog(app, null, new ContractSavedListener(this)).setVisible(true);
   }

   /** Updates the contract states and shows the tab's data. */
   public final void load() {
      refresh();
   }

   public final void refresh() {
      // The status update comes first so list, records and forecast all read the updated states.
      ContractBilling.updateContractStatus(app);
      contracts.setSelected(null);
      billings.setSelected(null);
      summary.setSelected(null);
   }

   /**
    * Preview (doSave false) lists the billing records the run would make; the real run asks first,
    * makes them, and reports how many and which of them are to be mailed.
    */
   final void billingRun(boolean doSave) {
      if (!doSave) {
         // The preview saves nothing and passes no mail list.
         billings.showPreview(ContractBilling2.generateBills(app, false, null));
         return;
      }
      if (JOptionPane.showConfirmDialog(this, app.getText(782) + "?", app.getText(60),
            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
         return;
      }
      // generateBills fills this with the records to be mailed; each entry is cast to
      // VertragsabrechnungDto.
      List mails = new ArrayList();
      List made = ContractBilling2.generateBills(app, true, mails);
      String mailList = "";
      for (Object o : mails) {
         VertragsabrechnungDto a = (VertragsabrechnungDto) o;
         mailList = mailList + "\n" + a.getRechnungsnummer() + " " + a.getKundenName();
      }
      // Refresh before reporting so the tab already shows the new records.
      refresh();
      // Example: 3 records, 2 to be mailed, gives the count 3, then one line per mailed invoice
      // number and customer.
      app.showMessage(app.getText(782) + ": " + made.size() + (mails.isEmpty() ? "" : "\n" + app.getText(1633) + ":" + mailList));
   }

   /** The contract list (SortDialog group 6). */
   public final ContractListPanel getTablePanel() {
      return contracts;
   }

   public final ContractListPanel getVertragModel() {
      return contracts;
   }

   public final BillingPanel getRechnungModel() {
      return billings;
   }

   public final SummaryPanel getSummaryModel() {
      return summary;
   }
}
