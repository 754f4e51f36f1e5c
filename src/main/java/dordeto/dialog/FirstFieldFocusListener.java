/*
 * Forwards each focus gain, with the owning dialog, to PositionEditDialog.onFactorFieldFocus;
 * focus loss keeps FocusAdapter's empty behaviour.
 */
package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FirstFieldFocusListener extends FocusAdapter
{
	private PositionEditDialog owner;

	FirstFieldFocusListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent event)
	{
		PositionEditDialog.onFactorFieldFocus(this.owner, event);
	}
}
