package dordeto.ui.tabs;

import java.util.Comparator;
import java.util.Date;

import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Orders a mixed list of invoices and expenses by date, oldest first: an invoice by its payment
 * date (its invoice date while unpaid), an expense by its date. Entries without a date come first.
 */
public final class DateComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Date d1 = dateOf(o1);
        Date d2 = dateOf(o2);
        // A missing date sorts before any date, and two missing dates are equal.
        if (d1 == null || d2 == null) {
            // Example: (null, date) gives -1, (date, null) gives 1, (null, null) gives 0.
            return d1 == null ? (d2 == null ? 0 : -1) : 1;
        }
        return d1.compareTo(d2);
    }

    private static Date dateOf(Object o) {
        if (o instanceof RechnungDto) {
            RechnungDto r = (RechnungDto) o;
            String paid = r.getRechnungsBezahltam();
            // An empty payment date means unpaid, so the invoice date is used instead.
            return DateFormatter2.parseDate(paid.isEmpty() ? r.getRechnungsDatum() : paid);
        }
        if (o instanceof AusgabeDto) {
            return DateFormatter2.parseDate(((AusgabeDto) o).getDatum());
        }
        // Any other type has no date and so sorts with the undated entries, first.
        return null;
    }
}
