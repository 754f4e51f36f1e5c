/*
 * Relays events from one DictListPanel's list and buttons to that panel's static handlers; the
 * panel creates a separate instance for the list and for each button.
 */
package dordeto.dict.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Forwards list double-clicks and the add/delete buttons to DictListPanel. */
final class DictPanelListener extends MouseAdapter implements MouseListener, ActionListener {
   private final DictListPanel panel;

   DictPanelListener(DictListPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      // Only a click count of exactly 2 activates: a single click just selects, and a triple click
      // has count 3 and is ignored.
      if (e.getClickCount() == 2) {
         DictListPanel.activate(panel);
      }
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ("add".equals(e.getActionCommand())) {
         DictListPanel.add(panel);
      } else {
         DictListPanel.delete(panel);
      }
   }
}
