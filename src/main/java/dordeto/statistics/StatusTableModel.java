package dordeto.statistics;

import javax.swing.table.DefaultTableModel;

/** Read-only two-column table model (name, sum) of the payment-status tables. */
public final class StatusTableModel extends DefaultTableModel {

    public StatusTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Always false, so no table using this model can be edited.
        return false;
    }
}
