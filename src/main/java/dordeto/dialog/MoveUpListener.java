/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.serviceEndCheckActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveUpListener implements ActionListener
{
	private InvoiceEditPanel owner;

	MoveUpListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.serviceEndCheckActionPerformed(this.owner, event);
	}
}
