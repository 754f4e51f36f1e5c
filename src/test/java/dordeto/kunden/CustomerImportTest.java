/*
 * Adds three customers whose numbers leave a gap, writes the customer list to a CSV file, deletes
 * them and imports the file twice: the first import restores all three, the second adds none. It
 * also checks that nextCustomerNumber passes over a number already in use.
 */
package dordeto.kunden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.KundeDto;
import dordeto.dto.KundeStore;

/** Customers exported from the list import back; new customer numbers skip numbers in use. */
class CustomerImportTest {
	@TempDir
	Path dir;

	@Test
	void exportedCustomersImportBackAndNumbersSkipUsedOnes() throws Exception {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		KundeStore store = app.getDataStore().getKundeStore();

		String first = app.nextCustomerNumber();
		// The regex strips the trailing digits, so the prefix is whatever stands before the
		// number; for example first = prefix + 7 gives n = 7.
		String prefix = first.replaceAll("[0-9]+$", "");
		int n = Integer.parseInt(first.substring(prefix.length()));
		store.add(customer(prefix + (n + 1), "Müller GmbH", "Hauptstraße 1"));
		// With n + 1 stored, the next free number is n + 2: in the example 8 is taken and 9 is
		// expected.
		assertEquals(prefix + (n + 2), app.nextCustomerNumber());
		store.add(customer(prefix + (n + 3), "Schulz & Söhne", "Am Markt 2"));
		store.add(customer(prefix + (n + 4), "Weber KG", "Ringweg 3"));

		KundenPanel panel = new KundenPanel(app, null);
		File csv = dir.resolve("kunden.csv").toFile();
		KundenPanel.writeCsv(panel, csv);
		// n + 2 was never stored, so its lookup returns null and is skipped.
		for (int i = 1; i <= 4; i++) {
			KundeDto k = store.findByKundennr(prefix + (n + i));
			if (k != null)
				store.delete(k);
		}

		assertEquals(3, ImportDialog.importCsv(app, csv));
		KundeDto back = store.findByKundennr(prefix + (n + 3));
		assertNotNull(back);
		assertEquals("Schulz & Söhne", back.getEmpfaenger1());
		assertEquals("Am Markt 2", back.getStrasse());
		assertEquals("kunde@example.org", back.getKundenMail());
		// Importing the same file again while its customers exist returns 0.
		assertEquals(0, ImportDialog.importCsv(app, csv));
	}

	private static KundeDto customer(String nr, String name, String street) {
		KundeDto k = new KundeDto();
		k.setKundennr(nr);
		k.setEmpfaenger1(name);
		k.setEmpfaenger2("");
		k.setStrasse(street);
		k.setPlz("80333");
		k.setOrt("München");
		k.setLand("Deutschland");
		k.setKundenAnrede("");
		k.setKundenAnsprechpartner("");
		k.setKundenMail("kunde@example.org");
		k.setKundenTelefon("");
		return k;
	}
}
