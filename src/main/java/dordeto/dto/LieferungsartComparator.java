package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the LieferungsartStore list: by Bez. The sort dialog offers no choice for this list.
 */
public class LieferungsartComparator implements Comparator {
    LieferungsartStore store;

    public LieferungsartComparator(LieferungsartStore store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to LieferungsartDto, so the list must hold nothing else.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((LieferungsartDto) o1).getBez(), ((LieferungsartDto) o2).getBez());
    }
}
