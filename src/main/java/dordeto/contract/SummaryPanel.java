/*
 * Shows the due forecast as one label line. setSelected asks ContractBilling.reportSummary to
 * compute it, and the result comes back through handleSummary, which rewrites the label.
 */
package dordeto.contract;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import dordeto.Controller;

/** The due forecast: billing periods due up to today and their net and gross totals. */
public final class SummaryPanel extends JPanel implements SummaryHandler {
   private final Controller app;
   private final JLabel label = new JLabel();

   SummaryPanel(Controller app) {
      super(new FlowLayout(FlowLayout.LEFT));
      this.app = app;
      add(label);
   }

   @Override
   public void handleSummary(InvoiceSummary s) {
      // Each call replaces the whole text. Counts are printed as they are, and both amounts are in
      // GUI format followed by the currency symbol.
      label.setText(app.getText(741) + ": " + s.getCount() + "  (" + app.getText(1632) + ": " + s.getCountNewInvoices()
            + ")   " + app.getText(181) + ": " + s.getNetto().getTmbetragToGui(app) + " " + app.getCurrencySymbol()
            + "   " + app.getText(183) + ": " + s.getTotal().getTmbetragToGui(app) + " " + app.getCurrencySymbol());
   }

   /** Recomputes the forecast. */
   public void setSelected(Object selected) {
      ContractBilling.reportSummary(app, this);
   }
}
