package dordeto.lagerbewegung.table;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import lombok.SneakyThrows;
import dordeto.Controller;
import dordeto.dto.LagerbewegungDto;
import dordeto.dto.MovementStore;
import dordeto.fromTemplate.DateFormatter;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;
import dordeto.i18n.FontFallback;
import dordeto.util.TableStyler;

/**
 *  Table model for the stock movement view. Shows the
 *  {@link LagerbewegungDto} rows that pass the current filter and
 *  provides the column headers plus the initial column widths.
 *
 *  The filter settings are read from the {@link MovementFilter} at
 *  render time, so they decide which rows are visible.
 */
public final class StockMovementTableModel extends AbstractTableModel 
{

	private Controller context;
	private MovementStore movementStore;
	private MovementFilter filter;
	
	 
	/** Binds the context, the movement store and the filter the model
	 *  reads when rendering. */
	public StockMovementTableModel(Controller context, MovementStore movementStore,
			MovementFilter filter) 
	{
		this.context = context;
		this.movementStore = movementStore;
		this.filter = filter;
	}

	
	// ---------------------------------------------------------------
	// AbstractTableModel
	// ---------------------------------------------------------------
	/** Returns the count of rows that pass the current filter. The
	 *  method iterates over the movement store so the count stays
	 *  consistent with what {@link #movementAt(int)} returns. */
	@Override
	public final int getRowCount() 
	{
		// The count walks the full store on every call, so it is linear in the number of
		// movements; movementAt must apply the same filter in the same order or row indexes drift.
		int n = 0;
		for (LagerbewegungDto dto : movementStore.getMovements()) 
		{
			if (matchesFilter(dto)) n++;
		}
		return n;
	}
	
	
	@Override
	public final int getColumnCount()
	{
		// Must match the branches in getValueAt, getColumnName and the widths set in
		// configureColumns; all three stop at index 11.
		return 12;	
	}

	
	/** Returns the cell value for the row and column combination. The
	 *  column layout maps onto twelve fields of the
	 *  {@link LagerbewegungDto}. If the row cannot be found an empty
	 *  string is returned instead. */
	@Override
	public final Object getValueAt(int row, int column)
	{
		LagerbewegungDto dto;
		try 
		{
			dto = movementAt(row);
		} 
		catch (Exception e) 
		{
			// Any lookup failure, including a row index past the filtered list, renders as an
			// empty cell instead of propagating into the Swing paint loop.
			return "";
		}
		
		// Columns 0 and 1 both show createdt: column 0 through DateFormatter2, column 1 through
		// the long time format from the settings.
		if (column == 0) { return DateFormatter2.formatDate(context, dto.getCreatedt()); }
		if (column == 1)
		{
			String formatTmZeitLang = context.getSettings().getFormatTmZeitLang();
			String createdt = dto.getCreatedt();
			return DateFormatter.format(formatTmZeitLang, createdt);
		}
		if (column == 2) { return dto.getArtikelnummer(); }
		if (column == 3) { return dto.getArtikelname(); }
		if (column == 4) { return dto.getGevoname(); }
		if (column == 5) { return dto.getLieferungNummer(); }
		if (column == 6) { return dto.getRechnungNummer(); }
		if (column == 7) { return dto.getAnzahlAlt(); }
		if (column == 8) { return dto.getEinheitAlt(); }
		if (column == 9) { return dto.getAnzahlNeu(); }
		if (column == 10) { return dto.getEinheitNeu(); }
		// Column 11 shows the old storage place; the new place is not a column but is still
		// searched by matchesFilter.
		if (column == 11) { return dto.getLagerplatzAlt(); }
		return "unknown";
	}

	
	/** Returns the column header text. A sort marker prefixes the
	 *  currently active sort column. */
	@Override
	public final String getColumnName(int column)
	{
		// The settings hold the sort column as a signed key, so column index and sort key differ:
		// column 0 maps to -1, column 1 to -11, columns 2 to 11 map to +1 through +10.
		int sort = context.getSettings().getSortierung12();
		boolean sortr = context.getSettings().isSortierung12r();
		
		if (column == 0) { return sortHeader(sort, sortr, -1, context.getText(175)); }
		if (column == 1) { return sortHeader(sort, sortr, -11, context.getText(833)); }
		if (column == 2) { return sortHeader(sort, sortr, +1, context.getText(1397)); }
		if (column == 3) { return sortHeader(sort, sortr, +2, context.getText(430)); }
		if (column == 4) { return sortHeader(sort, sortr, +3, context.getText(1415)); }
		if (column == 5) { return sortHeader(sort, sortr, +4, context.getText(1373)); }
		if (column == 6) { return sortHeader(sort, sortr, +5, context.getText(56)); }
		if (column == 7) { return sortHeader(sort, sortr, +6, context.getText(1416)); }
		if (column == 8) { return sortHeader(sort, sortr, +7, context.getText(1418)); }
		if (column == 9) { return sortHeader(sort, sortr, +8, context.getText(1417)); }
		if (column == 10) { return sortHeader(sort, sortr, +9, context.getText(1419)); }
		if (column == 11) { return sortHeader(sort, sortr, +10, context.getText(1420)); }
		return "";
	}
	
	
	/** Prefixes a sort arrow when the column is the active sort column. */
	private static String sortHeader(int sortierung, boolean descending, int columnIndex, String text)
	{
		String endResult = text;
		// The arrow direction follows the descending flag; a header whose key does not match the
		// active sort gets no prefix.
		if (sortierung == columnIndex && descending)
		{
			endResult = FontFallback.sortArrow(true) + endResult;
		}
		else if (sortierung == columnIndex && !descending)
		{
			endResult = FontFallback.sortArrow(false) + endResult;
		}
		return endResult;
	}
	
	
	/** Returns the dto at the given position. The position counts only
	 *  visible rows so the view can map a row index directly. Throws
	 *  when the index runs past the end of the filtered list. */
	@SneakyThrows
	public final LagerbewegungDto movementAt(int index)
	{
		int n = 0;
		for (LagerbewegungDto dto : movementStore.getMovements()) 
		{
			if (matchesFilter(dto)) 
			{
				if (n == index) return dto;
				n++;
			}
		}
		// SneakyThrows lets this checked exception leave without a throws clause; getValueAt
		// catches it, other callers get it unchecked.
		throw new Exception("IndexOutOfBound!");
	}

	
	/** Evaluates the current filter string against the concatenated
	 *  search fields of the dto. An empty filter string short
	 *  circuits to true. */
	private boolean matchesFilter(LagerbewegungDto dto)
	{
		// Time range setting 0 restricts the list to the last fourteen days.
		if (this.filter.getTimeRange() == 0)
		{
			// The cutoff is taken from now on every call, so a row can drop out of the fourteen
			// day view while the table is open without any data change.
			Date dn = DateFormatter2.now(); Date d14 = DateShifter.shift(dn, Calendar.DAY_OF_MONTH, -14);
			Date dat = DateFormatter2.parse(dto.getCreatedt());
			// A createdt that DateFormatter2.parse cannot read will fail here whenever time range
			// 0 is active.
			if (dat.before(d14)) return false;
		}
		
		if (!this.filter.getSearchText().isEmpty())
		{
			// The "#" separators stop a search from matching across two adjacent fields, though a
			// search text containing "#" can still span them. Null fields appear as the text
			// "null" and can be matched.
			String lz = dto.getArtikelname() + "#"
					+ dto.getArtikelnummer() + "#"
					+ dto.getGevoname() + "#"
					+ dto.getLieferungNummer() + "#"
					+ dto.getRechnungNummer() + "#"
					+ dto.getLageridAlt() + "#" 
					+ dto.getLageridNeu() + "#"
					+ dto.getLagerplatz2Alt() + "#"
					+ dto.getLagerplatz2Neu() + "#";
			// Both sides are upper-cased, so the search ignores case; the filter text is also
			// trimmed, the field text is not.
			lz = lz.toUpperCase();
			String filterText = this.filter.getSearchText().trim().toUpperCase();
			
			if (lz.contains(filterText) == false) return false;
		}
		
		return true;
	}
	
	
	public final void configureColumns(JTable table)
	{
		// Compute the scaling factor from the settings once and then
		// apply it to each column; rounding keeps pixel values ints.
		double sf = context.getSettings().getScale().toDouble();

		TableColumnModel columnModel = table.getColumnModel();
		// Example: with a scale of 1.25 the 80 pixel columns become 100 and the 150 pixel columns
		// become 188 after rounding.
		columnModel.getColumn(0).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(1).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(2).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(3).setPreferredWidth((int)Math.round(150*sf));
		columnModel.getColumn(4).setPreferredWidth((int)Math.round(150*sf));	
		columnModel.getColumn(5).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(6).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(7).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(8).setPreferredWidth((int)Math.round(120*sf));	
		columnModel.getColumn(9).setPreferredWidth((int)Math.round(80*sf));	
		columnModel.getColumn(10).setPreferredWidth((int)Math.round(120*sf));	
		columnModel.getColumn(11).setPreferredWidth((int)Math.round(150*sf));
		
		// Columns 7 and 9 hold the old and new quantity, so they are right aligned.
		TableStyler.rightAlignColumn(table, 7);
		TableStyler.rightAlignColumn(table, 9);

		// Auto resize is off so the scaled preferred widths stay as set and the table scrolls
		// horizontally instead of squeezing columns.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setColumnModel(columnModel);
	}
}
