package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit actions to PositionPanel.onEdit for the panel.
 */
final class EditListener2 
implements ActionListener {
	private PositionPanel panel;
	EditListener2(PositionPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(final ActionEvent e) {
		PositionPanel.onEdit(panel, e);
	}
}
