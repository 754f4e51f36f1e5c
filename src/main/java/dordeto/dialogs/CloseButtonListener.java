/*
 * Passes the close button's event to AttachmentDialog's static handler, together with the dialog
 * this listener was built for.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the attachment list.
 */
final class CloseButtonListener implements ActionListener {
	private AttachmentDialog owner;

	CloseButtonListener(AttachmentDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		AttachmentDialog.closeButtonPressed(owner, e);
	}
}
