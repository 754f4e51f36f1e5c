/*
 * Builds four JFreeChart charts for the period chosen in a ReportPanel and fills the supplier and
 * customer tables of a PartnerTablesPanel. refresh reads the from/to dates and scans expenses from
 * the Ausgabe manager and paid invoices from the invoice store. It groups their gross amounts by
 * partner name and draws one pie per kind. It then compares the window with the same window one
 * year earlier in a two-series bar chart per kind, using accumulateExpenses and accumulateInvoices
 * to fill a Tally map with the current window as the main amount and the shifted window as the
 * extra amount. Each chart replaces the contents of one of four panels made by initComponents:
 * invoices in the top row, expenses in the bottom row.
 */
package dordeto.statistics;

import java.awt.BorderLayout;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.Group;
import dordeto.util.Palette;
import dordeto.util.Tally;

public class StatisticsPanel2 extends javax.swing.JPanel {

    /**
     * Static, so one value is shared by all instances, and each constructor call overwrites it
     * with two context texts joined by " / ".
     */
    public static String headline;
    private ReportPanel filter;
    private Controller context;
    private PartnerTablesPanel tableController;
    /**
     * Selected year of the last refresh that got past the early return; -1 at the start and after
     * resetRevision, so the next refresh runs unless the filter reports -1 as its year.
     */
    private int lastRevision = -1;

    /**
     * Creates new form StatisticsPanel2
     *
     * @param filter          provides the selected time range
     * @param context         gives access to texts and data
     * @param tableController holds the supplier and customer tables
     */
    public StatisticsPanel2(ReportPanel filter, Controller context,
            PartnerTablesPanel tableController) {
        // Runs first so the four chart panels exist before any refresh can fill them.
        initComponents();
        this.filter = filter;
        this.context = context;
        this.tableController = tableController;
        headline = context.getText(55) + " / " + context.getText(1322);
    }

    /**
     * Rebuilds the expense pie, invoice pie, expense bars with the supplier table, and invoice
     * bars with the customer table, in that order. The skip test compares only the selected year,
     * so a call with the same year returns at once, whatever the from/to dates are, until
     * resetRevision is called.
     */
    public final void refresh() {
        if (lastRevision == filter.getSelectedYear()) {
            return;
        }
        // Stored before the work begins, so if an exception is caught below, that year still
        // counts as done and a repeat call with it returns early.
        lastRevision = filter.getSelectedYear();
        try {
            Date start = filter.getFromDate();
            Date end = filter.getToDate();

            // Keys are the names from getEmpName1; HashMap accepts a null key, so entries without
            // a name collect in one group whose null name the pie loop below replaces with a
            // context text.
            Map<String, Group> entities = new HashMap<>();

            //////////////////////////////////////////// durchsuche expenses /////////////////////////
            for (AusgabeDto expense : context.getDataStore().getAusgabeManager().getAusgaben()) {

                String date = expense.getDatum();
                // An entry whose date DateParser2 cannot turn into a Date (null result) is skipped
                // instead of stopping the refresh.
                Date expenseDate = DateParser2.parse(date);
                // The entry is taken if its date is on or after the start
                // and not after the end.
                if (expenseDate == null || expenseDate.before(start) || expenseDate.after(end)) {
                    continue;
                }
                String entityKey = expense.getEmpName1();
                // The amount added is the result of clone(), not the object that getBetragBrutto
                // returns.
                TmBetrag amount = expense.getBetragBrutto().clone();
                Group group = entities.get(entityKey);
                // The first entry of a partner creates its Group with that amount; later entries
                // of the same partner add to it, so each map value ends up as that partner's gross
                // total for the window.
                if (group == null) {
                    group = new Group(entityKey);
                    group.addAmount(amount);
                    entities.put(entityKey, group);
                } else {
                    group.addAmount(amount);
                }
            }

            //////////////////////////////////////////// PIE CHART EXPENSE ////////////////////////////////////////
            List<Group> groups = Group.sortGroups(entities);
            // fill the PIE dataset
            DefaultPieDataset datasetPie = new DefaultPieDataset();
            for (Group group : groups) {
                double sum = group.getAmount().toDouble();
                String groupName = group.getName();
                // Null or empty names fall back to a context text, so every pie key is a non-null
                // string.
                if (groupName == null || groupName.isEmpty()) {
                    groupName = context.getText(579);
                }
                // Names over 35 characters are cut to their first 32 plus "...", giving 35 in all;
                // a 40-character name becomes 32 characters and "...", while a name of exactly 35
                // stays as it is.
                if (groupName.length() > 35) {
                    groupName = groupName.substring(0, 32) + "...";
                }
                datasetPie.setValue(groupName, sum);
            }
            //Chart
            JFreeChart pieChart = ChartFactory.createPieChart(context.getText(1322), datasetPie, true, true, false);
            ChartPanel chartPanelPie = new ChartPanel(pieChart);
            LegendTitle l = pieChart.getLegend();
            // With section labels switched off below, the legend on the left is where the partner
            // names appear.
            l.setPosition(RectangleEdge.LEFT);
            PiePlot pierPlot = (PiePlot) pieChart.getPlot();
            // do not show label links
            pierPlot.setLabelLinksVisible(false);
            // do not paint the border
            pierPlot.setOutlineVisible(false);
            // do not show section labels
            pierPlot.setLabelGenerator(null);
            // show tooltip
            pierPlot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})",
                    NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
            // ------------------------------- zeige das Diagramm ----------------------------
            expensePiePanel.removeAll();
            // Replaces the GroupLayout set in initComponents, so the ChartPanel added without a
            // constraint goes to the center and fills the panel.
            expensePiePanel.setLayout(new BorderLayout());
            expensePiePanel.add(chartPanelPie);
            // These three calls ask Swing to redraw the panel with the new chart.
            expensePiePanel.repaint();
            expensePiePanel.updateUI();
            expensePiePanel.paintAll(expensePiePanel.getGraphics());

            //////////////////////////////////////////// PIE CHART INVOICE ////////////////////////////////////////
            start = filter.getFromDate();
            end = filter.getToDate();

            // Same grouping as for expenses, but keyed by getKundenName1 and fed from the invoice
            // store.
            Map<String, Group> invoiceEntities = new HashMap<>();
            //////////////////////////////////////////// durchsuche invoices /////////////////////////
            for (RechnungDto invoice : context.getDataStore().getInvoiceStore().getAll()) {
                String date = invoice.getRechnungsDatum();
                Date invoiceDate = DateParser2.parse(date);
                // The entry is taken if its date is on or after the start
                // and not after the end.
                if (invoiceDate == null || invoiceDate.before(start) || invoiceDate.after(end)) {
                    continue;
                }
                // Only invoices whose payment status string equals "bezahlt" count; any other
                // status is skipped. A null status throws here and ends the refresh through the
                // catch below.
                if (!invoice.getRechnungsZahlungsstatus().equals("bezahlt")) {
                    continue;
                }
                String entityKey = invoice.getKundenName1();
                TmBetrag amount = invoice.getBetragBrutto().clone();
                // setZeichen(1) is applied to the cloned amount before it is added, so every
                // counted invoice enters its group with the same sign value, whatever the stored
                // invoice holds.
                amount.setZeichen(1);
                Group group = invoiceEntities.get(entityKey);
                if (group == null) {
                    group = new Group(entityKey);
                    group.addAmount(amount);
                    invoiceEntities.put(entityKey, group);
                } else {
                    group.addAmount(amount);
                }
            }
            // groups is reused for the invoice list, since the expense list is no longer needed
            // once its chart is built.
            groups = Group.sortGroups(invoiceEntities);
            // fill the PIE dataset
            datasetPie = new DefaultPieDataset();
            for (Group group : groups) {
                double sum = group.getAmount().toDouble();
                String groupName = group.getName();
                if (groupName == null || groupName.isEmpty()) {
                    groupName = context.getText(579);
                }
                if (groupName.length() > 35) {
                    groupName = groupName.substring(0, 32) + "...";
                }
                datasetPie.setValue(groupName, sum);
            }
            //Chart
            pieChart = ChartFactory.createPieChart(context.getText(55), datasetPie, true, true, false);
            chartPanelPie = new ChartPanel(pieChart);
            l = pieChart.getLegend();
            l.setPosition(RectangleEdge.LEFT);
            pierPlot = (PiePlot) pieChart.getPlot();
            // do not show label links
            pierPlot.setLabelLinksVisible(false);
            // do not paint the border
            pierPlot.setOutlineVisible(false);
            // do not show section labels
            pierPlot.setLabelGenerator(null);
            // show tooltip
            pierPlot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})",
                    NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
            // ------------------------------- zeige das Diagramm ----------------------------
            invoicePiePanel.removeAll();
            invoicePiePanel.setLayout(new BorderLayout());
            invoicePiePanel.add(chartPanelPie);
            invoicePiePanel.repaint();
            invoicePiePanel.updateUI();
            invoicePiePanel.paintAll(invoicePiePanel.getGraphics());

            //////////////////////////////////////////// BAR CHART EXPENSE ////////////////////////////////////////
            Map<String, Tally> tallies = new HashMap<>();
            // scan entires for the given time range
            start = filter.getFromDate();
            end = filter.getToDate();
            // extra 0 sends every amount of this window into the main amount of each tally.
            accumulateExpenses(tallies, start, end, 0);
            // now scan the year ago
            Date priorStart = DateShifter.shift(start, Calendar.YEAR, -1);
            Date priorEnd = DateShifter.shift(end, Calendar.YEAR, -1);
            accumulateExpenses(tallies, priorStart, priorEnd, 1);
            // Tally.sortTallies fixes the order used both for the bar categories and for the
            // supplier table rows.
            List<Tally> sortedTallies = Tally.sortTallies(tallies);
            // clear previous table contents
            tableController.clearSupplierRows();
            // beginne neu
            DefaultTableModel model = tableController.getSupplierModel();
            // fill the bar dataset
            DefaultCategoryDataset datasetBar = new DefaultCategoryDataset();
            String seriesName = context.getText(37);
            // Series key of the current window: the context series text plus the period that
            // DateFormatter2 formats from start.
            String currentPeriod = seriesName + " " + DateFormatter2.formatPeriod(start);
            // this period
            tableController.setMonth1Header(currentPeriod);
            // This loop adds only the current-window series, so it becomes series 0 and takes the
            // colour given by setSeriesPaint(0); the loop below adds series 1. Each tally also
            // yields one table row of three strings: name, current amount and prior amount, each
            // with a leading space and the amounts followed by the currency symbol.
            for (Tally tally : sortedTallies) {
                double amount = tally.getAmount().toDouble();
                String categoryName = tally.getName();
                if (categoryName == null || categoryName.isEmpty()) {
                    categoryName = context.getText(579);
                }
                if (categoryName.length() > 35) {
                    categoryName = categoryName.substring(0, 32) + "...";
                }
                // The row key is the series and the column key the bar group, so each partner name
                // is one group of bars.
                datasetBar.addValue(amount, currentPeriod, categoryName);
                // fill the supplier table
                String[] row = new String[3];
                row[0] = " " + categoryName;
                row[1] = " " + tally.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                row[2] = " " + tally.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                model.addRow(row);
            }

            // Built from priorStart, so this label names the shifted window.
            String priorPeriod = seriesName + " " + DateFormatter2.formatPeriod(priorStart);
            // previous year
            tableController.setMonth2Header(priorPeriod);
            tableController.updateCounts();

            // Second pass over the same sorted list adds the prior-window series with the same
            // shortened names as column keys, so each partner's two bars stand side by side in one
            // category.
            for (Tally tally : sortedTallies) {
                double extraAmount = tally.getExtraAmount().toDouble();
                String categoryName = tally.getName();
                if (categoryName == null || categoryName.isEmpty()) {
                    categoryName = context.getText(579);
                }
                if (categoryName.length() > 35) {
                    categoryName = categoryName.substring(0, 32) + "...";
                }
                datasetBar.addValue(extraAmount, priorPeriod, categoryName);
            }
            //Chart
            JFreeChart chart = ChartFactory.createBarChart(
                    context.getText(1322) + " - " + context.getText(580), "", "",
                    datasetBar, PlotOrientation.VERTICAL, true, true, false);
            ChartPanel chartPanelBar = new ChartPanel(chart);
            // Preferred size 300 by 263 pixels; the BorderLayout center set below still stretches
            // it to the panel.
            chartPanelBar.setPreferredSize(new java.awt.Dimension(300, 263));//change the size of chart panel
            CategoryPlot plot = (CategoryPlot) chart.getPlot();
            BarRenderer renderer = (BarRenderer) plot.getRenderer();
            // Series 0 is the current window and series 1 the prior window, following the order in
            // which the two loops added them.
            renderer.setSeriesPaint(0, Palette.RED);
            renderer.setSeriesPaint(1, Palette.BLUE);
            // no gap between the bars of one category
            renderer.setItemMargin(0);
            // generate an own tooltip
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));
            // ------------------------------- zeige das Diagramm ----------------------------
            expenseBarPanel.removeAll();
            expenseBarPanel.setLayout(new BorderLayout());
            expenseBarPanel.add(chartPanelBar);
            expenseBarPanel.repaint();
            expenseBarPanel.updateUI();
            expenseBarPanel.paintAll(expenseBarPanel.getGraphics());

            //////////////////////////////////////////// BAR CHART INVOICE ////////////////////////////////////////
            Map<String, Tally> invoiceTallies = new HashMap<>();
            // scan entires for the given time range
            start = filter.getFromDate();
            end = filter.getToDate();
            accumulateInvoices(invoiceTallies, start, end, 0);
            // now scan the year ago
            priorStart = DateShifter.shift(start, Calendar.YEAR, -1);
            priorEnd = DateShifter.shift(end, Calendar.YEAR, -1);
            accumulateInvoices(invoiceTallies, priorStart, priorEnd, 1);
            List<Tally> invoiceSortedTallies = Tally.sortTallies(invoiceTallies);
            // clear previous table contents
            tableController.clearCustomerRows();
            model = tableController.getCustomerModel();
            // fill the bar dataset
            DefaultCategoryDataset invoiceDatasetBar = new DefaultCategoryDataset();
            seriesName = context.getText(37);
            currentPeriod = seriesName + " " + DateFormatter2.formatPeriod(start); // this period
            // Fills series 0 and the customer rows in the same way as the supplier loop above.
            for (Tally tally : invoiceSortedTallies) {
                double amount = tally.getAmount().toDouble();
                String categoryName = tally.getName();
                if (categoryName == null || categoryName.isEmpty()) {
                    categoryName = context.getText(579);
                }
                if (categoryName.length() > 35) {
                    categoryName = categoryName.substring(0, 32) + "...";
                }
                invoiceDatasetBar.addValue(amount, currentPeriod, categoryName);
                // fill the customer table
                String[] row = new String[3];
                row[0] = " " + categoryName;
                row[1] = " " + tally.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                row[2] = " " + tally.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                model.addRow(row);
            }

            priorPeriod = seriesName + " " + DateFormatter2.formatPeriod(priorStart); // previous year
            // Adds series 1 for the customer chart from the extra amounts, with the same name
            // handling.
            for (Tally tally : invoiceSortedTallies) {
                double extraAmount = tally.getExtraAmount().toDouble();
                String categoryName = tally.getName();
                if (categoryName == null || categoryName.isEmpty()) {
                    categoryName = context.getText(579);
                }
                if (categoryName.length() > 35) {
                    categoryName = categoryName.substring(0, 32) + "...";
                }
                invoiceDatasetBar.addValue(extraAmount, priorPeriod, categoryName);
            }
            tableController.updateCounts();
            //Chart
            chart = ChartFactory.createBarChart(context.getText(55) + " - " + context.getText(580), "", "",
                    invoiceDatasetBar, PlotOrientation.VERTICAL, true, true, false);
            chartPanelBar = new ChartPanel(chart);
            chartPanelBar.setPreferredSize(new java.awt.Dimension(300, 263));//change the size of chart panel
            plot = (CategoryPlot) chart.getPlot();
            renderer = (BarRenderer) plot.getRenderer();
            // 1st and 2nd bar
            renderer.setSeriesPaint(0, Palette.GREEN);
            renderer.setSeriesPaint(1, Palette.ORANGE);
            // no gap between the bars of one category
            renderer.setItemMargin(0);
            // generate an own tooltip
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));
            // ------------------------------- zeige das Diagramm ----------------------------
            invoiceBarPanel.removeAll();
            invoiceBarPanel.setLayout(new BorderLayout());
            invoiceBarPanel.add(chartPanelBar);
            invoiceBarPanel.repaint();
            invoiceBarPanel.updateUI();
            invoiceBarPanel.paintAll(invoiceBarPanel.getGraphics());

        } catch (Exception e) {
            // Any exception from parsing, data access or chart building is logged at SEVERE and
            // ends this refresh; panels already replaced keep their new chart and the later ones
            // keep their earlier content.
            Logger.getLogger(StatisticsPanel2.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Makes the next refresh rebuild even when the selected year has not changed.
     */
    public final void resetRevision() {
        lastRevision = -1;
    }

    /**
     * Adds the gross amount of each paid invoice dated within start..end to the tally for its
     * getKundenName1 name. extra 0 adds to the main amount and any other value to the extra
     * amount, so one map can hold both windows. A partner seen in only one window gets a tally
     * with just that side filled.
     */
    private void accumulateInvoices(Map<String, Tally> tallies, Date start,
            Date end, int extra) {
        for (RechnungDto invoice : context.getDataStore().getInvoiceStore().getAll()) {
            String date = invoice.getRechnungsDatum();
            Date invoiceDate = DateParser2.parse(date);
            // Both ends are included: an invoice dated exactly at start or end passes, because
            // before and after are both false for equal dates. An unparsable date is skipped.
            if (invoiceDate == null || invoiceDate.before(start) || invoiceDate.after(end)) {
                continue;
            }
            // Same "bezahlt" filter as the invoice pie, so the pie and the current-window bars
            // count the same invoices.
            if (!invoice.getRechnungsZahlungsstatus().equals("bezahlt")) {
                continue;
            }
            String entityKey = invoice.getKundenName1();
            TmBetrag amount = invoice.getBetragBrutto().clone();
            // Same sign handling as in the invoice pie.
            amount.setZeichen(1);
            Tally tally = tallies.get(entityKey);
            // The tally is created with the first amount and put into the map; later invoices with
            // that name add to it on the side chosen by extra.
            if (tally == null) {
                tally = new Tally(entityKey);
                if (extra == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
                tallies.put(entityKey, tally);
            } else {
                if (extra == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
            }
        }
    }

    /**
     * Works like accumulateInvoices for expenses from the Ausgabe manager, keyed by getEmpName1,
     * with no status filter and no setZeichen call.
     */
    private void accumulateExpenses(Map<String, Tally> tallies, Date start,
            Date end, int extra) {
        for (AusgabeDto expense : context.getDataStore().getAusgabeManager().getAusgaben()) {
            String date = expense.getDatum();
            Date expenseDate = DateParser2.parse(date);
            if (expenseDate == null) {
                continue;
            }
            // The entry is taken if its date is on or after the start
            // and not after the end.
            if (expenseDate.before(start) || expenseDate.after(end)) {
                continue;
            }
            String entityKey = expense.getEmpName1();
            // an empty name is shown with the placeholder text in the report
            if (entityKey == null) {
                entityKey = "";
            }
            // As in the expense pie, the tally receives the result of clone().
            TmBetrag amount = expense.getBetragBrutto().clone();
            Tally tally = tallies.get(entityKey);
            if (tally == null) {
                tally = new Tally(entityKey);
                if (extra == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
                tallies.put(entityKey, tally);
            } else {
                if (extra == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form: a two-row GridLayout with the invoice pie and bar panels in the top row
        // and the expense ones in the bottom row; refresh later swaps each chart panel's
        // GroupLayout for a BorderLayout.
        topRow = new javax.swing.JPanel();
        invoicePiePanel = new javax.swing.JPanel();
        invoiceBarPanel = new javax.swing.JPanel();
        bottomRow = new javax.swing.JPanel();
        expensePiePanel = new javax.swing.JPanel();
        expenseBarPanel = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // Two rows and one column, so each row gets half of the panel's height.
        setLayout(new java.awt.GridLayout(2, 1));

        topRow.setBackground(new java.awt.Color(255, 255, 255));

        invoicePiePanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout invoicePiePanelLayout = new javax.swing.GroupLayout(invoicePiePanel);
        invoicePiePanel.setLayout(invoicePiePanelLayout);
        // The gap gives the empty pie panel a preferred width of 425 and height of 150, and the
        // row layout holds the pie panel at that preferred width.
        invoicePiePanelLayout.setHorizontalGroup(
            invoicePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        invoicePiePanelLayout.setVerticalGroup(
            invoicePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        invoiceBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout invoiceBarPanelLayout = new javax.swing.GroupLayout(invoiceBarPanel);
        invoiceBarPanel.setLayout(invoiceBarPanelLayout);
        // The bar panel prefers 476 wide and 0 high, but its maximum is unbounded, so it can grow
        // to fill the row.
        invoiceBarPanelLayout.setHorizontalGroup(
            invoiceBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        invoiceBarPanelLayout.setVerticalGroup(
            invoiceBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout topRowLayout = new javax.swing.GroupLayout(topRow);
        topRow.setLayout(topRowLayout);
        // Pie panel at its preferred width, then a related gap, then the bar panel taking the rest
        // of the width.
        topRowLayout.setHorizontalGroup(
            topRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topRowLayout.createSequentialGroup()
                .addComponent(invoicePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(invoiceBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically both panels stretch to the full height of the row.
        topRowLayout.setVerticalGroup(
            topRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(invoicePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(invoiceBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(topRow);

        bottomRow.setBackground(new java.awt.Color(255, 255, 255));

        expensePiePanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expensePiePanelLayout = new javax.swing.GroupLayout(expensePiePanel);
        expensePiePanel.setLayout(expensePiePanelLayout);
        expensePiePanelLayout.setHorizontalGroup(
            expensePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        expensePiePanelLayout.setVerticalGroup(
            expensePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        expenseBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expenseBarPanelLayout = new javax.swing.GroupLayout(expenseBarPanel);
        expenseBarPanel.setLayout(expenseBarPanelLayout);
        expenseBarPanelLayout.setHorizontalGroup(
            expenseBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        expenseBarPanelLayout.setVerticalGroup(
            expenseBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Same arrangement as the top row, for the expense panels.
        javax.swing.GroupLayout bottomRowLayout = new javax.swing.GroupLayout(bottomRow);
        bottomRow.setLayout(bottomRowLayout);
        bottomRowLayout.setHorizontalGroup(
            bottomRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomRowLayout.createSequentialGroup()
                .addComponent(expensePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomRowLayout.setVerticalGroup(
            bottomRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(expensePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(bottomRow);
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Chart holders filled by refresh: invoice panels in topRow, expense panels in bottomRow.
     */
    private javax.swing.JPanel bottomRow;
    private javax.swing.JPanel expenseBarPanel;
    private javax.swing.JPanel expensePiePanel;
    private javax.swing.JPanel invoiceBarPanel;
    private javax.swing.JPanel invoicePiePanel;
    private javax.swing.JPanel topRow;
    // End of variables declaration//GEN-END:variables
}
