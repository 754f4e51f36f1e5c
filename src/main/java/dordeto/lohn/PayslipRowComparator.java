/*
 * Orders payslip records by year, then by month, parsing both as integers with 0 as the fallback
 * passed to DialogUtils.parseIntOr. Month "10" therefore sorts after "9", the reverse of plain
 * string order.
 */
package dordeto.lohn;

import java.util.Comparator;

import dordeto.dto.SettlementRecord;
import dordeto.util.DialogUtils;

/** Payslips by year, then month, both as numbers. */
final class PayslipRowComparator implements Comparator {
    private final PayslipTableModel model;

    PayslipRowComparator(PayslipTableModel model) {
        this.model = model;
    }

    public int compare(Object o1, Object o2) {
        SettlementRecord a = (SettlementRecord) o1;
        SettlementRecord b = (SettlementRecord) o2;
        int result = Integer.compare(DialogUtils.parseIntOr(a.getYear(), 0), DialogUtils.parseIntOr(b.getYear(), 0));
        if (result == 0) {
            result = Integer.compare(DialogUtils.parseIntOr(a.getMonth(), 0), DialogUtils.parseIntOr(b.getMonth(), 0));
        }
        return result;
    }
}
