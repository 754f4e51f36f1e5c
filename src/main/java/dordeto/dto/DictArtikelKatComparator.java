package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictArtikelKatRepo list: by Bez. The sort dialog offers no choice for this list.
 */
public class DictArtikelKatComparator implements Comparator {
    DictArtikelKatRepo store;

    public DictArtikelKatComparator(DictArtikelKatRepo store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Only Bez counts; two entries with equal Bez compare as equal.
        return SortKeys.text(((DictArtikelKatDto) o1).getBez(), ((DictArtikelKatDto) o2).getBez());
    }
}
