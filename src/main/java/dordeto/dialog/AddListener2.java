package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends add actions to PositionPanel.onAdd for the panel.
 */
final class AddListener2 
implements ActionListener {
	private PositionPanel panel;
	AddListener2(PositionPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(ActionEvent e) {
		PositionPanel.onAdd(panel, e);
	}
}
