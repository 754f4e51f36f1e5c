/*
 * Holds the counts and the net, VAT and gross sums that ReportTableBuilder returns for the cash
 * book and that FirstTabPanel writes into its totals label. It has three groups, invoices,
 * expenses and their balance, each with a net, VAT and gross amount. The invoice and expense
 * groups each also have a count. Every amount starts as a fresh TmBetrag and every count at zero,
 * so a consumer can read any getter without a null check.
 */
package dordeto.statistics;

import dordeto.dto.TmBetrag;

/** Counts and net/VAT/gross sums of the cash book: invoices, expenses and their balance. */
public final class SummaryTotals {

    private int entryCount;
    /**
     * Shown in brackets after the invoice line of the totals label.
     */
    private int invoiceCount;
    /**
     * Shown in brackets after the expense line of the totals label.
     */
    private int expenseCount;
    /**
     * The three invoice amounts form the first line of the totals label.
     */
    private TmBetrag invoiceNet = new TmBetrag();
    private TmBetrag invoiceVat = new TmBetrag();
    private TmBetrag invoiceGross = new TmBetrag();
    /**
     * The three expense amounts form the second line of the totals label.
     */
    private TmBetrag expenseNet = new TmBetrag();
    private TmBetrag expenseVat = new TmBetrag();
    private TmBetrag expenseGross = new TmBetrag();
    /**
     * The three balance amounts form the third line of the totals label.
     */
    private TmBetrag balanceNet = new TmBetrag();
    private TmBetrag balanceVat = new TmBetrag();
    private TmBetrag balanceGross = new TmBetrag();

    public int getEntryCount() { return entryCount; }
    public void setEntryCount(int entryCount) { this.entryCount = entryCount; }
    public int getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(int invoiceCount) { this.invoiceCount = invoiceCount; }
    public int getExpenseCount() { return expenseCount; }
    public void setExpenseCount(int expenseCount) { this.expenseCount = expenseCount; }
    public TmBetrag getInvoiceNet() { return invoiceNet; }
    public void setInvoiceNet(TmBetrag invoiceNet) { this.invoiceNet = invoiceNet; }
    public TmBetrag getInvoiceVat() { return invoiceVat; }
    public void setInvoiceVat(TmBetrag invoiceVat) { this.invoiceVat = invoiceVat; }
    public TmBetrag getInvoiceGross() { return invoiceGross; }
    public void setInvoiceGross(TmBetrag invoiceGross) { this.invoiceGross = invoiceGross; }
    public TmBetrag getExpenseNet() { return expenseNet; }
    public void setExpenseNet(TmBetrag expenseNet) { this.expenseNet = expenseNet; }
    public TmBetrag getExpenseVat() { return expenseVat; }
    public void setExpenseVat(TmBetrag expenseVat) { this.expenseVat = expenseVat; }
    public TmBetrag getExpenseGross() { return expenseGross; }
    public void setExpenseGross(TmBetrag expenseGross) { this.expenseGross = expenseGross; }
    public TmBetrag getBalanceNet() { return balanceNet; }
    public void setBalanceNet(TmBetrag balanceNet) { this.balanceNet = balanceNet; }
    public TmBetrag getBalanceVat() { return balanceVat; }
    public void setBalanceVat(TmBetrag balanceVat) { this.balanceVat = balanceVat; }
    public TmBetrag getBalanceGross() { return balanceGross; }
    public void setBalanceGross(TmBetrag balanceGross) { this.balanceGross = balanceGross; }
}
