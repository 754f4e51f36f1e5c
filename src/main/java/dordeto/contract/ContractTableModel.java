/*
 * Presents the contracts of a VertragManager as a 13-column Swing table, showing only those that
 * pass the ContractFilter. getRowCount and getVisibleContract both rescan the whole list with
 * matchesFilter, so row n is the n-th matching contract in list order. Filter changes take effect
 * the next time the table queries the model. Headers come from numbered texts and carry a sort
 * arrow chosen by the sort settings. configureColumns sets zoom-scaled widths, right-aligns the
 * two amount columns and installs a renderer for the status column.
 */
package dordeto.contract;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import lombok.SneakyThrows;
import dordeto.Controller;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragManager;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.i18n.FontFallback;
import dordeto.util.TableStyler;

/** Model für die JTable */
public final class ContractTableModel extends AbstractTableModel {

	private Controller context;
	private VertragManager vertrags_manager;
	private ContractFilter filter;

	// Constructor
	public ContractTableModel(
		final Controller context,
		final VertragManager vertrags_manager,
		final ContractFilter filter
	) {
		this.context = context;
		this.vertrags_manager = vertrags_manager;
		this.filter = filter;
	}

	@Override
	public final int getRowCount() {
		// Each call is a full scan of the contract list.
		int rows = 0;
		for (VertragDto vert : vertrags_manager.getVertraege()) {
			if (matchesFilter(vert)) {
				rows++;
			}
		}
		return rows;
	}

	@Override
	public final int getColumnCount() {
		// Must stay in step with the column branches of getValueAt, getColumnName and
		// configureColumns.
		return 13;
	}

	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		VertragDto vert = null;
		// A row that no longer exists, for example after the list shrank, shows as empty text
		// instead of failing.
		try {
			vert = getVisibleContract(rowIndex);
		} catch (Exception ex) {
			return "";
		}

		if (columnIndex == 0) {
			return vert.getNummer();
		} else if (columnIndex == 1) {
			return vert.getVertragsart();
		} else if (columnIndex == 2) {
			return DateFormatter2.formatDbDate(context, vert.getDtBeginn());
		} else if (columnIndex == 3) {
			return DateFormatter2.formatDbDate(context, vert.getDtKuendZum());
		} else if (columnIndex == 4) {
			return vert.getKuendGrund();
		} else if (columnIndex == 5) {
			if (vert.getStatus() == 0) {
				return context.getText(723);
			} else {
				return context.getText(724);
			}
		} else if (columnIndex == 6) {
			return DateFormatter2.formatDbDate(context,vert.getDtLast());
		} else if (columnIndex == 7) {
			return DateFormatter2.formatDbDate(context,vert.getDtNext());
		} else if (columnIndex == 8) {
			return TmBetrag.dbToGui(context,vert.getBetragNetto());
		} else if (columnIndex == 9) {
			return TmBetrag.dbToGui(context,vert.getBetragBrutto());
		} else if (columnIndex == 10) {
			return vert.getKundenNr();
		} else if (columnIndex == 11) {
			return vert.getKundenEmp1();
		} else if (columnIndex == 12) {
			// Postcode and place, with the separating space only when a postcode is present.
			String privateDaten = "";
			if (!vert.getKundenPlz().isEmpty()) {
				privateDaten = vert.getKundenPlz() + " ";
			}
			privateDaten += vert.getKundenOrt();
			return privateDaten;
		} else
			return "unknown";
	}

	@Override
	public final String getColumnName(final int columnIndex) {
		// The sort setting numbers sortable columns from 1 and skips columns 4 and 5, so setting 5
		// marks column 6 and setting 11 marks column 12.
		int sortIndex = context.getSettings().getSortierung6();
		boolean reverse = context.getSettings().isSortierung6r();
		if (columnIndex == 0) {
			String title = context.getText(719);
			return withSortIndicator(sortIndex, reverse, 1, title);
		} else if (columnIndex == 1) {
			String title = context.getText(714);
			return withSortIndicator(sortIndex, reverse, 2, title);
		} else if (columnIndex == 2) {
			String title = context.getText(725);
			return withSortIndicator(sortIndex, reverse, 3, title);
		} else if (columnIndex == 3) {
			String title = context.getText(726);
			return withSortIndicator(sortIndex, reverse, 4, title);
		} else if (columnIndex == 4) {
			return context.getText(731);
		} else if (columnIndex == 5) {
			return context.getText(3);
		} else if (columnIndex == 6) {
			String title = context.getText(727);
			return withSortIndicator(sortIndex, reverse, 5, title);
		} else if (columnIndex == 7) {
			String title = context.getText(728);
			return withSortIndicator(sortIndex, reverse, 6, title);
		} else if (columnIndex == 8) {
			String title = context.getText(729);

			return withSortIndicator(sortIndex, reverse, 7, title);
		} else if (columnIndex == 9) {
			String title = context.getText(730);

			return withSortIndicator(sortIndex, reverse, 8, title);
		} else if (columnIndex == 10) {
			String title = context.getText(180);

			return withSortIndicator(sortIndex, reverse, 9, title);
		} else if (columnIndex == 11) {
			String title = context.getText(336);

			return withSortIndicator(sortIndex, reverse, 10, title);
		} else if (columnIndex == 12) {
			String title = context.getText(23);

			return withSortIndicator(sortIndex, reverse, 11, title);
		} else {
			return "";
		}
	}

	/** Setzt das Sortierzeichen vor den Spaltentitel der sortierten Spalte */
	private static String withSortIndicator(final int sortIndex, final boolean reverse, final int index, final String label) {
		String result = label;
		// The reverse flag selects which arrow is placed before the title.
		if (sortIndex == index && reverse) {
			result = FontFallback.sortArrow(true) + result;
		} else if (sortIndex == index && !reverse) {
			result = FontFallback.sortArrow(false) + result;
		}
		return result;
	}

	/** Vertrag in der gefilterten Vertragsliste */
	@SneakyThrows
	public final VertragDto getVisibleContract(final int row) {
		// counter advances only on matching contracts, so it tracks the visible row index.
		int counter = 0;
		for (VertragDto vert : vertrags_manager.getVertraege()) {
			if (matchesFilter(vert)) {
				if (counter == row) {
					return vert;
				} else {
					counter++;
				}
			}
		}
		// SneakyThrows lets this checked exception escape without a throws clause; getValueAt
		// catches it.
		throw new Exception("IndexOutOfBound!");
	}

	/** Filter im Hauptfenster */
	private boolean matchesFilter(final VertragDto vert) {
		// Filter Aktiv Inaktiv
		if (filter.getStatusFilter() == 1 && vert.getStatus() == 1) {
			// Status filter 1 hides inactive contracts, 2 hides active ones, and 3 hides inactive
			// ones plus any with a termination date; other values show all.
			return false;
		}
		if (filter.getStatusFilter() == 2 && vert.getStatus() == 0) {
			return false;
		}
		if (filter.getStatusFilter() == 3 && vert.getStatus() == 1) {
			return false;
		}
		if (filter.getStatusFilter() == 3 && !vert.getDtKuendZum().isEmpty()) {
			return false;
		}
		// Textfilter
		if (!filter.getSearchText().isEmpty()) {
			// By default the search runs over many contract and customer fields joined with "#",
			// so a search containing "#" can match across two adjacent fields.
			String filtertext = vert.getVertragsart() + "#" + vert.getKundenAnsprechpartner() + "#" + vert.getNummer() + "#" + DateFormatter2.formatDbDate(context, vert.getDtBeginn()) + "#"
					+ DateFormatter2.formatDbDate(context, vert.getDtEnde()) + "#" + DateFormatter2.formatDbDate(context, vert.getDtKuendZum()) + "#" + DateFormatter2.formatDbDate(context, vert.getDtLast()) + "#"
					+ DateFormatter2.formatDbDate(context, vert.getDtNext()) + "#" + vert.getBetragNetto() + "#" + vert.getBetragBrutto() + "#" + vert.getKuendGrund() + "#" + vert.getKundenNr() + "#"
					+ vert.getKundenEmp1() + "#" + vert.getKundenIban() + "#" + vert.getKundenKontoinhaber() + "#" + vert.getKundenPlz() + "#" + vert.getKundenOrt() + "#"
					+ vert.getKundenEmp2() + "#" + vert.getKundenStr() + "#" + vert.getKundenTel() + "#" + vert.getKundenMail() + "#" + vert.getKundenLand();
			// Suche nur in der gewählten Spalte
			if (filter.getSearchColumn() == 1) {
				filtertext = vert.getNummer();
			} else if (filter.getSearchColumn() == 2) {
				filtertext = vert.getVertragsart();
			} else if (filter.getSearchColumn() == 3) {
				filtertext = DateFormatter2.formatDbDate(context, vert.getDtBeginn());
			} else if (filter.getSearchColumn() == 4) {
				filtertext = DateFormatter2.formatDbDate(context, vert.getDtKuendZum());
			} else if (filter.getSearchColumn() == 5) {
				filtertext = vert.getKuendGrund();
			} else if (filter.getSearchColumn() == 6) {
				filtertext = DateFormatter2.formatDbDate(context, vert.getDtLast());
			} else if (filter.getSearchColumn() == 7) {
				filtertext = DateFormatter2.formatDbDate(context, vert.getDtNext());
			} else if (filter.getSearchColumn() == 8) {
				filtertext = vert.getBetragNetto().toString();
			} else if (filter.getSearchColumn() == 9) {
				filtertext = vert.getBetragBrutto().toString();
			} else if (filter.getSearchColumn() == 10) {
				filtertext = vert.getKundenNr();
			} else if (filter.getSearchColumn() == 11) {
				filtertext = vert.getKundenEmp1();
			} else if (filter.getSearchColumn() == 12) {
				filtertext = vert.getKundenPlz() + "#" + vert.getKundenOrt();
			}
			// The match is a case-insensitive substring test on the trimmed search text, so "
			// meier " matches "MEIER".
			if (filtertext.toUpperCase().contains(filter.getSearchText().trim().toUpperCase())) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/** Konfiguration der Tabellenbreiten */
	public final void configureColumns(final JTable table) {
		// Widths are base pixels times the zoom setting, rounded; at zoom 1.5 the 120-pixel column
		// becomes 180.
		final double zoom = context.getSettings().getScale().toDouble();
		TableColumnModel cm = table.getColumnModel();
		cm.getColumn(0).setPreferredWidth((int) Math.round(120 * zoom));
		cm.getColumn(1).setPreferredWidth((int) Math.round(200 * zoom));
		cm.getColumn(2).setPreferredWidth((int) Math.round(100 * zoom));
		cm.getColumn(3).setPreferredWidth((int) Math.round(100 * zoom));
		cm.getColumn(4).setPreferredWidth((int) Math.round(150 * zoom));
		cm.getColumn(5).setPreferredWidth((int) Math.round(150 * zoom));
		cm.getColumn(6).setPreferredWidth((int) Math.round(100 * zoom));
		cm.getColumn(7).setPreferredWidth((int) Math.round(100 * zoom));
		cm.getColumn(8).setPreferredWidth((int) Math.round(75 * zoom));
		cm.getColumn(9).setPreferredWidth((int) Math.round(75 * zoom));
		cm.getColumn(10).setPreferredWidth((int) Math.round(120 * zoom));
		cm.getColumn(11).setPreferredWidth((int) Math.round(200 * zoom));
		cm.getColumn(12).setPreferredWidth((int) Math.round(150 * zoom));
		TableStyler.rightAlignColumn(table, 8);
		TableStyler.rightAlignColumn(table, 9);
		// Column 5 is the status column, so the renderer handles the active and inactive text.
		cm.getColumn(5).setCellRenderer(new ContractCellRenderer(context));
		// Turning off auto-resize keeps the preferred widths instead of squeezing the columns to
		// fit the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setColumnModel(cm);
	}
}
