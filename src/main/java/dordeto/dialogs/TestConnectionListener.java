/*
 * Passes the test button's event to MailSettingsDialog's static handler, together with the dialog
 * this listener was built for.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tests the entered mail account.
 */
final class TestConnectionListener implements ActionListener {
	private MailSettingsDialog owner;

	TestConnectionListener(MailSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MailSettingsDialog.testButtonPressed(owner, e);
	}
}
