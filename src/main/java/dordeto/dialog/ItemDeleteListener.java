/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.textTemplateButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemDeleteListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ItemDeleteListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.textTemplateButtonActionPerformed(this.owner, event);
	}
}
