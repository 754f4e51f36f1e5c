package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes without calling the callback, so no result is delivered.
 */
final class CancelButtonListener2 implements ActionListener
{
	private VatCalculatorDialog dialog;

	CancelButtonListener2(VatCalculatorDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
