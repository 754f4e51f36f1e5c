/*
 * Forwards every key press, together with the owning dialog, to the static
 * PositionEditDialog.onFactorFieldKey handler.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FirstFieldKeyListener extends KeyAdapter
{
	private PositionEditDialog owner;

	FirstFieldKeyListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent event)
	{
		PositionEditDialog.onFactorFieldKey(this.owner, event);
	}
}
