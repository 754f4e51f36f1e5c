package dordeto.kunden;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks in the customer table update the selection; a double click picks or edits the customer.
 */
final class TableMouseListener extends MouseAdapter {
   private KundenPanel panel;

   TableMouseListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent e) {
      // Passes the mouse event, unlike the selection listener, which passes null.
      KundenPanel.selectionChanged(panel, e);
   }
}
