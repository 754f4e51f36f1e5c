package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictLieferantStatusStore list: by Bez. The sort dialog offers no choice for this list.
 */
public class DictLieferantStatusComparator implements Comparator {
    DictLieferantStatusStore store;

    public DictLieferantStatusComparator(DictLieferantStatusStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Sorts by Bez only. standard plays no part, so the standard entry has no fixed place.
        return SortKeys.text(((DictLieferantStatusDto) o1).getBez(), ((DictLieferantStatusDto) o2).getBez());
    }
}
