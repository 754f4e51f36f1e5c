package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the stored positions: the column chosen in the sort dialog for group 2 (settings sortierung2,
 * ascending when sortierung2r is set), in the order the dialog lists the columns.
 */
public class PositionComparator implements Comparator {
    PositionStore store;

    public PositionComparator(PositionStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        RechnungspositionDto a = (RechnungspositionDto) o1;
        RechnungspositionDto b = (RechnungspositionDto) o2;
        // Read on each comparison, so sortierung2 must not change during a sort.
        EinstellungenDto settings = store.app.getSettings();
        int result;
        switch (settings.getSortierung2()) {
        case 0:
            result = SortKeys.text(a.getName(), b.getName());
            break;
        case 1:
            // The price is compared through SortKeys.amount; the other three columns are compared
            // as text.
            result = SortKeys.amount(a.getPreis(), b.getPreis());
            break;
        case 2:
            result = SortKeys.text(a.getKennung(), b.getKennung());
            break;
        case 3:
            result = SortKeys.text(a.getEinheit(), b.getEinheit());
            break;
        default:
            // Any index other than 0 to 3 makes all positions compare equal.
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung2r());
    }
}
