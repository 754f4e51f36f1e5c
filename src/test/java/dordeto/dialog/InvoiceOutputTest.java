/*
 * Builds an invoice in a fresh data store, with seller and payment data written as xrechnung
 * settings. It then checks invoice numbering, the net and gross amount calculation, the UBL XML
 * from UblInvoiceBuilder and the ZUGFeRD PDF from InvoicePreviewPanel. start must run before
 * invoice, because the invoice takes its number and invoice type from the store. The XML is read
 * with a namespace-aware DOM parser and the PDF with ZUGFeRDImporter.
 */
package dordeto.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mustangproject.ZUGFeRD.ZUGFeRDImporter;
import org.w3c.dom.Document;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.AmountCalculator;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;

/** Invoice numbering, totals, and the XRechnung and ZUGFeRD output of an invoice built here. */
class InvoiceOutputTest {
	@TempDir
	Path dir;

	/**
	 * Stores faktor × preis as the line sum so sum, quantity and price agree; the id is "A" plus
	 * the price, so lines with equal prices share an id.
	 */
	private static RechnungspositionDto position(String name, long faktor, long preis) {
		RechnungspositionDto p = new RechnungspositionDto();
		p.setName(name);
		p.setKennung("A" + preis);
		p.setEinheit("Stk");
		p.setFaktor(new TmBetrag(faktor));
		p.setPreis(new TmBetrag(preis));
		p.setSumme(new TmBetrag(faktor * preis));
		return p;
	}

	/** Two positions (one without a name), 19 % VAT on the net sum, as the editor computes it. */
	private static RechnungDto invoice(Controller app) {
		RechnungDto r = new RechnungDto();
		r.setRechnungsNummer(app.getDataStore().nextRechnungsNr());
		r.setRechnungsBezeichnung(app.getDataStore().getInvoiceTypes().getAll().get(0).getBezeichnung());
		r.setRechnungsDatum("2024-03-01");
		r.setRechnungsZahlenBis("2024-03-15");
		r.setRechnungsZahlungsstatus("offen");
		r.setKundennummer("K1");
		r.setKundenName1("Muster GmbH");
		r.setKundenStrasse("Hauptstr. 1");
		r.setKundenPlz("10115");
		r.setKundenOrt("Berlin");
		r.setKundenLand("Deutschland");
		r.setKundenMail("kunde@example.org");
		r.setRh("Meine Firma");
		r.setRHzeile0("Meine Firma");
		r.setBankdatenInhaber("Meine Firma");
		r.setBankdatenKonto("DE02120300000000202051");
		r.setBankdatenBlz("BYLADEM1001");
		r.getRechnungsPositionen().add(position("Beratung", 2, 50));
		// A line with an empty name must still become its own InvoiceLine, as the count of 2
		// checks.
		r.getRechnungsPositionen().add(position("", 1, 50));
		// 2 × 50 + 1 × 50 = 150 net; 19 % adds 28.50 VAT, giving 178.50 gross, which is the
		// PayableAmount checked below.
		AmountCalculator.fromNet(r, new TmBetrag(150L), new TmBetrag(19L));
		return r;
	}

	private static Controller start(Path dir) {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		// Entry i goes to the key steller_(i+1), so the position of each value in the array fixes
		// which field it fills.
		String[] seller = {"Meine Firma", "Weg 2", "Berlin", "10117", "DE", "DE123456789", "Max Muster", "030123",
			"max@example.org", "Meine Firma", "HRB 1"};
		for (int i = 0; i < seller.length; i++) {
			app.putSetting("xrechnung.steller_" + (i + 1), seller[i]);
		}
		// Payment values go to zahldat_1 through zahldat_6 in the same way; the last two are left
		// empty.
		String[] pay = {"58", "DE02120300000000202051", "Meine Firma", "BYLADEM1001", "", ""};
		for (int i = 0; i < pay.length; i++) {
			app.putSetting("xrechnung.zahldat_" + (i + 1), pay[i]);
		}
		return app;
	}

	@Test
	void numbersFollowTheCounterAndSkipNumbersInUse() {
		Controller app = start(dir);
		String first = app.getDataStore().nextRechnungsNr();
		String prefix = app.getSettings().getPraefixRechnung(app);
		// The number is the prefix followed by a decimal counter, parsed here to predict the next
		// values.
		int n = Integer.parseInt(first.substring(prefix.length()));
		RechnungDto taken = new RechnungDto();
		taken.setRechnungsNummer(prefix + (n + 1));
		// Storing an invoice under counter + 1 makes nextRechnungsNr skip that number and return
		// counter + 2.
		app.getDataStore().invoiceRepository().insert(taken);
		assertEquals(prefix + (n + 2), app.getDataStore().nextRechnungsNr());
	}

	@Test
	void totalsFromNetAndFromGross() {
		RechnungDto r = new RechnungDto();
		AmountCalculator.fromNet(r, new TmBetrag(150L), new TmBetrag(19L));
		assertEquals("150.00", r.getBetragNetto().toString());
		assertEquals("28.50", r.getBetragMwst().toString());
		assertEquals("178.50", r.getBetragBrutto().toString());
		// Working back from 119 gross at 19 %: 119 / 1.19 = 100.00 net and 19.00 VAT; the same
		// object's amounts are overwritten.
		AmountCalculator.fromGross(r, new TmBetrag(119L), new TmBetrag(19L));
		assertEquals("100.00", r.getBetragNetto().toString());
		assertEquals("19.00", r.getBetragMwst().toString());
		assertEquals("119.00", r.getBetragBrutto().toString());
	}

	@Test
	void xrechnungIsWellFormedUblWithLinesAndTotals() throws Exception {
		Controller app = start(dir);
		RechnungDto r = invoice(app);
		String xml = UblInvoiceBuilder.createInvoiceXml(app, r);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Because the factory is namespace aware, elements are found by these UBL namespace URIs
		// together with their local names.
		String cbc = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2";
		String cac = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2";
		assertEquals(2, doc.getElementsByTagNameNS(cac, "InvoiceLine").getLength());
		assertEquals("178.50", doc.getElementsByTagNameNS(cbc, "PayableAmount").item(0).getTextContent());
		assertEquals("2024-03-15", doc.getElementsByTagNameNS(cbc, "DueDate").item(0).getTextContent());
		// Any text containing "#BT-" counts as a placeholder that was never replaced.
		assertFalse(xml.contains("#BT-"), "placeholder left in the XML");
	}

	@Test
	void zugferdPdfCarriesTheInvoiceXml() throws Exception {
		Controller app = start(dir);
		// Turning this setting on makes createPdf embed the invoice XML into the PDF.
		app.getSettings().setZugfred(true);
		RechnungDto r = invoice(app);
		InvoicePreviewPanel pdf = new InvoicePreviewPanel(app, r);
		// createPdf returns the file path; failures are reported through hasError and
		// getErrorMessage rather than thrown, so they are checked before the file is read.
		String file = pdf.createPdf();
		assertFalse(pdf.hasError(), String.valueOf(pdf.getErrorMessage()));
		ZUGFeRDImporter importer = new ZUGFeRDImporter(file);
		assertTrue(importer.canParse());
		// The embedded XML must carry the invoice number as its ID and the gross total 178.50.
		assertEquals(r.getRechnungsNummer(), importer.getInvoiceID());
		assertTrue(importer.getUTF8().contains("178.50"));
	}
}
