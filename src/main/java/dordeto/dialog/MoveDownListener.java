/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.invoiceNameBoxActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownListener implements ActionListener
{
	private InvoiceEditPanel owner;

	MoveDownListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.invoiceNameBoxActionPerformed(this.owner, event);
	}
}
