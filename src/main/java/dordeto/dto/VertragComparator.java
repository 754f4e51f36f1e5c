/*
 * Orders contracts by a key the settings choose and reads those settings on every compare, so a
 * changed choice takes effect at the next sort without a new comparator. Each case hands its pair
 * of fields to a SortKeys helper, and the sign of the result is flipped last.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the contracts: the column chosen in the sort dialog for group 6 (settings sortierung6,
 * ascending when sortierung6r is set), in the order the dialog lists the columns.
 */
public class VertragComparator implements Comparator {
    /**
     * Used only to reach the settings through its bundle field.
     */
    VertragManager store;

    public VertragComparator(VertragManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        VertragDto a = (VertragDto) o1;
        VertragDto b = (VertragDto) o2;
        EinstellungenDto settings = store.bundle.getSettings();
        int result;
        switch (settings.getSortierung6()) {
        case 0:
            // Compared with comparisons, not by subtraction, so large ids cannot overflow.
            result = SortKeys.number(a.getIdVertrag(), b.getIdVertrag());
            break;
        case 1:
            result = SortKeys.text(a.getNummer(), b.getNummer());
            break;
        case 2:
            result = SortKeys.text(a.getVertragsart(), b.getVertragsart());
            break;
        case 3:
            // The dates are stored as text; blank or unparsable ones sort before any real date.
            result = SortKeys.date(a.getDtBeginn(), b.getDtBeginn());
            break;
        case 4:
            result = SortKeys.date(a.getDtKuendZum(), b.getDtKuendZum());
            break;
        case 5:
            result = SortKeys.date(a.getDtLast(), b.getDtLast());
            break;
        case 6:
            result = SortKeys.date(a.getDtNext(), b.getDtNext());
            break;
        case 7:
            // Amount text that does not parse counts as 0.00 here.
            result = SortKeys.amount(a.getBetragNetto(), b.getBetragNetto());
            break;
        case 8:
            result = SortKeys.amount(a.getBetragBrutto(), b.getBetragBrutto());
            break;
        case 9:
            result = SortKeys.text(a.getKundenNr(), b.getKundenNr());
            break;
        case 10:
            result = SortKeys.text(a.getKundenEmp1(), b.getKundenEmp1());
            break;
        case 11:
            // Postcode and town are joined with a space, so contracts sort by postcode first and
            // then by town.
            result = SortKeys.text(a.getKundenPlz() + " " + a.getKundenOrt(), b.getKundenPlz() + " " + b.getKundenOrt());
            break;
        default:
            // For an unknown setting every pair compares equal, and the order is left to the sort
            // algorithm.
            result = 0;
        }
        // When the flag is false the result is negated, e.g. -1 becomes 1.
        return SortKeys.direction(result, settings.isSortierung6r());
    }
}
