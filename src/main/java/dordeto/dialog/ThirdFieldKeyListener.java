/*
 * Forwards every key press, together with the owning dialog, to the static
 * PositionEditDialog.onSumFieldKey handler.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ThirdFieldKeyListener extends KeyAdapter
{
	private PositionEditDialog owner;

	ThirdFieldKeyListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent event)
	{
		PositionEditDialog.onSumFieldKey(this.owner, event);
	}
}
