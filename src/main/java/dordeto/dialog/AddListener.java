/*
 * Forwards each action event it receives, with the panel given at construction, to
 * InvoiceEditPanel.logoBoxActionPerformed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddListener implements ActionListener
{
	private InvoiceEditPanel owner;

	AddListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.logoBoxActionPerformed(this.owner, event);
	}
}
