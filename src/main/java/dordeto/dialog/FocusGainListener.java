package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus on the name field to PositionPanel.onNameFocus.
 */
final class FocusGainListener extends FocusAdapter {
	private PositionPanel panel;
	FocusGainListener(PositionPanel panel) {
		super();
		this.panel = panel;
	}
	public final void focusGained(FocusEvent arg0) {
		PositionPanel.onNameFocus(panel, arg0);
	}
}
