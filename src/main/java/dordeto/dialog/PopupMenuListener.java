package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

final class PopupMenuListener extends MouseAdapter {
	private JPopupMenu menu;
	private InvoiceTablePanel owner;
	PopupMenuListener(InvoiceTablePanel owner, JPopupMenu menu) {
		super();
		this.owner = owner;
		this.menu = menu;
	}
	/**
	 * Shifts the menu left by its width so it opens to the left of the click. Before its first
	 * show the width may be 0.
	 */
	public final void mousePressed(MouseEvent e) {
		menu.show(e.getComponent(),
				e.getX()-menu.getWidth(),
				e.getY());
	}
}
