/*
 * Routes each action event, together with the owning panel, to the static
 * InvoiceEditPanel.countryBoxActionPerformed handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterListener implements ActionListener
{
	private InvoiceEditPanel owner;

	FilterListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.countryBoxActionPerformed(this.owner, event);
	}
}
