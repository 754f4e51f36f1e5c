package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.ReportLog;

/**
 * The VAT advance returns (UStVA, StvaDto) in the XML store "DATA038", sorted by creation date
 * (settings Sortierung7/7r: reversed when 7r is set).
 */
public final class StvaStore {

    private final Controller context;
    private List returns;

    public StvaStore(Controller context) {
        this.context = context;
        ReportLog.appendLog("DATA038 loading...");
        try {
            // Only a missing file starts an empty list; other load errors are not caught here.
            returns = (List) XmlStorage.load("DATA038");
        } catch (FileNotFoundException e) {
            returns = new ArrayList();
        }
    }

    public List getAll() {
        return returns;
    }

    public void add(StvaDto dto) {
        // Adding neither sorts nor writes; save() does both.
        returns.add(dto);
    }

    public void save() {
        // The list is sorted before writing, so the file keeps the order the settings ask for.
        resort();
        XmlStorage.save("DATA038", returns);
    }

    /** Sorts by creation date, the one sort the sort dialog offers (group 7). */
    public void resort() {
        Comparator<StvaDto> byCreation = new Comparator<StvaDto>() {
            public int compare(StvaDto s1, StvaDto s2) {
                Date d1 = DateFormatter2.parseDate(s1.getErstelltam());
                Date d2 = DateFormatter2.parseDate(s2.getErstelltam());
                if (d1 == null || d2 == null) {
                    // A date that is null sorts first in ascending order.
                    return d1 == null ? (d2 == null ? 0 : -1) : 1;
                }
                return d1.compareTo(d2);
            }
        };
        // reversed() turns the whole order around, so null dates come last when 7r is set.
        Collections.sort(returns, context.getSettings().isSortierung7r() ? byCreation.reversed() : byCreation);
    }

    /** The return whose period contains the date, or null (also for no date: an unpaid invoice). */
    public StvaDto findByDate(Date date) {
        if (date == null) {
            return null;
        }
        for (Iterator it = returns.iterator(); it.hasNext();) {
            StvaDto dto = (StvaDto) it.next();
            // Both ends are inclusive, and the end is the last millisecond of the period.
            if (!date.before(dto.ermittleDatumAb()) && !date.after(dto.ermittleDatumBis())) {
                // If periods overlap, the first match in list order is returned.
                return dto;
            }
        }
        return null;
    }
}
