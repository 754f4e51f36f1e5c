package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tests the mail account entered in the settings panel.
 */
final class TestConnectionListener implements ActionListener {
	private MailAccountPanel owner;

	TestConnectionListener(MailAccountPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only forwards the event; the owner is fixed when the listener is built.
		owner.testConnectionPressed(e);
	}
}
