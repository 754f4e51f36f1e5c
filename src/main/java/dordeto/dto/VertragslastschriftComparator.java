package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the VertragslastschriftManager list: by Nummer. The sort dialog offers no choice for this list.
 */
public class VertragslastschriftComparator implements Comparator {
    VertragslastschriftManager store;

    public VertragslastschriftComparator(VertragslastschriftManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Ordered by Nummer alone, the same kind of key the Vertragsabrechnung list sorts by.
        return SortKeys.text(((VertragslastschriftDto) o1).getNummer(), ((VertragslastschriftDto) o2).getNummer());
    }
}
