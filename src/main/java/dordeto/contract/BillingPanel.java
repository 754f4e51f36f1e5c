package dordeto.contract;

import java.util.ArrayList;
import java.util.List;

import dordeto.Controller;
import dordeto.article.ListPanel;
import dordeto.article.RowTableModel;
import dordeto.dto.VertragsabrechnungDto;
import dordeto.fromTemplate.DateFormatter2;

/**
 * The billing records: after a preview the records the run would make, else the stored ones
 * (number, contract, customer, period, invoice, net, gross, SEPA).
 */
public final class BillingPanel extends ListPanel {
   /**
    * null shows the stored records; a list shows a preview run.
    */
   private List preview = null;

   BillingPanel(Controller app) {
      super(app);
      // Eight header ids, one per case of cell().
      setModel(new RowTableModel(app, this, new int[] { 340, 786, 1409, 788, 789, 181, 183, 790 }) {
         @Override
         protected List rows() {
            // Read on every filter pass, so a change of preview shows at the next refresh.
            return preview != null ? preview : this.app.getDataStore().getVertragsabrechnungManager().getAbrechnungen();
         }

         @Override
         protected String cell(Object row, int column) {
            VertragsabrechnungDto a = (VertragsabrechnungDto) row;
            switch (column) {
               case 0: return a.getNummer();
               case 1: return a.getVertragsnummer();
               case 2: return a.getKundenName();
               case 3: return DateFormatter2.formatDate(this.app, a.getAb()) + " - " + DateFormatter2.formatDate(this.app, a.getBis());
               case 4: return a.getRechnungsnummer();
               case 5: return a.getNetto().getTmbetragToGui(this.app);
               case 6: return a.getBrutto().getTmbetragToGui(this.app);
               // Column 7 and any higher index show whether SEPA was made, as the text of id 1 or
               // 2.
               default: return a.isSepaErstellt() ? this.app.getText(1) : this.app.getText(2);
            }
         }
      });
   }

   /** Shows the records of a preview run instead of the stored ones. */
   void showPreview(List records) {
      // Copied, so later changes to the caller's list do not alter the shown preview.
      preview = new ArrayList(records);
      refreshTable();
   }

   /** Back to the stored records (null: nothing to select). */
   public void setSelected(Object selected) {
      // The argument is ignored; any call ends the preview.
      preview = null;
      refreshTable();
   }

   /**
    * No toolbar buttons are added, so no commands arrive here.
    */
   @Override
   protected void action(String command) {
   }
}
