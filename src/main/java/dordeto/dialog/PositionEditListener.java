package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit actions to PositionPanel.onEdit for the panel.
 */
final class PositionEditListener 
implements ActionListener {
	private PositionPanel panel;
	PositionEditListener(PositionPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(final ActionEvent e) {
		// Edits only the first selected stored position.
		PositionPanel.onEdit(panel, e);
	}
}
