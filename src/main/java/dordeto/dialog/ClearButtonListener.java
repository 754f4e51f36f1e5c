/*
 * Calls InvoiceEditPanel.editButtonActionPerformed for its owning panel on each action, passing
 * null in place of the received event.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearButtonListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ClearButtonListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.editButtonActionPerformed(this.owner, null);
	}
}
