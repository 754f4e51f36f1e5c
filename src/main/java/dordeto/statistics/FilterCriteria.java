package dordeto.statistics;

import java.util.Date;

/**
 * Filter of the invoice-position reports (InvoiceReportPanel, the monthly ui.report.ReportPanel
 * and the per-item summary): period, customer number and name, item code ("Kennung") and position
 * name, each matched as an upper-case substring; an empty text matches all.
 */
public final class FilterCriteria {

    /**
     * Dates start null; SummaryCalculator compares invoice dates with both, so they must be set
     * before a report runs.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * Texts start empty rather than null, because an empty text means "match all" and
     * SummaryCalculator calls isEmpty on them.
     */
    private String customerNumber = "";
    private String customerName = "";
    private String identifier = "";
    private String position = "";
    /**
     * False by default, so unpaid invoices are included unless a panel sets this.
     */
    private boolean paidOnly;

    public Date getFromDate() { return fromDate; }
    public void setFromDate(Date fromDate) { this.fromDate = fromDate; }
    public Date getToDate() { return toDate; }
    public void setToDate(Date toDate) { this.toDate = toDate; }
    public String getCustomerNumber() { return customerNumber; }
    public void setCustomerNumber(String customerNumber) { this.customerNumber = customerNumber; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public boolean isPaidOnly() { return paidOnly; }
    public void setPaidOnly(boolean paidOnly) { this.paidOnly = paidOnly; }
}
