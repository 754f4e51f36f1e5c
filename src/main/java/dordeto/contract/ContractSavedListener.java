package dordeto.contract;

import dordeto.dto.VertragDto;
import dordeto.fromTemplate.Callback;

/** Reloads the contract tab after the VertragEditDialog saved and selects the contract. */
final class ContractSavedListener implements Callback {
   private final StatisticsTab tab;

   ContractSavedListener(StatisticsTab tab) {
      this.tab = tab;
   }

   @Override
   public void accept(Object result) {
      // Refresh first: it clears the selection, which the saved contract then gets back; null or
      // other results only reload.
      tab.refresh();
      if (result instanceof VertragDto) {
         tab.getVertragModel().showDetails((VertragDto) result);
      }
   }
}
