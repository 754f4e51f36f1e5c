/*
 * Table model over the given rows and column names that refuses editing of every cell, so
 * attachment rows change only through code.
 */
package dordeto.dialogs;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model of the attachment list.
 */
final class AttachmentTableModel extends DefaultTableModel {
	private AttachmentDialog owner;

	AttachmentTableModel(AttachmentDialog owner, Object[][] data, Object[] columns) {
		super(data, columns);
		this.owner = owner;
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
