/*
 * Orders LagerbewegungDto entries by one column picked in the settings. Each compare call fetches
 * the current EinstellungenDto, picks the key by sortierung12 and hands the raw result to
 * SortKeys.direction together with sortierung12r.
 */
package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the stock movements: the column chosen in the sort dialog for group 12 (settings sortierung12,
 * ascending when sortierung12r is set), in the order the dialog lists the columns.
 */
public class MovementComparator implements Comparator {
    /**
     * The store is kept only to reach store.app.getSettings() on each comparison, so a changed
     * sort choice applies on the next sort without building a new comparator.
     */
    MovementStore store;

    public MovementComparator(MovementStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        LagerbewegungDto a = (LagerbewegungDto) o1;
        LagerbewegungDto b = (LagerbewegungDto) o2;
        EinstellungenDto settings = store.app.getSettings();
        int result;
        // There is no second key, so two movements with equal values in the chosen column compare
        // as 0. For example, with sortierung12 set to 3, two entries with the same gevoname tie.
        switch (settings.getSortierung12()) {
        case 0:
            result = SortKeys.text(a.getCreatedt(), b.getCreatedt());
            break;
        case 1:
            result = SortKeys.text(a.getArtikelnummer(), b.getArtikelnummer());
            break;
        case 2:
            result = SortKeys.text(a.getArtikelname(), b.getArtikelname());
            break;
        case 3:
            result = SortKeys.text(a.getGevoname(), b.getGevoname());
            break;
        case 4:
            result = SortKeys.text(a.getLieferungNummer(), b.getLieferungNummer());
            break;
        case 5:
            result = SortKeys.text(a.getRechnungNummer(), b.getRechnungNummer());
            break;
        case 6:
            // Cases 6 and 8 compare the quantities through SortKeys.amount, while every other
            // column goes through SortKeys.text.
            result = SortKeys.amount(a.getAnzahlAlt(), b.getAnzahlAlt());
            break;
        case 7:
            result = SortKeys.text(a.getEinheitAlt(), b.getEinheitAlt());
            break;
        case 8:
            result = SortKeys.amount(a.getAnzahlNeu(), b.getAnzahlNeu());
            break;
        case 9:
            result = SortKeys.text(a.getEinheitNeu(), b.getEinheitNeu());
            break;
        case 10:
            result = SortKeys.text(a.getLagerplatzAlt(), b.getLagerplatzAlt());
            break;
        // A sortierung12 outside 0 to 10 makes every pair tie.
        default:
            result = 0;
        }
        return SortKeys.direction(result, settings.isSortierung12r());
    }
}
