/*
 * Passes the button's action event on to the static KundenPanel.exportCustomers, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Export button of the customer list.
 */
final class ExportAction implements ActionListener {
   private KundenPanel panel;

   ExportAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.exportCustomers(panel, e);
   }
}
