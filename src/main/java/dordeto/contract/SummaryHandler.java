package dordeto.contract;

/** Receives the due forecast of ContractBilling.reportSummary. */
public interface SummaryHandler {
	/**
	 * Gets the finished forecast once ContractBilling.reportSummary has computed it.
	 */
	void handleSummary(InvoiceSummary summary);
}
