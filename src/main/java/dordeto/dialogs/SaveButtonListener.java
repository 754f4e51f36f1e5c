/*
 * Passes the save button's event to MailSettingsDialog's static handler, together with the dialog
 * this listener was built for.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tests and saves the mail account.
 */
final class SaveButtonListener implements ActionListener {
	private MailSettingsDialog owner;

	SaveButtonListener(MailSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MailSettingsDialog.saveButtonPressed(owner, e);
	}
}
