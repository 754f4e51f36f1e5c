package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends sort menu actions to the owner's static handler.
 */
final class SortListener implements ActionListener {
	private InvoiceTablePanel owner;	
	SortListener(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent e) {
		InvoiceTablePanel.onSort(owner, e);
	}
}
