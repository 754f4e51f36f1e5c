package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends delete actions to PositionPanel.onDelete for the panel.
 */
final class DeleteListener implements ActionListener {
	private PositionPanel panel;
	DeleteListener(PositionPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(ActionEvent e) {
		PositionPanel.onDelete(panel, e);
	}
}
