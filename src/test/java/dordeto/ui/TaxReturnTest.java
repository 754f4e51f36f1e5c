package dordeto.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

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
		ReportData.create(app);
	}

	@Test
	void vatReturnOfTheFirstQuarterSplitsRatesAndDeductsInputVat() {
		StvaDto q1 = new StvaDto();
		q1.setType(1);
		q1.setJahr(2024);
		q1.setZeitraum(1);
		StvaCalculator.calculate(app, q1);
		assertEquals("1000.00", q1.getSummeNetto19().toString());
		assertEquals("190.00", q1.getSummeMwst19().toString());
		assertEquals("100.00", q1.getSummeNetto7().toString());
		assertEquals("7.00", q1.getSummeMwst7().toString());
		assertEquals("0.00", q1.getSummeNettoRest().toString());
		assertEquals("38.00", q1.getSummeMwstAusgaben().toString());
		assertEquals("159.00", q1.getBetrag().toString());

		app.getDataStore().getStvaStore().add(q1);
		assertSame(q1, app.getDataStore().getStvaStore().findByDate(DateFormatter2.parseDate("2024-03-31")));
	}

	@Test
	void euerCountsIncomeExpensesInputVatDepreciationAndVatPaidToTheOffice() {
		StvaDto q1 = new StvaDto();
		q1.setType(1);
		q1.setJahr(2024);
		q1.setZeitraum(1);
		StvaCalculator.calculate(app, q1);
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
}
