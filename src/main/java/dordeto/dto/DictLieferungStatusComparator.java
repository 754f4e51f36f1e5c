package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictLieferungStatusStore list: by Bez. The sort dialog offers no choice for this list.
 */
public class DictLieferungStatusComparator implements Comparator {
    DictLieferungStatusStore store;

    public DictLieferungStatusComparator(DictLieferungStatusStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Only Bez counts; entries with equal Bez compare as equal, leaving their relative order
        // to the sort.
        return SortKeys.text(((DictLieferungStatusDto) o1).getBez(), ((DictLieferungStatusDto) o2).getBez());
    }
}
