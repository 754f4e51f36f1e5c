/*
 * Table model listing only the positions of one delivery: each call filters the full list from
 * LiefpositionStore by the id that LieferungIdSource returns at that moment, so rows follow that
 * id. Row counting and row lookup both scan the list in order, so each cell access costs a pass
 * over all positions. Headers carry a sort arrow on the column named in the settings, and
 * setupColumns sizes, aligns and renders the seven columns of a JTable.
 */
package dordeto.delivery;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import dordeto.Controller;
import dordeto.dto.LiefpositionDto;
import dordeto.dto.LiefpositionStore;
import dordeto.i18n.FontFallback;
import dordeto.util.TableStyler;

public final class LiefpositionTableModel extends AbstractTableModel {

    private Controller context;
    private LiefpositionStore positionSource;
    private LieferungIdSource lieferungIdSource;

    public LiefpositionTableModel(Controller context, LiefpositionStore positionSource,
            LieferungIdSource lieferungIdSource) {
        this.context = context;
        this.positionSource = positionSource;
        this.lieferungIdSource = lieferungIdSource;
    }

    @Override
    public final int getRowCount() {
        int rows = 0;
        for (LiefpositionDto pos : positionSource.getLiefpositionen()) {
            if (belongsToLieferung(pos)) {
                rows = rows + 1;
            }
        }
        return rows;
    }

    @Override
    public final int getColumnCount() {
        // Must match the branches of getValueAt and getColumnName and the widths in setupColumns,
        // which all cover columns 0 to 6.
        return 7;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        LiefpositionDto position;
        try {
            // A row past the matching positions makes getPosition throw; the cell then shows an
            // empty string instead of failing.
            position = getPosition(row);
        } catch (Exception e) {
            return "";
        }
        // position has been selected
        if (col == 0) {
            // Flag "1" shows text 1, any other value text 2; the flag must not be null.
            boolean imLager = position.getErhaltenInLager().equals("1");
            return imLager ? context.getText(1) : context.getText(2);
        } else if (col == 1) {
            return position.getArtikelnummer();
        } else if (col == 2) {
            return position.getArtikelname();
        } else if (col == 3) {
            return position.getFaktor();
        } else if (col == 4) {
            return position.getEinheit();
        } else if (col == 5) {
            return position.getBetrNetto();
        } else if (col == 6) {
            return position.getBetrBrutto();
        } else {
            return "unknown";
        }
    }

    /**
     * Every caption passes its own column index to withSortPrefix, so the sort arrow appears only
     * on the header of the column that Sortierung6 names.
     */
    @Override
    public final String getColumnName(int col) {
        // Sort column and direction are read from the settings on every call, so captions follow
        // setting changes.
        int sortedCol = context.getSettings().getSortierung6();
        boolean asc = context.getSettings().isSortierung6r();
        // Columns (0 up to this.getColumnCount())
        if (col == 0) {
            return withSortPrefix(sortedCol, asc, 0, context.getText(1404));
        } else if (col == 1) {
            return withSortPrefix(sortedCol, asc, 1, context.getText(1397));
        } else if (col == 2) {
            return withSortPrefix(sortedCol, asc, 2, context.getText(8));
        } else if (col == 3) {
            return withSortPrefix(sortedCol, asc, 3, context.getText(173));
        } else if (col == 4) {
            return withSortPrefix(sortedCol, asc, 4, context.getText(278));
        } else if (col == 5) {
            return withSortPrefix(sortedCol, asc, 5, context.getText(181));
        } else if (col == 6) {
            return withSortPrefix(sortedCol, asc, 6, context.getText(183));
        } else {
            return "";
        }
    }

    private static String withSortPrefix(int sortedCol, boolean asc, int col, String caption) {
        String textLabel = caption;
        if (sortedCol == col && asc) {
            textLabel = FontFallback.sortArrow(true) + textLabel;
        } else if (sortedCol == col && !asc) {
            textLabel = FontFallback.sortArrow(false) + textLabel;
        }
        return textLabel;
    }

    /**
     * Returns the zero-based index-th position among those of the current delivery. Example: ids
     * 5, 7, 5 with current id 5 give index 1 as the third list entry. An index at or past the
     * match count throws an Exception, rethrown unchecked through sneakyThrow.
     */
    public final LiefpositionDto getPosition(int index) {
        try {
            int countMatching = 0;
            for (LiefpositionDto pos : positionSource.getLiefpositionen()) {
                if (belongsToLieferung(pos)) {
                    if (countMatching == index) {
                        return pos;
                    }
                    countMatching = countMatching + 1;
                }
            }
            throw new Exception("IndexOutOfBound!");
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    private boolean belongsToLieferung(LiefpositionDto pos) {
        // A position belongs when its delivery id equals the current id, read afresh on each call.
        if (pos.getIdLieferung() != lieferungIdSource.getLieferungId()) {
            return false;
        }
        return true;
    }

    /**
     * Widths are base pixels times the settings scale, rounded; scale 1.25 gives column 2 a width
     * of 250 and column 3 a width of 100. The table must have at least seven columns.
     */
    public final void setupColumns(JTable positionenTable) {

        // Determine scale factor
        double scale = context.getSettings().getScale().toDouble();

        // Configure columns BEGIN
        TableColumnModel columnModel = positionenTable.getColumnModel();

        columnModel.getColumn(0).setPreferredWidth((int) Math.round(100 * scale));
        columnModel.getColumn(1).setPreferredWidth((int) Math.round(100 * scale));
        columnModel.getColumn(2).setPreferredWidth((int) Math.round(200 * scale));
        columnModel.getColumn(3).setPreferredWidth((int) Math.round(80 * scale));
        columnModel.getColumn(4).setPreferredWidth((int) Math.round(100 * scale));
        columnModel.getColumn(5).setPreferredWidth((int) Math.round(80 * scale));
        columnModel.getColumn(6).setPreferredWidth((int) Math.round(80 * scale));

        // Columns 5 and 6, the net and gross amounts, are right-aligned.
        TableStyler.rightAlignColumn(positionenTable, 5);
        TableStyler.rightAlignColumn(positionenTable, 6);

        // custom renderer
        columnModel.getColumn(0).setCellRenderer(new ColumnCellRenderer(context));

        // Configure columns END

        positionenTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        positionenTable.setColumnModel(columnModel);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is; the method never
        // returns, and its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
