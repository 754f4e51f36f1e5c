/*
 * Hides the mail settings dialog when its cancel button fires; hiding keeps the dialog object,
 * unlike the dispose used when the window is closed.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MailSettingsCancelListener implements ActionListener {
	private MailSettingsDialog dialog;

	MailSettingsCancelListener(MailSettingsDialog dialog) {
		this.dialog = dialog;
	}
		
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}
}
