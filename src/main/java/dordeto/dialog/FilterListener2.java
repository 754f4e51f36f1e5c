package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends filter actions to InvoiceTablePanel.onFilter for the owner.
 */
final class FilterListener2 implements ActionListener {
	private InvoiceTablePanel owner;	
	FilterListener2(InvoiceTablePanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent e) {
		InvoiceTablePanel.onFilter(owner, e);
	}
}
