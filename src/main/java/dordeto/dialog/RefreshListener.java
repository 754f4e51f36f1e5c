package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends refresh actions to InvoiceTablePanel.onRefresh for the owner.
 */
final class RefreshListener implements ActionListener {
	private InvoiceTablePanel owner;
	RefreshListener(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent evt) {
		InvoiceTablePanel.onRefresh(owner, evt);
	}
	
}
