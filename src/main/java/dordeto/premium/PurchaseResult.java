package dordeto.premium;

/** Ergebnis eines Kaufvorgangs. */
public final class PurchaseResult {
	/**
	 * Never null when built by MacStore.purchase. Unknown values are handled as errors by
	 * PurchaseWorker.
	 */
	public final String status;  // z.B. "gekauft", "ausstehend", "abgebrochen", "fehler"
	public final String message;
	public final Entitlement entitlement;

	PurchaseResult(String status, String message, Entitlement entitlement) {
		this.status = status;
		this.message = message;
		this.entitlement = entitlement;
	}
}
