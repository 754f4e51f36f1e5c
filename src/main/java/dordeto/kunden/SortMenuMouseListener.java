/*
 * When the mouse is pressed, shows the given popup menu at the press point inside the pressed
 * component. The menu therefore opens exactly where the user pressed, without waiting for release
 * or click.
 */
package dordeto.kunden;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the table settings menu under the settings button.
 */
final class SortMenuMouseListener extends MouseAdapter {
   private KundenPanel panel;
   private JPopupMenu popup;

   SortMenuMouseListener(KundenPanel panel, JPopupMenu popup) {
      this.panel = panel;
      this.popup = popup;
   }

   @Override
   public final void mousePressed(MouseEvent e) {
      popup.show(e.getComponent(), e.getX(), e.getY());
   }
}
