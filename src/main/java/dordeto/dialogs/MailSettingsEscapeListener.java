/*
 * Hides the mail settings dialog when the Escape key stroke registered on its root pane fires, the
 * same as the cancel button.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MailSettingsEscapeListener implements ActionListener {
	private MailSettingsDialog dialog;

	MailSettingsEscapeListener(MailSettingsDialog dialog) {
		this.dialog = dialog;
	}
		
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}
}
