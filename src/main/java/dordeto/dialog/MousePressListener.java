package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse presses to InvoiceTablePanel.onMousePressed for the owner.
 */
final class MousePressListener extends MouseAdapter {
	private InvoiceTablePanel owner;
	MousePressListener(InvoiceTablePanel owner) {
		super();
		this.owner = owner;
	}
	public final void mousePressed(MouseEvent e) {
		InvoiceTablePanel.onMousePressed(owner, e);
	}
}
