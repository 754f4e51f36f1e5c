/*
 * Hands every mouse press to InvoiceEditPanel.paidRadioMouseClicked for the stored panel; clicks
 * and releases are not handled.
 */
package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseListener extends MouseAdapter
{
	private InvoiceEditPanel owner;

	PopupMouseListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent event)
	{
		InvoiceEditPanel.paidRadioMouseClicked(this.owner, event);
	}
}
