/*
 * Passes the remove button's event to AttachmentDialog's static handler, together with the dialog
 * this listener was built for.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected attachments.
 */
final class RemoveButtonListener implements ActionListener {
	private AttachmentDialog owner;

	RemoveButtonListener(AttachmentDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		AttachmentDialog.removeButtonPressed(owner, e);
	}
}
