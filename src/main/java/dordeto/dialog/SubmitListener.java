/*
 * Passes each received action event with the owning panel to
 * InvoiceEditPanel.editButtonActionPerformed, whereas ClearButtonListener passes null there.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener
{
	private InvoiceEditPanel owner;

	SubmitListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.editButtonActionPerformed(this.owner, event);
	}
}
