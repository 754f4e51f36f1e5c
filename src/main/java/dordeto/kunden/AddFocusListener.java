package dordeto.kunden;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus on the add button of the customer list.
 */
final class AddFocusListener extends FocusAdapter {
   private KundenPanel panel;

   AddFocusListener(KundenPanel panel) {
      this.panel = panel;
   }

   /**
    * Forwards focus gained on the add button to KundenPanel.addButtonFocusGained.
    */
   @Override
   public final void focusGained(FocusEvent e) {
      KundenPanel.addButtonFocusGained(panel, e);
   }
}
