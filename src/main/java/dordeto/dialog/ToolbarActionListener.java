/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.addButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ToolbarActionListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.addButtonActionPerformed(this.owner, event);
	}
}
