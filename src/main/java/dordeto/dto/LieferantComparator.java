/*
 * Compares two supplier records by one column picked at call time from the settings, then lets
 * SortKeys.direction set the order. Each call reads the settings again through the store, so a
 * changed choice applies at the next sort with the same comparator instance.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the suppliers: the column chosen in the sort dialog for group 9 (settings sortierung9,
 * ascending when sortierung9r is set), in the order the dialog lists the columns.
 */
public class LieferantComparator implements Comparator {
    LieferantStore store;

    public LieferantComparator(LieferantStore store) {
        this.store = store;
    }

    /**
     * Both arguments must be LieferantDto, otherwise the casts throw ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        LieferantDto a = (LieferantDto) o1;
        LieferantDto b = (LieferantDto) o2;
        EinstellungenDto settings = store.app.getSettings();
        int result;
        // The case numbers are the dialog's column positions, for example 4 compares
        // getLieferantenname values; reordering or inserting a case changes what already stored
        // settings select.
        switch (settings.getSortierung9()) {
        case 0:
            result = SortKeys.text(a.getNummer(), b.getNummer());
            break;
        case 1:
            result = SortKeys.text(a.getName1(), b.getName1());
            break;
        case 2:
            result = SortKeys.text(a.getName2(), b.getName2());
            break;
        case 3:
            result = SortKeys.text(a.getName3(), b.getName3());
            break;
        case 4:
            result = SortKeys.text(a.getLieferantenname(), b.getLieferantenname());
            break;
        case 5:
            result = SortKeys.text(a.getLieferantengruppe(), b.getLieferantengruppe());
            break;
        case 6:
            result = SortKeys.text(a.getStatus(), b.getStatus());
            break;
        case 7:
            result = SortKeys.text(a.getAdr_4(), b.getAdr_4());
            break;
        case 8:
            result = SortKeys.text(a.getAdr_5(), b.getAdr_5());
            break;
        case 9:
            result = SortKeys.text(a.getAdr_6(), b.getAdr_6());
            break;
        case 10:
            result = SortKeys.text(a.getAdr_7(), b.getAdr_7());
            break;
        case 11:
            result = SortKeys.text(a.getTel(), b.getTel());
            break;
        case 12:
            result = SortKeys.text(a.getMail(), b.getMail());
            break;
        // An index outside 0 to 12 makes every pair compare as 0 before the direction step.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung9r());
    }
}
