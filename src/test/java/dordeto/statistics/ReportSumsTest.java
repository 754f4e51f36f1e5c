/*
 * Checks the totals computed over the ReportData records. setUp points the data directory at a
 * fresh temporary directory, creates a Controller, sets NETTO prices and loads the data. One test
 * fills a cash-book table through ReportTableBuilder with a ReportFilter. The other sums invoice
 * positions with SummaryCalculator and InvoiceSummaryTable using a FilterCriteria.
 */
package dordeto.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.fromTemplate.DateFormatter2;

/** Sums the reports compute: the cash book and the invoice-position reports. */
class ReportSumsTest {
	@TempDir
	Path dir;
	Controller app;

	/**
	 * Closes the static database connection after every test, since each test's setUp builds a new
	 * Controller over a new temporary directory.
	 */
	@AfterEach
	void close() {
		DbConnection.close();
	}

	@BeforeEach
	void setUp() {
		DordeTo.dataDir = dir.toString();
		app = new Controller();
		app.getSettings().setPreisenart("NETTO");
		ReportData.create(app);
	}

	@Test
	void cashBookRunsFromOpeningToClosingBalance() {
		ReportFilter filter = new ReportFilter();
		filter.setStartDate(DateFormatter2.parseDate("2024-02-01"));
		filter.setEndDate(DateFormatter2.parseDate("2024-02-29"));
		filter.setStartBalance(ReportData.amount("500.00"));
		filter.setPaidOnly(true);
		// Empty model with eight columns; fillTable adds the rows.
		JTable table = new JTable(new DefaultTableModel(new Object[0][], new Object[8]));
		SummaryTotals totals = new ReportTableBuilder(app, filter).fillTable(table);

		// February, paid only: R1 (1190.00), R2 (107.00) and E1 (238.00). R3 is open and E2 falls
		// in March.
		assertEquals(3, totals.getEntryCount());
		// Five rows: the opening balance, three entries and the closing balance.
		assertEquals(5, table.getRowCount());
		assertEquals("1100.00", totals.getInvoiceNet().toString());
		assertEquals("1297.00", totals.getInvoiceGross().toString());
		assertEquals("238.00", totals.getExpenseGross().toString());
		// 1297.00 − 238.00 = 1059.00, and the opening 500.00 gives a closing 1559.00.
		assertEquals("1059.00", totals.getBalanceGross().toString());
		// The expected text is formatted through the application's own GUI formatting and currency
		// sign.
		String closing = ReportData.amount("1559.00").getTmbetragToGui(app) + " " + app.getSettings().getWaehrungZeichen();
		assertEquals(closing, table.getValueAt(4, 7));

		filter.setPaidOnly(false);
		// Without the paid-only filter, the open R3 is counted as well.
		assertEquals(4, new ReportTableBuilder(app, filter).fillTable(table).getEntryCount());
	}

	@Test
	void positionReportsSumTheMatchingPositions() {
		FilterCriteria filter = new FilterCriteria();
		filter.setFromDate(DateFormatter2.parseDate("2024-01-01"));
		filter.setToDate(DateFormatter2.parseDate("2024-12-31"));
		JTable table = new JTable(new DefaultTableModel(new Object[0][], new Object[13]));
		InvoiceTotals all = new SummaryCalculator(app, filter).summarize(table);
		// Only R1 has positions, so the year yields two rows, A and B, with net 1000.00 and 19 %
		// VAT 190.00.
		assertEquals(2, table.getRowCount());
		assertEquals("1000.00", all.getNetto().toString());
		assertEquals("190.00", all.getUst().toString());

		// Lowercase "b" still selects position "B": 400.00 net plus 76.00 VAT gives 476.00.
		filter.setIdentifier("b");
		JTable perItem = new JTable(new DefaultTableModel(new Object[0][], new Object[6]));
		InvoiceTotals wartung = new InvoiceSummaryTable(app, filter).fillTable(perItem);
		assertEquals(1, perItem.getRowCount());
		assertEquals("400.00", wartung.getNetto().toString());
		assertEquals("476.00", wartung.getBrutto().toString());
	}
}
