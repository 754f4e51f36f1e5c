/*
 * Passes each action event, with the dialog given at construction, to the static
 * PositionEditDialog.onCalculatorButton handler.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonListener implements ActionListener
{
	private PositionEditDialog owner;

	ButtonListener(PositionEditDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		PositionEditDialog.onCalculatorButton(this.owner, event);
	}
}
