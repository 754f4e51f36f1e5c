package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DokumentStatusRegistry list: by Status. The sort dialog offers no choice for this list.
 */
public class DokumentStatusComparator implements Comparator {
    DokumentStatusRegistry store;

    public DokumentStatusComparator(DokumentStatusRegistry store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to DokumentStatusDto, so any other element type throws
     * ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((DokumentStatusDto) o1).getStatus(), ((DokumentStatusDto) o2).getStatus());
    }
}
