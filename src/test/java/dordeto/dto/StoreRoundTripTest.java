/*
 * Stores an invoice, then a parameter, settings, a group and the installation record in an empty
 * temporary data folder, closes the database and starts again on the same folder to check that all
 * of it reads back. Each session runs start, and close after every test ends the session still
 * open, so the next test can open its own folder.
 */
package dordeto.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.InvoiceH2Store;

/** What is stored in a fresh data folder is there again after a restart. */
class StoreRoundTripTest {

	@AfterEach
	void close() {
		DbConnection.close();
	}

	private static void start(Path dir) {
		// The data folder is a static field, so it is set again before each init to keep both
		// sessions of a test on the same folder.
		DordeTo.dataDir = dir.toString();
		DbConnection.init(null);
	}

	@Test
	void invoiceWithPositionsSurvivesRestart() throws Exception {
		Path dir = Files.createTempDirectory("dordeto");
		start(dir);
		// A fresh folder starts with no invoices, so the later count of 1 can only come from this
		// test's insert.
		assertEquals(0, InvoiceH2Store.loadAll().size());
		RechnungDto r = new RechnungDto();
		r.setRechnungsNummer("R1");
		r.setBetragBrutto(TmBetrag.parseDbToTmbetrag_OhneException("119.00"));
		RechnungspositionDto p = new RechnungspositionDto();
		p.setName("Beratung");
		p.setSumme(new TmBetrag(100L));
		// The position is added to the invoice's own list before insert, so the reload checks that
		// positions are stored with their invoice.
		r.getRechnungsPositionen().add(p);
		InvoiceH2Store.insert(r);
		// Closing here ends the first session; the second start can then see only what reached the
		// store.
		DbConnection.close();

		start(dir);
		List<RechnungDto> loaded = InvoiceH2Store.loadAll();
		assertEquals(1, loaded.size());
		assertEquals("R1", loaded.get(0).getRechnungsNummer());
		assertEquals("119.00", loaded.get(0).getBetragBrutto().toString());
		assertEquals(1, loaded.get(0).getRechnungsPositionen().size());
		assertEquals("Beratung", ((RechnungspositionDto) loaded.get(0).getRechnungsPositionen().get(0)).getName());
	}

	@Test
	void parametersSettingsAndXmlListsSurviveRestart() throws Exception {
		Path dir = Files.createTempDirectory("dordeto");
		start(dir);
		new ReferenceStore(null).add(new DbParamDto("install.key", "abc"));
		Settings settings = new Settings();
		settings.getEinstellungen().setTmbetragCent(",");
		settings.addKey("md_test");
		settings.save();
		RpgruppeDto gruppe = new RpgruppeDto();
		gruppe.setName("Büro");
		new ItemRegistry(null).add(gruppe);
		// The install key of the first session is kept to compare with the one read after the
		// restart.
		String key = new RecordStore(null).get().getInstallkey();
		DbConnection.close();

		start(dir);
		assertEquals("abc", new ReferenceStore(null).find("install.key").getValue());
		Settings again = new Settings();
		assertEquals(",", again.getEinstellungen().getTmbetragCent());
		assertEquals(true, again.hasKey("md_test"));
		assertNotNull(new ItemRegistry(null).findByName("Büro"));
		RecordStore installation = new RecordStore(null);
		assertEquals(key, installation.get().getInstallkey());
		// After the two start sessions the test expects a start count of 2.
		assertEquals(2, installation.get().getStarts());
	}
}
