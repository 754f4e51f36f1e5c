package dordeto.dto;

import dordeto.Controller;

/**
 * Recalculates an invoice's totals from its positions and VAT rate, net or gross as the
 * settings' price mode says; for CHF the gross amount is rounded to 5 cents.
 */
public final class RechnungTotals {

	public static void recalculate(Controller context, RechnungDto rechnung) {
		TmBetrag summe = new TmBetrag();
		for (Object o : rechnung.getRechnungsPositionen()) {
			summe = summe.plus(((RechnungspositionDto) o).getSumme());
		}
		// Any price mode other than exactly "NETTO" takes the gross path.
		if (context.getSettings().getPreisenart().equals("NETTO")) {
			InvoiceItemsSaver.applyNetTotals(rechnung, summe, rechnung.getBetragMwstSatz());
		} else {
			InvoiceItemsSaver.applyGrossTotals(rechnung, summe, rechnung.getBetragMwstSatz());
		}
		// Runs after the totals are applied, so it rounds the gross amount just set.
		if (context.getSettings().getWaehrung().equals("CHF")) {
			rechnung.getBetragBrutto().runden5Cent();
		}
	}
}
