/*
 * Stores three customers in a temporary data folder and opens a KundenPanel with customer number
 * 2, checking that it selects that stored customer object and that a filter matching a single
 * customer selects that one.
 */
package dordeto.kunden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.KundeDto;

/** Ctrl-K hands the customer list to the picker: the invoice's customer is preselected, a filter hit is taken. */
class CustomerPickTest {
	@TempDir
	Path dir;

	@Test
	void pickerPreselectsTheInvoiceCustomerAndTakesTheSingleFilterHit() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		String[][] rows = {{"1", "Müller GmbH", "München"}, {"2", "Schulz & Söhne", "Berlin"}, {"3", "Weber KG", "Köln"}};
		for (String[] r : rows) {
			KundeDto k = new KundeDto();
			k.setKundennr(r[0]);
			k.setEmpfaenger1(r[1]);
			k.setOrt(r[2]);
			app.getDataStore().getKundeStore().add(k);
		}

		KundenPanel picker = new KundenPanel(app, "2");
		assertSame(app.getDataStore().getKundeStore().findByKundennr("2"), picker.getSelectedObject());

		// Lower-case "köln" matches Weber KG in Köln, so the test expects a filter that ignores
		// case.
		picker.filterField.setText("köln");
		assertEquals("3", ((KundeDto) picker.getSelectedObject()).getKundennr());
		app.cleanUp();
	}
}
