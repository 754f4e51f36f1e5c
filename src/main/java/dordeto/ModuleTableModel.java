/*
 * Holds the module rows and column names through DefaultTableModel's constructor and keeps every
 * cell read-only.
 */
package dordeto;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model of the module list in ModuleDialog.
 */
@SuppressWarnings("serial")
final class ModuleTableModel extends DefaultTableModel {
    private ModuleDialog dialog;

    ModuleTableModel(ModuleDialog dialog, Object[][] rows, String[] columns) {
        super(rows, columns);
        this.dialog = dialog;
    }

    /**
     * Returns false for every row and column, so a JTable using this model never starts a cell
     * editor.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
