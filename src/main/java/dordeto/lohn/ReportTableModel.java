package dordeto.lohn;

import javax.swing.table.DefaultTableModel;

/** The year overview's table: rows of label, year sum and the twelve months; nothing editable. */
final class ReportTableModel extends DefaultTableModel {
    private final PayrollOverviewPanel owner;

    ReportTableModel(PayrollOverviewPanel owner, Object[][] rows, Object[] columns) {
        super(rows, columns);
        this.owner = owner;
    }

    /**
     * Every cell refuses editing, so the table only shows figures; changes go through the model's
     * setters.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
