/*
 * Passes the button's action event on to the static KundenPanel.editCustomer, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit button of the customer list.
 */
final class EditAction implements ActionListener {
   private KundenPanel panel;

   EditAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.editCustomer(panel, e);
   }
}
