package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the FooterStore list: by Name. The sort dialog offers no choice for this list.
 */
public class FooterComparator implements Comparator {
    FooterStore store;

    public FooterComparator(FooterStore store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to FooterDto, so any other element type throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((FooterDto) o1).getName(), ((FooterDto) o2).getName());
    }
}
