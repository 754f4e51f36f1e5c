/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.moveUpButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener
{
	private InvoiceEditPanel owner;

	PrintListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.moveUpButtonActionPerformed(this.owner, event);
	}
}
