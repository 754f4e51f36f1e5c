package dordeto.statistics;

import java.util.Date;

/**
 * The period a statistics panel reports on: the yearly ReportPanel hands itself to its panels
 * through this type. The selected year is the key that tells a panel whether it must rebuild.
 */
public interface InvoicePeriod {

    /**
     * Start and end of the period; SummaryCalculator treats both as inclusive bounds.
     */
    Date getFromDate();

    Date getToDate();

    int getSelectedYear();
}
