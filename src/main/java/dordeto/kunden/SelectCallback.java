package dordeto.kunden;

import dordeto.dto.KundeDto;
import dordeto.fromTemplate.Callback;

/**
 * Called by CustomerDialog with the saved customer: reloads the list and selects the customer.
 */
final class SelectCallback implements Callback {
   private KundenPanel panel;

   SelectCallback(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void accept(Object result) {
      // Reload first, so the saved customer is in the table before it is selected.
      panel.reloadTable();
      KundenPanel.selectCustomer(panel, (KundeDto) result);
   }
}
