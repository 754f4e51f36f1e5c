/*
 * Passes the button's action event on to the static KundenPanel.importCustomers, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Import button of the customer list.
 */
final class ImportAction implements ActionListener {
   private KundenPanel panel;

   ImportAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.importCustomers(panel, e);
   }
}
