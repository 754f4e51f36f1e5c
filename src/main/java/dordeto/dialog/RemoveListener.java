/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.logoButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveListener implements ActionListener
{
	private InvoiceEditPanel owner;

	RemoveListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.logoButtonActionPerformed(this.owner, event);
	}
}
