/*
 * Forwards each action event, with its InvoiceViewPanel owner, to the static
 * InvoiceViewPanel.copyButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener
{
	private InvoiceViewPanel owner;

	DialogCancelListener(InvoiceViewPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceViewPanel.copyButtonActionPerformed(this.owner, event);
	}
}
