/*
 * Compares two delivery records by the column whose index the settings hold, using a date, amount
 * or text comparison to suit that column, and then passes the result through SortKeys.direction.
 * The settings are fetched through the store on every call, so the same comparator follows later
 * changes to the sort choice.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the deliveries: the column chosen in the sort dialog for group 10 (settings sortierung10,
 * ascending when sortierung10r is set), in the order the dialog lists the columns.
 */
public class LieferungComparator implements Comparator {
    LieferungStore store;

    public LieferungComparator(LieferungStore store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to LieferungDto; anything else throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        LieferungDto a = (LieferungDto) o1;
        LieferungDto b = (LieferungDto) o2;
        EinstellungenDto settings = store.app.getSettings();
        int result;
        switch (settings.getSortierung10()) {
        case 0:
            // Lieferdatum, zahlenbis and bezahltam go through SortKeys.date, and netto and brutto
            // through SortKeys.amount, so these String properties are compared as dates and
            // amounts rather than as text.
            result = SortKeys.date(a.getLieferdatum(), b.getLieferdatum());
            break;
        case 1:
            result = SortKeys.text(a.getLieferungsart(), b.getLieferungsart());
            break;
        case 2:
            result = SortKeys.text(a.getNummer(), b.getNummer());
            break;
        case 3:
            result = SortKeys.text(a.getExternenummer(), b.getExternenummer());
            break;
        case 4:
            result = SortKeys.text(a.getZahlungsstatus(), b.getZahlungsstatus());
            break;
        case 5:
            result = SortKeys.date(a.getZahlenbis(), b.getZahlenbis());
            break;
        case 6:
            result = SortKeys.date(a.getBezahltam(), b.getBezahltam());
            break;
        case 7:
            result = SortKeys.text(a.getStatus(), b.getStatus());
            break;
        case 8:
            result = SortKeys.text(a.getLiefenrantennr(), b.getLiefenrantennr());
            break;
        case 9:
            result = SortKeys.text(a.getLieferantenname(), b.getLieferantenname());
            break;
        case 10:
            result = SortKeys.amount(a.getNetto(), b.getNetto());
            break;
        case 11:
            result = SortKeys.amount(a.getBrutto(), b.getBrutto());
            break;
        case 12:
            result = SortKeys.text(a.getZahlungsmethode(), b.getZahlungsmethode());
            break;
        case 13:
            result = SortKeys.text(a.getGeldkonto(), b.getGeldkonto());
            break;
        // An index outside 0 to 13 leaves result at 0 for every pair.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung10r());
    }
}
