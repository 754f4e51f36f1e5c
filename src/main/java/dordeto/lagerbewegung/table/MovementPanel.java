/*
 * Lists stock movements in a ListPanel, with a tool-bar check box that chooses between the last 14
 * days and all bookings, plus refresh and sort buttons. The table model receives this panel as its
 * MovementFilter. Toggling the box only tells that model its data changed.
 */
package dordeto.lagerbewegung.table;

import javax.swing.JCheckBox;

import dordeto.Controller;
import dordeto.article.ListPanel;

/**
 * Stock movement list (sort group 12): all bookings, by default only those of the last 14 days,
 * filtered by the search text.
 */
public final class MovementPanel extends ListPanel implements MovementFilter {
	final JCheckBox last14Box = new JCheckBox();

	public MovementPanel(Controller app) {
		super(app);
		last14Box.setText(app.getText(1398));
		last14Box.setSelected(true);
		last14Box.addActionListener(new MovementPanelListener(this));
		toolbar.add(last14Box);
		addButton("/refresh_24.png", 546, "refresh");
		addSortButton(12);
		// The panel passes itself as the filter. configureColumns must run after this call,
		// because it casts the model installed here.
		setModel(new StockMovementTableModel(app, app.getDataStore().getMovementStore(), this));
		configureColumns();
	}

	@Override
	protected void configureColumns() {
		((StockMovementTableModel) model).configureColumns(table);
	}

	@Override
	public int getTimeRange() {
		// A selected box maps to 0 (last 14 days) and a cleared box to 1 (all), the codes
		// MovementFilter defines.
		return last14Box.isSelected() ? 0 : 1;
	}

	@Override
	protected void action(String command) {
		if (command.equals("refresh")) {
			refreshTable();
		}
	}

	static void rangeChanged(MovementPanel panel) {
		// Nothing is reloaded from the store here; the model is only told to refresh its rows.
		panel.model.fireTableDataChanged();
	}
}
