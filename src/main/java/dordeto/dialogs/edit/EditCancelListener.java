/*
 * Hands the event to EditDialog.onCancel, which hides the dialog; the same class also serves as
 * the Escape key action.
 */
package dordeto.dialogs.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of EditDialog.
 */
final class EditCancelListener implements ActionListener {
	private EditDialog owner;

	EditCancelListener(EditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EditDialog.onCancel(owner);
	}
}
