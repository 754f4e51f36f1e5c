/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.moreButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SheetActionListener implements ActionListener
{
	private InvoiceEditPanel owner;

	SheetActionListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.moreButtonActionPerformed(this.owner, event);
	}
}
