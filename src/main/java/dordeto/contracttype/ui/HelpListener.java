/*
 * Forwards the help button of a MailAccountPanel to that panel.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the mail set-up tutorial.
 */
final class HelpListener implements ActionListener {
	private MailAccountPanel owner;

	HelpListener(MailAccountPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged to owner.helpPressed.
		owner.helpPressed(e);
	}
}
