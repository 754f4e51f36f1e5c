/*
 * Callback that hands the result to ContractDataTab.setCustomer only when it is a KundeDto; any
 * other result, including null, is ignored.
 */
package dordeto.contract;

import dordeto.dto.KundeDto;
import dordeto.fromTemplate.Callback;

/** Receives the customer picked for a contract. */
final class CustomerChosenListener implements Callback {
   private final ContractDataTab tab;

   CustomerChosenListener(ContractDataTab tab) {
      this.tab = tab;
   }

   @Override
   public void accept(Object result) {
      if (result instanceof KundeDto) {
         ContractDataTab.setCustomer(tab, (KundeDto) result);
      }
   }
}
