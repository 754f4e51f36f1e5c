/*
 * Forwards each toggle of the check box to MovementPanel.rangeChanged, which tells the table model
 * that its data changed.
 */
package dordeto.lagerbewegung.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the "last 14 days" switch of MovementPanel. */
final class MovementPanelListener implements ActionListener {
	private final MovementPanel panel;

	MovementPanelListener(MovementPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MovementPanel.rangeChanged(panel);
	}
}
