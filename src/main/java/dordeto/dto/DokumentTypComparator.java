package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DokumentTypRegistry list: by Bezeichnung. The sort dialog offers no choice for this list.
 */
public class DokumentTypComparator implements Comparator {
    DokumentTypRegistry store;

    public DokumentTypComparator(DokumentTypRegistry store) {
        this.store = store;
    }

    /**
     * Both arguments are cast to DokumentTypDto, so any other element type throws
     * ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return SortKeys.text(((DokumentTypDto) o1).getBezeichnung(), ((DokumentTypDto) o2).getBezeichnung());
    }
}
