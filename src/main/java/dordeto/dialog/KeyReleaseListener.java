/*
 * Forwards every key release, not key press, with the owning panel to
 * InvoiceEditPanel.dueDateFieldKeyReleased.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseListener extends KeyAdapter
{
	private InvoiceEditPanel owner;

	KeyReleaseListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event)
	{
		InvoiceEditPanel.dueDateFieldKeyReleased(this.owner, event);
	}
}
