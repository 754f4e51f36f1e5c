package dordeto.dialog;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ColumnHeaderMouseListener extends MouseAdapter {
	private InvoiceTablePanel owner;
	ColumnHeaderMouseListener(InvoiceTablePanel owner) {
		super();
		this.owner = owner;
	}
	/**
	 * Maps the view column to the model column, so sorting stays correct after the user reorders
	 * columns.
	 */
	public final void mousePressed(MouseEvent e) {
		Point p = e.getPoint();
		int index = owner.table.columnAtPoint(p);
		int realIndex = owner.table.convertColumnIndexToModel(index);
		// -1 means the point does not lie over a column
		if(realIndex>=0) {
			InvoiceTablePanel.sortByColumn(owner, realIndex);
		}
	}
}
