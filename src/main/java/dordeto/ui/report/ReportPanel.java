/*
 * Builds a Swing panel that lists invoice rows in a thirteen-column table, filters them by the
 * period held in a ReportPeriodPanel plus four text fields and a paid-only check box, and shows
 * net, VAT and gross totals below the table. Every reload goes through loadReport, which copies
 * the filter inputs into one shared FilterCriteria, hands it and the table to a new
 * SummaryCalculator, and writes the returned totals and the row count into the panel. The static
 * handlers take the panel as a parameter and reach its package-private fields directly. CSV export
 * walks the table model, while printing and PDF saving both render the HTML built by
 * buildReportHtml.
 */
package dordeto.ui.report;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.statistics.FilterCriteria;
import dordeto.statistics.InvoiceTableModel2;
import dordeto.statistics.InvoiceTotals;
import dordeto.statistics.SummaryCalculator;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.HtmlExporter;
import dordeto.fromTemplate.PdfExporter;
import dordeto.util.FileChooserDialogs;
import dordeto.util.TableStyler;

/**
 * Registers itself with ComponentBinder as the DialogCallback of each filter control, so isReady
 * and onAction are the hooks those bindings use.
 */
public final class ReportPanel extends JPanel implements DialogCallback {
   // Title used when printing the report
   public static String reportTitle;
   /**
    * Supplies the period dates, their display texts and the selected month and year that
    * updateCurrency caches.
    */
   ReportPeriodPanel reportContext;
   Controller app;
   /**
    * Cached month and, on the next line, year from the period panel; -1 means nothing has been
    * loaded yet, so the next updateCurrency always reloads.
    */
   private int lastStartKey = -1;
   private int lastEndKey = -1;
   private SummaryCalculator summaryCalculator;
   /**
    * One instance is reused and overwritten field by field on every reload, and each new
    * SummaryCalculator receives this same object.
    */
   private FilterCriteria filterCriteria = new FilterCriteria();
   /**
    * Stays false until the constructor has finished wiring the controls, so isReady reports false
    * to any binding callback made during construction.
    */
   private boolean ready = false;
   private JButton printButton;
   private JButton pdfButton;
   private JButton refreshButton;
   private JButton exportButton;
   private JLabel grossSumLabel;
   private JLabel grossUnitLabel;
   private JLabel positionLabel;
   private JLabel vatSumLabel;
   private JLabel netSumLabel;
   private JLabel rowCountLabel;
   private JLabel customerNumberLabel;
   private JLabel customerLabel;
   private JLabel identifierLabel;
   private JLabel netUnitLabel;
   private JLabel vatUnitLabel;
   private JPanel statisticsPanel;
   private JPanel contentPanel;
   private JScrollPane tableScroll;
   JTable invoiceTable;
   JTextField customerNumberField,customerNameField, identifierField, positionField;
   private JTextField netSumField, vatSumField, grossSumField;
   JCheckBox paidOnlyCheckBox;

   /**
    * Works in two passes: it first creates and lays out every component with fixed German texts,
    * then, once the controller is stored, replaces labels, tool tips and column headers with
    * controller text lookups. The controller must be non-null because getText is called on it
    * directly.
    */
   public ReportPanel(ReportPeriodPanel reportContext, Controller controller) {
      this.contentPanel = new JPanel();
      this.exportButton = new JButton();
      this.printButton = new JButton();
      this.pdfButton = new JButton();
      this.tableScroll = new JScrollPane();
      this.invoiceTable = new JTable();
      this.rowCountLabel = new JLabel();
      this.statisticsPanel = new JPanel();
      this.netSumLabel = new JLabel();
      this.netUnitLabel = new JLabel();
      this.vatSumLabel = new JLabel();
      this.vatUnitLabel = new JLabel();
      this.grossSumLabel = new JLabel();
      this.grossUnitLabel = new JLabel();
      this.netSumField = new JTextField();
      this.vatSumField = new JTextField();
      this.grossSumField = new JTextField();
      this.customerNumberLabel = new JLabel();
      this.customerNumberField = new JTextField();
      this.customerLabel = new JLabel();
      this.customerNameField = new JTextField();
      this.identifierLabel = new JLabel();
      this.identifierField = new JTextField();
      this.positionLabel = new JLabel();
      this.positionField = new JTextField();
      this.paidOnlyCheckBox = new JCheckBox();
      this.refreshButton = new JButton();
      // Each icon is loaded from the classpath root; a missing resource makes getResource return
      // null, and constructing the ImageIcon then fails, so the panel cannot be built.
      this.exportButton.setIcon(new ImageIcon(this.getClass().getResource("/export_24.png")));
      this.exportButton.setToolTipText("Exportieren");
      this.exportButton.addActionListener(new ExportListener(this));
      this.printButton.setIcon(new ImageIcon(this.getClass().getResource("/print 24-24.png")));
      this.printButton.setToolTipText("Ausdrucken");
      this.printButton.setFocusPainted(false);
      this.printButton.addActionListener(new ReportPrintListener(this));
      this.pdfButton.setIcon(new ImageIcon(this.getClass().getResource("/pdf_24.png")));
      this.pdfButton.setToolTipText("Als pdf-Datei speichern");
      this.pdfButton.setFocusPainted(false);
      this.pdfButton.addActionListener(new ReportPdfListener(this));
      // The model starts with four rows of thirteen nulls and thirteen header names; the header
      // values are replaced later from controller texts, and the model receives this panel as its
      // first argument.
      this.invoiceTable.setModel(new InvoiceTableModel2(this,
         new Object[][]{{null, null, null, null, null, null, null, null, null, null, null, null, null},
                        {null, null, null, null, null, null, null, null, null, null, null, null, null},
                        {null, null, null, null, null, null, null, null, null, null, null, null, null},
                        {null, null, null, null, null, null, null,null,null,null,null,null,null}
         },
         new String[]{"Kundennummer", "Kundenname", "Rechnungsnummer", "Rechnungsdatum", "Bazahlt am", "Kennung",
                      "Rechnungsposition", "Faktor", "Preis", "Betrag Netto", "Ust-Satz", "Ust","Betrag Brutto"}));
      // Auto-resize is off so the preferred widths below hold and the table scrolls sideways; with
      // these settings the columns total 1460 pixels, namely twelve at 100 and the position column
      // at 260.
      this.invoiceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      this.invoiceTable.setRowHeight(20);
      this.invoiceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.invoiceTable.getTableHeader().setReorderingAllowed(false);
      this.invoiceTable.addMouseListener(new TableMouseListener(this));
      this.tableScroll.setViewportView(this.invoiceTable);
      // The guard skips the width setup when the model reports no columns; with the thirteen names
      // given above, all thirteen columns receive a width.
      if (this.invoiceTable.getColumnModel().getColumnCount() > 0) {
         this.invoiceTable.getColumnModel().getColumn(0).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(1).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(2).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(3).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(4).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(5).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(6).setPreferredWidth(260);
         this.invoiceTable.getColumnModel().getColumn(7).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(8).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(9).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(10).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(11).setPreferredWidth(100);
         this.invoiceTable.getColumnModel().getColumn(12).setPreferredWidth(100);
      }
      this.rowCountLabel.setText("[0]");
      this.statisticsPanel.setBorder(BorderFactory.createTitledBorder("Statistik"));
      this.netSumLabel.setText("Summe Netto:");
      this.netUnitLabel.setText("EUR");
      this.vatSumLabel.setText("Summe Ust:");
      this.vatUnitLabel.setText("EUR");
      this.grossSumLabel.setText("Summe Brutto:");
      this.grossUnitLabel.setText("EUR");
      this.netSumField.setEditable(false);
      this.netSumField.setHorizontalAlignment(JTextField.RIGHT);
      // This text only fills the field until loadReport writes the formatted net total; the VAT
      // and gross fields below are filled the same way.
      this.netSumField.setText("31.232,45");
      this.netSumField.setPreferredSize(new Dimension(120, 22));
      this.vatSumField.setEditable(false);
      this.vatSumField.setHorizontalAlignment(JTextField.RIGHT);
      this.vatSumField.setText("31.232,45");
      this.vatSumField.setPreferredSize(new Dimension(120, 22));
      this.grossSumField.setEditable(false);
      this.grossSumField.setHorizontalAlignment(JTextField.RIGHT);
      this.grossSumField.setText("31.232,45");
      this.grossSumField.setPreferredSize(new Dimension(120, 22));
      GroupLayout layout1 = new GroupLayout(this.statisticsPanel);
      this.statisticsPanel.setLayout(layout1);
      // In GroupLayout sizes, -2 means the preferred size and -1 the default size, while 32767
      // allows unlimited growth, so a triple such as -2, 91, -2 fixes a sum field at 91 pixels
      // wide.
      layout1.setHorizontalGroup(layout1.createParallelGroup(Alignment.LEADING)
                                       .addGroup(layout1.createSequentialGroup().addContainerGap().addGroup(layout1.createParallelGroup(Alignment.LEADING).addComponent(this.grossSumLabel).addComponent(this.vatSumLabel, Alignment.TRAILING).addComponent(
                                                                                            this.netSumLabel, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(this.grossSumField, -2, 91, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.grossUnitLabel)).addGroup(layout1.createSequentialGroup().addComponent(this.netSumField, -2, 91, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.netUnitLabel)).addGroup(layout1.createSequentialGroup().addComponent(this.vatSumField, -2, 91, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.vatUnitLabel))).addContainerGap(-1, 32767)));
      layout1.setVerticalGroup(layout1.createParallelGroup(Alignment.LEADING)
                                     .addGroup(layout1.createSequentialGroup().addContainerGap().addGroup(layout1.createParallelGroup(Alignment.BASELINE)
                                                                                             .addComponent(this.netSumLabel).addComponent(this.netUnitLabel).addComponent(this.netSumField, -2, -1, -2))
                                                      .addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.BASELINE).addComponent(this.vatSumLabel)
                                                                                                               .addComponent(this.vatUnitLabel).addComponent(this.vatSumField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.BASELINE).addComponent(this.grossSumLabel).addComponent(this.grossUnitLabel).addComponent(this.grossSumField, -2, -1, -2)).addContainerGap(-1, 32767)));
      this.customerNumberLabel.setText("Kundennummer:");
      this.customerNumberField.setText("jTextField1");
      this.customerLabel.setText("Kunde:");
      this.customerNameField.setText("jTextField2");
      this.identifierLabel.setText("Kennung:");
      this.identifierField.setText("jTextField3");
      this.positionLabel.setText("Rechnungsposition:");
      this.positionField.setText("jTextField4");
      this.paidOnlyCheckBox.setText("Nur bezahlte Rechnungen");
      this.refreshButton.setIcon(new ImageIcon(this.getClass().getResource("/refresh_24.png")));
      this.refreshButton.setToolTipText("Als pdf-Datei speichern");
      this.refreshButton.setFocusPainted(false);
      this.refreshButton.addActionListener(new ReportResetListener(this));
      GroupLayout layout = new GroupLayout(this.contentPanel);
      this.contentPanel.setLayout(layout);
      // Places the scrolling table above a single row holding the four buttons, the filter fields,
      // the check box and the row count label, and the statistics panel below; the gap before the
      // row count label can grow to 32767, which pushes the label to the right edge.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                                     .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.tableScroll, -1, 1473, 32767).addGroup(layout.createSequentialGroup().addComponent(this.exportButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                                                                                            this.printButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.pdfButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.refreshButton, -2, 32, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(
                                                             this.customerNumberLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.customerNumberField, -2, 100, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.customerLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(
                                                             this.customerNameField, -2, 150, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.identifierLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.identifierField, -2, 100, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(
                                                             this.positionLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.positionField, -2, 150, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.paidOnlyCheckBox).addPreferredGap(ComponentPlacement.RELATED, -1, 32767).addComponent(
                                                             this.rowCountLabel)).addGroup(layout.createSequentialGroup().addComponent(this.statisticsPanel, -2, -1, -2).addGap(0, 0, 32767))).addContainerGap()));
      // A fixed 16-pixel gap at the top; the table scroll starts at 257 pixels high and takes all
      // extra vertical space, while the statistics panel keeps its preferred height.
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                                     .addGroup(layout.createSequentialGroup().addGap(16, 16, 16).addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                                   .addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(this.pdfButton).addComponent(this.printButton)
                                                                                                        .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.rowCountLabel).addComponent(this.customerNumberLabel).addComponent(this.customerNumberField, -2, -1, -2).addComponent(this.customerLabel).addComponent(this.customerNameField, -2, -1, -2).addComponent(
                                                                                                                  this.identifierLabel).addComponent(this.identifierField, -2, -1, -2).addComponent(this.positionLabel).addComponent(this.positionField, -2, -1, -2).addComponent(this.paidOnlyCheckBox)).addComponent(this.refreshButton))
                                                                                                   .addComponent(this.exportButton)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.tableScroll, -1, 257, 32767).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.statisticsPanel, -2, -1, -2).addContainerGap()));
      GroupLayout layout2 = new GroupLayout(this);
      this.setLayout(layout2);
      // The content panel fills this panel in both directions, so all real layout lives in the two
      // inner GroupLayouts.
      layout2.setHorizontalGroup(layout2.createParallelGroup(Alignment.LEADING).addComponent(this.contentPanel, -1, -1, 32767));
      layout2.setVerticalGroup(layout2.createParallelGroup(Alignment.LEADING).addComponent(this.contentPanel, Alignment.TRAILING, -1, -1, 32767));
      // Both references are stored only after the layout is built, because every getText call
      // below depends on the controller.
      this.reportContext = reportContext;
      this.app = controller;
      // The static title is shared by every instance, so each newly built panel overwrites the
      // title used when printing.
      reportTitle = this.app.getText(311);
      this.customerNumberLabel.setText(this.app.getText(180) + ":");
      this.customerLabel.setText(this.app.getText(54) + ":");
      this.identifierLabel.setText(this.app.getText(338) + ":");
      this.positionLabel.setText(this.app.getText(293) + ":");
      this.paidOnlyCheckBox.setText(this.app.getText(560));
      this.exportButton.setToolTipText(this.app.getText(349));
      this.printButton.setToolTipText(this.app.getText(348));
      this.pdfButton.setToolTipText(this.app.getText(350));
      this.refreshButton.setToolTipText(this.app.getText(546));
      // Header values are set directly on the column model, so the headers show these texts while
      // the model's own column names stay as given above; the CSV export reads the model's column
      // names.
      this.invoiceTable.getColumnModel().getColumn(0).setHeaderValue(this.app.getText(180));
      this.invoiceTable.getColumnModel().getColumn(1).setHeaderValue(this.app.getText(336));
      this.invoiceTable.getColumnModel().getColumn(2).setHeaderValue(this.app.getText(177));
      this.invoiceTable.getColumnModel().getColumn(3).setHeaderValue(this.app.getText(199));
      this.invoiceTable.getColumnModel().getColumn(4).setHeaderValue(this.app.getText(176));
      this.invoiceTable.getColumnModel().getColumn(5).setHeaderValue(this.app.getText(338));
      this.invoiceTable.getColumnModel().getColumn(6).setHeaderValue(this.app.getText(293));
      this.invoiceTable.getColumnModel().getColumn(7).setHeaderValue(this.app.getText(420));
      this.invoiceTable.getColumnModel().getColumn(8).setHeaderValue(this.app.getText(337));
      this.invoiceTable.getColumnModel().getColumn(9).setHeaderValue(this.app.getText(513));
      this.invoiceTable.getColumnModel().getColumn(10).setHeaderValue(this.app.getText(300));
      this.invoiceTable.getColumnModel().getColumn(11).setHeaderValue(this.app.getText(182));
      this.invoiceTable.getColumnModel().getColumn(12).setHeaderValue(this.app.getText(514));
      ((TitledBorder)this.statisticsPanel.getBorder()).setTitle(this.app.getText(588));
      this.netSumLabel.setText(this.app.getText(589) + ":");
      this.vatSumLabel.setText(this.app.getText(590) + ":");
      this.grossSumLabel.setText(this.app.getText(591) + ":");
      // Right alignment is applied to columns 7 through 12, which the initial header names list as
      // the factor, price, net amount, VAT rate, VAT and gross amount columns.
      TableStyler.styleTable(this.app, this.invoiceTable);
      TableStyler.rightAlignColumn(this.invoiceTable, 7);
      TableStyler.rightAlignColumn(this.invoiceTable, 8);
      TableStyler.rightAlignColumn(this.invoiceTable, 9);
      TableStyler.rightAlignColumn(this.invoiceTable, 10);
       TableStyler.rightAlignColumn(this.invoiceTable, 11);
       TableStyler.rightAlignColumn(this.invoiceTable, 12);
      // The placeholder texts are cleared before binding, so the bindings start from empty
      // filters.
      this.customerNumberField.setText("");
      this.customerNameField.setText("");
      this.identifierField.setText("");
      this.positionField.setText("");
      // Every filter control is bound with trigger code 0, the only code that onAction turns into
      // a reload.
      ComponentBinder.bind(this, this.customerNumberField, 0);
      ComponentBinder.bind(this, this.customerNameField, 0);
      ComponentBinder.bind(this, this.identifierField, 0);
      ComponentBinder.bind(this, this.positionField, 0);
      ComponentBinder.bind(this, this.paidOnlyCheckBox, 0);
      // Set last so the panel reports ready only after every control is configured and bound.
      this.ready = true;
   }

   /**
    * Reloads only when the period panel's selected month or year differs from the cached pair; for
    * example, a cached month of 3 compared with a selected month of 4 triggers a refresh, while
    * the same month and year does nothing.
    */
   public final void updateCurrency() {
      if (this.lastStartKey != this.reportContext.getSelectedMonth() || this.lastEndKey != this.reportContext.getSelectedYear()) {
         this.lastStartKey = this.reportContext.getSelectedMonth();
         this.lastEndKey = this.reportContext.getSelectedYear();
         // The currency symbol is read from the settings on each period change, so a changed
         // symbol shows up only when the period changes or after reset.
         String currencySymbol = this.app.getSettings().getWaehrungZeichen();
         this.netUnitLabel.setText(currencySymbol);
         this.vatUnitLabel.setText(currencySymbol);
         this.grossUnitLabel.setText(currencySymbol);
         this.ready = true;
         this.loadReport();
      }
   }

   /**
    * Rebuilds the criteria, summarizes the table through a fresh calculator and shows the totals;
    * every reload path, including onAction, resetFilters and updateCurrency, ends here.
    */
   final void loadReport() {
      this.readFilterInputs();
      this.summaryCalculator = new SummaryCalculator(this.app, this.filterCriteria);

      try {
         // The calculator receives the table itself, and the row count is read afterwards, so the
         // label reflects the table as it stands after summarizing.
         InvoiceTotals totals = this.summaryCalculator.summarize(this.invoiceTable);
         this.netSumField.setText(totals.getNetto().getTmbetragToGui(this.app));
         this.vatSumField.setText(totals.getUst().getTmbetragToGui(this.app));
         this.grossSumField.setText(totals.getBrutto().getTmbetragToGui(this.app));
      } catch (Exception e) {
         JOptionPane.showMessageDialog(this, this.app.getText(568), this.app.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }

      this.invoiceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The count is shown in brackets, so three rows display as [3].
      this.rowCountLabel.setText("[" + this.invoiceTable.getRowCount() + "]");
   }

   /**
    * Text field values are copied verbatim without trimming, so a field holding only a space
    * passes a space to the criteria.
    */
   private void readFilterInputs() {
      Date startDate = this.reportContext.getFromDate();
      this.filterCriteria.setFromDate(startDate);
      Date endDate = this.reportContext.getToDate();
      this.filterCriteria.setToDate(endDate);
      this.filterCriteria.setCustomerNumber(this.customerNumberField.getText());
      this.filterCriteria.setCustomerName(this.customerNameField.getText());
      this.filterCriteria.setIdentifier(this.identifierField.getText());
      this.filterCriteria.setPosition(this.positionField.getText());
      this.filterCriteria.setPaidOnly(this.paidOnlyCheckBox.isSelected());
   }

   /**
    * Forgets the cached month and year, so the next updateCurrency reloads unless the period panel
    * itself reports -1 for both.
    */
   public final void reset() {
      this.lastStartKey = -1;
      this.lastEndKey = -1;
   }

   final String buildReportHtml() {
      String currencySymbol = " " + this.app.getSettings().getWaehrungZeichen();
      StringBuilder htmlBuilder = new StringBuilder("<html><head><style>");
      // the thirteen columns fit the page across only
      htmlBuilder.append(HtmlExporter.styleSheet.replace("@page {", "@page { size: A4 landscape;"));
      htmlBuilder.append("</style></head><body>");
      // The heading uses the same text lookup as the CSV and PDF file names.
      htmlBuilder.append("<h1>").append(this.app.getText(294)).append("</h1>");
      htmlBuilder.append("<p>").append(DateFormatter2.currentDate(this.app)).append(", ").append(this.app.getText(10)).append("</p>");
      htmlBuilder.append("<p>").append(this.app.getText(559)).append(": ").append(this.reportContext.getFromText()).append("<br />").append(this.app.getText(198)).append(": ").append(this.reportContext.getToText()).append("<br/></p>");
      String tableHtml = HtmlExporter.tableToHtml(this.invoiceTable);
      htmlBuilder.append(tableHtml);
      htmlBuilder.append("</body></html>");
      return htmlBuilder.toString();
   }

   /**
    * Returns the flag that the constructor sets as its last step and that updateCurrency sets
    * again.
    */
   @Override
   public final boolean isReady() {
      return this.ready;
   }

   /**
    * Codes other than 0 are ignored.
    */
   @Override
   public final void onAction(int triggerCode) {
      if (triggerCode == 0) {
         this.loadReport();
      }

   }

   // Writes the table as a semicolon separated CSV file
   static void exportCsv(ReportPanel panel, ActionEvent event) {
      // The busy state ends on every path, including when the chooser returns no file.
      panel.app.startBusy();
      String fileName = panel.app.getText(294) + " " + DateFormatter2.currentDateForFileName();
      String directory = panel.app.getSettings().getVerzAuswertungenSaldo();
      // Starts in the last directory used for these exports and proposes the report text followed
      // by the current date as the file name.
      File file = FileChooserDialogs.chooseFile(panel.app, 1, 0, directory, fileName, false, true, false);
      if (file != null) {
         // The chosen folder is saved to the settings right away, so the next export opens there
         // even if writing this file fails.
         String parent = file.getParent();
         if (parent != null) {
            panel.app.getSettings().setVerzAuswertungenSaldo(parent);
            panel.app.saveSettings();
         }
         String path = file.toString();
         // Off macOS, ".csv" is appended unless the last four characters already match it
         // case-insensitively, so "report" becomes "report.csv", "Data.CSV" stays unchanged, and
         // "a.c", being no longer than four characters, becomes "a.c.csv".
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
            // The first line holds the period as label;from;label;to, and the column names and
            // data rows follow it.
            builder.append(panel.app.getText(574) + ";");
            builder.append(panel.reportContext.getFromText());
            builder.append(";" + panel.app.getText(405) + ";");
            builder.append(panel.reportContext.getToText());
            builder.append(System.getProperty("line.separator"));
            JTable table = panel.invoiceTable;
            StringBuilder tableBuilder = new StringBuilder();
            // Every header and data line ends with a semicolon after its last value, so each line
            // has one more separator than there are columns.
            for (int column = 0; column < table.getModel().getColumnCount(); column++) {
               tableBuilder.append(table.getModel().getColumnName(column));
               tableBuilder.append(";");
            }
            tableBuilder.append(System.getProperty("line.separator"));
            for (int row = 0; row < table.getModel().getRowCount(); row++) {
               for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                  // Each cell must be a non-null String, since a non-String value fails the cast
                  // and a null fails replace; neither error is an IOException, so the catch below
                  // does not handle them. Euro signs are removed from each value.
                  String value = (String) table.getModel().getValueAt(row, column);
                  tableBuilder.append(value.replace("\u20ac", ""));
                  tableBuilder.append(";");
               }
               tableBuilder.append(System.getProperty("line.separator"));
            }
            builder.append(tableBuilder.toString());
            String csv = builder.toString();
            // The text is written as UTF-8 whatever the platform default encoding is, and an
            // existing file at the path is overwritten.
            Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), "UTF-8"));
            writer.write(csv);
            writer.close();
            panel.app.stopBusy();
            JOptionPane.showMessageDialog(panel, panel.app.getText(379), panel.app.getText(60), JOptionPane.INFORMATION_MESSAGE);
         } catch (IOException e) {
            e.printStackTrace();
            panel.app.stopBusy();
            JOptionPane.showMessageDialog(panel, e.getMessage(), panel.app.getText(29), JOptionPane.ERROR_MESSAGE);
         }
      }
      panel.app.stopBusy();
   }

   /**
    * Any failure while printing is shown as an error dialog rather than thrown.
    */
   static void printReport(ReportPanel panel, ActionEvent event) {
      String html = panel.buildReportHtml();
      try {
         // The shared static title set in the constructor is passed along with the HTML.
         HtmlExporter.print(html, reportTitle);
      } catch (Exception e) {
         JOptionPane.showMessageDialog(panel, panel.app.getText(403), panel.app.getText(29), JOptionPane.ERROR_MESSAGE);
      }
   }

   /**
    * Names the PDF after the report text and the current date formatted for display, unlike the
    * CSV name, which uses the file-name date format.
    */
   static void savePdf(ReportPanel panel, ActionEvent event) {
      PdfExporter.savePdf(panel.app, panel.app.getText(294) + " " + DateFormatter2.currentDate(panel.app), panel.buildReportHtml());
   }

   static void tableClicked(ReportPanel panel, MouseEvent event) {
      int[] selectedRows = panel.invoiceTable.getSelectedRows();
      if (selectedRows.length == 1) {
         int row = selectedRows[0];
         // Only a single selected row that is neither the first nor the last row of the table goes
         // past this point.
         if (row == 0 || row == panel.invoiceTable.getRowCount() - 1) {
            return;
         }
         event.getClickCount();
      }
   }

   // Clears all filters and reloads the report
   static void resetFilters(ReportPanel panel, ActionEvent event) {
      panel.customerNumberField.setText("");
      panel.customerNameField.setText("");
      panel.identifierField.setText("");
      panel.positionField.setText("");
      panel.paidOnlyCheckBox.setSelected(false);
      // Reloading right after clearing makes the table and totals match the empty filters without
      // waiting for a binding callback.
      panel.loadReport();
   }

}
