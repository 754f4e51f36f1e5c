/*
 * Forwards each focus gain, with the owning dialog, to PositionEditDialog.onSumFieldFocus; focus
 * loss keeps FocusAdapter's empty behaviour.
 */
package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ThirdFieldFocusListener extends FocusAdapter
{
	private PositionEditDialog owner;

	ThirdFieldFocusListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent event)
	{
		PositionEditDialog.onSumFieldFocus(this.owner, event);
	}
}
