package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the ZahlungsmethodeRegistry list: by Name. The sort dialog offers no choice for this list.
 */
public class ZahlungsmethodeComparator implements Comparator {
    ZahlungsmethodeRegistry store;

    public ZahlungsmethodeComparator(ZahlungsmethodeRegistry store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Ordered by Name alone; methods with equal names compare as equal.
        return SortKeys.text(((ZahlungsmethodeDto) o1).getName(), ((ZahlungsmethodeDto) o2).getName());
    }
}
