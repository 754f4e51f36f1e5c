package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the KundenlandStore list: by Bezeichnung. The sort dialog offers no choice for this list.
 */
public class KundenlandComparator implements Comparator {
    KundenlandStore store;

    public KundenlandComparator(KundenlandStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // The order is always ascending, with no direction setting. The held store is not
        // consulted.
        return SortKeys.text(((KundenlandDto) o1).getBezeichnung(), ((KundenlandDto) o2).getBezeichnung());
    }
}
