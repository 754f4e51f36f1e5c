/*
 * Orders AusgabeDto entries by the field picked in settings sortierung3 and then hands the result
 * to SortKeys.direction with the isSortierung3r flag.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the expenses: the column chosen in the sort dialog for group 3 (settings sortierung3,
 * ascending when sortierung3r is set), in the order the dialog lists the columns.
 */
public class AusgabeComparator implements Comparator {
    AusgabeManager store;

    public AusgabeComparator(AusgabeManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        AusgabeDto a = (AusgabeDto) o1;
        AusgabeDto b = (AusgabeDto) o2;
        // The setting is read on each call, so a changed choice applies at the next sort.
        EinstellungenDto settings = store.bundle.getSettings();
        int result;
        switch (settings.getSortierung3()) {
        case 0:
            result = SortKeys.text(a.getQuitung(), b.getQuitung());
            break;
        case 1:
            // Datum alone is compared with SortKeys.date. betragNetto and betragBrutto use
            // SortKeys.amount, and the other five fields use SortKeys.text.
            result = SortKeys.date(a.getDatum(), b.getDatum());
            break;
        case 2:
            result = SortKeys.text(a.getName(), b.getName());
            break;
        case 3:
            result = SortKeys.text(a.getLand(), b.getLand());
            break;
        case 4:
            result = SortKeys.amount(a.getBetragNetto(), b.getBetragNetto());
            break;
        case 5:
            result = SortKeys.amount(a.getBetragBrutto(), b.getBetragBrutto());
            break;
        case 6:
            result = SortKeys.text(a.getKategoryId(), b.getKategoryId());
            break;
        case 7:
            result = SortKeys.text(a.getGeldkonto(), b.getGeldkonto());
            break;
        default:
            // Settings outside 0 to 7 make every pair equal, so no field orders the list.
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung3r());
    }
}
