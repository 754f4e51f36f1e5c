/*
 * A table cell renderer that adds 5 pixels of empty space to the left and right of each cell's
 * content.
 */
package dordeto.util;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

final class PaddedRenderer extends DefaultTableCellRenderer {
    private Border padding = BorderFactory.createEmptyBorder(0, 5, 0, 5);

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The superclass sets a fresh border on every call, so wrapping it here each time adds the
        // padding once instead of piling it up.
        this.setBorder(BorderFactory.createCompoundBorder(this.getBorder(), this.padding));
        return this;
    }
}
