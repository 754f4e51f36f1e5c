package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the LagerManager list: by Bez. The sort dialog offers no choice for this list.
 */
public class LagerComparator implements Comparator {
    LagerManager store;

    public LagerComparator(LagerManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // The order is always ascending, with no direction setting. The held store is not
        // consulted.
        return SortKeys.text(((LagerDto) o1).getBez(), ((LagerDto) o2).getBez());
    }
}
