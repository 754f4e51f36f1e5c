/*
 * Forwards every key press, together with the owning dialog, to the static
 * PositionEditDialog.onPriceFieldKey handler.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SecondFieldKeyListener extends KeyAdapter
{
	private PositionEditDialog owner;

	SecondFieldKeyListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent event)
	{
		PositionEditDialog.onPriceFieldKey(this.owner, event);
	}
}
