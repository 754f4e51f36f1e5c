package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictArtikelStatusRepo list: by Bez. The sort dialog offers no choice for this list.
 */
public class DictArtikelStatusComparator implements Comparator {
    DictArtikelStatusRepo store;

    public DictArtikelStatusComparator(DictArtikelStatusRepo store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Only Bez counts; two entries with equal Bez compare as equal.
        return SortKeys.text(((DictArtikelStatusDto) o1).getBez(), ((DictArtikelStatusDto) o2).getBez());
    }
}
