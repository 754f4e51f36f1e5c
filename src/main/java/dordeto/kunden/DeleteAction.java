/*
 * Passes the button's action event on to the static KundenPanel.deleteCustomers, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete button of the customer list.
 */
final class DeleteAction implements ActionListener {
   private KundenPanel panel;

   DeleteAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.deleteCustomers(panel, e);
   }
}
