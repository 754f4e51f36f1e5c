package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the documents: the column chosen in the sort dialog for group 4 (settings sortierung4,
 * ascending when sortierung4r is set), in the order the dialog lists the columns.
 */
public class DokumentComparator implements Comparator {
    DokumentRegistry store;

    public DokumentComparator(DokumentRegistry store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        DokumentDto a = (DokumentDto) o1;
        DokumentDto b = (DokumentDto) o2;
        // Settings are read on every comparison, so a changed choice applies at the next sort with
        // the same comparator.
        EinstellungenDto settings = store.context.getSettings();
        int result;
        switch (settings.getSortierung4()) {
        // Case numbers must stay in the dialog's column order, from 0 for DocArt to 5 for
        // KundenName1.
        case 0:
            result = SortKeys.text(a.getDocArt(), b.getDocArt());
            break;
        case 1:
            result = SortKeys.text(a.getStatus(), b.getStatus());
            break;
        case 2:
            result = SortKeys.text(a.getDocNummer(), b.getDocNummer());
            break;
        case 3:
            result = SortKeys.date(a.getDatum(), b.getDatum());
            break;
        case 4:
            result = SortKeys.text(a.getKundennummer(), b.getKundennummer());
            break;
        case 5:
            result = SortKeys.text(a.getKundenName1(), b.getKundenName1());
            break;
        // An unknown column number makes all documents compare equal.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung4r());
    }
}
