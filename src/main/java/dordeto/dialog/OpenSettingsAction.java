package dordeto.dialog;

import javax.swing.AbstractAction;

import dordeto.restore.SortDialog;

@SuppressWarnings("serial")
final class OpenSettingsAction extends AbstractAction {
	private InvoiceTablePanel owner;
	OpenSettingsAction(InvoiceTablePanel owner, String text) {
		super(text);
		this.owner = owner;
	}
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
    	SortDialog dlg = new SortDialog(owner.app, 1, null); 
    	dlg.setVisible(true);
    }
}
