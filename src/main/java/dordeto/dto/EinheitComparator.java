package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the EinheitStore list: by Einheit. The sort dialog offers no choice for this list.
 */
public class EinheitComparator implements Comparator {
    EinheitStore store;

    public EinheitComparator(EinheitStore store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to EinheitDto; any other element type throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((EinheitDto) o1).getEinheit(), ((EinheitDto) o2).getEinheit());
    }
}
