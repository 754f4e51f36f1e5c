package dordeto.dialog;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends mouse movement to InvoiceTablePanel.onMouseMoved for the owner.
 */
final class MouseMoveListener extends MouseMotionAdapter {
	private InvoiceTablePanel owner;
	MouseMoveListener(InvoiceTablePanel owner) {
		super();
		this.owner = owner;
	}
	public final void mouseMoved(MouseEvent e) {
		InvoiceTablePanel.onMouseMoved(owner, e);
	}
}
