package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Only hides the dialog; nothing typed is written to the account.
 */
final class CancelButtonListener2 implements ActionListener {
	private MailSettingsDialog dialog;

	CancelButtonListener2(MailSettingsDialog dialog) {
		this.dialog = dialog;
	}
		
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}
}
