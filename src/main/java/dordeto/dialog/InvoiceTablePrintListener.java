package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends print actions to InvoiceTablePanel.onPrint for the owner.
 */
final class InvoiceTablePrintListener implements ActionListener {
	private InvoiceTablePanel owner;	
	InvoiceTablePrintListener(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	/**
	 * onPrint asks how to output the invoices before doing anything.
	 */
	public final void actionPerformed(ActionEvent e) {
		InvoiceTablePanel.onPrint(owner, e);
	}
}
