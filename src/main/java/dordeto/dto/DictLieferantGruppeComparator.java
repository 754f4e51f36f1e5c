package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictLieferantGruppeStore list: by Bez. The sort dialog offers no choice for this list.
 */
public class DictLieferantGruppeComparator implements Comparator {
    DictLieferantGruppeStore store;

    public DictLieferantGruppeComparator(DictLieferantGruppeStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Sorts by Bez only. standard plays no part, so the standard entry has no fixed place.
        return SortKeys.text(((DictLieferantGruppeDto) o1).getBez(), ((DictLieferantGruppeDto) o2).getBez());
    }
}
