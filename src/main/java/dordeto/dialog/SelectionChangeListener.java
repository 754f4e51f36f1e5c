package dordeto.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
implements ListSelectionListener {
	private PositionPanel panel;
	SelectionChangeListener(PositionPanel panel) {
		this.panel = panel;
	}
	/**
	 * Editing needs exactly one row, deleting needs at least one, and printing needs exactly one.
	 * This rule runs after updateButtons, so it overrides those states.
	 */
	public final void valueChanged(ListSelectionEvent e) {
		panel.selectionBox.setSelected(true);
		PositionPanel.updateButtons(panel, false);
		
		int[] indices = panel.table.getSelectedRows();
		// disable edit button if unselected or multiple selected
		if(indices.length==0) {
			panel.editButton.setEnabled(false);
			panel.deleteButton.setEnabled(false);
			panel.printButton.setEnabled(false); // Rechnung drucken
		}
		else if(indices.length==1) {
			panel.editButton.setEnabled(true);
			panel.deleteButton.setEnabled(true);
			panel.printButton.setEnabled(true); // Rechnung drucken
		}
		else {
			panel.editButton.setEnabled(false);
			panel.deleteButton.setEnabled(true);
			panel.printButton.setEnabled(false); // Rechnung drucken
		}
	}
}
