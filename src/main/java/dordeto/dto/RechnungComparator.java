/*
 * Orders RechnungDto entries by the column that the setting sortierung1 picks. It reads the
 * settings from the Controller on every comparison, so a changed choice applies to the next sort.
 */
package dordeto.dto;

import java.util.Comparator;

import dordeto.Controller;

/**
 * Order of the invoices: the column chosen in the sort dialog for group 1 (settings sortierung1,
 * ascending when sortierung1r is set), in the order the dialog lists the columns.
 */
public class RechnungComparator implements Comparator {
    /**
     * Unlike the store-based comparators, this one keeps the Controller itself and calls
     * app.getSettings() directly.
     */
    Controller app;

    public RechnungComparator(Controller app) {
        this.app = app;
    }

    public int compare(Object o1, Object o2) {
        RechnungDto a = (RechnungDto) o1;
        RechnungDto b = (RechnungDto) o2;
        EinstellungenDto settings = app.getSettings();
        int result;
        switch (settings.getSortierung1()) {
        case 0:
            // The invoice date (case 0) and the pay-by date (case 4) go through SortKeys.date. All
            // other columns, kundennummer and kundenPlz included, are compared as text by
            // SortKeys.text.
            result = SortKeys.date(a.getRechnungsDatum(), b.getRechnungsDatum());
            break;
        case 1:
            result = SortKeys.text(a.getRechnungsNummer(), b.getRechnungsNummer());
            break;
        case 2:
            result = SortKeys.text(a.getRechnungsBezeichnung(), b.getRechnungsBezeichnung());
            break;
        case 3:
            result = SortKeys.text(a.getRechnungsZahlungsstatus(), b.getRechnungsZahlungsstatus());
            break;
        case 4:
            result = SortKeys.date(a.getRechnungsZahlenBis(), b.getRechnungsZahlenBis());
            break;
        case 5:
            result = SortKeys.text(a.getKundennummer(), b.getKundennummer());
            break;
        case 6:
            result = SortKeys.text(a.getKundenName1(), b.getKundenName1());
            break;
        case 7:
            result = SortKeys.text(a.getKundenPlz(), b.getKundenPlz());
            break;
        case 8:
            result = SortKeys.text(a.getKundenOrt(), b.getKundenOrt());
            break;
        case 9:
            result = SortKeys.text(a.getKundenLand(), b.getKundenLand());
            break;
        default:
            // Any sortierung1 outside 0 to 9 makes every pair tie. Equal keys also tie, since
            // there is no second key.
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung1r());
    }
}
