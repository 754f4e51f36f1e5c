package dordeto.kunden;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the customer table activates the chooser listener.
 */
final class TableKeyListener extends KeyAdapter {
   private KundenPanel panel;

   TableKeyListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void keyPressed(KeyEvent e) {
      // Every key is forwarded; tableKeyPressed decides which keys act.
      KundenPanel.tableKeyPressed(panel, e);
   }
}
