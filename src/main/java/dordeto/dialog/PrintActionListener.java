/*
 * Calls InvoiceEditPanel.openCopyPositionDialog for the owning panel on each action event; the
 * event itself is not passed on.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintActionListener implements ActionListener
{
	private InvoiceEditPanel owner;

	PrintActionListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		InvoiceEditPanel.openCopyPositionDialog(this.owner);
	}
}
