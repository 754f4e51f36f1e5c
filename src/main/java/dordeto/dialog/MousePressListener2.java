package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses to PositionPanel.onMousePressed for the panel.
 */
final class MousePressListener2 extends MouseAdapter {
	private PositionPanel panel;
	MousePressListener2(PositionPanel panel) {
		super();
		this.panel = panel;
	}
	public final void mousePressed(MouseEvent e) {
		PositionPanel.onMousePressed(panel, e);
	}
}
