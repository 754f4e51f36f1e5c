package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the status and column choice of the contract list. */
final class ContractFilterListener implements ActionListener {
   private final ContractListPanel panel;

   ContractFilterListener(ContractListPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Status box and column box share this; both only make the table re-read its rows.
      ContractListPanel.filterChanged(panel);
   }
}
