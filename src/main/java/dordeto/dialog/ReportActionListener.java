/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.articleButtonActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportActionListener implements ActionListener
{
	private InvoiceEditPanel owner;

	ReportActionListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.articleButtonActionPerformed(this.owner, event);
	}
}
