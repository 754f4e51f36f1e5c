/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.invoiceNameButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchListener implements ActionListener
{
	private InvoiceEditPanel owner;

	SearchListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.invoiceNameButtonActionPerformed(this.owner, event);
	}
}
