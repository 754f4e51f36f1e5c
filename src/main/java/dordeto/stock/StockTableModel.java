package dordeto.stock;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import lombok.SneakyThrows;
import dordeto.Controller;
import dordeto.dto.BestandDto;
import dordeto.dto.StockService;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.i18n.FontFallback;
import dordeto.util.TableStyler;

public final class StockTableModel extends AbstractTableModel {

	private Controller context;
	private StockService service;
	private StockFilter filter;

	public StockTableModel(Controller context, StockService service, StockFilter filter) {
		this.context = context;
		this.service = service;
		this.filter = filter;
	}

	@Override
	public final int getRowCount() {
		int count = 0;
		// Each call walks the whole list and applies the filter, so the count costs time linear in
		// the number of items.
		for (BestandDto pojo : (List<BestandDto>) service.getItems())
			if (matchesFilter(pojo))
				count++;

		return count;
	}

	@Override
	public final int getColumnCount() {
		// Must agree with getValueAt, getColumnName and the nine widths set in applyColumnWidths.
		return 9;
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		BestandDto style;
		try {
			// A row index beyond the filtered list makes getItem throw; the cell then shows an
			// empty string instead of failing.
			style = getItem(rowIndex);
		} catch (Exception e) {
			return "";
		}
		if (columnIndex == 0) {
			return style.getArtikelnummer();
		} else if (columnIndex == 1) {
			return style.getArtikelname();
		} else if (columnIndex == 2) {
			return style.getFaktor();
		} else if (columnIndex == 3) {
			return style.getEinheit();
		} else if (columnIndex == 4) {
			return style.getPreis();
		} else if (columnIndex == 5) {
			return style.getSumme();
		} else if (columnIndex == 6) {
			return style.getLagername();
		} else if (columnIndex == 7) {
			return DateFormatter2.formatDateTime(context, style.getCreatedt());
		} else if (columnIndex == 8) {
			return DateFormatter2.formatDateTime(context, style.getUpdatedt());
		}
		// Only reachable for column indices outside 0 to 8.
		return "unknown";
	}

	@Override
	public final String getColumnName(int column) {
		// Get sorting
		int sortierung8 = context.getSettings().getSortierung8();
		// True and false select the two arrow directions; the arrow only appears on the column
		// whose sort index equals the stored sort setting.
		boolean sortierung8r = context.getSettings().isSortierung8r();
		// Create output based on sorting and display
		if (column == 0)
			return withSortArrow(sortierung8, sortierung8r, 1, context.getText(1397));
		else if (column == 1)
			return withSortArrow(sortierung8, sortierung8r, 2, context.getText(430));
		else if (column == 2)
			return withSortArrow(sortierung8, sortierung8r, 3, context.getText(173));
		else if (column == 3)
			return withSortArrow(sortierung8, sortierung8r, 5, context.getText(278));
		else if (column == 4)
			return withSortArrow(sortierung8, sortierung8r, 4, context.getText(337));
		else if (column == 5)
			return withSortArrow(sortierung8, sortierung8r, 6, context.getText(703));
		else if (column == 6)
			return withSortArrow(sortierung8, sortierung8r, -1, context.getText(1403));
		else if (column == 7)
			return withSortArrow(sortierung8, sortierung8r, 0, context.getText(879));
		else if (column == 8)
			return withSortArrow(sortierung8, sortierung8r, -1, context.getText(1385));
		else if (column == 9)
			return "";
		else if (column == 10)
			return "";
		else if (column == 11)
			return "";
		else if (column == 12)
			return "";
		else
			return "";
	}

	/**
	 * Utility method for returning a column name with the correct arrow based on
	 * the index. The sort index is returned and compared with the own index. If the
	 * indices match, this is the sorting that is currently being used for the
	 * sorting and must return the arrow based on the sorting type.
	 * 
	 * @param sortIndex the sorting index
	 * @param order     the sorting order
	 * @param ownIndex  the own index
	 * @param text      the text to show for the column name
	 * @return a string with the arrow if this sorting is being used and the text
	 */
	private static String withSortArrow(int sortIndex, boolean order, int ownIndex, String text) {
		// Column sort indices differ from column positions, e.g. column 3 uses sort index 5 and
		// column 4 uses 4; columns passing -1 never show an arrow.
		if (sortIndex == ownIndex && order)
			return FontFallback.sortArrow(true) + text;
		else if (sortIndex == ownIndex && !order)
			return FontFallback.sortArrow(false) + text;
		else
			return text;
	}

	/**
	 * Get the bestand object for a row from the bestand list.
	 * 
	 * Because we only consider certain elements in the bestand list, which is
	 * needed so that the rows shown in the table and the rows which have to be
	 * deleted, must be the same, here again, when searching the correct bestand a
	 * list is iterated and only considered element are checked and counted.
	 * 
	 * @param rowIndex the row that should be translated
	 * @return the bestand object; an exception is thrown if no bestand has been
	 *         found with the row index
	 */
	@SneakyThrows
	public final BestandDto getItem(int rowIndex) {
		// counter
		int count = 0;

		// Iterate bestand
		for (BestandDto pojo : (List<BestandDto>) service.getItems()) {
			// First check if the match and if match then check for the current
			// index
			if (matchesFilter(pojo)) {
				// Only rows passing matchesFilter are counted, so row indices here match the ones
				// getRowCount reports.
				if (count == rowIndex)
					return pojo;
				else
					count++;
			}
		}

		// if object has not been found, throw an exception
		throw new Exception("IndexOutOfBound!");
	}

	/**
	 * Function to check if a given bestand object should be shown based on the
	 * search string and the lager filter.
	 * 
	 * @param pojo the bestand object
	 * @return true if the bestand object should be shown in the table
	 */
	private boolean matchesFilter(BestandDto pojo) {
		// 1. Check for the lager
		if (filter.getLagerId() != -1) {
			// The filter id is an int while getLager_id() is compared as a String, so the id is
			// turned into its decimal text; -1 means no lager filter.
			if (!pojo.getLager_id().equals("" + filter.getLagerId()))
				return false;
		}
		// 2. Check the search string, first as a date, then as text
		if (!filter.getSearchText().isEmpty()) {
			// 2.1 check if filter string is valid date
			Date date = DateParser2.parse(context, filter.getSearchText());
			// A search text that parses as a date still falls through to the text check when
			// neither date matches, so a date-like string can also match by text.
			if (date != null) {
				// 2.2 if date not null, we can do our check
				String dateStr = DateFormatter2.normalizeDate(context, filter.getSearchText());

				// 2.3 Check if date matches the created date
				String dateStr2 = DateFormatter2.formatDate(context, pojo.getCreatedt());
				if (dateStr.equals(dateStr2))
					return true;
				// 2.4 Check if date matches the updated date
				dateStr2 = DateFormatter2.formatDate(context, pojo.getUpdatedt());
				if (dateStr.equals(dateStr2))
					return true;
			}
			// 2.5 check against search string
			String a = "" + pojo.getArtikelname() + "#" + pojo.getArtikelnummer() + "#" + pojo.getSumme() + "#"
					+ pojo.getPreis() + "#" + pojo.getFaktor() + "#" + pojo.getEinheit() + "#";
			a = a.toUpperCase();
			// Only the search text is trimmed; the comparison is case-insensitive because both
			// sides are upper-cased.
			if (a.contains(filter.getSearchText().trim().toUpperCase()))
				return true;
			else
				return false;
		}
		// 3. all checks passed so we can return true
		return true;
	}

	public final void applyColumnWidths(JTable table) {
		// Widths are base pixel sizes multiplied by the scale, e.g. 200 at scale 1.5 gives 300.
		double scale = context.getSettings().getScale().toDouble();

		TableColumnModel columnModel = table.getColumnModel();

		columnModel.getColumn(0).setPreferredWidth((int) Math.round(100 * scale));// artikelnummer
		columnModel.getColumn(1).setPreferredWidth((int) Math.round(200 * scale));// artikelname
		columnModel.getColumn(2).setPreferredWidth((int) Math.round(75 * scale));// faktor
		columnModel.getColumn(3).setPreferredWidth((int) Math.round(100 * scale));// einheit
		columnModel.getColumn(4).setPreferredWidth((int) Math.round(75 * scale));// preis
		columnModel.getColumn(5).setPreferredWidth((int) Math.round(75 * scale));// Summe
		columnModel.getColumn(6).setPreferredWidth((int) Math.round(100 * scale));// Lager
		columnModel.getColumn(7).setPreferredWidth((int) Math.round(120 * scale));// createdt
		columnModel.getColumn(8).setPreferredWidth((int) Math.round(120 * scale));// updatedt
		// Columns 2, 4 and 5 hold numeric values and are right aligned.
		TableStyler.rightAlignColumn(table, 2);
		TableStyler.rightAlignColumn(table, 4);
		TableStyler.rightAlignColumn(table, 5);
		// Without auto-resize off, the table would stretch columns and ignore the preferred
		// widths; a horizontal scroll is used instead.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setColumnModel(columnModel);
	}

}
