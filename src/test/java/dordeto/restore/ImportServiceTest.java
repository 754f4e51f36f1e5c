/*
 * Writes a list with one customer and one invoice as java.beans XML, imports it through
 * ImportService, then opens a second Controller on the same folder to read both back and checks
 * that text which is no such XML is refused.
 */
package dordeto.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;

/** xml=FILE / "Import aus XML": the invoices and customers of the file land in the stores and stay. */
class ImportServiceTest {
	@TempDir
	Path dir;

	@Test
	void importsInvoicesAndCustomersThatTheNextStartReads() throws Exception {
		DordeTo.dataDir = dir.toString();
		KundeDto k = new KundeDto();
		k.setKundennr("K-900");
		RechnungDto r = new RechnungDto();
		r.setRechnungsNummer("R-900");
		r.setRechnungsDatum("2026-12-01");
		List list = new ArrayList();
		list.add(k);
		list.add(r);
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		// XMLEncoder writes UTF-8 by default, which matches the charset passed to toString below.
		XMLEncoder e = new XMLEncoder(xml);
		e.writeObject(list);
		e.close();

		Controller c = new Controller();
		String summary = ImportService.importFile(c, xml.toString(StandardCharsets.UTF_8));
		// The first controller is cleaned up before the second one opens the same data folder.
		c.cleanUp();

		// The summary has one line per kind, text 1307 and text 1308, each with a count of 1.
		assertEquals(c.getText(1307) + ": 1\n" + c.getText(1308) + ": 1", summary);
		c = new Controller();
		assertEquals("R-900", c.getDataStore().getInvoiceStore().getRechnungen().get(0).getRechnungsNummer());
		assertEquals("K-900", c.getDataStore().getCustomerStore().findByKundennr("K-900").getKundennr());
		// text that is no java.beans XML is refused (xml= prints "Import-Error!")
		Controller c2 = c;
		// The lambda uses c2 because c is reassigned above and so cannot be captured.
		assertThrows(Exception.class, () -> ImportService.importFile(c2, "no xml"));
		c.cleanUp();
	}
}
