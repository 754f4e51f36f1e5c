package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the editor of the selected mail template.
 */
final class ChooseFileListener implements ActionListener {
	private InvoiceMailDialog owner;

	ChooseFileListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Delegates to chooseFileButtonActionPerformed of the mail dialog, passing the event
		// unchanged.
		owner.chooseFileButtonActionPerformed(e);
	}
}
