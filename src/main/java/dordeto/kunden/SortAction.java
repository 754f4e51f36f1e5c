package dordeto.kunden;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import dordeto.restore.SortDialog;

/**
 * Menu item of the table settings: opens the sort dialog of the customers (sort group 5).
 */
final class SortAction extends AbstractAction {
   private KundenPanel panel;

   SortAction(KundenPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // A new dialog on each click; 5 is the customers' sort group.
      new SortDialog(panel.app, 5, null).setVisible(true);
   }
}
