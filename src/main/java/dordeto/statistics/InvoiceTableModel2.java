package dordeto.statistics;

import javax.swing.table.DefaultTableModel;

/** Read-only table model of the invoice-position reports (yearly and monthly). */
public final class InvoiceTableModel2 extends DefaultTableModel {

    public InvoiceTableModel2(Object owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell refuses edits, so report rows cannot be changed in place.
        return false;
    }
}
