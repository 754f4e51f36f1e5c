/*
 * Hands every mouse press, with the owning panel, to InvoiceEditPanel.positionTableClicked; other
 * mouse callbacks do nothing.
 */
package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RowMouseListener extends MouseAdapter
{
	private InvoiceEditPanel owner;

	RowMouseListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent event)
	{
		InvoiceEditPanel.positionTableClicked(this.owner, event);
	}
}
