/*
 * Checks VAT advance returns and the yearly EÜR against fixed sums, using a fresh Controller on a
 * temporary data directory for each test. Two tests drive StvaCalculator and EuerCalculator
 * directly. A third creates both returns through their dialogs, then marks an invoice paid and
 * recalculates the quarter. The last checks that an overlapping quarter is refused and nothing is
 * stored. The database connection is closed after each test, so the next test opens its own.
 */
package dordeto.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.dto.EuerDto;
import dordeto.dto.StvaDto;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.dto.RechnungDto;
import dordeto.statistics.ReportData;

/** EÜR and UStVA sums from paid invoices (by payment date) and domestic expenses. */
class TaxReturnTest {
	@TempDir
	Path dir;
	Controller app;

	@AfterEach
	void close() {
		DbConnection.close();
	}

	@BeforeEach
	void setUp() {
		DordeTo.dataDir = dir.toString();
		app = new Controller();
		app.getSettings().setAusgabenBetr2("250.00");
		// The expected sums below, and the invoice R3, come from what ReportData.create stores for
		// this controller.
		ReportData.create(app);
	}

	@Test
	void vatReturnOfTheFirstQuarterSplitsRatesAndDeductsInputVat() {
		StvaDto q1 = new StvaDto();
		q1.setType(1);
		q1.setJahr(2024);
		q1.setZeitraum(1);
		// Type 1 with period 1 is the first quarter of 2024. The payable amount is 159 = 190 + 7
		// output VAT minus 38 input VAT.
		StvaCalculator.calculate(app, q1);
		assertEquals("1000.00", q1.getSummeNetto19().toString());
		assertEquals("190.00", q1.getSummeMwst19().toString());
		assertEquals("100.00", q1.getSummeNetto7().toString());
		assertEquals("7.00", q1.getSummeMwst7().toString());
		assertEquals("0.00", q1.getSummeNettoRest().toString());
		assertEquals("38.00", q1.getSummeMwstAusgaben().toString());
		assertEquals("159.00", q1.getBetrag().toString());

		app.getDataStore().getStvaStore().add(q1);
		// After add, a date inside the quarter finds this very instance.
		assertSame(q1, app.getDataStore().getStvaStore().findByDate(DateFormatter2.parseDate("2024-03-31")));
		// saving an open invoice asks with no payment date
		assertNull(app.getDataStore().getStvaStore().findByDate(null));
	}

	@Test
	void euerCountsIncomeExpensesInputVatDepreciationAndVatPaidToTheOffice() {
		StvaDto q1 = new StvaDto();
		q1.setType(1);
		q1.setJahr(2024);
		q1.setZeitraum(1);
		StvaCalculator.calculate(app, q1);
		// With this return stored, its 159 is the last term of the balance below; the dialog test,
		// which has no stored return, gets -225, exactly 159 higher.
		q1.setAnfaDatum("2024-04-10");
		app.getDataStore().getStvaStore().add(q1);

		EuerDto euer = new EuerDto();
		euer.setJahr(2024);
		EuerCalculator.calculate(app, euer);
		assertEquals("1100.00", euer.getZeile14().toString());
		assertEquals("197.00", euer.getZeile16().toString());
		assertEquals("0.00", euer.getZeile17().toString());
		assertEquals(2, euer.getAusgaben().size());
		// 1100 + 197 - (200 + 38) - 684 input VAT of the asset - 600 depreciation (6 of 36 months) - 159 UStVA
		assertEquals("-384.00", euer.getSaldo().toString());
	}

	private static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			// The text is compared only through a cast to AbstractButton, so a non-null text with
			// any other type fails in the cast.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return child;
			}
			// Searches depth first; on a hit below a child the search runs a second time to return
			// the found component.
			if (child instanceof Container && find((Container) child, type, text) != null) {
				return find((Container) child, type, text);
			}
		}
		return null;
	}

	@Test
	void dialogsCreateTheReturnsAndAPaidInvoiceRecalculatesTheVatReturn() {
		EuerCreateDialog euerDialog = new EuerCreateDialog(app, null, result -> { });
		((JComboBox) find(euerDialog.getContentPane(), JComboBox.class, null)).setSelectedItem("2024");
		((AbstractButton) find(euerDialog.getContentPane(), AbstractButton.class, "Anlegen")).doClick();
		EuerTableModel euerList = new EuerTableModel(app);
		assertEquals(1, euerList.getRowCount());
		assertEquals("EÜR 2024", euerList.getValueAt(0, 0));
		// no VAT return yet: 1100 + 197 - 238 - 684 - 600
		assertEquals("-225.00", euerList.getRow(0).getSaldo().toString());

		StvaCreateDialog vatDialog = new StvaCreateDialog(app, result -> { });
		vatDialog.typeBox.setSelectedIndex(1);
		vatDialog.yearBox.setSelectedItem("2024");
		vatDialog.periodBox.setSelectedIndex(0);
		// create() is called directly instead of through the button; type index 1 with period
		// index 0 gives the first quarter of 2024.
		StvaCreateDialog.create(vatDialog);
		StvaTableModel vatList = new StvaTableModel(app);
		assertEquals(1, vatList.getRowCount());
		StvaDto q1 = vatList.getDtoAt(0);
		assertEquals("159.00", q1.getBetrag().toString());

		// R3 (500 + 95) paid in March falls into Q1: the invoice form recalculates the return
		RechnungDto r3 = null;
		for (RechnungDto r : app.getDataStore().getInvoiceStore().getAll()) {
			// Keeps the last invoice numbered R3; if there is none, r3 stays null and the next
			// line throws.
			r3 = "R3".equals(r.getRechnungsNummer()) ? r : r3;
		}
		r3.setRechnungsZahlungsstatus("bezahlt");
		r3.setRechnungsBezahltam("2024-03-01");
		assertSame(q1, app.getDataStore().getStvaStore().findByDate(r3.ermittleZahlungdatum()));
		StvaCalculator.recalculate(app, q1);
		// Net 1000 + 500 from R3 = 1500, and payable 159 + 95 = 254.
		assertEquals("1500.00", q1.getSummeNetto19().toString());
		assertEquals("254.00", q1.getBetrag().toString());
	}

	/** A quarter that holds an existing monthly return is refused with a message, and nothing is added. */
	@Test
	void quarterOverAStoredMonthIsRefused() throws Exception {
		StvaDto february = new StvaDto();
		february.setJahr(2024);
		february.setZeitraum(2);
		app.getDataStore().getStvaStore().add(february);
		StvaCreateDialog vatDialog = new StvaCreateDialog(app, result -> { });
		vatDialog.typeBox.setSelectedIndex(1);
		vatDialog.yearBox.setSelectedItem("2024");
		vatDialog.periodBox.setSelectedIndex(0);
		// create() runs on its own thread because the modal error box blocks its caller until the
		// box is closed.
		Thread create = new Thread(() -> StvaCreateDialog.create(vatDialog));
		create.start();
		// the message box is closed as a user closes it
		for (int i = 0; i < 50 && create.isAlive(); i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && app.getText(29).equals(((JDialog) window).getTitle())) {
					window.dispose();
				}
			}
			Thread.sleep(100);
		}
		create.join();
		// Only the February return remains: the refused quarter was neither added nor saved.
		assertEquals(1, app.getDataStore().getStvaStore().getAll().size());
	}
}
