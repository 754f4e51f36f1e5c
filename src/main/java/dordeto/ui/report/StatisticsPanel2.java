/*
 * Shows invoice statistics for the period chosen in a ReportPeriodPanel. A pie chart and a table
 * give gross amounts per payment status, and two bar charts set invoices with status "bezahlt"
 * against all others, one keyed by getRechnungsBezeichnung() and one by getKundenName1().
 * refreshCharts() drives the work: it reads every invoice from the controller's invoice store and
 * keeps those whose parsed date falls in the period. It sums their amounts into Group or Tally
 * objects keyed by label, then swaps new JFreeChart panels into the placeholder panels built by
 * initComponents(). The selected month and year are cached, so repeat calls for an unchanged
 * period do nothing until resetCache() runs.
 */
package dordeto.ui.report;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import dordeto.Controller;
import dordeto.statistics.AmountToolTipGenerator;
import dordeto.statistics.StatusTableModel;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.ExportSuffix;
import dordeto.fromTemplate.Reloadable;
import dordeto.fromTemplate.TableStylePrinter;
import dordeto.util.CsvExporter;
import dordeto.util.Group;
import dordeto.util.Palette;
import dordeto.util.Tally;

public class StatisticsPanel2 extends JPanel implements Reloadable {

    /**
     * Static, so it is shared by every instance; each constructor call overwrites it with text
     * 200, and the last panel built sets the value.
     */
    public static String title;

    /**
     * Source of the selected month and year used for the cache check, and of the from/to dates
     * that bound which invoices are counted.
     */
    private ReportPeriodPanel datum;
    /**
     * Supplies the invoice store, the localized texts looked up by number, the currency symbol and
     * the busy indicator.
     */
    Controller context;


    /**
     * initComponents() must run first, because the header lines below reach the table through its
     * column model and the table only exists after that call.
     */
    public StatisticsPanel2(ReportPeriodPanel datum, Controller context) {

        initComponents();

        this.datum = datum;
        this.context = context;

        this.title = context.getText(200);


        // Headers are set by column index, so column 0 gets text 200 and column 1 gets text 703,
        // replacing the placeholder header names from initComponents().
        table.getColumnModel().getColumn(0).setHeaderValue( context.getText(200) );
        table.getColumnModel().getColumn(1).setHeaderValue( context.getText(703) );

    }

    /**
     * Hold the month and year of the last period that was built, despite their names; -1 means
     * nothing has been built yet, so the first refreshCharts() call always goes through.
     */
    private int cachedStart = -1;
    private int cachedEnd = -1;

    /**
     * Rebuilds all four views in a fixed order: status table and pie, then the bar chart by
     * getRechnungsBezeichnung(), then the one by getKundenName1(). Each view scans the full
     * invoice list again. Any exception thrown inside the try is logged at SEVERE level and the
     * remaining views are left as they were.
     */
    public final void refreshCharts() {

       // nothing to rebuild while the selected period is unchanged
       if (cachedStart == datum.getSelectedMonth() && cachedEnd == datum.getSelectedYear()) {

           return;
       }
       // The cache is stored before the rebuild, so if the rebuild throws, a later call for the
       // same period still returns early; resetCache() is the way to force another attempt.
       cachedStart = datum.getSelectedMonth();
       cachedEnd = datum.getSelectedYear();

        try {

            Date von = datum.getFromDate();
            Date bis = datum.getToDate();

            DefaultTableModel dtm;
            int rc;

            dtm = (DefaultTableModel) table.getModel();
            // Rows are removed from the last index down, so each removal leaves the indexes still
            // to be visited unchanged; counting upward would skip every other row as rows shift.
            for (rc = dtm.getRowCount() - 1; rc >= 0; rc--) {
                dtm.removeRow(rc);
            }

            dtm = (DefaultTableModel) table.getModel();


            // One Group per displayed status label, so several raw statuses that map to the same
            // label share one sum.
            Map<String, Group> summen = new HashMap<String, Group>();


            List<RechnungDto> collection = context.getDataStore().getInvoiceStore().getAll();
            for (RechnungDto rechnung : collection) {
                String d = rechnung.getRechnungsDatum();
                String a = d;
                String b = d;

                // Invoices whose date string DateParser2 cannot turn into a Date are skipped and
                // counted nowhere.
                Date dt = DateParser2.parse(d);
                if (dt == null) {
                    continue;
                }


                // before/after are strict, so an invoice dated exactly on the from or to date is
                // still counted; the range is inclusive at both ends.
                if (dt.before(von) || dt.after(bis)) {
                   continue;
                }



                // Text 573 is the label for every status other than the three checked below,
                // including "bezahlt" and any unknown value. The comparisons are exact and
                // case-sensitive, and a null status throws NullPointerException, which ends the
                // refresh in the catch block.
                String zahlungsstatus = context.getText(573);

                if (rechnung.getRechnungsZahlungsstatus().equals("offen")) {
                    zahlungsstatus = context.getText(583);
                } else if (rechnung.getRechnungsZahlungsstatus().equals("storniert")) {
                    zahlungsstatus = context.getText(584);
                } else if (rechnung.getRechnungsZahlungsstatus().equals("Umtausch")) {
                    zahlungsstatus = context.getText(170);
                }


                // setZeichen(1) is called on the clone, not on the invoice's own getBetragBrutto()
                // object, so the invoice is left as it was.
                TmBetrag betrag = rechnung.getBetragBrutto().clone();
                betrag.setZeichen(1);

                // The first invoice for a label creates its Group with that amount; later invoices
                // for the same label add to it.
                Group sum = summen.get(zahlungsstatus);
                if (sum == null) {
                    sum = new Group( zahlungsstatus );
                    sum.addAmount(betrag);
                    summen.put(zahlungsstatus, sum);
                } else {
                    sum.addAmount(betrag);
                }
            }

            DefaultPieDataset dataset = new DefaultPieDataset();


            // The list order from Group.sortGroups sets both the pie section order and the table
            // row order.
            List<Group> sortedGroups = Group.sortGroups(summen);
            for (Group sum : sortedGroups) {
                double value = sum.getAmount().toDouble();
                String name = sum.getName();
                // Long labels are cut to 32 characters plus "...", giving at most 35; a
                // 40-character label becomes its first 32 characters followed by "...".
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }

                // An empty label is shown as text 579; this check runs after truncation, which
                // never makes a label empty.
                if (name.isEmpty()) {
                    name = context.getText(579);
                }


                // The same possibly shortened label is the pie key and the table's first cell, so
                // legend, tooltip and table match.
                dataset.setValue(name, value);

                String row[] = new String[2];
                row[0] = " " + name;
                // The amount is formatted through getTmbetragToGui with the controller, then
                // followed by the currency symbol; both cells start with a space.
                row[1] = " " + sum.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();

                dtm.addRow(row);
             }
            // Shows the number of table rows in brackets, for example "[3]" when three status
            // labels were found.
            countLabel.setText("[" + dtm.getRowCount() + "]");

            // The three flags are legend on, tooltips on and URLs off.
            JFreeChart chart = ChartFactory.createPieChart(
                    context.getText(547),
                    dataset,
                    true,
                    true,
                    false
            );

            ChartPanel chartPanel = new ChartPanel(chart);
            LegendTitle legende = chart.getLegend();
            // Moves the legend to the left edge; since section labels are turned off below, the
            // legend is the only place the labels appear on the chart.
            legende.setPosition(RectangleEdge.LEFT);


            PiePlot plot = (PiePlot) chart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);

            // A null label generator draws no labels on the pie sections.
            plot.setLabelGenerator(null);

            // Tooltip pattern {0} is the section key and {2} its percentage of the pie total,
            // formatted by the default percent format, for example "Label (25%)".
            plot.setToolTipGenerator(new StandardPieToolTipGenerator(
                    "{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));


            // The GroupLayout from initComponents() only reserves space; it is swapped for
            // BorderLayout so the new ChartPanel fills the whole area, and the old chart is
            // removed first so the panels do not pile up.
            pieChartPanel.removeAll();
            pieChartPanel.setLayout(new BorderLayout());
            pieChartPanel.add(chartPanel);

            pieChartPanel.repaint();
            pieChartPanel.updateUI();
            // Paints at once with the panel's current Graphics instead of waiting for the queued
            // repaint.
            pieChartPanel.paintAll(pieChartPanel.getGraphics());


            // Two passes fill one map: the first (n=0, working=true) adds "bezahlt" invoices to
            // each Tally's amount, and the second (n=1, working=false) adds all other invoices to
            // its extra amount. A label with 100 paid and 40 in other statuses ends up with amount
            // 100 and extra amount 40.
            HashMap<String, Tally> gesamtKategorie = new HashMap<String, Tally>();
            getRange(gesamtKategorie, datum.getFromDate(), datum.getToDate(), 0, true);
            getRange(gesamtKategorie, datum.getFromDate(), datum.getToDate(), 1, false);
            List<Tally> summe = Tally.sortTallies(gesamtKategorie);

            org.jfree.data.category.DefaultCategoryDataset dataset2 = new org.jfree.data.category.DefaultCategoryDataset();


            // Series text 167 carries each Tally's amount, from the "bezahlt" pass; it is added
            // first, so it becomes series 0.
            String lineA = context.getText(167);
            for (Tally a : summe) {
                double value = a.getAmount().toDouble();
                String name = a.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }


                if (name.isEmpty()) {
                    name = context.getText(579);
                }

                // addValue keys each value by series and category, so the two loops put two bars
                // side by side for every label.
                dataset2.addValue(value, lineA, name);
            }

            // Series text 304 carries the extra amount, from the pass over all other statuses; it
            // is added second, so it becomes series 1.
            String lineB = context.getText(304);
            for (Tally a : summe) {
                double value = a.getExtraAmount().toDouble();
                String name = a.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset2.addValue(value, lineB, name);
            }



            // Both axis labels are empty strings; the flags are vertical orientation, legend on,
            // tooltips on and URLs off.
            JFreeChart barChart = ChartFactory.createBarChart(
                    context.getText(585),
                    "",
                    "",
                    dataset2,
                    PlotOrientation.VERTICAL,
                    true,
                    true,
                    false);

            ChartPanel barPanel = new ChartPanel(barChart);
            barPanel.setPreferredSize(new java.awt.Dimension(300, 263));

            CategoryPlot categoryPlot = (CategoryPlot) barChart.getPlot();
            BarRenderer renderer = (BarRenderer) categoryPlot.getRenderer();
            // Colours follow the order in which the series were added: the first series (text 167)
            // is green and the second (text 304) is red.
            renderer.setSeriesPaint(0, Palette.GREEN);
            renderer.setSeriesPaint(1, Palette.RED);
            // No gap between the two bars of one category, so each pair reads as a single group.
            renderer.setItemMargin(0.0);
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

            // Same replacement as for the pie panel: remove the old chart, switch to BorderLayout,
            // add the new panel and paint at once.
            firstBarPanel.removeAll();
            firstBarPanel.setLayout(new BorderLayout());
            firstBarPanel.add(barPanel);

            firstBarPanel.repaint();
            firstBarPanel.updateUI();
            firstBarPanel.paintAll(firstBarPanel.getGraphics());


            HashMap<String, Tally> gesamtKunden = new HashMap<String, Tally>();
            // Same two-pass fill as for the first bar chart, but keyed by getKundenName1().
            getRange2(gesamtKunden, datum.getFromDate(), datum.getToDate(), 0, true);
            getRange2(gesamtKunden, datum.getFromDate(), datum.getToDate(), 1, false);
            List<Tally> summeKunden = Tally.sortTallies(gesamtKunden);

            org.jfree.data.category.DefaultCategoryDataset dataset3 = new org.jfree.data.category.DefaultCategoryDataset();


            String lineAkunde = context.getText(167);
            for (Tally a : summeKunden) {
                double value = a.getAmount().toDouble();
                String name = a.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }


                if (name.isEmpty()) {
                    name = context.getText(579);
                }

                dataset3.addValue(value, lineAkunde, name);
           }


            String lineBkunde = context.getText(304);
            for (Tally a : summeKunden) {
                double value = a.getExtraAmount().toDouble();
                String name = a.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset3.addValue(value, lineBkunde, name);
            }



            // Built the same way as the first bar chart, with title text 586, the same series
            // texts and colours, and tooltips from AmountToolTipGenerator.
            JFreeChart barChartKunde = ChartFactory.createBarChart(
                    context.getText(586),
                    "",
                    "",
                    dataset3,
                    PlotOrientation.VERTICAL,
                    true,
                    true,
                    false);

            ChartPanel barPanelKunde = new ChartPanel(barChartKunde);
            barPanelKunde.setPreferredSize(new java.awt.Dimension(300, 263));

            CategoryPlot categoryPlotKunde = (CategoryPlot) barChartKunde.getPlot();
            BarRenderer rendererKunde = (BarRenderer) categoryPlotKunde.getRenderer();
            rendererKunde.setSeriesPaint(0, Palette.GREEN);
            rendererKunde.setSeriesPaint(1, Palette.RED);
            rendererKunde.setItemMargin(0.0);
            rendererKunde.setToolTipGenerator(new AmountToolTipGenerator(context));

            // The second bar chart goes into the bottom row, next to the status table.
            secondBarPanel.removeAll();
            secondBarPanel.setLayout(new BorderLayout());
            secondBarPanel.add(barPanelKunde);

            secondBarPanel.repaint();
            secondBarPanel.updateUI();
            secondBarPanel.paintAll(secondBarPanel.getGraphics());

        } catch(Exception e) {
           // Logs only; the user gets no message, and any views not rebuilt before the exception
           // keep their previous content.
           Logger.getLogger( StatisticsPanel2.class.getName()).log(Level.SEVERE,null, e);
        }

    }

    
    /**
     * Forces the next refreshCharts() to rebuild, even when the period has not changed. -1 never matches
     * a month/year pair from the period.
     */
    public final void resetCache() {
        cachedStart = -1;
        cachedEnd = -1;

    }


    // working == true collects paid invoices, otherwise all others; n selects the amount slot
    private void getRange(Map summen, Date von, Date bis, int n, boolean working) {

        // Reads the full invoice list and applies the same date parsing and inclusive period test
        // as refreshCharts(), so the bar charts count the same invoices as the pie.
        List<RechnungDto> collection = context.getDataStore().getInvoiceStore().getAll();
        for (RechnungDto rechnung : collection) {

            String d = rechnung.getRechnungsDatum();
            String a = d;
            String b = d;


            Date dt = DateParser2.parse(d);
            if (dt == null) {
                continue;
            }

            if (dt.before(von) || dt.after(bis)) {
                continue;
            }

            // The empty branches mean "keep this invoice"; only the else continues the loop. With
            // working true only the exact status "bezahlt" passes, and with working false every
            // other status passes, so across the two passes each counted invoice lands in exactly
            // one of them.
            if (working && rechnung.getRechnungsZahlungsstatus().equals("bezahlt")) {
            } else if (!working && !rechnung.getRechnungsZahlungsstatus().equals("bezahlt")) {
            } else {
                continue;
            }


            // The key may repeat across both passes, so the second pass adds to the Tally the
            // first pass created rather than making a new one.
            String kunde = rechnung.getRechnungsBezeichnung();

            TmBetrag betrag = rechnung.getBetragBrutto().clone();
            betrag.setZeichen(1);


            Tally summe = (Tally) summen.get(kunde);
            if (summe == null) {
                summe = new Tally(kunde);
                // n equal to 0 writes to the amount, and any other value writes to the extra
                // amount.
                if (n == 0) {
                    summe.addAmount(betrag);
                } else {
                    summe.addExtraAmount(betrag);
                }
                summen.put(kunde, summe);
            } else {
                if (n == 0) {
                    summe.addAmount(betrag);
                } else {
                    summe.addExtraAmount(betrag);
                }
            }
        }


    }

    // same as getRange, grouped by customer name
    private void getRange2(Map summen, Date von, Date bis, int n, boolean working) {

        List<RechnungDto> collection = context.getDataStore().getInvoiceStore().getAll();
        for (RechnungDto rechnung : collection) {

            String d = rechnung.getRechnungsDatum();
            String a = d;
            String b = d;


            Date dt = DateParser2.parse(d);
            if (dt == null) {
                continue;
            }

            if (dt.before(von) || dt.after(bis)) {
                continue;
            }

            if (working && rechnung.getRechnungsZahlungsstatus().equals("bezahlt")) {
            } else if (!working && !rechnung.getRechnungsZahlungsstatus().equals("bezahlt")) {
            } else {
                continue;
            }


            // Only this key differs from getRange(); filtering, the amount handling and the choice
            // of amount slot are the same.
            String kunde = rechnung.getKundenName1();

            TmBetrag betrag = rechnung.getBetragBrutto().clone();
            betrag.setZeichen(1);


            Tally summe = (Tally) summen.get(kunde);
            if (summe == null) {
                summe = new Tally(kunde);
                if (n == 0) {
                    summe.addAmount(betrag);
                } else {
                    summe.addExtraAmount(betrag);
                }
                summen.put(kunde, summe);
            } else {
                if (n == 0) {
                    summe.addAmount(betrag);
                } else {
                    summe.addExtraAmount(betrag);
                }
            }
        }


    }

    

    /**
     * Implements Reloadable by only switching the controller's busy state on; it does not call
     * refreshCharts().
     */
    @Override
    public final void refresh() {
        context.startBusy();
    }

    /**
     * Switches the busy state off again; it is the matching call to refresh().
     */
    @Override
    public final void commit() {
         context.stopBusy();

    }


    /**
     * Prints the status table through TableStylePrinter, with text 200 as the heading and this
     * panel as the owning component.
     */
    private class PrintListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {

            TableStylePrinter printer = new TableStylePrinter(context, table, context.getText(200), StatisticsPanel2.this);

            printer.print();
        }
    }

    /**
     * Exports the status table through CsvExporter, which is given only the controller and the
     * table.
     */
    private class CsvListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            String exportName = context.getText(200) + " " + ExportSuffix.of(context);
            CsvExporter.export(context, table);
        }
    }

    /**
     * Same TableStylePrinter setup as PrintListener, but writes a PDF with savePdf() instead of
     * printing.
     */
    private class PdfListener2 implements ActionListener {
        public void actionPerformed(ActionEvent ae) {

            TableStylePrinter printer = new TableStylePrinter(context, table, context.getText(200), StatisticsPanel2.this);

            printer.savePdf();
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        topRow = new javax.swing.JPanel();
        pieChartPanel = new javax.swing.JPanel();
        firstBarPanel = new javax.swing.JPanel();
        bottomRow = new javax.swing.JPanel();
        tableWrapper = new javax.swing.JPanel();
        tablePanel = new javax.swing.JPanel();
        countLabel = new javax.swing.JLabel();
        tableScroll = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        printButton = new javax.swing.JButton();
        csvButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        secondBarPanel = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // Two equal rows: the top row holds the pie and the first bar chart, and the bottom row
        // holds the table area and the second bar chart.
        setLayout(new java.awt.GridLayout(2, 1));

        topRow.setBackground(new java.awt.Color(255, 255, 255));

        pieChartPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout pieChartPanelLayout = new javax.swing.GroupLayout(pieChartPanel);
        pieChartPanel.setLayout(pieChartPanelLayout);
        // These gaps only size the empty placeholder (425 wide, 240 high) until refreshCharts()
        // replaces the layout and content.
        pieChartPanelLayout.setHorizontalGroup(
            pieChartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        pieChartPanelLayout.setVerticalGroup(
            pieChartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 240, Short.MAX_VALUE)
        );

        firstBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout firstBarPanelLayout = new javax.swing.GroupLayout(firstBarPanel);
        firstBarPanel.setLayout(firstBarPanelLayout);
        firstBarPanelLayout.setHorizontalGroup(
            firstBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 528, Short.MAX_VALUE)
        );
        firstBarPanelLayout.setVerticalGroup(
            firstBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout topRowLayout = new javax.swing.GroupLayout(topRow);
        topRow.setLayout(topRowLayout);
        topRowLayout.setHorizontalGroup(
            topRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topRowLayout.createSequentialGroup()
                .addComponent(pieChartPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(firstBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        topRowLayout.setVerticalGroup(
            topRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pieChartPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(firstBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(topRow);

        bottomRow.setBackground(new java.awt.Color(255, 255, 255));

        tableWrapper.setBackground(new java.awt.Color(255, 255, 255));

        tablePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Placeholder count, shown until the first refresh writes the real row count.
        countLabel.setText("[0]");

        // The four null rows are placeholders only; refreshCharts() removes them before filling. The
        // header texts set here are replaced in the constructor by texts 200 and 703.
        table.setModel(new StatusTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Zahlungsstatus", "Summe"
            }
        ));
        // Column reordering is disabled, so the view columns stay in the model order that the
        // constructor's header assignment and the printer and export code rely on.
        table.setRowHeight(20);
        table.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(table);

        // getResource looks up the icon at the classpath root; if the image is not there it
        // returns null.
        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Tabelle ausdrucken");
        printButton.setFocusPainted(false);
        // The print button is held at 57x33 through its own size limits, while the layout below
        // also gives it a preferred width of 33.
        printButton.setMaximumSize(new java.awt.Dimension(57, 33));
        printButton.setMinimumSize(new java.awt.Dimension(57, 33));
        printButton.setPreferredSize(new java.awt.Dimension(57, 33));
        printButton.addActionListener(new PrintListener());

        csvButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png")));
        csvButton.setToolTipText("Tabelle in CSV-Format exportieren");
        csvButton.setFocusPainted(false);
        csvButton.addActionListener(new CsvListener());

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png")));
        pdfButton.setToolTipText("Speichern in PDF-Format");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new PdfListener2());

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        // Puts the buttons in a row at the right edge, above the scrollable table, with the count
        // label pushed to the far right by a flexible gap.
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
                        .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(csvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)))
                .addContainerGap())
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(csvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(countLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout tableWrapperLayout = new javax.swing.GroupLayout(tableWrapper);
        tableWrapper.setLayout(tableWrapperLayout);
        tableWrapperLayout.setHorizontalGroup(
            tableWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tableWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        tableWrapperLayout.setVerticalGroup(
            tableWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tableWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Background only; its content is replaced by the customer bar chart in refreshCharts().
        secondBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout secondBarPanelLayout = new javax.swing.GroupLayout(secondBarPanel);
        secondBarPanel.setLayout(secondBarPanelLayout);
        secondBarPanelLayout.setHorizontalGroup(
            secondBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 528, Short.MAX_VALUE)
        );
        secondBarPanelLayout.setVerticalGroup(
            secondBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout bottomRowLayout = new javax.swing.GroupLayout(bottomRow);
        bottomRow.setLayout(bottomRowLayout);
        // The table area keeps its preferred width, and the second bar chart takes all remaining
        // width.
        bottomRowLayout.setHorizontalGroup(
            bottomRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomRowLayout.createSequentialGroup()
                .addComponent(tableWrapper, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(secondBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomRowLayout.setVerticalGroup(
            bottomRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tableWrapper, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(secondBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(bottomRow);
    }


    private javax.swing.JPanel bottomRow;
    private javax.swing.JButton csvButton;
    private javax.swing.JLabel countLabel;
    private javax.swing.JPanel firstBarPanel;
    private javax.swing.JButton pdfButton;
    private javax.swing.JPanel pieChartPanel;
    private javax.swing.JButton printButton;
    private javax.swing.JPanel secondBarPanel;
    /**
     * Package-visible, unlike the other components; the inner listeners and refreshCharts() all
     * work on this one table.
     */
    javax.swing.JTable table;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JPanel tableWrapper;
    private javax.swing.JPanel topRow;

}
