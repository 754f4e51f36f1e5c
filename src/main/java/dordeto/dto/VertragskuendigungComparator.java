package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the VertragskuendigungStore list: by Grund. The sort dialog offers no choice for this list.
 */
public class VertragskuendigungComparator implements Comparator {
    VertragskuendigungStore store;

    public VertragskuendigungComparator(VertragskuendigungStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Ordered by the Grund text only; entries with the same Grund compare as equal.
        return SortKeys.text(((VertragskuendgrDto) o1).getGrund(), ((VertragskuendgrDto) o2).getGrund());
    }
}
