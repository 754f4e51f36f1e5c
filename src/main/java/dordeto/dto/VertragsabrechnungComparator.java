package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the VertragsabrechnungManager list: by Nummer. The sort dialog offers no choice for this list.
 */
public class VertragsabrechnungComparator implements Comparator {
    VertragsabrechnungManager store;

    public VertragsabrechnungComparator(VertragsabrechnungManager store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Only Nummer decides; two entries with the same Nummer compare as equal, whatever their
        // other fields.
        return SortKeys.text(((VertragsabrechnungDto) o1).getNummer(), ((VertragsabrechnungDto) o2).getNummer());
    }
}
