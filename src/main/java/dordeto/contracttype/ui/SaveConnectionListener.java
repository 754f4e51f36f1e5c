package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tests and saves the mail account of the settings panel.
 */
final class SaveConnectionListener implements ActionListener {
	private MailAccountPanel owner;

	SaveConnectionListener(MailAccountPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only forwards; testing and saving happen in MailAccountPanel.saveConnectionPressed.
		owner.saveConnectionPressed(e);
	}
}
