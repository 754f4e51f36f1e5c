/*
 * Builds a fixed set of 2024 invoices and expenses and adds them to a Controller's data store.
 * create writes each record through the invoice and expense managers. invoice and position build
 * the DTOs, and amount parses the two-decimal strings into TmBetrag values.
 */
package dordeto.statistics;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;

/** Invoices and expenses of 2024 the report and tax tests compute from. */
public final class ReportData {

	/**
	 * Parses database-style amounts such as "1000.00"; every amount in this class goes through it.
	 */
	public static TmBetrag amount(String db) {
		return TmBetrag.parseDbToTmbetrag_OhneException(db);
	}

	/**
	 * Gross is net plus VAT, so R1 gets 1000.00 + 190.00 = 1190.00. An empty payment date marks
	 * the invoice "offen" and any other value marks it "bezahlt".
	 */
	private static RechnungDto invoice(String nr, String date, String paid, int rate, String net, String vat) {
		RechnungDto r = new RechnungDto();
		r.setRechnungsNummer(nr);
		r.setRechnungsDatum(date);
		r.setRechnungsBezahltam(paid);
		r.setRechnungsZahlungsstatus(paid.isEmpty() ? "offen" : "bezahlt");
		r.setBetragMwstSatz(new TmBetrag(rate));
		r.setBetragNetto(amount(net));
		r.setBetragMwst(amount(vat));
		r.setBetragBrutto(amount(net).plus(amount(vat)));
		r.setGeldkonto("Bank");
		return r;
	}

	/**
	 * The asset flag sets the "J"/"N" marker and a useful life of "36", or "" for an ordinary
	 * expense. The expense is stored right away, unlike invoice, which returns its DTO.
	 */
	private static void expense(Controller app, String nr, String date, String land, String net, String vat, boolean asset) {
		AusgabeDto a = new AusgabeDto();
		a.setQuitung(nr);
		a.setDatum(date);
		a.setLand(land);
		a.setBetragNetto(amount(net));
		a.setBetragMwst(amount(vat));
		a.setBetragBrutto(amount(net).plus(amount(vat)));
		a.setGeldkonto("Bank");
		a.setWirtschaftsgut(asset ? "J" : "N");
		a.setNutzdauer(asset ? "36" : "");
		app.getDataStore().getAusgabeManager().addAusgabe(a);
	}

	/**
	 * Paid 19 % and 7 % invoices in February 2024 (R1 with two positions), an open one, one paid in
	 * 2025; a domestic expense in February, a foreign one in March, a 36-month asset from July.
	 */
	public static void create(Controller app) {
		// R1's net 1000.00 equals the sum of its two positions, 600.00 + 400.00.
		RechnungDto r1 = invoice("R1", "2024-02-01", "2024-02-10", 19, "1000.00", "190.00");
		r1.getRechnungsPositionen().add(position("A", "Beratung", "600.00"));
		r1.getRechnungsPositionen().add(position("B", "Wartung", "400.00"));
		app.getDataStore().getInvoiceStore().add(r1);
		app.getDataStore().getInvoiceStore().add(invoice("R2", "2024-02-15", "2024-02-20", 7, "100.00", "7.00"));
		// R3 has no payment date, so it stays open and paid-only filters drop it.
		app.getDataStore().getInvoiceStore().add(invoice("R3", "2024-02-16", "", 19, "500.00", "95.00"));
		// R4 is dated 2024 but paid in 2025.
		app.getDataStore().getInvoiceStore().add(invoice("R4", "2024-12-20", "2025-01-05", 19, "300.00", "57.00"));
		expense(app, "E1", "2024-02-05", "DE", "200.00", "38.00", false);
		expense(app, "E2", "2024-03-01", "AT", "50.00", "10.00", false);
		// E3 has a gross of 3600.00 + 684.00 = 4284.00.
		expense(app, "E3", "2024-07-01", "DE", "3600.00", "684.00", true);
	}

	private static RechnungspositionDto position(String code, String name, String net) {
		RechnungspositionDto p = new RechnungspositionDto();
		p.setKennung(code);
		p.setName(name);
		// Factor 1 makes the sum equal the price.
		p.setFaktor(new TmBetrag(1L));
		p.setPreis(amount(net));
		p.setSumme(amount(net));
		return p;
	}
}
