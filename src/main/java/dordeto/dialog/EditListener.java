/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.addressButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditListener implements ActionListener
{
	private InvoiceEditPanel owner;

	EditListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.addressButtonActionPerformed(this.owner, event);
	}
}
