/*
 * Checks two Extras-menu helpers against small inputs built here. One test writes a semicolon CSV
 * file and reads it into RechnungspositionDto beans with CsvBeanReader. The other stores two
 * articles through a Controller and runs VatConverterDialog.convert on them.
 */
package dordeto.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.ArtikelDto;
import dordeto.dto.RechnungspositionDto;

/** Extras menu: CSV imports map columns by name; the VAT converter moves articles of one rate. */
class MenuImportsTest {
	@TempDir
	Path dir;

	@Test
	void csvColumnsAreMatchedByNameAndAmountsParsed() throws Exception {
		File csv = dir.resolve("p.csv").toFile();
		// The input starts with a UTF-8 byte order mark and uses header case that differs from the
		// bean properties. It has a column no property matches, a blank line, CRLF line ends, and
		// a decimal comma in one price and a decimal point in the other.
		Files.write(csv.toPath(), "\uFEFFKennung;NAME;preis;unbekannt;einheit\r\nP1;Beratung;95,50;x;Std\r\n\r\nP2;Fahrt;0.30;;km\r\n"
				.getBytes(StandardCharsets.UTF_8));

		List beans = CsvBeanReader.read(csv, RechnungspositionDto.class);

		// Only two beans come back because the blank line produces no bean.
		assertEquals(2, beans.size());
		RechnungspositionDto p = (RechnungspositionDto) beans.get(0);
		assertEquals("P1", p.getKennung());
		assertEquals("Beratung", p.getName());
		// "95,50" becomes 95.50, so the comma is read as the decimal separator.
		assertEquals("95.50", p.getPreis().toString());
		assertEquals("Std", p.getEinheit());
		assertEquals("0.30", ((RechnungspositionDto) beans.get(1)).getPreis().toString());
	}

	@Test
	void vatConverterChangesOnlyArticlesOfTheOldRate() {
		// Points the static data directory at the JUnit temporary directory before the Controller
		// is created.
		DordeTo.dataDir = dir.toString();
		Controller c = new Controller();
		c.getSettings().setFormatTmDatum("dd.MM.yyyy");
		ArtikelDto a = new ArtikelDto();
		a.setUmsatzsteuersatz("19.00");
		ArtikelDto b = new ArtikelDto();
		b.setUmsatzsteuersatz("7.00");
		c.getDataStore().getArtikelManager().addArtikel(a);
		c.getDataStore().getArtikelManager().addArtikel(b);

		// "19" matches the stored "19.00", and the return value counts the articles changed: one
		// here.
		assertEquals(1, VatConverterDialog.convert(c, "19", "16"));
		assertThrows(NumberFormatException.class, () -> VatConverterDialog.convert(c, "neunzehn", "16"));

		// The rejected call above left the articles as the first conversion set them, and the new
		// rate is stored with two decimals.
		assertEquals("16.00", a.getUmsatzsteuersatz());
		assertEquals("7.00", b.getUmsatzsteuersatz());
		c.cleanUp();
	}
}
