/*
 * Compares two ZeMitarbeiterDto beans by casting them and passing their personnel numbers to
 * NaturalOrder.compare.
 */
package dordeto.dto.ze;

import java.util.Comparator;

import dordeto.util.NaturalOrder;

/**
 * Order of the ZeMitarbeiterStore list: by PersonalNummer in natural order.
 */
public class ZeMitarbeiterComparator implements Comparator {
    ZeMitarbeiterStore store;

    public ZeMitarbeiterComparator(ZeMitarbeiterStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        String a = ((ZeMitarbeiterDto) o1).getPersonalNummer();
        String b = ((ZeMitarbeiterDto) o2).getPersonalNummer();
        // A null number is compared as an empty string, so NaturalOrder never receives null from
        // here.
        return NaturalOrder.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
