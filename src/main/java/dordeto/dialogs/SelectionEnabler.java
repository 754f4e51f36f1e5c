package dordeto.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the remove button while at least one attachment row is selected.
 */
final class SelectionEnabler implements ListSelectionListener {
	private AttachmentDialog owner;

	SelectionEnabler(AttachmentDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		// Re-evaluated on each selection change, so clearing the selection disables the button
		// again.
		owner.removeButton.setEnabled(owner.table.getSelectedRowCount() > 0);
	}
}
