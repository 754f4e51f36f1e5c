package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DokumentMerkmalRegistry list: by Name. The sort dialog offers no choice for this list.
 */
public class DokumentMerkmalComparator implements Comparator {
    DokumentMerkmalRegistry store;

    public DokumentMerkmalComparator(DokumentMerkmalRegistry store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to DokumentMerkmalDto, so any other element type throws
     * ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((DokumentMerkmalDto) o1).getName(), ((DokumentMerkmalDto) o2).getName());
    }
}
