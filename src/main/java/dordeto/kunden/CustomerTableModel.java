/*
 * Holds the customer rows and column names, and reports every cell as not editable so that the
 * table only displays them.
 */
package dordeto.kunden;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only model of the customer list.
 */
final class CustomerTableModel extends DefaultTableModel {
   private KundenPanel panel;

   CustomerTableModel(KundenPanel panel, Object[][] data, Object[] columns) {
      super(data, columns);
      this.panel = panel;
   }

   @Override
   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
