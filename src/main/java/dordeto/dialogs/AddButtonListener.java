package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a file to the attachment list through the file chooser.
 */
final class AddButtonListener implements ActionListener {
	private AttachmentDialog owner;

	AddButtonListener(AttachmentDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Delegates to the static handler with the owner; the event is passed unchanged.
		AttachmentDialog.addButtonPressed(owner, e);
	}
}
