/*
 * When the window opens, scrolls the list so its selected row is visible and moves keyboard focus
 * into the list.
 */
package dordeto;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JList;

final class ListWindowOpenHandler extends WindowAdapter {

   private JList list;

   ListWindowOpenHandler(JList list) {
      this.list = list;
   }

   @Override
   public final void windowOpened(WindowEvent event) {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
      this.list.requestFocusInWindow();
   }
}
