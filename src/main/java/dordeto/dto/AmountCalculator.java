package dordeto.dto;

/**
 * The invoice editor's names for the total rules of InvoiceItemsSaver.
 */
public final class AmountCalculator {

	/**
	 * summe and satz go to InvoiceItemsSaver unchanged. The total rules live only there.
	 */
	public static void fromNet(RechnungDto rechnung, TmBetrag summe, TmBetrag satz) {
		InvoiceItemsSaver.applyNetTotals(rechnung, summe, satz);
	}

	public static void fromGross(RechnungDto rechnung, TmBetrag summe, TmBetrag satz) {
		InvoiceItemsSaver.applyGrossTotals(rechnung, summe, satz);
	}
}
