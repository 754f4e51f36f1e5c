/*
 * Passes each received action event with the owning panel to
 * InvoiceEditPanel.deleteButtonActionPerformed, whereas CancelButtonListener passes null there.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ResetListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.deleteButtonActionPerformed(this.owner, event);
	}
}
