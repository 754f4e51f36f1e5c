package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the attachment list of the mail dialog.
 */
final class AddAttachmentListener implements ActionListener {
	private InvoiceMailDialog owner;

	AddAttachmentListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Delegates to the mail dialog; this class keeps no state besides its owner.
		owner.addFileButtonActionPerformed(e);
	}
}
