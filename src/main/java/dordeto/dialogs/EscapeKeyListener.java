package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to Escape; closes the mail dialog without sending.
 */
final class EscapeKeyListener implements ActionListener {
	private InvoiceMailDialog owner;

	EscapeKeyListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Hides rather than disposes, so the dialog keeps its state for a later show.
		owner.setVisible(false);
	}
}
