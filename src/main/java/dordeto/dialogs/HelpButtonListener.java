/*
 * Passes the help button's event to MailSettingsDialog's static handler, together with the dialog
 * this listener was built for.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the mail set-up tutorial.
 */
final class HelpButtonListener implements ActionListener {
	private MailSettingsDialog owner;

	HelpButtonListener(MailSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MailSettingsDialog.helpButtonPressed(owner, e);
	}
}
