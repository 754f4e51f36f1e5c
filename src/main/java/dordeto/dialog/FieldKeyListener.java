/*
 * Forwards every key press to InvoiceEditPanel.positionTableKeyPressed with the owning panel; key
 * releases and typed keys are not handled.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FieldKeyListener extends KeyAdapter
{
	private InvoiceEditPanel owner;

	FieldKeyListener(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent event)
	{
		InvoiceEditPanel.positionTableKeyPressed(this.owner, event);
	}
}
