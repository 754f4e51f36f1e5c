package dordeto.dto;

import java.util.Date;

import dordeto.fromTemplate.DateParser2;
import dordeto.util.NaturalOrder;

/**
 * The key comparisons the store comparators share: text in natural order (ignoring case), amounts
 * stored as database text, dates stored as text; {@link #direction} applies the ascending flag the
 * sort dialog stores.
 */
final class SortKeys {

    private SortKeys() {
    }

    /**
     * Null compares as empty text, and both sides are lowercased, so "Abc" and "abc" compare
     * equal.
     */
    static int text(String a, String b) {
        return NaturalOrder.compare(a == null ? "" : a.toLowerCase(), b == null ? "" : b.toLowerCase());
    }

    static int amount(String a, String b) {
        // Text that does not parse counts as 0.00, so it sorts among the zero amounts.
        return amount(TmBetrag.parseDbToTmbetrag_OhneException(a), TmBetrag.parseDbToTmbetrag_OhneException(b));
    }

    static int amount(TmBetrag a, TmBetrag b) {
        if (a == null || b == null) {
            // A null amount sorts before any amount; two nulls are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.istKleiner(b) ? -1 : (a.istGroesse(b) ? 1 : 0);
    }

    /** Dates that do not parse come first, among themselves in text order. */
    static int date(String a, String b) {
        Date da = a == null || a.trim().isEmpty() ? null : DateParser2.parseDate(a);
        Date db = b == null || b.trim().isEmpty() ? null : DateParser2.parseDate(b);
        if (da == null || db == null) {
            return da == null ? (db == null ? text(a, b) : -1) : 1;
        }
        return da.compareTo(db);
    }

    static int number(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    static int direction(int result, boolean ascending) {
        // Negating the result reverses the order for a descending sort.
        return ascending ? result : -result;
    }
}
