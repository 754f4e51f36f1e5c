/*
 * Gives JTables a common look: a 30-pixel header, grey grid lines in both directions, padded cells
 * for Object-typed columns, and a row height scaled from the controller's settings.
 * rightAlignColumn installs a right-aligned renderer on one column index, which must exist in the
 * column model.
 */
package dordeto.util;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import dordeto.Controller;

public final class TableStyler {

    public static void styleTable(Controller controller, JTable table) {
        JTableHeader header;
        if ((header = table.getTableHeader()) != null) {
            Dimension size;
            (size = header.getSize()).height = 30;
            header.setPreferredSize(size);
        }

        table.setShowGrid(true);
        table.setGridColor(Color.gray);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        PaddedRenderer renderer = new PaddedRenderer();
        table.setDefaultRenderer(Object.class, renderer);
        if (controller != null) {
            try {
                // Row height is the settings scale multiplied by 20 and read through getEuro; any
                // exception leaves the table's current row height.
                table.setRowHeight((int) controller.getSettings().getScale().multiplizieren(20L).getEuro());
            } catch (Exception ignored) {
            }
        }
    }

    public static void rightAlignColumn(JTable table, int column) {
        RightAlignedRenderer rightRenderer;
        (rightRenderer = new RightAlignedRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
        TableColumnModel columnModel;
        (columnModel = table.getColumnModel()).getColumn(column).setCellRenderer(rightRenderer);
    }
}
