/*
 * Table model listing number and designation of those articles from ArtikelManager that pass the
 * current ArtikelFilter. Nothing is cached: the row count and every row lookup walk the whole
 * article list and apply the filter again, so a row index counts only matching articles. Column
 * headers get a sort arrow from the saved sort settings, and sizeColumns sets widths scaled by the
 * display scale.
 */
package dordeto.artikel;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import dordeto.Controller;
import dordeto.dto.ArtikelDto;
import dordeto.dto.ArtikelManager;
import dordeto.i18n.FontFallback;

public final class ArtikelTableModel extends AbstractTableModel {
  private Controller settings;

  private ArtikelManager repository;

  private ArtikelFilter filter;

  public ArtikelTableModel(Controller settings, ArtikelManager repository, ArtikelFilter filter) {
    this.settings = settings;
    this.repository = repository;
    this.filter = filter;
  }

  @Override
  public final int getRowCount() {
    // Each call scans the whole list, so its cost grows with the number of articles.
    int count = 0;
    for (ArtikelDto dto : repository.getArtikel()) {
      if (matchesFilter(dto)) {
        count++;
      }
    }
    return count;
  }

  @Override
  public final int getColumnCount() {
    return 2;
  }

  @Override
  public final Object getValueAt(int row, int column) {
    ArtikelDto dto;
    // A row beyond the current matches, e.g. after the filter narrowed, yields an empty cell
    // instead of an exception.
    try {
      dto = getArtikelAt(row);
    }
    catch (Exception e) {
      return "";
    }
    if (column == 0) {
      return dto.getNummer();
    }
    else if (column == 1) {
      return dto.getBez();
    }

    return "unknown";
  }

  @Override
  public final String getColumnName(int column) {
    // sortierung11 names the sorted column index and sortierung11r picks the reversed arrow.
    int sortierung11 = settings.getSettings().getSortierung11();

    /* Abfr ob der Titel sortiert ist und anzeigen */
    boolean sortierung11r = settings.getSettings().isSortierung11r();
    if (column == 0) {
      return headerTitle(sortierung11, sortierung11r, 0, settings.getText(340));
    }
    else if (column == 1) {
      return headerTitle(sortierung11, sortierung11r, 1, settings.getText(8));
    }

    return "";
  }

  private static String headerTitle(int sortierung, boolean reverse, int column, String title) {
    String result = title;
    // Example: sortierung 1 with reverse false gives column 1 the arrow for false before its
    // title, while column 0 keeps its plain title.
    if (sortierung == column && reverse) {
      result = FontFallback.sortArrow(true) + result;
    }
    else if (sortierung == column && !reverse) {
      result = FontFallback.sortArrow(false) + result;
    }
    return result;
  }

  /**
   * Counts only matching articles: with matches at list positions 0, 3 and 5, row 2 returns the
   * article at position 5.
   */
  public final ArtikelDto getArtikelAt(int row) {
    try {
      int i = 0;
      for (ArtikelDto dto : repository.getArtikel()) {
        if (matchesFilter(dto)) {
          if (i == row) {
            return dto;
          }
          else {
            i++;
          }
        }
      }

      // Passed on through sneakyThrow as an unchecked throw, so callers need no throws clause.
      throw new Exception("IndexOutOfBound!");
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private boolean matchesFilter(ArtikelDto dto) {
    // A filter of only spaces is not empty, but after trimming it matches every article because
    // contains("") is true.
    if (!filter.getFilterText().isEmpty()) {
      String text = dto.getBes()
            + "#"
            + dto.getBez()
            + "#"
            + dto.getDetbes()
            + "#"
            + dto.getKat()
            + "#"
            + dto.getSubkat()
            + "#"
            + dto.getNummer()
            + "#"
            + dto.getStatus()
            + "#"
            + dto.getBarcode()
            + "#"
            + dto.getVk1()
            + "#"
            + dto.getVk2()
            + "#"
            + dto.getZus1()
            + "#"
            + dto.getZus2()
            + "#"
            + dto.getZus3()
            + "#";
      // Fields are joined with "#" and compared in upper case, so the search ignores case.
      return text.toUpperCase().contains(filter.getFilterText().trim().toUpperCase());
    }
    else {
      return true;
    }
  }

  public final void sizeColumns(JTable table) {
    // With scale 1.5 the widths become 150 and 375.
    double scale = settings.getSettings().getScale().toDouble();

    /* Spaltenbreite ändern */
    TableColumnModel tcm = table.getColumnModel();
    tcm.getColumn(0).setPreferredWidth((int) Math.round(100.0 * scale));
    tcm.getColumn(1).setPreferredWidth((int) Math.round(250.0 * scale));
    // Auto-resize is switched off so the preferred widths are kept instead of being stretched to
    // the table width.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setColumnModel(tcm);
  }

  /* wirft auch geprüfte Exceptions ohne throws-Deklaration weiter */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is rethrown unchanged; the declared
    // return type only lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
