package dordeto.ui;

import java.util.Comparator;

import dordeto.dto.AusgabeDto;
import dordeto.ui.tabs.DateComparator;

/** Orders expenses by their date, oldest first (the asset list of the depreciation). */
public final class AusgabeDateComparator implements Comparator<AusgabeDto> {

    /**
     * A single DateComparator is kept and reused for every comparison.
     */
    private final DateComparator byDate = new DateComparator();

    @Override
    public int compare(AusgabeDto a1, AusgabeDto a2) {
        return byDate.compare(a1, a2);
    }
}
