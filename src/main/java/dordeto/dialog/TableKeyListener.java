package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key presses to InvoiceTablePanel.onKeyPressed for the owner.
 */
final class TableKeyListener extends KeyAdapter {
	private InvoiceTablePanel owner;
	TableKeyListener(InvoiceTablePanel owner) {
		super();
		this.owner = owner;
	}
	public final void keyPressed(KeyEvent e) {
		InvoiceTablePanel.onKeyPressed(owner, e);
	}
}
