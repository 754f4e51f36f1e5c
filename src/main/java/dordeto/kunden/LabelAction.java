/*
 * Passes the button's action event on to the static KundenPanel.printLabel, together with the
 * panel given at construction.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Address label button of the customer list.
 */
final class LabelAction implements ActionListener {
   private KundenPanel panel;

   LabelAction(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      KundenPanel.printLabel(panel, e);
   }
}
