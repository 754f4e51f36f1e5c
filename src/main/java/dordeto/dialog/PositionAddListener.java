package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends add actions to PositionPanel.onAdd for the panel.
 */
final class PositionAddListener 
implements ActionListener {
	private PositionPanel panel;
	PositionAddListener(PositionPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(ActionEvent e) {
		// Adds the chosen position according to the current radio mode.
		PositionPanel.onAdd(panel, e);
	}
}
