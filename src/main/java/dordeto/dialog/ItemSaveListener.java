/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.customerButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemSaveListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ItemSaveListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.customerButtonActionPerformed(this.owner, event);
	}
}
