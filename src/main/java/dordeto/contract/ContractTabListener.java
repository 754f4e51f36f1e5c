/*
 * Dispatches ContractDataTab's buttons by action command: "customer" goes to chooseCustomer, "add"
 * to addPosition, and any other command, including null, to deletePosition.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the buttons of the contract data tab. */
final class ContractTabListener implements ActionListener {
   private final ContractDataTab tab;

   ContractTabListener(ContractDataTab tab) {
      this.tab = tab;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ("customer".equals(e.getActionCommand())) {
         ContractDataTab.chooseCustomer(tab);
      } else if ("add".equals(e.getActionCommand())) {
         ContractDataTab.addPosition(tab);
      } else {
         ContractDataTab.deletePosition(tab);
      }
   }
}
