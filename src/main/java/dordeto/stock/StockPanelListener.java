/*
 * Action listener that ignores the event and passes the panel it was built for to the static
 * StockPanel.lagerChanged.
 */
package dordeto.stock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the warehouse choice of StockPanel. */
final class StockPanelListener implements ActionListener {
	private final StockPanel panel;

	StockPanelListener(StockPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StockPanel.lagerChanged(panel);
	}
}
