package dordeto.kunden;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a column header sorts the customers by that column.
 */
final class HeaderMouseListener extends MouseAdapter {
   private KundenPanel panel;

   HeaderMouseListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent e) {
      // columnAtPoint gives a view column, or -1 outside any column; sortByColumn gets either as
      // is.
      KundenPanel.sortByColumn(panel, panel.table.columnAtPoint(e.getPoint()));
   }
}
