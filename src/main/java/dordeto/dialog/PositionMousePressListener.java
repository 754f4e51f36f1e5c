package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses to PositionPanel.onMousePressed for the panel.
 */
final class PositionMousePressListener extends MouseAdapter {
	private PositionPanel panel;
	PositionMousePressListener(PositionPanel panel) {
		super();
		this.panel = panel;
	}
	public final void mousePressed(MouseEvent e) {
		// Only double presses act; single presses are left to selection.
		PositionPanel.onMousePressed(panel, e);
	}
}
