/*
 * Shows one employee's payroll year as a table of 28 labelled rows by 14 columns (label, year
 * total, January to December) and lets the user print it, save it as PDF or export it as CSV. The
 * constructor builds the widgets, fills the year list and calls fillTotals. fillTotals writes the
 * year totals into column 1. For each month that findBooking can match to a type-102 settlement,
 * it then calls fillMonth to write that month's values. clearTable blanks every value cell and
 * refills the table; the refresh button and action type 1 both use it. Print, PDF and CSV all pass
 * checkPayrollModule first and share fileName, and print and PDF share buildHtml.
 */
package dordeto.lohn;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.ModuleDialog;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser;
import dordeto.fromTemplate.DateShifter;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.HtmlExporter;
import dordeto.fromTemplate.PdfExporter;
import dordeto.invoice.Eligibility;
import dordeto.premium.FeatureAccess;
import dordeto.restore.MessageCollector;
import dordeto.util.FileChooserDialogs;
import dordeto.util.TableStyler;
import dordeto.util.DialogUtils;

/**
 * Implements DialogCallback so the surrounding dialog can poll isReady and send onAction codes.
 * The panel keeps the employee record it was built for and reads the year from the combo box again
 * on every fill.
 */
public final class PayrollOverviewPanel extends JPanel implements DialogCallback {

	// Jahresübersicht
	public static String title;
	Controller app;
	/**
	 * Settlement record of the employee; its period value is the key that findBooking and
	 * fillTotals use to tie monthly settlements to this employee.
	 */
	SettlementRecord employee;
	/**
	 * Set true only as the last step of the constructor, so isReady reports false while the table
	 * is being filled and the binding and listener are being attached.
	 */
	private boolean initialized = false;

	public PayrollOverviewPanel(Controller app, SettlementRecord employee) {
		initComponents();
		title = "Jahresübersicht";
		this.app = app;
		this.employee = employee;
		// YearComboBox initialisieren
		Date now = new Date();
		// Replaces the single placeholder item from initComponents with every year from 2016
		// through the current one; the list grows by one item per calendar year, and selecting the
		// last index shows the current year.
		this.yearComboBox.removeAllItems();
		for (int iYear = 2016; iYear <= DateShifter.yearOf(now); iYear++) {
			this.yearComboBox.addItem(iYear + "");
		}
		this.yearComboBox.setSelectedIndex(this.yearComboBox.getItemCount() - 1);
		// Tabelle stylen
		TableStyler.styleTable(this.app, this.table);
		// Columns 1 to 13 hold amounts and are right-aligned; column 0 keeps the left-aligned row
		// labels.
		TableStyler.rightAlignColumn(this.table, 1);
		TableStyler.rightAlignColumn(this.table, 2);
		TableStyler.rightAlignColumn(this.table, 3);
		TableStyler.rightAlignColumn(this.table, 4);
		TableStyler.rightAlignColumn(this.table, 5);
		TableStyler.rightAlignColumn(this.table, 6);
		TableStyler.rightAlignColumn(this.table, 7);
		TableStyler.rightAlignColumn(this.table, 8);
		TableStyler.rightAlignColumn(this.table, 9);
		TableStyler.rightAlignColumn(this.table, 10);
		TableStyler.rightAlignColumn(this.table, 11);
		TableStyler.rightAlignColumn(this.table, 12);
		TableStyler.rightAlignColumn(this.table, 13);
		// The first fill happens before the binding and the selection listener are attached, and
		// it uses the current year selected just above.
		fillTotals();
		// Binding
		ComponentBinder.bind(this, this.yearComboBox, 1);
		// Selection-Listener
		this.table.getSelectionModel().addListSelectionListener(
				new SelectionListener(this));
		this.initialized = true;
	}

	/**
	 * Builds the base name Jahresuebersicht_<year>_<last name>_<today's date text> without an
	 * extension. Both the PDF exporter and the CSV file chooser receive it as the suggested name.
	 */
	final String fileName() {
		
		String today = DateParser.formatToday();
		return "Jahresuebersicht_" + DialogUtils.getComboText(this.yearComboBox) + "_"
				+ this.employee.getLastName() + "_"
				+ today;
	}

	final String buildHtml() {
		
		// The heading paragraph lists the formatted date, the employee's salutation, last and
		// first name, tax number and the selected year, followed by the table as rendered by
		// HtmlExporter.
		String html = "<html><head><style>" + HtmlExporter.style
				+ "</style></head><body><h1>Jahresübersicht</h1><p>"
				+ DateFormatter2.formatDate(this.app) + ", billing-app.example<br />Anrede: "
				+ this.employee.getSalutation() + "<br />Name: "
				+ this.employee.getLastName() + "<br />Vorname: "
				+ this.employee.getFirstName() + "<br />Steuernummer: "
				+ this.employee.getTaxNumber() + "<br />" + "Jahr: "
				+ DialogUtils.getComboText(this.yearComboBox) + "<br /></p>";
		html += HtmlExporter.tableToHtml(this.table);
		html += "</body></html>";
		// Seitenformat auf A4 quer setzen
		html = html.replace("@page {", "@page { size: A4 landscape;");
		return html;
	}

	// Prüft, ob Lohnabrechnungsmodul aktiviert ist; wenn nicht, Nutzer fragen, ob er das installieren will
	public static boolean checkPayrollModule(Controller app) {
		
		// Returns false whenever the feature is missing, even when the user chooses to open the
		// module dialog, so the calling print, PDF or CSV action does not run in that case.
		if (!FeatureAccess.hasFeature(app, "md_lohn")) {
			int answer = JOptionPane
					.showConfirmDialog(
							null,
							"Kostenpflichtiges Modul \"Lohnabrechnung\" ist nicht aktiv. Nicht alle Felder werden angezeigt.\nWollen Sie das Modul installieren?",
							app.getText(60),
							JOptionPane.YES_NO_OPTION);
			if (answer == JOptionPane.YES_OPTION) {
				ModuleDialog.showModules(app);
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final boolean isReady() {
		
		return this.initialized;
	}

	@Override
	public final void onAction(int actionType) {
		
		// Type 0 creates a MessageCollector and shows its dialog only if it already holds
		// messages. Type 1 clears and refills the table. Any other code does nothing.
		if (actionType == 0) {
			MessageCollector messageCollector = new MessageCollector();
			if (messageCollector.hasMessages()) {
				messageCollector.showDialog(this.app);
				return;
			}
		} else if (actionType == 1) {
			clearTable();
		}
	}

	public final void clearTable() {
		
		// Column 0 holds the row labels and is left alone. Every other cell, including row 0's
		// booking dates, becomes an empty string before fillTotals writes the totals and the
		// months that have a booking, so months without one stay blank.
		for (int iRow = 0; iRow < this.table.getRowCount(); iRow++) {
			for (int iCol = 1; iCol < this.table.getColumnCount(); iCol++) {
				this.table.setValueAt("", iRow, iCol);
			}
		}
		fillTotals();
	}

	private void initComponents() {
		this.tableScrollPane = new JScrollPane();
		this.table = new JTable();
		this.printButton = new JButton();
		this.yearLabel = new JLabel();
		this.yearComboBox = new JComboBox<String>();
		this.pdfButton = new JButton();
		this.refreshButton = new JButton();
		this.helpButton = new JButton();
		this.exportButton = new JButton();

		// 28 rows by 14 columns. Row 0 holds booking dates and rows 1 to 27 hold amounts; column 0
		// holds labels, column 1 the year sum and columns 2 to 13 January to December. These row
		// positions must match the fixed row indexes in fillTotals and fillMonth. The bold HTML
		// wrappers on some labels are stripped again by the CSV export.
		this.table.setModel(new ReportTableModel(this, new Object[][] {
				{ "Buchungsdatum", "", null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "<html><b>Bruttolohn</b></html>", null, "", null, null,
						null, null, null, null, null, null, null, null, null },
				{ "Lohnsteuer", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "Solidaritätszuschlag", null, null, null, null, null, null,
						null, null, null, null, null, null, null },
				{ "Kirchensteuer", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "Summe Steuern", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "RV - AN", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "AV - AN", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "KV - AN", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "KV - Zusatz", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "PV - AN", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "Summe Sozialbeiträge", null, null, null, null, null, null,
						null, null, null, null, null, null, null },
				{ "Ges. Abzüge", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "<html><b>Netto</b></html>", null, null, null, null, null,
						null, null, null, null, null, null, null, null },
				{ "Netto Be-/ Abzüge", null, null, null, null, null, null,
						null, null, null, null, null, null, null },
				{ "<html><b>Auszahlungsbetrag</b></html>", null, null, null,
						null, null, null, null, null, null, null, null, null,
						null },
				{ "RV - AG", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "AV - AG", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "KV - AG", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "PV - AG", null, null, null, null, null, null, null, null,
						null, null, null, null, null },
				{ "Umlage 1 - AG", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "Umlage 2 - AG", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "Insolvenzumlage - AG", null, null, null, null, null, null,
						null, null, null, null, null, null, null },
				{ "<html><b>Summe AG</b></html>", null, null, null, null, null,
						null, null, null, null, null, null, null, null },
				{ "KV-AG-Zuschuss", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "PV-AG-Zuschuss", null, null, null, null, null, null, null,
						null, null, null, null, null, null },
				{ "<html><b>Summe AG-Zuschüsse</b></html>", null, null, null,
						null, null, null, null, null, null, null, null, null,
						null },
				{ "<html><b>Gesamtkosten</b></html>", null, null, null, null,
						null, null, null, null, null, null, null, null, null } },
				new String[] { "Bezeichnung", "Summe", "Januar", "Februar",
						"März", "April", "Mai", "Juni", "Juli", "August",
						"September", "Oktober", "November", "Dezember" }));

		// With auto-resize off, the preferred widths below add up to 200 + 110 + 12 × 90 = 1390
		// pixels, so the table scrolls horizontally inside its scroll pane instead of squeezing
		// the columns.
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.table.setRowHeight(20);
		this.table.setRowSelectionAllowed(false);
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Fixed columns keep view and model column indexes equal, which the hard-coded column
		// numbers passed to setValueAt, getValueAt and the styler depend on.
		this.table.getTableHeader().setReorderingAllowed(false);
		this.tableScrollPane.setViewportView(this.table);
		// The model set above has 14 columns, so this guard passes and the widths below cover
		// columns 0 to 13.
		if (this.table.getColumnModel().getColumnCount() > 0) {
			this.table.getColumnModel().getColumn(0).setPreferredWidth(200);
			this.table.getColumnModel().getColumn(1).setPreferredWidth(110);
			this.table.getColumnModel().getColumn(2).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(3).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(4).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(5).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(6).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(7).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(8).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(9).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(10).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(11).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(12).setPreferredWidth(90);
			this.table.getColumnModel().getColumn(13).setPreferredWidth(90);
		}

		this.printButton.setIcon(new ImageIcon(getClass().getResource(
				"/print 24-24.png")));
		this.printButton.addActionListener(new PrintListener(this));

		this.yearLabel.setText("Jahr:");

		// Placeholder item only; the constructor removes it and fills in the real year range.
		this.yearComboBox.setModel(new DefaultComboBoxModel<String>(
				new String[] { "2016" }));

		this.pdfButton.setIcon(new ImageIcon(getClass().getResource(
				"/pdf_24.png")));
		this.pdfButton.addActionListener(new PdfListener(this));

		this.refreshButton.setIcon(new ImageIcon(getClass().getResource(
				"/refresh_24.png")));
		this.refreshButton.addActionListener(new RefreshListener(this));

		this.helpButton.setIcon(new ImageIcon(getClass().getResource(
				"/hilfe24.png")));
		this.helpButton.addActionListener(new HelpListener(this));

		this.exportButton.setIcon(new ImageIcon(getClass().getResource(
				"/export_24.png")));
		this.exportButton.setToolTipText("Export in CSV-Format");
		this.exportButton.addActionListener(new CsvExportListener(this));

		// The buttons, label and year selector form one row above the table, and the table's
		// scroll pane takes all the extra width and height.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(this.tableScrollPane,
												GroupLayout.DEFAULT_SIZE, 726,
												Short.MAX_VALUE)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(
																this.printButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																this.pdfButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																this.exportButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																this.refreshButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																this.helpButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18, 18, 18)
														.addComponent(
																this.yearLabel)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(
																this.yearComboBox,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGap(0, 0,
																Short.MAX_VALUE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.printButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.pdfButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE))
										.addComponent(this.exportButton,
												GroupLayout.PREFERRED_SIZE, 33,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.refreshButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.helpButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.yearLabel)
														.addComponent(
																this.yearComboBox,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)

								))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.tableScrollPane,
								GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
						.addContainerGap()));
	}

	private JButton printButton;
	private JButton pdfButton;
	private JButton refreshButton;
	private JButton helpButton;
	private JButton exportButton;
	JComboBox<String> yearComboBox;
	private JLabel yearLabel;
	private JScrollPane tableScrollPane;
	JTable table;

	/**
	 * If the combo text does not parse as a number, the year falls back to 2016. Each total asks
	 * Eligibility for the employee's period, the year, 12 and a row code. The code for each row is
	 * the same one fillMonth uses: 40 for row 1, 1 for row 2, and so on up to 100 for row 27.
	 * Adding or moving a row therefore means changing both lists and the table model.
	 */
	private void fillTotals() {
		// Jahressummen
		int year = DialogUtils.parseIntOr(DialogUtils.getComboText(this.yearComboBox), 2016);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 40)
						.toString(), 1, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 1)
						.toString(), 2, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 2)
						.toString(), 3, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 3)
						.toString(), 4, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 10)
						.toString(), 5, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 21)
						.toString(), 6, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 22)
						.toString(), 7, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 23)
						.toString(), 8, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 24)
						.toString(), 9, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 25)
						.toString(), 10, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 30)
						.toString(), 11, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 41)
						.toString(), 12, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 42)
						.toString(), 13, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 120)
						.toString(), 14, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 125)
						.toString(), 15, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 51)
						.toString(), 16, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 52)
						.toString(), 17, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 53)
						.toString(), 18, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 54)
						.toString(), 19, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 55)
						.toString(), 20, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 56)
						.toString(), 21, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 57)
						.toString(), 22, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 60)
						.toString(), 23, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 111)
						.toString(), 24, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 112)
						.toString(), 25, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 113)
						.toString(), 26, 1);
		this.table.setValueAt(
				Eligibility.calculate(this.app, this.employee.getPeriod(), year, 12, 100)
						.toString(), 27, 1);
		// Monatsspalten
		for (int month = 1; month < 13; month++) {
			// Month m goes to column m + 1, so March (3) lands in column 4. A month with no
			// matching booking keeps whatever its cells held before, which after clearTable is
			// empty.
			SettlementRecord booking = findBooking(this.employee.getPeriod(), year, month);
			if (booking != null) {
				fillMonth(booking, month);
			}
		}
	}

	/**
	 * Scans every settlement in the data store for type "102" linked to the given period. It reads
	 * the year from the salutation field and the month from the last-name field, and returns the
	 * first booking whose year and month both match. The scan also stops at the first type-102
	 * booking of that period whose year or month text is not numeric, and then returns null even
	 * if a later booking would match.
	 */
	private SettlementRecord findBooking(String ruhezeitraum, int year, int month) {
		SettlementRecord result = null;
		for (SettlementRecord booking : this.app.getDataStore().getSettlements()
				.getAll()) {
			if (booking.getType().equals("102")
					&& booking.getLinkedPeriod().equals(ruhezeitraum)) {
				int bookingYear = DialogUtils.parseIntOr(booking.getSalutation(), -1);
				int bookingMonth = DialogUtils.parseIntOr(booking.getLastName(), -1);
				if (bookingYear == -1 || bookingMonth == -1) {
					result = null;
					break;
				}
				if (bookingYear == year && bookingMonth == month) {
					result = booking;
					break;
				}
			}
		}
		return result;
	}

	private void fillMonth(SettlementRecord booking, int month) {
		// Row 0 gets the booking date, formatted from the booking's first-name field. Rows 1 to 27
		// get the booking's amount for each row code, written into column month + 1 as strings so
		// the CSV export can parse them again.
		this.table.setValueAt(DateFormatter2.formatDate(this.app, booking.getFirstName()), 0,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 40).toString(), 1,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 1).toString(), 2,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 2).toString(), 3,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 3).toString(), 4,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 10).toString(), 5,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 21).toString(), 6,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 22).toString(), 7,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 23).toString(), 8,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 24).toString(), 9,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 25).toString(), 10,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 30).toString(), 11,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 41).toString(), 12,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 42).toString(), 13,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 120).toString(), 14,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 125).toString(), 15,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 51).toString(), 16,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 52).toString(), 17,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 53).toString(), 18,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 54).toString(), 19,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 55).toString(), 20,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 56).toString(), 21,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 57).toString(), 22,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 60).toString(), 23,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 111).toString(), 24,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 112).toString(), 25,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 113).toString(), 26,
				month + 1);
		this.table.setValueAt(Eligibility.calculate(booking, 100).toString(), 27,
				month + 1);
	}

	void printButtonActionPerformed(ActionEvent event) {
		// Only runs when the payroll module is active; otherwise checkPayrollModule has already
		// shown its question.
		if (checkPayrollModule(this.app)) {
			String html = buildHtml();
			try {
				HtmlExporter.print(html, title);
			} catch (Exception e) {
				// Any exception from printing is reported with a generic error dialog; the
				// exception's own message is not shown.
				JOptionPane.showMessageDialog(this, this.app.getText(403),
						this.app.getText(29), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	void pdfButtonActionPerformed(ActionEvent event) {
		if (checkPayrollModule(this.app)) {
			// The PDF exporter gets the suggested base name and the same HTML that the print path
			// builds.
			PdfExporter.export(this.app, fileName(), buildHtml());
		}
	}

	void refreshButtonActionPerformed(ActionEvent event) {
		// Rebuilds every value from the data store for the year currently selected in the combo
		// box.
		clearTable();
	}

	void helpButtonActionPerformed(ActionEvent event) {
		Controller.openUrl(this.app, "http://billing-app.example/tutorial20_Lohnabrechnung.html");
	}

	void exportButtonActionPerformed(ActionEvent event) {
		if (checkPayrollModule(this.app)) {
			// The busy state starts before the file chooser and is ended on each path that
			// follows: on a cancelled chooser, on a write error and after a successful write.
			this.app.startBusy();
			String defaultName = fileName();
			String exportDir = this.app.getSettings().getVerzRechnungenExport();
			// The chooser starts in the last export directory stored in the settings, with
			// fileName as the suggestion; a null result means nothing is written.
			File file = FileChooserDialogs.chooseFile(this.app, 1, 0, exportDir, defaultName, false, true, false);
			if (file != null) {
				// Zuletzt verwendetes Verzeichnis merken
				String parent = file.getParent();
				// For a bare file name with no directory part, getParent returns null, and the
				// stored export directory is left unchanged.
				if (parent != null) {
					this.app.getSettings().setVerzRechnungenExport(parent);
					this.app.saveSettings();
				}
				// Dateiendung .csv ergänzen
				String path = file.toString();
				// When Controller.isMac reports false, the .csv suffix is appended unless the last
				// four characters already match it, ignoring case. For example, "/x/Report"
				// becomes "/x/Report.csv", "/x/Report.CSV" is kept, and a path of four characters
				// or fewer always gets the suffix.
				if (!Controller.isMac()) {
					if (path.length() > 4) {
						String extension = path.substring(path.length() - 4);
						if (!extension.equalsIgnoreCase(".csv")) {
							path = path + ".csv";
						}
					} else {
						path = path + ".csv";
					}
				}
				File csvFile = new File(path);
				try {
					StringBuilder builder = new StringBuilder();
					// Five label;value header lines and a blank line come before the column header
					// row.
					builder.append("Anrede:;" + this.employee.getSalutation() + "\n");
					builder.append("Name:;" + this.employee.getLastName() + "\n");
					builder.append("Vorname:;" + this.employee.getFirstName() + "\n");
					builder.append("Steuernummer:;" + this.employee.getTaxNumber() + "\n");
					builder.append("Jahr:;" + DialogUtils.getComboText(this.yearComboBox) + "\n");
					builder.append("\n");
					builder.append("Bezeichnung;Summe;Januar;Februar;Maerz;April;Mai;Juni;Juli;August;September;Oktober;November;Dezember\n");
					for (int iRow = 0; iRow < this.table.getRowCount(); iRow++) {
						for (int iCol = 0; iCol < this.table.getColumnCount(); iCol++) {
							String cell = "";
							Object value = this.table.getValueAt(iRow, iCol);
							// Only String cells produce text; null cells, such as months never
							// filled, are written as empty. Labels lose their bold HTML wrappers.
							// Cells outside row 0 and column 0 are parsed as stored amounts and
							// reformatted with the GUI's number format, so the booking dates in
							// row 0 and the labels in column 0 pass through as text.
							if (value instanceof String) {
								cell = ((String) value).replace("<html><b>", "").replace("</b></html>", "");
								if (iCol > 0 && iRow > 0) {
									TmBetrag betrag = TmBetrag.parseDbToTmbetrag_OhneException(cell);
									cell = betrag.getTmbetragToGui(this.app);
								}
							}
							// Every cell, including the last one, is followed by a semicolon, so
							// each line ends in ';'.
							builder.append(cell + ";");
						}
						builder.append("\n");
					}
					String content = builder.toString();
					// Written in the CP850 code page rather than the platform default, with \n
					// line ends on every platform.
					Writer writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(csvFile), "CP850"));
					writer.write(content);
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					this.app.stopBusy();
					JOptionPane.showMessageDialog(this, csvFile.toString() + "\n" + e.getLocalizedMessage(),
							this.app.getText(29), JOptionPane.ERROR_MESSAGE);
					return;
				}
				this.app.stopBusy();
				JOptionPane.showMessageDialog(this, this.app.getText(379) + "\n" + csvFile.toString(),
						this.app.getText(60), JOptionPane.INFORMATION_MESSAGE);
			}
			this.app.stopBusy();
			// Reached after a successful export or a cancelled chooser, and hides this panel in
			// both cases.
			setVisible(false);
		}
	}
}
