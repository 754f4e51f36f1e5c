package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Adapter that shows a popup menu on mouse press.<br />
 * Adapter, der beim Mausdruck ein Popup-Menü zeigt.
 */
final class PopupMenuAdapter extends MouseAdapter {
	private JPopupMenu popupMenu;
	private InvoiceEditPanel owner;
	
	PopupMenuAdapter(InvoiceEditPanel owner, JPopupMenu popupMenu) {
		this.owner = owner;
		this.popupMenu = popupMenu;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// The menu opens to the left of the pointer. Its width is 0 before the first display, so
		// it then starts at the pointer.
		this.popupMenu.show(
				e.getComponent(),
				e.getX() - this.popupMenu.getWidth(),
				e.getY()
				);
	}
}
