/*
 * Passes the button's action event on to the static KundenPanel.refreshTable, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh button of the customer list.
 */
final class RefreshAction implements ActionListener {
   private KundenPanel panel;

   RefreshAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.refreshTable(panel, e);
   }
}
