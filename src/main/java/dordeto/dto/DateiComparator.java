package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the DateiStore list: by Datum then Bezeichnung. The sort dialog offers no choice for this list.
 */
public class DateiComparator implements Comparator {
    DateiStore store;

    public DateiComparator(DateiStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Datum decides first. Bezeichnung only breaks ties between entries of the same Datum.
        int result = SortKeys.date(((DateiDto) o1).getDatum(), ((DateiDto) o2).getDatum());
        if (result == 0) {
            result = SortKeys.text(((DateiDto) o1).getBezeichnung(), ((DateiDto) o2).getBezeichnung());
        }
        return result;
    }
}
