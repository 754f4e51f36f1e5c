/*
 * Compares two ZeZeitkontoDto beans by casting them and passing their Nummer values to
 * NaturalOrder.compare.
 */
package dordeto.dto.ze;

import java.util.Comparator;

import dordeto.util.NaturalOrder;

/**
 * Order of the ZeZeitkontoStore list: by Nummer in natural order.
 */
public class ZeZeitkontoComparator implements Comparator {
    ZeZeitkontoStore store;

    public ZeZeitkontoComparator(ZeZeitkontoStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        String a = ((ZeZeitkontoDto) o1).getNummer();
        String b = ((ZeZeitkontoDto) o2).getNummer();
        // Null counts as an empty string, so NaturalOrder is never handed null from here.
        return NaturalOrder.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
