package dordeto.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.EuerDto;
import dordeto.dto.EuerRegister;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Table model to show the rows of an {@link EuerRegister} in a GUI table.
 *
 */
public final class EuerTableModel extends AbstractTableModel {

	/**
	 * The register is read again on every refreshRows call, so rows only reflect changes made
	 * before the last refresh.
	 */
	private EuerRegister euerStore;
	private Controller context;

	private List rows; // <EuerDto>

	/**
	 * Creates a new table model for EÜR
	 */
	public EuerTableModel(Controller context) {
		this.context = context;
		this.euerStore = context.getDataStore().getEuerRegister();

		refreshRows();
	}

	/**
	 * Clears the rows and copies the rows from the EÜR register in reverse order.
	 */
	public final void refreshRows() {

		// A new list replaces the old one instead of clearing it; the table is not notified here,
		// so callers must fire a change event themselves.
		this.rows = new ArrayList();

		// Row 0 is the last register entry: with 3 entries, i = 0, 1, 2 reads indexes 2, 1, 0.
		for (int i = 0; i < euerStore.getEntries().size(); i++) {
			EuerDto euerDto = (EuerDto) euerStore.getEntries().get(
					euerStore.getEntries().size() - i - 1);
			this.rows.add(euerDto);
		}
	}

	/**
	 * Returns name of column.
	 * 
	 * @param col A column number (0, 1 etc.).
	 */
	@Override
	public final String getColumnName(int col) {
		if (col == 0) {
			return "Zeitraum";
		} else if (col == 1) {
			return "Erstellt am";
		} else if (col == 2) {
			return "Steuerpflichtiger Gewinn/Verlust";
		} else {
			return "unknown";
		}
	}

	/**
	 * Returns number of rows.
	 */
	@Override
	public final int getRowCount() {
		return this.rows.size();
	}

	/**
	 * Returns number of columns.
	 */
	@Override
	public final int getColumnCount() {
		return 3;
	}

	/**
	 * Returns value of a table cell.
	 * 
	 * @param row The row number of the table cell (0, 1 etc.)
	 * @param col The column number of the table cell (0, 1 etc.)
	 * @return The cell value
	 */
	@Override
	public final Object getValueAt(int row, int col) {

		EuerDto rowDto = this.getRow(row);
		// Out-of-range rows give an empty cell instead of an exception.
		if (rowDto == null) return "";

		if (col == 0) {
			return rowDto.ermittleZeitraumAsString();
		} else if (col == 1) {
			return DateFormatter2.formatDate(this.context, rowDto.getErstelltam());
		} else if (col == 2) {
			return rowDto.getSaldo().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
		} else {
			return "unknown";
		}
	}

	/**
	 * Gets the data for a single row.
	 * 
	 * @param rd the row number (0, 1 etc.)
	 * @return the row data object or <code>null</code>
	 */
	public final EuerDto getRow(int rd) {

		// Starts at -1 so the first element counts as row 0; a negative rd never matches and
		// yields null.
		int rdCount = -1;
		for (Iterator i = this.rows.iterator(); i.hasNext();) {

			EuerDto euerDto = (EuerDto) i.next();
			rdCount++;
			if (rdCount == rd) {
				return euerDto;
			}
		}
		return null;
	}

}
