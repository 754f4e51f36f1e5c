/*
 * Forwards each action event, with its InvoiceViewPanel owner, to the static
 * InvoiceViewPanel.emailButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogOkListener implements ActionListener
{
	private InvoiceViewPanel owner;

	DialogOkListener(InvoiceViewPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceViewPanel.emailButtonActionPerformed(this.owner, event);
	}
}
