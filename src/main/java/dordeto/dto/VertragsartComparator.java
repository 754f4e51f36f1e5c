package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the VertragsartStore list: by Bezeichnung. The sort dialog offers no choice for this list.
 */
public class VertragsartComparator implements Comparator {
    VertragsartStore store;

    public VertragsartComparator(VertragsartStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Ordered by Bezeichnung alone; entries with equal names compare as equal.
        return SortKeys.text(((VertragsartDto) o1).getBezeichnung(), ((VertragsartDto) o2).getBezeichnung());
    }
}
