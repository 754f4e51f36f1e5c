/*
 * Hands every action event, together with the panel given at construction, to the static
 * KundenPanel.addCustomer.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add button of the customer list.
 */
final class AddAction implements ActionListener {
   private KundenPanel panel;

   AddAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.addCustomer(panel, e);
   }
}
