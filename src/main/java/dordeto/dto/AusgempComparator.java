package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the AusgempRepo list: by Empfaenger1 then Empfaenger2. The sort dialog offers no choice for this list.
 */
public class AusgempComparator implements Comparator {
    AusgempRepo store;

    public AusgempComparator(AusgempRepo store) {
        this.store = store;
    }

    /**
     * No sort setting or direction is applied, unlike the other comparators.
     */
    public int compare(Object o1, Object o2) {
        int result = SortKeys.text(((AusgempDto) o1).getEmpfaenger1(), ((AusgempDto) o2).getEmpfaenger1());
        // Empfaenger2 only breaks ties between equal Empfaenger1 values.
        if (result == 0) {
            result = SortKeys.text(((AusgempDto) o1).getEmpfaenger2(), ((AusgempDto) o2).getEmpfaenger2());
        }
        return result;
    }
}
