package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Template combo of the mail dialog; the change itself goes through onAction.
 */
final class TemplateComboListener implements ActionListener {
	private InvoiceMailDialog owner;

	TemplateComboListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// JComboBox fires this on every selection, including ones made in code.
		owner.templateComboBoxActionPerformed(e);
	}
}
