package dordeto.kunden;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Moves the focus to the filter field the first time the tool bar gets it.
 */
final class PanelFocusListener extends FocusAdapter {
   private KundenPanel panel;

   PanelFocusListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void focusGained(FocusEvent e) {
      // Runs on every focus gain; doing it only the first time is up to panelFocusGained.
      KundenPanel.panelFocusGained(panel, e);
   }
}
