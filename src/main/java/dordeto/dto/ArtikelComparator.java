/*
 * Orders ArtikelDto entries by the single field picked in settings sortierung11 and then hands the
 * result to SortKeys.direction with the isSortierung11r flag. Nummer, bez, kat, subkat and zus1
 * are compared with SortKeys.text, and the other eight fields with SortKeys.amount.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the articles: the column chosen in the sort dialog for group 11 (settings sortierung11,
 * ascending when sortierung11r is set), in the order the dialog lists the columns.
 */
public class ArtikelComparator implements Comparator {
    ArtikelManager store;

    public ArtikelComparator(ArtikelManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        ArtikelDto a = (ArtikelDto) o1;
        ArtikelDto b = (ArtikelDto) o2;
        // The setting is read on every call, so a later sort picks up a changed choice without a
        // new comparator. It must not change while a sort is running, or the order would be
        // inconsistent.
        EinstellungenDto settings = store.bundle.getSettings();
        int result;
        switch (settings.getSortierung11()) {
        case 0:
            result = SortKeys.text(a.getNummer(), b.getNummer());
            break;
        case 1:
            result = SortKeys.text(a.getBez(), b.getBez());
            break;
        case 2:
            result = SortKeys.text(a.getKat(), b.getKat());
            break;
        case 3:
            result = SortKeys.text(a.getSubkat(), b.getSubkat());
            break;
        case 4:
            result = SortKeys.amount(a.getLagerAnz(), b.getLagerAnz());
            break;
        case 5:
            result = SortKeys.amount(a.getLagerEK(), b.getLagerEK());
            break;
        case 6:
            result = SortKeys.amount(a.getVk1(), b.getVk1());
            break;
        case 7:
            result = SortKeys.amount(a.getLagerVK1(), b.getLagerVK1());
            break;
        case 8:
            result = SortKeys.amount(a.getVk2(), b.getVk2());
            break;
        case 9:
            result = SortKeys.amount(a.getLagerVK2(), b.getLagerVK2());
            break;
        case 10:
            result = SortKeys.amount(a.getMindestbestandmenge(), b.getMindestbestandmenge());
            break;
        case 11:
            result = SortKeys.amount(a.getLagerDelta(), b.getLagerDelta());
            break;
        case 12:
            result = SortKeys.text(a.getZus1(), b.getZus1());
            break;
        // Any setting outside 0 to 12 makes every pair compare equal, so no field orders the list.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung11r());
    }
}
