/*
 * Forwards each focus gain, with the owning dialog, to PositionEditDialog.onPriceFieldFocus; focus
 * loss keeps FocusAdapter's empty behaviour.
 */
package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SecondFieldFocusListener extends FocusAdapter
{
	private PositionEditDialog owner;

	SecondFieldFocusListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent event)
	{
		PositionEditDialog.onPriceFieldFocus(this.owner, event);
	}
}
