package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the BankdatenRepo list: by Name. The sort dialog offers no choice for this list.
 */
public class BankdatenComparator implements Comparator {
    BankdatenRepo store;

    public BankdatenComparator(BankdatenRepo store) {
        this.store = store;
    }

    /**
     * Casts both sides to BankdatenDto; any other element type throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((BankdatenDto) o1).getName(), ((BankdatenDto) o2).getName());
    }
}
