/*
 * Holds the cash-book filter values that FirstTabPanel.reload sets before handing the filter to
 * ReportTableBuilder.
 */
package dordeto.statistics;

import java.util.Date;

import dordeto.dto.TmBetrag;

/**
 * Filter of the cash book: period, opening balance, money account (null = all accounts) and
 * whether only paid invoices count.
 */
public final class ReportFilter {

    private Date startDate;
    private Date endDate;
    /**
     * Starts as a fresh TmBetrag, so the getter returns an amount even if the setter is never
     * called.
     */
    private TmBetrag startBalance = new TmBetrag();
    /**
     * Null means all accounts; FirstTabPanel passes null for the empty combo entry and the account
     * name otherwise.
     */
    private String account;
    /**
     * Defaults to false, so all invoices count unless the setter turns it on.
     */
    private boolean paidOnly;

    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public TmBetrag getStartBalance() { return startBalance; }
    public void setStartBalance(TmBetrag startBalance) { this.startBalance = startBalance; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public boolean isPaidOnly() { return paidOnly; }
    public void setPaidOnly(boolean paidOnly) { this.paidOnly = paidOnly; }
}
