/*
 * Hands every mouse press to InvoiceEditPanel.moreButtonMousePressed for the stored panel; other
 * mouse callbacks keep MouseAdapter's empty behaviour.
 */
package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CellMouseListener extends MouseAdapter
{
	private InvoiceEditPanel owner;

	CellMouseListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent event)
	{
		InvoiceEditPanel.moreButtonMousePressed(this.owner, event);
	}
}
