/*
 * Shows invoice rows in a Swing table and their net, tax and gross sums below it. The rows are
 * filtered by a date range from the owning ReportPanel plus this panel's customer number, customer
 * name, identifier and position fields and a paid-only checkbox. Every refresh goes through
 * reload, which copies those inputs into one reused FilterCriteria, hands it with the table to a
 * new SummaryCalculator, and writes the returned totals and the row count back to the panel. The
 * inputs are bound to this panel as DialogCallback with event type 0, which onAction answers with
 * a reload. updateCurrency reloads only when the selected year differs from the one it stored
 * last, and resetStamp clears that memory. CSV export, printing and PDF saving all read the table
 * as the last reload left it; printing and PDF share one HTML page.
 */
package dordeto.statistics;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.HtmlExporter;
import dordeto.fromTemplate.PdfExporter;
import dordeto.util.FileChooserDialogs;
import dordeto.util.TableStyler;

public final class InvoiceReportPanel extends JPanel implements DialogCallback {
    /**
     * Holds -1 until the first updateCurrency call stores a year; resetStamp puts it back to -1,
     * so a later call with any selected year other than -1 reloads again.
     */
    private int lastStamp = -1; // filter state the panel was last refreshed for
    /**
     * Replaced by a new instance on every reload, built around the shared criteria object.
     */
    private SummaryCalculator summaryCalculator;
    /**
     * One instance for the panel's lifetime; readFilter overwrites all seven of its values before
     * each reload, so no earlier input carries over.
     */
    private FilterCriteria criteria = new FilterCriteria();
    Controller context;
    ReportPanel filter;
    /**
     * False until the constructor has cleared and bound the input fields; isReady reports this
     * flag to DialogCallback callers.
     */
    private boolean ready = false;

    /**
     * Static, so all instances share it, and the instance that last ran updateTexts decides its
     * value.
     */
    public static String title;

    /**
     * The order matters: initComponents creates every component that updateTexts and the bindings
     * touch, and filter and context must be set before updateTexts reads translated text from
     * context.
     */
    public InvoiceReportPanel(ReportPanel filter, Controller context) {
        initComponents();
        this.filter = filter;
        this.context = context;
        updateTexts();

        // Replaces the placeholder texts that initComponents puts in the four fields, so the first
        // reload reads empty strings rather than those placeholders.
        customerNumberField.setText("");
        customerField.setText("");
        identifierField.setText("");
        positionField.setText("");

        // Each input is registered with this panel as callback and event type 0, the value that
        // onAction turns into a reload.
        ComponentBinder.bind(this, customerNumberField, 0);
        ComponentBinder.bind(this, customerField, 0);
        ComponentBinder.bind(this, identifierField, 0);
        ComponentBinder.bind(this, positionField, 0);
        ComponentBinder.bind(this, paidOnlyCheckBox, 0);
        // Set last, so isReady stays false while the bindings above are made.
        ready = true;
    }

    /**
     * Reloads, and refreshes the three currency labels from the settings, only when the filter's
     * selected year differs from lastStamp. For example, with lastStamp 2 and selected year 2
     * nothing happens; with selected year 3 the 3 is stored first and then reload runs.
     */
    public void updateCurrency() {
        if (this.lastStamp != filter.getSelectedYear()) {
            this.lastStamp = filter.getSelectedYear();
            String unit = this.context.getSettings().getWaehrungZeichen();
            nettoCurrencyLabel.setText(unit);
            taxCurrencyLabel.setText(unit);
            grossCurrencyLabel.setText(unit);
            ready = true;
            reload();
        }

    }

    // recompute the table and its sums from the current filter
    void reload() {
        // The filter must be read first: the calculator below is built around the criteria object
        // and would otherwise see the previous inputs.
        this.readFilter();

        this.summaryCalculator = new SummaryCalculator(context, this.criteria); 
        
        try {
            // The calculator receives the table itself and returns the totals, and the row count
            // shown below is read from the table afterwards.
            InvoiceTotals summary = summaryCalculator.summarize(table);
            nettoField.setText(summary.getNetto().getTmbetragToGui(context));
            taxField.setText(summary.getUst().getTmbetragToGui(context));
            grossField.setText(summary.getBrutto().getTmbetragToGui(context));
        }
        catch (Exception ex) {
            // Any exception from summarizing or formatting ends the reload here with an error
            // dialog, so the selection mode and the row count label keep their earlier values.
            JOptionPane.showMessageDialog(this, context.getText(568), context.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Shows the row count in brackets; for example, 25 rows give [25].
        rowCountLabel.setText("[" + table.getRowCount() + "]");
    }

    // ==================================================
    // Implementation of DialogCallback
    @Override
    public void onAction(int eventtype) {
        // Only event type 0, the type every binding in the constructor uses, triggers a reload;
        // all other types are ignored.
        if (eventtype == 0) {
            reload();
        }
    }

    //====================
    // implementation of DialogCallback
    //====================
    @Override
    public boolean isReady() {
        return ready;
    }
    
    // read user selection
    private void readFilter() {
        Date d;

        // The date range comes from the owning ReportPanel, while the text and checkbox filters
        // come from this panel's own fields.
        d = this.filter.getFromDate();
        this.criteria.setFromDate(d);

        d = this.filter.getToDate();
        this.criteria.setToDate(d);

        this.criteria.setCustomerNumber(this.customerNumberField.getText());
        this.criteria.setCustomerName(this.customerField.getText());
        this.criteria.setIdentifier(this.identifierField.getText());
        this.criteria.setPosition(this.positionField.getText());
        this.criteria.setPaidOnly(this.paidOnlyCheckBox.isSelected());

    }

    /**
     * Makes the next updateCurrency call reload even if the selected year equals the one used
     * last, as long as it is not -1.
     */
    public void resetStamp() {
        this.lastStamp = -1;
    }

    // build a html page which shows the report data
    String buildHtml() {
        String translated;

        translated = " " + this.context.getSettings().getWaehrungZeichen();  
        // Inserts an A4 landscape page size into the shared stylesheet's @page rule for printed
        // and PDF output; if that rule text is absent, replace leaves the stylesheet unchanged.
        // The header shows the translated title, the current time text and the from and to filter
        // text.
        String html = "<html><head><style>" + HtmlExporter.styleSheet.replace("@page {", "@page { size: A4 landscape;") + "</style></head><body>" 
                + "<h1>" + context.getText(294) + "</h1><p>" + DateFormatter2.formatNow(context) + ", " + 
                context.getText(10) + "</p>" + 
                "<p>" + context.getText(559) + ": " + this.filter.getFromText() + "<br />" + context.getText(198) + ": " + this.filter.getToText() + "<br/></p>";

        // The body is the table's own HTML, so the page shows the rows the last reload left in the
        // table.
        html = html + HtmlExporter.tableHtml(table);
        html = html + "</body></html>";
        return html;
    }

    // export the table as csv file
    void exportCsv(ActionEvent event) {
        // Busy state starts before the file chooser. When a file is chosen, stopBusy runs before
        // the success or error dialog; when none is chosen, it runs at the end.
        context.startBusy();
        // The suggested name is the translated report title followed by a timestamp formatted for
        // file names.
        String fileName = context.getText(294) + " " + DateFormatter2.formatNowForFileName();
        String directory = context.getSettings().getVerzAuswertungenSaldo();
        // The chooser starts in the directory stored in the settings; after a choice, its parent
        // directory is saved back so the next export starts there.
        File file = FileChooserDialogs.chooseFile(context, 1, 0, directory, fileName, false, true, false);
        if (file != null) {
            String parent = file.getParent();
            if (parent != null) {
                context.getSettings().setVerzAuswertungenSaldo(parent);
                context.saveSettings();
            }
            String path = file.toString();
            // On systems other than Mac, .csv is added when the path does not already end with it,
            // ignoring case. For example, report becomes report.csv and Report.CSV stays as it is.
            // A path of four characters or fewer always gets the suffix, so a.cs becomes a.cs.csv.
            if (!Controller.isMac()) {
                if (path.length() > 4) {
                    if (!path.substring(path.length() - 4).equalsIgnoreCase(".csv")) {
                        path = path + ".csv";
                    }
                } else {
                    path = path + ".csv";
                }
            }
            File csvFile = new File(path);
            try {
                StringBuilder builder = new StringBuilder();
                // The first line holds the filter range as label;from;label;to.
                builder.append(context.getText(574) + ";");
                builder.append(filter.getFromText());
                builder.append(";" + context.getText(405) + ";");
                builder.append(filter.getToText());
                builder.append(System.getProperty("line.separator"));

                StringBuilder rows = new StringBuilder();
                // The header row is built from the model's column names. Each name, the last
                // included, is followed by a semicolon, so every header and data line ends with
                // one.
                for (int col = 0; col < table.getModel().getColumnCount(); col++) {
                    rows.append(table.getModel().getColumnName(col));
                    rows.append(";");
                }
                rows.append(System.getProperty("line.separator"));
                // Rows and columns are read from the model by model index, not from the view.
                for (int row = 0; row < table.getModel().getRowCount(); row++) {
                    for (int col = 0; col < table.getModel().getColumnCount(); col++) {
                        // Each cell is cast to String and then has replace called on it, so every
                        // cell must hold a non-null String. Anything else throws an exception that
                        // the IOException handler below does not catch.
                        String value = (String) table.getModel().getValueAt(row, col);
                        // strip the euro sign from the amounts
                        rows.append(value.replace("\u20ac", ""));
                        rows.append(";");
                    }
                    rows.append(System.getProperty("line.separator"));
                }
                builder.append(rows.toString());

                // The text is written as UTF-8 whatever the platform's default encoding; the file
                // is opened only after the whole text has been built in memory.
                Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), "UTF-8"));
                writer.write(builder.toString());
                writer.close();
            } catch (IOException ex) {
                // An IOException is printed and shown to the user in an error dialog.
                ex.printStackTrace();
                context.stopBusy();
                JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), context.getText(29), JOptionPane.ERROR_MESSAGE);
                return;
            }
            context.stopBusy();
            JOptionPane.showMessageDialog(this, context.getText(379), context.getText(60), JOptionPane.INFORMATION_MESSAGE);
        }
        context.stopBusy();
    }

    /**
     * Prints the same HTML page that saveAsPdf uses; any exception during printing becomes one
     * generic translated error dialog.
     */
    void printReport(ActionEvent event) {
        String html = buildHtml();
        try {
            HtmlExporter.print(html, context.getText(294));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, context.getText(403), context.getText(29), JOptionPane.ERROR_MESSAGE);
        }
    }

    void saveAsPdf(ActionEvent event) {
        // The suggested PDF name uses formatNow, the display timestamp, whereas the CSV name uses
        // formatNowForFileName.
        PdfExporter.save(context, context.getText(294) + " " + DateFormatter2.formatNow(context), buildHtml());
    }

    void tableClicked(MouseEvent event) {
        // Only a single selected row that is neither the first nor the last table row gets past
        // these checks.
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length == 1) {
            int row = selectedRows[0];
            if (row == 0 || row == table.getRowCount() - 1) {
                return;
            }
            event.getClickCount();
        }
    }

    // clear the search fields and reload
    void refresh(ActionEvent event) {
        // Clears every input that readFilter takes from this panel; the date range in the
        // ReportPanel is left as it is.
        customerNumberField.setText("");
        customerField.setText("");
        identifierField.setText("");
        positionField.setText("");
        paidOnlyCheckBox.setSelected(false);
        // reload then reads these cleared values together with the unchanged date range.
        reload();
    }

    // ************************************************************
    // Internationalization
    // ************************************************************
    void updateTexts() {
        // Labels get translated text plus a colon; the checkbox text and the button tooltips are
        // set without one.
        customerNumberLabel.setText(this.context.getText(180) + ":");
        customerLabel.setText(this.context.getText(54) + ":");
        identifierLabel.setText(this.context.getText(338) + ":");
        positionLabel.setText(this.context.getText(293) + ":");
        paidOnlyCheckBox.setText(this.context.getText(560));

        exportButton.setToolTipText(this.context.getText(349));
        printButton.setToolTipText(this.context.getText(348));
        pdfButton.setToolTipText(this.context.getText(350));
        refreshButton.setToolTipText(this.context.getText(546));

        // Header indices 0 to 12 rely on the thirteen columns created in initComponents; with
        // fewer columns in the column model, getColumn throws.
        table.getColumnModel().getColumn(0).setHeaderValue(this.context.getText(180));
        table.getColumnModel().getColumn(1).setHeaderValue(this.context.getText(336));
        table.getColumnModel().getColumn(2).setHeaderValue(this.context.getText(177));
        table.getColumnModel().getColumn(3).setHeaderValue(this.context.getText(199));
        table.getColumnModel().getColumn(4).setHeaderValue(this.context.getText(176));
        table.getColumnModel().getColumn(5).setHeaderValue(this.context.getText(338));
        table.getColumnModel().getColumn(6).setHeaderValue(this.context.getText(293));
        table.getColumnModel().getColumn(7).setHeaderValue(this.context.getText(420));
        table.getColumnModel().getColumn(8).setHeaderValue(this.context.getText(337));
        table.getColumnModel().getColumn(9).setHeaderValue(this.context.getText(513));
        table.getColumnModel().getColumn(10).setHeaderValue(this.context.getText(300));
        table.getColumnModel().getColumn(11).setHeaderValue(this.context.getText(182));
        table.getColumnModel().getColumn(12).setHeaderValue(this.context.getText(514));

        ((TitledBorder) statsPanel.getBorder()).setTitle(this.context.getText(588));
        nettoLabel.setText(this.context.getText(589) + ":");
        taxLabel.setText(this.context.getText(590) + ":");
        grossLabel.setText(this.context.getText(591) + ":");
        
        TableStyler.styleTable(context, table);
        // Columns 7 to 12, named Faktor through Betrag Brutto in the model, are right aligned
        // after the general table styling has been applied.
        TableStyler.rightAlignColumn(table, 7);
        TableStyler.rightAlignColumn(table, 8);
        TableStyler.rightAlignColumn(table, 9);
        TableStyler.rightAlignColumn(table, 10);
        TableStyler.rightAlignColumn(table, 11);
        TableStyler.rightAlignColumn(table, 12);

        // Refreshes the shared static title from translated text each time the texts are updated.
        title = context.getText(311);
    }

    // ************************************************************
    // Constructor Generated Code
    // ************************************************************
    private void initComponents() {

        // All components are created first, then configured. Two GroupLayouts follow, statsPanel
        // for the sums and mainPanel for toolbar, table and sums, and this panel finally holds
        // mainPanel alone.
        mainPanel = new JPanel();
        exportButton = new JButton();
        printButton = new JButton();
        pdfButton = new JButton();
        tableScroll = new JScrollPane();
        table = new JTable();
        rowCountLabel = new JLabel();
        statsPanel = new JPanel();
        nettoLabel = new JLabel();
        nettoCurrencyLabel = new JLabel();
        taxLabel = new JLabel();
        taxCurrencyLabel = new JLabel();
        grossLabel = new JLabel();
        grossCurrencyLabel = new JLabel();
        nettoField = new JTextField();
        taxField = new JTextField();
        grossField = new JTextField();
        refreshButton = new JButton();
        customerNumberLabel = new JLabel();
        customerNumberField = new JTextField();
        customerLabel = new JLabel();
        customerField = new JTextField();
        identifierLabel = new JLabel();
        identifierField = new JTextField();
        positionLabel = new JLabel();
        positionField = new JTextField();
        paidOnlyCheckBox = new JCheckBox();

        // Icons are loaded from the classpath root. The German tooltips set here are replaced when
        // the constructor calls updateTexts.
        exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        exportButton.setToolTipText("Exportieren");
        exportButton.addActionListener(new ExportAction(this));

        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Ausdrucken");
        printButton.setFocusPainted(false);
        printButton.addActionListener(new InvoiceReportPrintAction(this));

        pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new PdfAction(this));

        // The model receives this panel, four placeholder rows of thirteen nulls each, and
        // thirteen German column names. updateTexts later replaces the headers, and the indices
        // there and in the width settings below rely on these thirteen columns.
        table.setModel(new InvoiceTableModel2(
                this,
                new Object [][] {
                    {null, null, null, null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null, null, null, null}
                },
                new String [] {
                    "Kundennummer", "Kundenname", "Rechnungsnummer", "Rechnungsdatum", "Bazahlt am", "Kennung", "Rechnungsposition", "Faktor", "Preis", "Betrag Netto", "Ust-Satz", "Ust", "Betrag Brutto"
                }
                ));
        // Without auto resize, columns keep their preferred widths: 100 each and 260 for the
        // position column, 1460 pixels in all. The scroll pane can therefore scroll horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowHeight(20);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.addMouseListener(new TableMouseListener(this));
        tableScroll.setViewportView(table);
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(0).setPreferredWidth(100);
            table.getColumnModel().getColumn(1).setPreferredWidth(100);
            table.getColumnModel().getColumn(2).setPreferredWidth(100);
            table.getColumnModel().getColumn(3).setPreferredWidth(100);
            table.getColumnModel().getColumn(4).setPreferredWidth(100);
            table.getColumnModel().getColumn(5).setPreferredWidth(100);
            table.getColumnModel().getColumn(6).setPreferredWidth(260);
            table.getColumnModel().getColumn(7).setPreferredWidth(100);
            table.getColumnModel().getColumn(8).setPreferredWidth(100);
            table.getColumnModel().getColumn(9).setPreferredWidth(100);
            table.getColumnModel().getColumn(10).setPreferredWidth(100);
            table.getColumnModel().getColumn(11).setPreferredWidth(100);
            table.getColumnModel().getColumn(12).setPreferredWidth(100);
        }

        // Placeholder until the first reload writes the real count.
        rowCountLabel.setText("[0]");

        statsPanel.setBorder(BorderFactory.createTitledBorder("Statistik"));

        nettoLabel.setText("Summe Netto:");

        // EUR is only the starting text; updateCurrency sets the currency sign from the settings
        // when it reloads.
        nettoCurrencyLabel.setText("EUR");

        taxLabel.setText("Summe Ust:");

        taxCurrencyLabel.setText("EUR");

        grossLabel.setText("Summe Brutto:");

        grossCurrencyLabel.setText("EUR");

        nettoField.setEditable(false);
        nettoField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Sample amount, shown only until a successful reload overwrites it.
        nettoField.setText("31.232,45");
        nettoField.setPreferredSize(new Dimension(120, 22));

        taxField.setEditable(false);
        taxField.setHorizontalAlignment(SwingConstants.RIGHT);
        taxField.setText("31.232,45");
        taxField.setPreferredSize(new Dimension(120, 22));

        grossField.setEditable(false);
        grossField.setHorizontalAlignment(SwingConstants.RIGHT);
        grossField.setText("31.232,45");
        grossField.setPreferredSize(new Dimension(120, 22));

        // Each sum gets one row with its label, read-only field and currency label, and the rows
        // are baseline aligned. The layout gives the fields a preferred width of 91, which
        // GroupLayout uses instead of the 120 set on the fields.
        GroupLayout statsPanelLayout = new GroupLayout(statsPanel);
        statsPanel.setLayout(statsPanelLayout);
        statsPanelLayout.setHorizontalGroup(
            statsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grossLabel)
                    .addComponent(taxLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(nettoLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(statsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(grossField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grossCurrencyLabel))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(nettoField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nettoCurrencyLabel))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(taxField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(taxCurrencyLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        statsPanelLayout.setVerticalGroup(
            statsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nettoLabel)
                    .addComponent(nettoCurrencyLabel)
                    .addComponent(nettoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(statsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(taxLabel)
                    .addComponent(taxCurrencyLabel)
                    .addComponent(taxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(statsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(grossLabel)
                    .addComponent(grossCurrencyLabel)
                    .addComponent(grossField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        // This tooltip text is replaced by the translated refresh tooltip in updateTexts.
        refreshButton.setToolTipText("Als pdf-Datei speichern");
        refreshButton.setFocusPainted(false);
        refreshButton.addActionListener(new RefreshAction(this));

        customerNumberLabel.setText("Kundennummer:");

        // Placeholder texts; the constructor clears all four fields before the first reload.
        customerNumberField.setText("jTextField1"); // NOI18N

        customerLabel.setText("Kunde:");

        customerField.setText("jTextField2"); // NOI18N

        identifierLabel.setText("Kennung:");

        identifierField.setText("jTextField3"); // NOI18N

        positionLabel.setText("Rechnungsposition:");

        positionField.setText("jTextField4"); // NOI18N

        paidOnlyCheckBox.setText("Nur bezahlte Rechnungen");

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The table scroll pane, the stats panel and one toolbar row are stacked. The toolbar
        // holds the four 32-pixel buttons, the filter labels, fields and checkbox, and a flexible
        // gap of at least 100 that pushes the row count label to the right end.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(statsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(customerNumberLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(customerNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(customerLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(customerField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(identifierLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(identifierField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(positionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(positionField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(paidOnlyCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 100, Short.MAX_VALUE)
                        .addComponent(rowCountLabel)))
                .addContainerGap())
        );
        // Top to bottom: a fixed 16-pixel gap, the toolbar row, the table with preferred height
        // 257 that takes all extra height, then the stats panel at its preferred size.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(pdfButton)
                        .addComponent(printButton)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(customerNumberLabel)
                            .addComponent(customerNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(customerLabel)
                            .addComponent(customerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(identifierLabel)
                            .addComponent(identifierField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(positionLabel)
                            .addComponent(positionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(paidOnlyCheckBox)
                            .addComponent(rowCountLabel))
                        .addComponent(refreshButton))
                    .addComponent(exportButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(statsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The panel itself holds only mainPanel, stretched in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }                     

    // Variables declaration - do not modify
    private JButton exportButton;
    private JButton printButton;
    private JButton pdfButton;
    private JButton refreshButton;

    /**
     * Package-visible like the table and the four filter fields; readFilter reads it and refresh
     * unchecks it.
     */
    JCheckBox paidOnlyCheckBox;
    
    private JLabel grossCurrencyLabel;
    private JLabel grossLabel;
    private JLabel customerLabel;
    private JLabel customerNumberLabel;
    private JLabel identifierLabel;
    private JLabel nettoCurrencyLabel;
    private JLabel taxCurrencyLabel;
    private JLabel nettoLabel;
    private JLabel rowCountLabel;
    private JLabel taxLabel;
    private JLabel positionLabel;
    private JPanel statsPanel;
    private JPanel mainPanel;
    private JScrollPane tableScroll;
    /**
     * Holds the rows from the last reload; CSV export, printing and PDF saving all read it
     * directly.
     */
    JTable table;
    JTextField customerNumberField;
    JTextField customerField;
    JTextField identifierField;
    JTextField positionField;
    /**
     * Read-only sum fields that only reload writes after a successful summary.
     */
    private JTextField nettoField;
    private JTextField taxField;
    private JTextField grossField;
    // End of variables declaration
}
