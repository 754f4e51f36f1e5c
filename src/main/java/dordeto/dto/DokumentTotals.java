package dordeto.dto;

import dordeto.Controller;

/**
 * Recalculates a document's totals from its positions (DokumentRegistry.updateAmounts).
 */
public final class DokumentTotals {

	/**
	 * Delegates wholly to DokumentRegistry.updateAmounts with the same two arguments.
	 */
	public static void recalculate(Controller context, DokumentDto dokument) {
		DokumentRegistry.updateAmounts(context, dokument);
	}
}
