package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends filter actions to InvoiceTablePanel.onFilter for the owner.
 */
final class InvoiceTableFilterListener implements ActionListener {
	private InvoiceTablePanel owner;	
	InvoiceTableFilterListener(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	/**
	 * A JTextField fires this only on Enter, so typing alone does not filter.
	 */
	public final void actionPerformed(ActionEvent e) {
		InvoiceTablePanel.onFilter(owner, e);
	}
}
