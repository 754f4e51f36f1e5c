package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DictArtikelSubkatRepo list: by Kat then Bez. The sort dialog offers no choice for this list.
 */
public class DictArtikelSubkatComparator implements Comparator {
    DictArtikelSubkatRepo store;

    public DictArtikelSubkatComparator(DictArtikelSubkatRepo store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Kat groups first, and Bez only orders entries within one Kat. Swapping the two keys
        // would mix the groups.
        int result = SortKeys.text(((DictArtikelSubkatDto) o1).getKat(), ((DictArtikelSubkatDto) o2).getKat());
        if (result == 0) {
            result = SortKeys.text(((DictArtikelSubkatDto) o1).getBez(), ((DictArtikelSubkatDto) o2).getBez());
        }
        return result;
    }
}
