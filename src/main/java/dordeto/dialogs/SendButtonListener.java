/*
 * Passes the send button's event unchanged to the mail dialog's own handler; the listener keeps no
 * other state.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the mail.
 */
final class SendButtonListener implements ActionListener {
	private InvoiceMailDialog owner;

	SendButtonListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.sendButtonActionPerformed(e);
	}
}
