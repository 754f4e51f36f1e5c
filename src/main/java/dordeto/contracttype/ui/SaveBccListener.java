/*
 * Action listener that forwards each press, event included, to the owning MailAccountPanel's
 * saveBccPressed handler.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the initial BCC address.
 */
final class SaveBccListener implements ActionListener {
	private MailAccountPanel owner;

	SaveBccListener(MailAccountPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.saveBccPressed(e);
	}
}
