/*
 * Adapts a list of invoice positions to a Swing table whose columns depend on the invoice type.
 * The constructor picks the visible slot indexes out of seven fixed slots and collects their
 * headers in the same order. getValueAt maps each table column back through that index list to its
 * slot. applyColumnWidths repeats the same selection, so each stored width lands on the table
 * column that shows its slot.
 */
package dordeto.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;

/**
 * The positions of an invoice in the editor, with the columns the invoice type shows (in the
 * fixed order number, ID, position, factor, unit, price, amount) under the type's headers.
 */
public class PositionTableModel extends AbstractTableModel {

    /**
     * Slot indexes; they must match the order of the arrays built in the constructor,
     * visibleColumns and applyColumnWidths.
     */
    private static final int NUMMER = 0, KENNUNG = 1, POSITION = 2, FAKTOR = 3, EINHEIT = 4, PREIS = 5, BETRAG = 6;

    private Controller app;
    private List<RechnungspositionDto> positions;
    private List<Integer> columns;
    /**
     * Headers of the visible columns only, index-aligned with columns.
     */
    private List<String> headers = new ArrayList<>();

    public PositionTableModel(Controller app, List<RechnungspositionDto> positions, RechnungsbezeichnungDto type) {
        this.app = app;
        this.positions = positions;
        this.columns = visibleColumns(type);
        String[] all = {type.getSpalteNummer(), type.getSpalteKennung(), type.getSpaltePosition(), type.getSpalteFaktor(),
            type.getSpalteEinheit(), type.getSpaltePreis(), type.getSpalteBetrag()};
        for (int c : columns) {
            headers.add(all[c]);
        }
    }

    /**
     * Returns the indexes of the slots whose show flag is set, in ascending order; flags set for
     * number, position and amount give [0, 2, 6], so table column 1 shows the position name.
     */
    private static List<Integer> visibleColumns(RechnungsbezeichnungDto type) {
        boolean[] shown = {type.isAnzNummer(), type.isAnzKennung(), type.isAnzPosition(), type.isAnzFaktor(),
            type.isAnzEinheit(), type.isAnzPreis(), type.isAnzBetrag()};
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) {
                list.add(i);
            }
        }
        return list;
    }

    /** Sets the stored widths of the type on the visible columns (0 keeps the default width). */
    public static void applyColumnWidths(JTable table, RechnungsbezeichnungDto type) {
        int[] widths = {type.getWidthNummer(), type.getWidthKennung(), type.getWidthPosition(), type.getWidthFaktor(),
            type.getWidthEinheit(), type.getWidthPreis(), type.getWidthBetrag()};
        List<Integer> cols = visibleColumns(type);
        // Stops at the smaller of the visible count and the table's column count, so a table with
        // fewer columns causes no out-of-range column lookup.
        for (int i = 0; i < cols.size() && i < table.getColumnModel().getColumnCount(); i++) {
            int w = widths[cols.get(i)];
            if (w > 0) {
                table.getColumnModel().getColumn(i).setPreferredWidth(w);
            }
        }
    }

    @Override
    public int getRowCount() {
        return positions.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return headers.get(column);
    }

    /**
     * The table column is first turned into a slot through columns; the number slot comes from the
     * row index, not from the position, so numbering follows the list order.
     */
    @Override
    public Object getValueAt(int row, int column) {
        RechnungspositionDto p = positions.get(row);
        switch (columns.get(column)) {
            // Rows are zero-based, so the first row shows "1".
            case NUMMER: return String.valueOf(row + 1);
            case KENNUNG: return p.getKennung();
            case POSITION: return p.getName();
            case FAKTOR: return p.getFaktor().getTmbetragToGui(app);
            case EINHEIT: return p.getEinheit();
            case PREIS: return p.getPreis().getTmbetragToGui(app);
            // The default case covers BETRAG, the only slot left.
            default: return p.getSumme().getTmbetragToGui(app);
        }
    }
}
