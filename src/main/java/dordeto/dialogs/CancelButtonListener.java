/*
 * Passes the cancel button's event unchanged to the mail dialog's own handler; the listener keeps
 * no other state.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the mail dialog without sending.
 */
final class CancelButtonListener implements ActionListener {
	private InvoiceMailDialog owner;

	CancelButtonListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.cancelButtonActionPerformed(e);
	}
}
