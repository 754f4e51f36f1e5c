/*
 * Compares two customers by one of ten text columns, picked through the settings of the store's
 * app, then lets SortKeys.direction apply the direction flag. Any other column index counts every
 * pair as equal before the direction step.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the customers: the column chosen in the sort dialog for group 5 (settings sortierung5,
 * ascending when sortierung5r is set), in the order the dialog lists the columns.
 */
public class KundeComparator implements Comparator {
    KundeStore store;

    public KundeComparator(KundeStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        KundeDto a = (KundeDto) o1;
        KundeDto b = (KundeDto) o2;
        // Settings are fetched on every compare, so a changed sort choice applies at the next sort
        // without a new comparator; store and its app must be set, or this throws.
        EinstellungenDto settings = store.app.getSettings();
        int result;
        // Index 0 to 9 picks the column; e.g. sortierung5 = 3 compares getPlz() of both customers
        // through SortKeys.text.
        switch (settings.getSortierung5()) {
        case 0:
            result = SortKeys.text(a.getKundennr(), b.getKundennr());
            break;
        case 1:
            result = SortKeys.text(a.getEmpfaenger1(), b.getEmpfaenger1());
            break;
        case 2:
            result = SortKeys.text(a.getStrasse(), b.getStrasse());
            break;
        case 3:
            result = SortKeys.text(a.getPlz(), b.getPlz());
            break;
        case 4:
            result = SortKeys.text(a.getOrt(), b.getOrt());
            break;
        case 5:
            result = SortKeys.text(a.getLand(), b.getLand());
            break;
        case 6:
            result = SortKeys.text(a.getKundenAnrede(), b.getKundenAnrede());
            break;
        case 7:
            result = SortKeys.text(a.getKundenAnsprechpartner(), b.getKundenAnsprechpartner());
            break;
        case 8:
            result = SortKeys.text(a.getKundenMail(), b.getKundenMail());
            break;
        case 9:
            result = SortKeys.text(a.getKundenTelefon(), b.getKundenTelefon());
            break;
        // An index outside 0 to 9 yields 0, so all customers compare equal and their relative
        // order depends on the sort that uses this comparator.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung5r());
    }
}
