package dordeto.restore;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;
import dordeto.util.ReportLog;

/**
 * Stand-in, written from its callers (menu "Import aus XML", start argument xml=): reads a
 * java.beans XML file as the program writes its data files (an invoice, a customer, or lists of
 * them) and adds its invoices and customers to the invoice and customer stores (list and database).
 */
public final class ImportService {

	private ImportService() {
	}

	/**
	 * @param controller controller (texts of the summary)
	 * @param xml content of the XML file
	 * @return summary: number of imported invoices and customers
	 * @throws Exception when the text is no readable java.beans XML, or holds other classes or calls than
	 *                   the program's data files
	 */
	public static String importFile(Controller controller, String xml) throws Exception {
		List objects = new ArrayList();
		// the file is outside input: only the forms of the program's own data files reach the decoder
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new ImportContentCheck());
		ImportExceptionListener errors = new ImportExceptionListener();
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
				null, errors);
		try {
			while (true) {
				Object o;
				try {
					o = decoder.readObject();
				} catch (ArrayIndexOutOfBoundsException end) {
					break;
				}
				if (o instanceof Collection) {
					objects.addAll((Collection) o);
				} else {
					objects.add(o);
				}
			}
		} finally {
			decoder.close();
		}
		if (errors.first != null) {
			throw errors.first;
		}
		int invoices = 0;
		int customers = 0;
		for (Object o : objects) {
			if (o instanceof RechnungDto) {
				controller.getDataStore().getInvoiceStore().insert((RechnungDto) o);
				invoices++;
			} else if (o instanceof KundeDto) {
				controller.getDataStore().getCustomerStore().add((KundeDto) o);
				customers++;
			}
		}
		ReportLog.appendLog("XML-Import: " + invoices + " / " + customers);
		return controller.lookupText("1307") + ": " + invoices + "\n" + controller.lookupText("1308") + ": " + customers;
	}
}
