/*
 * Hands the save button's event to EditDialog.onSave, which saves the form and passes the template
 * to the callback when saving succeeds.
 */
package dordeto.dialogs.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button of EditDialog.
 */
final class EditSaveListener implements ActionListener {
	private EditDialog owner;

	EditSaveListener(EditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EditDialog.onSave(owner);
	}
}
