/*
 * Forwards every key release, not key press, with the owning panel to
 * InvoiceEditPanel.customerNoFieldKeyReleased.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ItemKeyListener extends KeyAdapter
{
	private InvoiceEditPanel owner;

	ItemKeyListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event)
	{
		InvoiceEditPanel.customerNoFieldKeyReleased(this.owner, event);
	}
}
