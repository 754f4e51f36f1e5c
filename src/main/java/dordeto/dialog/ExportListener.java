package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends export actions to InvoiceTablePanel.onExport for the owner.
 */
final class ExportListener implements ActionListener {
	private InvoiceTablePanel owner;
	ExportListener(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent e) {
		InvoiceTablePanel.onExport(owner, e);
	}
}
