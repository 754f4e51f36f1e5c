/*
 * Table model built from the given row data and column names, which looks up whether a cell is
 * editable by its column in a fixed seven-entry flag array.
 */
package dordeto.dialog;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class EditableTableModel extends DefaultTableModel
{
	// no column of the table can be edited
	private boolean[] editableColumns = { false, false, false, false, false,
			false, false };
	private InvoiceEditPanel owner;

	EditableTableModel(InvoiceEditPanel owner, Object[][] data,
			Object[] columnNames)
	{
		super(data, columnNames);
		this.owner = owner;
	}

	@Override
	public final boolean isCellEditable(int row, int column)
	{
		// The row is ignored; a column index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		return this.editableColumns[column];
	}
}
