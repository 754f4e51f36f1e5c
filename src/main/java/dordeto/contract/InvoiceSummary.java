package dordeto.contract;

import dordeto.dto.TmBetrag;

/** Result of the due forecast: billing periods due, periods making a new invoice, net and gross totals. */
public final class InvoiceSummary {
	/**
	 * Due billing periods; countNewInvoices counts those among them that make a new invoice.
	 */
	private final int count;
	private final int countNewInvoices;
	private final TmBetrag netto;
	private final TmBetrag brutto;

	public InvoiceSummary(int count, int countNewInvoices, TmBetrag netto, TmBetrag brutto) {
		this.count = count;
		this.countNewInvoices = countNewInvoices;
		this.netto = netto;
		this.brutto = brutto;
	}

	public int getCount() {
		return count;
	}

	public int getCountNewInvoices() {
		return countNewInvoices;
	}

	public TmBetrag getNetto() {
		return netto;
	}

	/**
	 * Gross amount, held as brutto.
	 */
	public TmBetrag getTotal() {
		return brutto;
	}
}
