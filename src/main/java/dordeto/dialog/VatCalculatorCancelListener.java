/*
 * Disposes the VAT calculator dialog when Cancel is pressed, so the callback is never called.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VatCalculatorCancelListener implements ActionListener
{
	private VatCalculatorDialog dialog;

	VatCalculatorCancelListener(VatCalculatorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
