package dordeto.article;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;

/**
 * Read-only table over a store's list for the supplier and delivery lists: the subclass names
 * the rows and the cell texts; a row is shown when the search text of the panel occurs in one of
 * its cells (ignoring case).
 */
public abstract class RowTableModel extends AbstractTableModel {
   protected final Controller app;
   private final ListPanel panel;
   private final int[] headers;

   protected RowTableModel(Controller app, ListPanel panel, int[] headers) {
      this.app = app;
      this.panel = panel;
      this.headers = headers;
   }

   /** All rows of the store. */
   protected abstract List rows();

   /** The text of one cell. */
   protected abstract String cell(Object row, int column);

   /** The rows that pass the search text. */
   public final List visibleRows() {
      // Upper-cased once per call, and each cell is upper-cased the same way, so matching ignores
      // case. Blank text shows every row.
      String search = panel.getSearchText().trim().toUpperCase();
      List result = new ArrayList();
      // Nothing is cached: each call walks all rows of the store, so the rows always match the
      // current store and search text.
      for (Object row : rows()) {
         if (search.isEmpty()) {
            result.add(row);
            continue;
         }
         for (int c = 0; c < headers.length; c++) {
            // String.valueOf keeps a null cell from throwing; such a cell is compared as the text
            // "null".
            if (String.valueOf(cell(row, c)).toUpperCase().contains(search)) {
               result.add(row);
               break;
            }
         }
      }
      return result;
   }

   public final Object getRow(int row) {
      // The index counts visible rows, not store rows.
      return visibleRows().get(row);
   }

   @Override
   public final int getRowCount() {
      return visibleRows().size();
   }

   @Override
   public final int getColumnCount() {
      return headers.length;
   }

   @Override
   public final String getColumnName(int column) {
      return app.getText(headers[column]);
   }

   @Override
   public final Object getValueAt(int row, int column) {
      List rows = visibleRows();
      // A row index beyond the current visible rows shows an empty cell instead of throwing.
      return row < rows.size() ? cell(rows.get(row), column) : "";
   }
}
