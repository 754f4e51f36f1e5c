package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus on the code field to PositionPanel.onCodeFocus.
 */
final class PositionCodeFocusListener extends FocusAdapter {
	private PositionPanel panel;
	PositionCodeFocusListener(PositionPanel panel) {
		super();
		this.panel = panel;
	}
	public final void focusGained(FocusEvent arg0) {
		// Focusing the code field switches the dialog to free-position mode.
		PositionPanel.onCodeFocus(panel, arg0);
	}
}
