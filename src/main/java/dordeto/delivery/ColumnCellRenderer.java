/*
 * Table cell renderer that keeps the default rendering and only colours the text of rows that are
 * not selected: dark green (0, 128, 0) when the value equals the controller's text 1, red for any
 * other value, null included.
 */
package dordeto.delivery;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import dordeto.Controller;

/** Renders the "received into stock" column: yes in green, no in red. */
final class ColumnCellRenderer extends DefaultTableCellRenderer {
    private final Controller context;

    ColumnCellRenderer(Controller context) {
        this.context = context;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection foreground set by the default renderer.
        if (!isSelected) {
            c.setForeground(context.getText(1).equals(value) ? new Color(0, 128, 0) : Color.RED);
        }
        return c;
    }
}
