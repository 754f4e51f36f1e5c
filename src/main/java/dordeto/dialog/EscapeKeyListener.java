/*
 * Hides the VAT calculator dialog with setVisible(false) when Escape fires, so it is hidden rather
 * than disposed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscapeKeyListener implements ActionListener
{
	private VatCalculatorDialog dialog;

	EscapeKeyListener(VatCalculatorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.setVisible(false);
	}
}
