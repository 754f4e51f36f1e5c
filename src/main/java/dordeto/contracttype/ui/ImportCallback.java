package dordeto.contracttype.ui;

/**
 * Receives the invoice template (RechnungsvorlageDto) that ImportDialog created.
 */
public interface ImportCallback {
	/**
	 * Typed as Object, so the receiver casts it to RechnungsvorlageDto itself.
	 */
	void onResult(Object result);
}
