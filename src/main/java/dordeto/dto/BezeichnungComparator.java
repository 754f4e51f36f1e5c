package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the BezeichnungStore list: by Bezeichnung. The sort dialog offers no choice for this list.
 */
public class BezeichnungComparator implements Comparator {
    BezeichnungStore store;

    public BezeichnungComparator(BezeichnungStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Elements are RechnungsbezeichnungDto, not a type named after the store; anything else
        // throws ClassCastException.
        return SortKeys.text(((RechnungsbezeichnungDto) o1).getBezeichnung(), ((RechnungsbezeichnungDto) o2).getBezeichnung());
    }
}
