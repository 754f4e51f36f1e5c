package dordeto.kunden;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the filter field activates the chooser listener.
 */
final class FilterKeyListener extends KeyAdapter {
   private KundenPanel panel;

   FilterKeyListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void keyPressed(KeyEvent e) {
      // Every key press is forwarded; picking out Enter is left to filterKeyPressed.
      KundenPanel.filterKeyPressed(panel, e);
   }
}
