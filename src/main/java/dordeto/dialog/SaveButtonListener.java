/*
 * Turns a Save button press into a call to the dialog's save method, which hands the result on.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener
{
	private VatCalculatorDialog dialog;

	SaveButtonListener(VatCalculatorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.save();
	}
}
