/*
 * Stores three invoices and one expense, exports the period 2026-01-01 to 2026-12-31 to a file
 * read back as Cp1252, and checks the returned count, the header and one line for each booking in
 * the period.
 */
package dordeto.modules.addon.datev;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;

/** Extras > Export nach DATEV: the bookings of the period, on the revenue account of their rate. */
class DatevExportTest {
	@TempDir
	Path dir;

	/**
	 * The gross amount is the given euros plus 50 cents; the customer name holds a semicolon, the
	 * field separator of the export.
	 */
	private static RechnungDto invoice(String nr, String date, long gross, long rate) {
		RechnungDto r = new RechnungDto();
		r.setRechnungsNummer(nr);
		r.setRechnungsDatum(date);
		r.setKundenName1("Muster; GmbH");
		r.setBetragBrutto(new TmBetrag(gross, 50));
		r.setBetragMwstSatz(new TmBetrag(rate));
		return r;
	}

	@Test
	void writesTheInvoicesAndExpensesOfThePeriod() throws Exception {
		DordeTo.dataDir = dir.toString();
		Controller c = new Controller();
		c.getDataStore().getInvoiceStore().insert(invoice("R-1", "2026-03-05", 119, 19));
		c.getDataStore().getInvoiceStore().insert(invoice("R-2", "2026-04-30", 107, 7));
		// Dated in 2025, R-3 lies outside the period, so the count is 3: two invoices and the
		// expense.
		c.getDataStore().getInvoiceStore().insert(invoice("R-3", "2025-12-31", 50, 19));
		AusgabeDto a = new AusgabeDto();
		a.setDatum("2026-06-01");
		a.setQuitung("A-7");
		a.setName("Papier");
		a.setBetragBrutto(new TmBetrag(20));
		c.getDataStore().getAusgabeManager().addAusgabe(a);
		File file = dir.resolve("datev.csv").toFile();

		int count = DatevExportDialog.export(c, "2026-01-01", "2026-12-31", file);

		List<String> lines = Files.readAllLines(file.toPath(), Charset.forName("Cp1252"));
		assertEquals(3, count);
		assertEquals(DatevExportDialog.HEADER, lines.get(0));
		// 119.50 is written with a decimal comma, the 19 % invoice goes to 8400 and the 7 % one to
		// 8300, the date 2026-03-05 becomes 0503 (day, then month), and the semicolon in the name
		// becomes a comma.
		assertEquals(true, lines.contains("119,50;S;EUR;1400;8400;;0503;R-1;Muster, GmbH"), lines.toString());
		assertEquals(true, lines.contains("107,50;S;EUR;1400;8300;;3004;R-2;Muster, GmbH"), lines.toString());
		assertEquals(true, lines.contains("20,00;S;EUR;4900;1200;;0106;A-7;Papier"), lines.toString());
		c.cleanUp();
	}
}
