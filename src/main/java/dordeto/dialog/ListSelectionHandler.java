/*
 * Calls InvoiceEditPanel.positionTableClicked for the owning panel on each selection change,
 * passing null and discarding the selection event.
 */
package dordeto.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener
{
	private InvoiceEditPanel owner;

	ListSelectionHandler(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent event)
	{
		InvoiceEditPanel.positionTableClicked(this.owner, null);
	}
}
