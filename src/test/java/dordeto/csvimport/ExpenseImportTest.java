/*
 * Imports expense CSV files through ImportDialog.readFile into a fresh data folder. Its settings
 * use dd.MM.yyyy dates, gross prices and receipt prefix A- with last number 5, and expense A-6 is
 * already stored. The tests check how columns, amounts, dates and blank receipt numbers are read.
 * They also check that an unknown category or an already stored receipt number shows an error and
 * disables the import button.
 */
package dordeto.csvimport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.dto.AusgabeDto;

/** CSV import of expenses: columns by name, amounts, receipt numbers, refused files. Needs a display (Xvfb). */
class ExpenseImportTest {
	@TempDir
	Path dir;
	Controller app;
	ImportDialog dialog;

	@AfterEach
	void close() {
		DbConnection.close();
	}

	@BeforeEach
	void setUp() {
		DordeTo.dataDir = dir.toString();
		app = new Controller();
		app.getSettings().setFormatTmDatum("dd.MM.yyyy");
		app.getSettings().setPreisenart("BRUTTO");
		app.getSettings().setPraefixAusgaben(app, "A-");
		app.getSettings().setLastAusgabenNr(app, 5);
		// the seeded expense accounts include 1170; 9999 is none of them
		AusgabeDto stored = new AusgabeDto();
		stored.setQuitung("A-6");
		app.getDataStore().getAusgabeManager().addAusgabe(stored);
		dialog = new ImportDialog(app, null);
	}

	private File csv(String text) throws Exception {
		// The name includes the text's hash code, so each call within a test writes its own file.
		File f = dir.resolve("ausgaben" + text.hashCode() + ".csv").toFile();
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Test
	void readsColumnsInAnyOrderAndNumbersBlankReceipts() throws Exception {
		// Header names pick the columns, listed here in a free order; lines end in CRLF and empty
		// cells leave a value out.
		ImportDialog.readFile(dialog, csv("kat;gross;rate;date;num;name;commodity;use\r\n"
				+ "1170;119;19;01.03.2024;100;Drucker;X;36\r\n"
				+ "1170;107;7;02.03.2024;;Bücher;;\r\n"
				+ "1170;50;0;03.03.2024;;Porto;;\r\n"));
		assertEquals("", dialog.errorLabel.getText());
		assertTrue(dialog.importButton.isEnabled());
		List<AusgabeDto> rows = dialog.importedExpenses;
		assertEquals(3, rows.size());
		AusgabeDto printer = rows.get(0);
		assertEquals("100", printer.getQuitung());
		assertEquals("2024-03-01", printer.getDatum());
		// Prices are gross, so 119 at 19 percent splits into 119 / 1.19 = 100.00 net and 19.00
		// tax; likewise 107 at 7 percent gives 7.00 tax.
		assertEquals("100.00", printer.getBetragNetto().toString());
		assertEquals("19.00", printer.getBetragMwst().toString());
		assertEquals("1170", printer.getKategoryId());
		assertEquals(app.getText(1727), printer.getKategoryName());
		// The commodity cell X becomes the asset flag J, and the use column's 36 is kept as
		// Nutzdauer.
		assertEquals("J", printer.getWirtschaftsgut());
		assertEquals("36", printer.getNutzdauer());
		// A-6 is stored, so the blank receipts get A-7 and A-8 (not twice the same)
		assertEquals("A-7", rows.get(1).getQuitung());
		assertEquals("A-8", rows.get(2).getQuitung());
		assertEquals("7.00", rows.get(1).getBetragMwst().toString());
	}

	@Test
	void refusesUnknownCategoryAndStoredNumbersAndKeepsImportDisabled() throws Exception {
		ImportDialog.readFile(dialog, csv("num;gross;rate;kat\n101;10;19;1170\n"));
		// A file of valid rows enables import; in the next file, one unknown category among valid
		// rows disables the whole import.
		assertTrue(dialog.importButton.isEnabled());

		ImportDialog.readFile(dialog, csv("num;gross;rate;kat\n102;10;19;1170\n103;10;19;9999\n"));
		assertTrue(dialog.errorLabel.getText().contains("9999"));
		assertFalse(dialog.importButton.isEnabled());

		// A-6 is already stored, so a row that reuses it is refused just like an unknown category.
		ImportDialog.readFile(dialog, csv("num;gross;rate;kat\nA-6;10;19;1170\n"));
		assertTrue(dialog.errorLabel.getText().contains("A-6"));
		assertFalse(dialog.importButton.isEnabled());
	}
}
