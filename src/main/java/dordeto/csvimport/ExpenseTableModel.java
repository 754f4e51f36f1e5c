/*
 * Shows the data store's expense records as a 14-column Swing table and keeps only the records
 * that the filter accepts. reload copies the matching records into rows. Row count, cell values
 * and getRow all read that list, so a change to the filter shows only after reload runs again.
 * Header texts come from the controller's localized texts, and sortable columns get an arrow
 * prefix from the stored sort setting.
 */
package dordeto.csvimport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.AusgabeManager;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.i18n.FontFallback;

public class ExpenseTableModel extends AbstractTableModel {

	private Controller context;
	/**
	 * Looked up once in the constructor, so later reloads read from this same manager.
	 */
	private AusgabeManager store;
	/**
	 * Holds only the AusgabeDto entries that passed matches, in store order; each reload replaces
	 * it with a new list.
	 */
	private List rows;
	/**
	 * Field initializers run before the constructor body, so the filter already exists when the
	 * constructor calls reload.
	 */
	private ExpenseFilter filter = new ExpenseFilter();


	public ExpenseTableModel(Controller context) {
		this.context = context;
		this.store = this.context.getDataStore().getAusgabeManager();
                
		// Fills rows straight away, because getRowCount would otherwise hit a null list.
		reload();
	}

	public final void reload() {
		this.rows = new ArrayList();
		List<AusgabeDto> alleDtos = store.getAusgaben();
		for (AusgabeDto dto: alleDtos) {
                    // Rows are chosen once here, not per cell, so the filter is applied only when
                    // reload runs.
                    if (matches(dto)) {
                            this.rows.add(dto);
                    }
		}
	}

    public int getRowCount() {
        return this.rows.size();
    }

    public int getColumnCount() {
        // Must match the 0..13 branches in getColumnName and getValueAt; an index outside them
        // gets "unknown".
        return 14;
    }

    public String getColumnName(int columnIndex) {
    	int sort = this.context.getSettings().getSortierung3();
    	boolean reverse = this.context.getSettings().isSortierung3r();

		// Each sortable column passes its own sort key, and that key is not the column index:
		// column 0 uses key 1 and column 1 uses key 0. Columns 6, 7, 9, 11, 12 and 13 have no key
		// and never get an arrow.
		if (columnIndex == 0) {
			return decorateHeader(sort, reverse, 1, this.context.getText(175));
		} else if (columnIndex == 1) {
			return decorateHeader(sort, reverse, 0, this.context.getText(232));
		} else if (columnIndex == 2) {
			return decorateHeader(sort, reverse, 2, this.context.getText(8));
		} else if (columnIndex == 3) {
			return decorateHeader(sort, reverse, 6, this.context.getText(38));
		} else if (columnIndex == 4) {
			return decorateHeader(sort, reverse, 4, this.context.getText(181)+", "+this.context.getCurrencySymbol());
		} else if (columnIndex == 5) {
			return decorateHeader(sort, reverse, 3, this.context.getText(25));
		} else if (columnIndex == 6) {
			return this.context.getText(506);
		} else if (columnIndex == 7) {
			return this.context.getText(182)+", "+this.context.getCurrencySymbol();
		} else if (columnIndex == 8) {
			return decorateHeader(sort, reverse, 5, this.context.getText(183)+", "+this.context.getCurrencySymbol());
		} else if (columnIndex == 9) {
			return this.context.getText(507);
		} else if (columnIndex == 10) {
			return decorateHeader(sort, reverse, 7, this.context.getText(226));
		} else if (columnIndex == 11) {
			return this.context.getText(508);
		} else if (columnIndex == 12) {
			return this.context.getText(509);
		} else if (columnIndex == 13) {
			return this.context.getText(1325);
		} else {
			return "unknown";
		}
    }


    /**
     * Adds an arrow only when the stored sort key equals this column's key, and the reverse flag
     * picks the arrow's direction. Example: sort 4 and reverse false gives the column 4 header
     * sortArrow(false) followed by the amount text.
     */
    private static String decorateHeader(int sort, boolean reverse, int groesser, String text) {
        String decorated = text;
        if (sort == groesser && reverse) {
            decorated = FontFallback.sortArrow(true) + decorated;
        } else if (sort == groesser && !reverse) {
        	decorated = FontFallback.sortArrow(false) + decorated;
        }
        return decorated;
    }

    public Object getValueAt(int rowIndex, int column) {
    	AusgabeDto dto;
    	try {
			// Each cell lookup walks the row list from the start, so a lookup costs time in
			// proportion to the row index.
			dto = getRow(rowIndex);
		} catch (Exception e) {
			// A failed lookup is logged, and the cell then shows the marker text in place of data.
			Logger.getLogger(ExpenseTableModel.class.getName()).log(Level.SEVERE, null, e);
			return "unknown!";
		}
		if (column == 0) {
			return DateFormatter2.format(context, dto.getDatum());
		} else if (column == 1) {
			return dto.getQuitung();
		} else if (column == 2) {
			return dto.getName();
		} else if (column == 3) {
			// Shows id and name separated by one space; the category filter relies on this format
			// by comparing only the text before the first space.
			return dto.getKategoryId() + " " + dto.getKategoryName();
		} else if (column == 4) {
			return dto.getBetragNetto().getTmbetragToGui(this.context);
		} else if (column == 5) {
			return dto.getLand();
		} else if (column == 6) {
			return dto.getMwstSatz() + " %";
		} else if (column == 7) {
			return dto.getBetragMwst().getTmbetragToGui(this.context);
		} else if (column == 8) {
			return dto.getBetragBrutto().getTmbetragToGui(this.context);
		} else if (column == 9) {
			return dto.getNutzdauer();	
		} else if (column == 10) {
			return dto.getGeldkonto();
		} else if (column == 11) {
			return dto.getEmpName1();
		} else if (column == 12) {
			return dto.getSeitenanzahl();
		} else if (column == 13) {
			return dto.getExtnummer();
		} else {
			return "unknown";
		}
    }
	
	
    
    // ============================================================
    // Filter functions
    // ============================================================

	public final ExpenseFilter getFilter() {
		return filter;
	}

	/**
	 * Gets the row at "rowNumber" (considered filter)
	 * 
	 * @param rowNumber The 0-Based row number
	 * @return The row or null if "rowNumber" is >= getRowCount()
	 */
	public final AusgabeDto getRow(int rowNumber) {
		// Starts at -1 so that the first element counts as row 0; a negative rowNumber matches
		// nothing and gives null.
		int counter = -1;
		for (Iterator it = this.rows.iterator(); it.hasNext();) {
			AusgabeDto dto  = (AusgabeDto) it.next();
			counter++;
			if (counter == rowNumber) {
				return dto;
			}
		}

		return null;
	}
	
	private boolean matches(AusgabeDto ausgabeDto) {

		String carrier = "";

		// alle feld testen
		if (!this.filter.getSearchText().isEmpty()) {
			// Joins all searchable fields with "#" into one string, so a single substring test
			// searches every field at once.
			carrier = ausgabeDto.getQuitung() +
					"#" +
					DateFormatter2.format(this.context, ausgabeDto.getDatum()) +
					"#" +
					ausgabeDto.getName() +
					"#" +
					ausgabeDto.getLand() +
					"#" +
					ausgabeDto.getBetragNetto().getTmbetragToGui(this.context) +
					"#" +
					ausgabeDto.getMwstSatz() +
					"#" +
					ausgabeDto.getBetragBrutto().getTmbetragToGui(this.context) +
					"#" +
					ausgabeDto.getKategoryId() +
					"#" +
					ausgabeDto.getKategoryName() +
					"#" +
					ausgabeDto.getNutzdauer() +
					"#" +
					ausgabeDto.getGeldkonto() +
					"#" +
					ausgabeDto.getEmpName1() +
					"#" +
					ausgabeDto.getEmpName2() +
					"#" +
					ausgabeDto.getEmpStr() +
					"#" +
					ausgabeDto.getEmpPlz() +
					"#" +
					ausgabeDto.getEmpOrt() +
					"#" +
					ausgabeDto.getEmpLand() +
					"#" +
					ausgabeDto.getEmpNotiz() +
					"#" +
					ausgabeDto.getExtnummer() +
					"#";

			// Both sides are upper-cased, so the search ignores case.
			carrier = carrier.toUpperCase();
			// The search text is trimmed only here, so text made only of spaces trims to "", which
			// every string contains, and it filters nothing.
			if (carrier.contains(this.filter.getSearchText().trim().toUpperCase()) == false) {
				return false;
			}
		}

		// vom datum testen
		if (!this.filter.getDateFilter().isEmpty()) {
			// Compares against the formatted date, so the filter text must use the display format,
			// for example a partial date.
			carrier = DateFormatter2.format(this.context, ausgabeDto.getDatum());
			if (carrier.toUpperCase().contains(this.filter.getDateFilter().toUpperCase()) == false) {
				return false;
			}
		}

		// kategory testen
		if (this.filter.getCategoryMode() == 0) {
			// Mode 0 accepts every category; the text tests above have already passed.
			return true; // alle tests bestanden
		} else if (this.filter.getCategoryMode() == 1) {
			// nur ohne kategory
			if (ausgabeDto.getKategoryId().isEmpty()) {
				return true;
			}
		} else {
			// Example: the filter category "12 Office" gives cat[0] = "12", so only rows whose
			// category id equals "12" pass. Text made only of spaces splits to an empty array and
			// accepts every row.
			String[] cat = this.filter.getCategory().split(" ");
			if (cat.length <= 0) {
				return true;
			}
			if (ausgabeDto.getKategoryId().equals(cat[0])) {
				return true;
			}
		}

		// Reached in mode 1 when the row has a category id, and in the other modes when the id
		// does not match.
		return false;
	}
	
}
