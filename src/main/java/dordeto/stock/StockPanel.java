/*
 * Shows the stock list in a ListPanel and serves as the StockFilter its StockTableModel reads. The
 * warehouse combo supplies getLagerId, with the first entry meaning all warehouses. action handles
 * three commands: refresh reloads the table, while edit and delete need a selected row. Edit asks
 * for a new quantity and books an adjustment from the old to the new quantity; delete asks for
 * confirmation and books the stock as emptied. Each booking is followed by a table refresh.
 */
package dordeto.stock;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.article.ListPanel;
import dordeto.dto.BestandDto;
import dordeto.dto.LagerDto;
import dordeto.dto.TmBetrag;
import dordeto.lagerbewegung.booking.StockMovementBooker;

/**
 * Stock list (sort group 8): the stock per article and warehouse from the StockService, filtered
 * by the chosen warehouse and the search text. Edit corrects the quantity of the selected row,
 * delete empties it; both are booked as stock movements.
 */
public final class StockPanel extends ListPanel implements StockFilter {
	/**
	 * Index 0 is the "all" entry and the following entries follow lagerList order; getLagerId
	 * depends on that offset of one.
	 */
	final JComboBox<String> lagerBox = new JComboBox<>();
	private final List<LagerDto> lagerList;

	@SuppressWarnings("unchecked")
	public StockPanel(Controller app) {
		super(app);
		// Kept so that a combo index can be mapped back to a warehouse id.
		lagerList = app.getDataStore().getLagerManager().getLagerList();
		lagerBox.addItem(app.getText(1396));
		for (LagerDto l : lagerList) {
			lagerBox.addItem(l.getBez());
		}
		// The listener is added after the combo is filled, so filling it does not fire
		// lagerChanged.
		lagerBox.addActionListener(new StockPanelListener(this));
		toolbar.add(lagerBox);
		addButton("/Edit 24-24.png", 1401, "edit");
		addButton("/delete_24-24.png", 1402, "delete");
		addButton("/refresh_24.png", 546, "refresh");
		addSortButton(8);
		// The panel passes itself as the StockFilter, so the model reads the warehouse and search
		// text from here.
		setModel(new StockTableModel(app, app.getDataStore().getStockService(), this));
		configureColumns();
	}

	@Override
	protected void configureColumns() {
		((StockTableModel) model).applyColumnWidths(table);
	}

	@Override
	public int getLagerId() {
		// Example: combo index 0 gives -1, meaning all warehouses; index 2 gives i = 1 and returns
		// the id of lagerList.get(1).
		int i = lagerBox.getSelectedIndex() - 1;
		return i < 0 ? -1 : lagerList.get(i).getIdLager();
	}

	@Override
	protected void action(String command) {
		if (command.equals("refresh")) {
			refreshTable();
			return;
		}
		// Edit and delete act on the selected row; without a selection a message is shown and
		// nothing is booked.
		int row = table.getSelectedRow();
		if (row < 0) {
			app.showMessage(app.getText(785));
			return;
		}
		BestandDto b = ((StockTableModel) model).getItem(row);
		if (command.equals("delete")) {
			if (JOptionPane.showConfirmDialog(this, app.getText(1402) + "\n" + b.getArtikelname(), app.getText(60),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				StockMovementBooker.bookStockEmptied(app, b.getArtikelid(), b.getArtikelnummer(), b.getArtikelname(),
						b.getFaktor(), b.getEinheit(), b.getLager_id(), b.getLagerort(), "");
				refreshTable();
			}
		} else if (command.equals("edit")) {
			// The dialog is prefilled with the current quantity in GUI format; Cancel returns null
			// and leaves the stock unchanged.
			String input = JOptionPane.showInputDialog(this, app.getText(1401) + "\n" + b.getArtikelname(),
					TmBetrag.dbToGui(app, b.getFaktor()));
			if (input == null) {
				return;
			}
			String neu;
			try {
				// Parses the GUI input and converts it to DB format; any exception shows a message
				// and books nothing.
				neu = TmBetrag.getGuiToTmbetrag(app, input.trim()).getTmbetragToDb();
			} catch (Exception e) {
				app.showMessage(app.getText(173));
				return;
			}
			// Books the old and the new quantity, both with the row's unit, for the same article
			// and warehouse.
			StockMovementBooker.bookAdjustmentA(app, b.getArtikelid(), b.getArtikelnummer(), b.getArtikelname(),
					b.getFaktor(), b.getEinheit(), neu, b.getEinheit(), b.getLager_id(), b.getLagerort(), "");
			refreshTable();
		}
	}

	static void lagerChanged(StockPanel panel) {
		// Only notifies the table that all rows changed; it does not call refreshTable.
		panel.model.fireTableDataChanged();
	}
}
