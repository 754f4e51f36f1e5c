/*
 * Builds a two-row dashboard of JFreeChart charts for the period chosen in a ReportPeriodPanel:
 * paid invoices in the top row and expenses in the bottom row, each shown as a pie for the period
 * and as a bar chart that compares it with the month before. updateCharts reads the filter's dates
 * and walks every expense or invoice in the data store. It groups amounts by category or invoice
 * title, sorts the groups, and swaps a fresh ChartPanel into each of the four placeholder panels
 * that initComponents creates. For the bar charts, addExpenses and addPaidInvoices run twice on
 * one tally map, filling amount for the current period and extraAmount for the previous one. The
 * same tallies also fill the supplier and customer tables of the shared PartnerTablesPanel. A
 * month/year cache skips rebuilding until the selection changes or resetCache is called.
 */
package dordeto.ui.report;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import dordeto.statistics.AmountToolTipGenerator;
import dordeto.statistics.PartnerTablesPanel;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.Group;
import dordeto.util.Palette;
import dordeto.util.Tally;

/**
 * Dashboard panel with pie and bar charts for expenses and paid invoices.
 */
public class DashboardChartPanel extends javax.swing.JPanel {

    /**
     * Static, so all instances share it, and each constructor call overwrites it with text 301
     * from its controller.
     */
    public static String title;
    /**
     * Supplies the period: its selected month and year drive the cache check, and its from and to
     * dates bound every scan.
     */
    private ReportPeriodPanel filter;
    /**
     * Receives the tally rows: expenses go into the supplier table and paid invoices into the
     * customer table, together with month headers and counts.
     */
    private PartnerTablesPanel tableView;

    /**
     * Gives access to the data store, the display texts looked up by number, and the currency
     * symbol.
     */
    private Controller context;

    /**
     * Despite their names, these hold the filter's selected month and year; -1 is the unbuilt
     * marker, so the first call builds unless the filter itself reports -1 for both.
     */
    private int cachedStartKey = -1;  // Period keys of the last build
    private int cachedEndKey = -1; 

    /** Creates the dashboard panel */
    public DashboardChartPanel(ReportPeriodPanel filter, Controller context, PartnerTablesPanel tableView) {
        // The four placeholder panels must exist before any updateCharts call, because that method
        // swaps chart content into them; the constructor itself draws no charts.
        initComponents();
        this.filter = filter;
        this.context = context;
        this.tableView = tableView;
        
        // The label comes from the controller's text table rather than a literal.
        title = context.getText(301);
    }

    
    /**
     * Build the tables and charts for the current filter period
     */
    public final void updateCharts() {
        
        // Only month and year are compared, so a change to the filter that leaves both unchanged
        // does not trigger a rebuild.
        if (cachedStartKey == this.filter.getSelectedMonth() && cachedEndKey == this.filter.getSelectedYear()) {
            return; // chart is uptodate - no rebuild necessary
        }
        // The keys are stored before the build starts, so if the build throws, a repeat call for
        // the same month and year returns early until resetCache is called.
        cachedStartKey = this.filter.getSelectedMonth();
        cachedEndKey = this.filter.getSelectedYear();

        try {
            
            // ******* Expense pie chart
            
            Date start = this.filter.getFromDate();
            // Both bounds are inclusive below: only dates strictly before start or strictly after
            // end are dropped.
            Date end = this.filter.getToDate();
            
            // Sum all expenses within the period into groups by category name (kategoryName)
            // Each expense is added to the amount for its kategoryName
            Map<String, Group> groupMap = new HashMap<>();
            // Every expense in the store is scanned; the filter is applied here, not by the
            // manager.
            for (AusgabeDto ausgabe : context.getDataStore().getAusgabeManager().getAusgaben()) {
                String dateString = ausgabe.getDatum();
                Date date = DateParser2.parseDate(dateString);
                // An expense whose date string cannot be parsed is skipped silently and counted in
                // no group.
                if (date == null) {
                    continue;
                }
                if (date.before(start) || date.after(end)) {   // test filter period
                    continue;
                }
                String kategoryName = ausgabe.getKategoryName();
                // The gross amount is cloned before it is handed to the group, so the group never
                // receives the DTO's own amount object.
                TmBetrag amount = ausgabe.getBetragBrutto().clone();
                // The first expense of a category creates its group; later ones add to it, so each
                // category name yields exactly one group.
                Group group = groupMap.get(kategoryName);
                if (group == null) {
                    group = new Group(kategoryName);
                    group.addAmount(amount);
                    groupMap.put(kategoryName, group);
                } else {
                    group.addAmount(amount);
                }
            }

            // The sorted order becomes the order of slices and legend entries, because
            // DefaultPieDataset keeps insertion order.
            List<Group> groupList = Group.sortGroups(groupMap);   // Sort expense categories

            // Pie chart + legend. Pull data from sorted group list
            DefaultPieDataset dataset = new DefaultPieDataset();
            for (Group group : groupList) {
                // JFreeChart needs doubles, so the amount is converted only at this point, after
                // summing.
                double amount = group.getAmount().toDouble();
                String name = group.getName();

                // Chop long category names
                int maxLength = 35;
                // Long names become 32 characters plus "..." for a total of 35; a 40-character
                // name loses its last 8 characters.
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }
                // The check runs after truncation and only catches a truly empty name; such a
                // category is shown under text 579.
                if (name.isEmpty()) {   // A blank category gets a default label
                    name = context.getText(579);
                }
                // setValue replaces the value of an existing key, so two categories that truncate
                // to the same 35 characters leave one slice holding only the later amount.
                dataset.setValue(name, amount);
            }

            // Assign the dataset (series) to a JFreeChart
            JFreeChart chart = ChartFactory.createPieChart(
                    context.getText(157), dataset, true, true, false);  // title, dataset, legend, tooltips, URLs:

            // Create the panel and assign it to the JPanel
            final ChartPanel displayPanel = new ChartPanel(chart);

            // Set the legend 
            LegendTitle legent = chart.getLegend();
            // The legend sits on the left because slice labels are switched off below, which makes
            // the legend the only visible naming.
            legent.setPosition(RectangleEdge.LEFT);

            // Enhance display of the chart
            PiePlot plot = (PiePlot) chart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);

            // A null label generator removes the labels drawn on the slices; names appear only in
            // the legend and tooltips.
            plot.setLabelGenerator(null);

            // Set tooltips
            StandardPieToolTipGenerator tooltip = new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance());

            // In the pattern "{0} ({2})", {0} is the section key and {2} the percentage, so a
            // tooltip reads like "Rent (25%)".
            plot.setToolTipGenerator(tooltip);

            // Copy the plot panel to the display panel
            expensePie.removeAll();
            // BorderLayout replaces the GroupLayout from initComponents so that the single
            // ChartPanel fills the placeholder.
            expensePie.setLayout(new BorderLayout());
            expensePie.add(displayPanel);
            expensePie.repaint();
            expensePie.updateUI();
            // paintAll on the panel's current Graphics forces an immediate paint instead of
            // waiting for the next repaint cycle.
            expensePie.paintAll(expensePie.getGraphics());

            // ******* Invoice pie chart
            
            // Method used for Invoice pie chart is same as for Expenses
            
            start = this.filter.getFromDate();
            // The bounds are read again from the filter, which gives the same period as the
            // expense pie.
            end = this.filter.getToDate();
            
            // A new map keeps invoice titles apart from the expense categories summed above.
            groupMap = new HashMap<>();  // New groupMap; old one obsolete
            for (RechnungDto rechnung : context.getDataStore().getInvoiceStore().getAll()) {
                String dateString = rechnung.getRechnungsDatum();
                Date date = DateParser2.parseDate(dateString);
                if (date == null) {
                    continue;
                }
                if (date.before(start) || date.after(end)) {
                    continue;
                }
                // Only invoices whose status equals the literal "bezahlt" count; every other
                // status adds nothing to the pie.
                if (rechnung.getRechnungsZahlungsstatus().equals("bezahlt")) {
                    // Invoices are grouped by their title, not by a category, so each distinct
                    // title gets its own slice.
                    String kategoryName = rechnung.getRechnungsBezeichnung();
                    TmBetrag amount = rechnung.getBetragBrutto().clone();
                    // The sign is set on the clone, not on the value returned by getBetragBrutto,
                    // so pie slices are never negative.
                    amount.setZeichen(+1);   // keine negativen Zahlen
                    Group group = groupMap.get(kategoryName);   // Kategorie
                    if (group == null) {
                        group = new Group(kategoryName);
                        group.addAmount(amount);
                        groupMap.put(kategoryName, group);
                    } else {
                        group.addAmount(amount);
                    }
                }
            }

            // The same truncation, blank-name and duplicate-key rules as in the expense pie apply
            // to this list.
            groupList = Group.sortGroups(groupMap);
            dataset = new DefaultPieDataset();
            for (Group group : groupList) {
                double amount = group.getAmount().toDouble();
                String name = group.getName();

                int maxLength = 35;
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }

                if (name.isEmpty()) {
                    name = context.getText(579);
                }

                dataset.setValue(name, amount);
            }

            // Text 547 is the invoice title; the expense pie used text 157.
            JFreeChart invoicechart = ChartFactory.createPieChart(
                    context.getText(547), dataset, true, true, false);  // title, dataset, legend, tooltips, URLs:

            final ChartPanel invoicedisplayPanel = new ChartPanel(invoicechart);

            legent = invoicechart.getLegend();
            // The legend goes on the left, as in the expense pie.
            legent.setPosition(RectangleEdge.LEFT);

            // Enhance display of the chart:

            plot = (PiePlot) invoicechart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);
            // Slice labels are removed here as well, so the legend and tooltips carry the names.
            plot.setLabelGenerator(null);
            tooltip = new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance());
            plot.setToolTipGenerator(tooltip);
            invoicePie.removeAll();
            invoicePie.setLayout(new BorderLayout());
            invoicePie.add(invoicedisplayPanel);
            invoicePie.repaint();
            invoicePie.updateUI();
            // The invoice pie is swapped into its placeholder and painted at once, like the
            // expense pie.
            invoicePie.paintAll(invoicePie.getGraphics());

            // ******* Expense bar chart
            
            Map<String, Tally> tallyMap1 = new HashMap<>();

            // Current period
            
            start = this.filter.getFromDate();
            end = this.filter.getToDate();

            // Passing 0 sends each sum to the tally's amount; any other value sends it to
            // extraAmount.
            int first_period = 0; // 0 is first / current period, 1 is second / previous period
            // The current period fills the map first, so tallies for current categories are
            // created here.
            addExpenses(tallyMap1, start, end, first_period);

            // Previous period
            
            int previousPeriod = -1;
            
            // The comparison range depends only on the filter start: start is shifted by -1 along
            // Calendar.MONTH and ends at endOfMonth of that date, whatever the filter's end is.
            Date startDate = DateShifter.shift(start, Calendar.MONTH, previousPeriod);
            Date endDate = DateFormatter2.endOfMonth(startDate);

            // The second pass reuses the same map, so a category present in both periods gets one
            // tally holding both sums.
            first_period = 1; // 0 is first period, 1 is second period

            addExpenses(tallyMap1, startDate, endDate, first_period);

            // A category seen only in the previous month still gets a tally, with only extraAmount
            // added to it.
            List<Tally> tallyList = Tally.sortTallies(tallyMap1);

            // Set up the chart table data
            tableView.clearSupplierRows(); // clear
            // The model is read after clearing, so the rows added below replace the old contents
            // rather than adding to them.
            DefaultTableModel model = tableView.getSupplierModel();

            // Row keys are month labels, which become the series; column keys are category names,
            // which become the bar groups.
            DefaultCategoryDataset barDataset = new DefaultCategoryDataset();

            // First bar - uses field 'amount'
            String month = DateFormatter2.formatMonth(context, start); 
            // The first table amount column is headed by the current month label, which is also
            // the first series name.
            tableView.setMonth1Header(month);

            for (Tally tally : tallyList) {

                double amount = tally.getAmount().toDouble();
                String name = tally.getName();

                // Chop long category names
                int maxLength = 35;
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }
                if (name.isEmpty()) {   // A blank category gets a default label
                    name = context.getText(579);
                }
                // Adding the current month first makes it series index 0, which decides its colour
                // below.
                barDataset.addValue(amount, month, name);

                // Each row holds the name, the current amount and the previous amount, each
                // followed by the currency symbol and padded with a leading space.
                String amounts[] = new String[3];
                amounts[0] = " " + name;
                amounts[1] = " " + tally.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                amounts[2] = " " + tally.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                model.addRow(amounts);
            }

            // Second bar - uses field 'extraAmount'
            month = DateFormatter2.formatMonth(context, startDate); 
            tableView.setMonth2Header(month);

            // Counts are refreshed after the supplier rows are added and before the second series
            // is built.
            tableView.updateCounts();

            for (Tally tally : tallyList) {

                double amount = tally.getExtraAmount().toDouble();
                String name = tally.getName();

                int maxLength = 35;
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }
                if (name.isEmpty()) {   // A blank category gets a default label
                    name = context.getText(579);
                }
                // addValue with an existing month and name pair replaces the value, so names that
                // collide after truncation keep one bar per month while the table keeps both rows.
                barDataset.addValue(amount, month, name);
            }

            // The title joins text 157 and text 581; both axis labels are empty, and legend and
            // tooltips are on.
            JFreeChart barChart = ChartFactory.createBarChart(
                    context.getText(157) + " - " + context.getText(581),
                    "", "", barDataset,
                    PlotOrientation.VERTICAL, true, true, false);

            ChartPanel dispPanel = new ChartPanel(barChart);
            // The preferred size is a hint that GroupLayout uses for the bar panel in its row.
            dispPanel.setPreferredSize(new Dimension(300, 263));

            // Format the chart item 
            CategoryPlot plotItem1 = (CategoryPlot) barChart.getPlot();

            BarRenderer renderer = (BarRenderer) plotItem1.getRenderer();

            // Series indices follow the order in which the month keys were added: the current
            // month is red and the previous month blue.
            renderer.setSeriesPaint(0, Palette.RED);  // series index 0
            renderer.setSeriesPaint(1, Palette.BLUE);
            
            // With an item margin of zero, the two month bars of a category touch.
            renderer.setItemMargin(0.0d);

            // The bar tooltips use the controller-aware generator instead of the pie's percentage
            // format.
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

            
            bar1.removeAll();
            bar1.setLayout(new BorderLayout());
            // The bar chart replaces the old content of bar1, and the panel switches to
            // BorderLayout just as the pies did.
            bar1.add(dispPanel);

            bar1.repaint();
            bar1.updateUI();
            // The expense bar chart is painted at once so it appears without waiting for the next
            // repaint.
            bar1.paintAll(bar1.getGraphics());

            // ***************
            // Invoices bar chart
            // ***************
            
            tallyMap1 = new HashMap<>();

            // A fresh map and the same filter bounds start the invoice comparison.
            start = this.filter.getFromDate();
            end = this.filter.getToDate();

            first_period = 0; // 0 is first period, 1 is second period

            // Only paid invoices feed the tallies, grouped by title, with their amounts made
            // positive.
            addPaidInvoices(tallyMap1, start, end, first_period);

            previousPeriod = -1;

            // The previous range is derived from the filter start exactly as in the expense bar
            // chart.
            startDate = DateShifter.shift(start, Calendar.MONTH, previousPeriod);
            endDate = DateFormatter2.endOfMonth(startDate);

            first_period = 1; // 0 is first period, 1 is second period

            // Previous-month paid invoices go to extraAmount in the same map.
            addPaidInvoices(tallyMap1, startDate, endDate, first_period);

            // Categories from both months are merged into one sorted list.
            tallyList = Tally.sortTallies(tallyMap1);

            // Bar chart table
            tableView.clearCustomerRows(); // clear
            // No month headers are set in this section; the tableView header calls appear only in
            // the expense section above.
            model = tableView.getCustomerModel();

            barDataset = new DefaultCategoryDataset();

            // First bar - uses field 'amount'
            month = DateFormatter2.formatMonth(context, start); 

            for (Tally tally : tallyList) {

                double amount = tally.getAmount().toDouble();
                String name = tally.getName();

                int maxLength = 35;
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }
                if (name.isEmpty()) {   // A blank category gets a default label
                    name = context.getText(579);
                }
                // The current month series is added first and becomes index 0.
                barDataset.addValue(amount, month, name);

                String amounts[] = new String[3];
                amounts[0] = " " + name;
                // Customer rows also carry a trailing space after the currency symbol.
                amounts[1] = " " + tally.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " ";
                amounts[2] = " " + tally.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " ";
                model.addRow(amounts);
            }

            // Second bar - uses field 'extraAmount'
            month = DateFormatter2.formatMonth(context, startDate); 
            for (Tally tally : tallyList) {

                double amount = tally.getExtraAmount().toDouble();
                String name = tally.getName();

                int maxLength = 35;
                if (name.length() > maxLength) {
                    name = name.substring(0, maxLength - 3) + "...";
                }
                if (name.isEmpty()) {   // A blank category gets a default label
                    name = context.getText(579);
                }
                barDataset.addValue(amount, month, name);
            }

            // Counts are refreshed once the customer rows have been added.
            tableView.updateCounts();

            // The title combines text 547 with text 581.
            barChart = ChartFactory.createBarChart(
                    context.getText(547) + " - " + context.getText(581),
                    "", "", barDataset,
                    PlotOrientation.VERTICAL, true, true, false);

            dispPanel = new ChartPanel(barChart);
            dispPanel.setPreferredSize(new Dimension(300, 263));

            // Format the chart item 
            CategoryPlot invoicePlotItem = (CategoryPlot) barChart.getPlot();

            renderer = (BarRenderer) invoicePlotItem.getRenderer();

            // Invoice bars use green for the current month and orange for the previous one.
            renderer.setSeriesPaint(0, Palette.GREEN);
            renderer.setSeriesPaint(1, Palette.ORANGE);
            renderer.setItemMargin(0.0d);

            // The same amount tooltip generator is used as in the expense bar chart.
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

            invoiceBar.removeAll();
            invoiceBar.setLayout(new BorderLayout());
            invoiceBar.add(dispPanel);

            invoiceBar.repaint();
            invoiceBar.updateUI();
            // The invoice bar chart is painted at once, like the other three charts.
            invoiceBar.paintAll(invoiceBar.getGraphics());

        } catch (Exception e) {
            // Any exception ends the build: panels already swapped keep their new charts, and
            // later ones keep their previous content; only a SEVERE log entry records the failure.
            Logger.getLogger(DashboardChartPanel.class.getName()).log(Level.SEVERE, null, e);
        }

    }

    /**
     * Marks DashboardChartPanel as needing to be rebuilt
     */
    public final void resetCache() {
        // After this reset, the next updateCharts rebuilds even for an unchanged month and year,
        // unless the filter reports -1 for both.
        cachedStartKey = -1;  // reset the cachedKey values
        cachedEndKey = -1; 
    }

    /**
     * Adds the paid invoices of a period to the tallies, grouped by invoice title
     *
     * @param first_period - 0 is current period, 1 is Prev period
     * @param start - start of date filter period
     * @param end - end of date filter period
     */
    private void addPaidInvoices(Map<String, Tally> tallyMap, Date start, Date end, int first_period) {

        // Sum all paid invoices within the period into groups by invoice title
        for (RechnungDto invoice : context.getDataStore().getInvoiceStore().getAll()) {
            // Paid invoices are selected by the same date rules as the pies: an unparseable date
            // is skipped and both bounds are inclusive.
            String dateString = invoice.getRechnungsDatum();
            Date date = DateParser2.parseDate(dateString);
            if (date == null) {
                continue;
            }
            if (date.before(start) || date.after(end)) {   // test filter period
                continue;
            }
            // Only the literal status "bezahlt" counts; other statuses are skipped without
            // touching the map.
            if (invoice.getRechnungsZahlungsstatus().equals("bezahlt")) {
                String kategoryName = invoice.getRechnungsBezeichnung();
                TmBetrag amount = invoice.getBetragBrutto().clone();
                // As in the invoice pie, the sign is forced on the cloned amount so every sum is
                // positive.
                amount.setZeichen(+1);

                // Invoices are keyed by title, so tallies from the current and previous passes
                // merge whenever the titles match exactly.
                Tally tally = tallyMap.get(kategoryName);  // Kategorie

                if (tally == null) {
                    tally = new Tally(kategoryName);
                    // Only 0 selects amount; any other period value, not just 1, goes to
                    // extraAmount.
                    if (first_period == 0) {
                        tally.addAmount(amount);
                    } else {  // p=1 - previous period
                        tally.addExtraAmount(amount);
                    }
                    tallyMap.put(kategoryName, tally);
                } else {
                    if (first_period == 0) {
                        tally.addAmount(amount);
                    } else {  // p=1 - previous period
                        tally.addExtraAmount(amount);
                    }
                }
            }
        }
    }

    
    /**
     * Adds the expenses of a period to the tallies, grouped by category
     *
     * First period uses tally.amount, second period uses tally.extraAmount
     *
     * @param first_period - 0 is current period, 1 is Prev period
     * @param start - start of date filter period
     * @param end - end of date filter period
     */
    private void addExpenses(Map<String, Tally> tallyMap, Date start, Date end, int first_period) {

        // Sum all expenses within the period into groups by category name (kategoryName)
        // Each expense is added to the amount for its kategoryName
        for (AusgabeDto ausgabe : context.getDataStore().getAusgabeManager().getAusgaben()) {

            // An expense whose date cannot be parsed is left out of both periods.
            String dateString = ausgabe.getDatum();
            Date date = DateParser2.parseDate(dateString);
            if (date == null) {
                continue;
            }
            // The bounds are inclusive; an expense dated exactly on start or end is counted.
            if (date.before(start) || date.after(end)) {   // test filter period
                continue;
            }

            String kategoryName = ausgabe.getKategoryName();
            // A cloned gross amount is added, and, unlike the invoices, its sign is left
            // unchanged.
            TmBetrag amount = ausgabe.getBetragBrutto().clone();
 
            // Tallies are keyed by category name; the map may already hold tallies from an earlier
            // pass over another period.
            Tally tally = tallyMap.get(kategoryName);  // Kategorie

            if (tally == null) {
                tally = new Tally(kategoryName);
                // For example, when called with period 0 and then 1, an expense in both months
                // adds first to amount and then to extraAmount of the same tally.
                if (first_period == 0) {
                    tally.addAmount(amount);
                } else {  // p=1 - previous period
                    tally.addExtraAmount(amount);
                }
                tallyMap.put(kategoryName, tally);
            } else {
                if (first_period == 0) {
                    tally.addAmount(amount);
                } else {  // p=1 - previous period
                    tally.addExtraAmount(amount);
                }
            }
        }
    }

    
    /**
     * These four panels are placeholders; updateCharts replaces their layout and content with a
     * ChartPanel.
     */
    private javax.swing.JPanel bar1;
    private javax.swing.JPanel expensePie;
    private javax.swing.JPanel invoiceBar;
    private javax.swing.JPanel invoicePie;
    private javax.swing.JPanel invoiceRow;
    private javax.swing.JPanel row1;

    /**
     * Builds the two chart rows: invoices on top, expenses below
     */
    private void initComponents() {
        // Each row panel holds one pie and one bar placeholder.
        invoiceRow = new javax.swing.JPanel();
        invoicePie = new javax.swing.JPanel();
        invoiceBar = new javax.swing.JPanel();
        row1 = new javax.swing.JPanel();
        expensePie = new javax.swing.JPanel();
        bar1 = new javax.swing.JPanel();

        this.setBackground(new java.awt.Color(255, 255, 255));
        // The two-row grid gives the invoice row and the expense row equal height.
        this.setLayout(new java.awt.GridLayout(2, 1));

        invoiceRow.setBackground(new java.awt.Color(255, 255, 255));

        invoicePie.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout invoicePieLayout = new javax.swing.GroupLayout(invoicePie);
        invoicePie.setLayout(invoicePieLayout);
        // The pie placeholder prefers a width of 425 and a height of 150, and may grow without
        // limit.
        invoicePieLayout.setHorizontalGroup(
                invoicePieLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 425, Short.MAX_VALUE));
        invoicePieLayout.setVerticalGroup(
                invoicePieLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 150, Short.MAX_VALUE));

        invoiceBar.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout invoiceBarLayout = new javax.swing.GroupLayout(invoiceBar);
        invoiceBar.setLayout(invoiceBarLayout);
        // The bar placeholder prefers a width of 476 and a height of zero, so its height comes
        // from the row.
        invoiceBarLayout.setHorizontalGroup(
                invoiceBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 476, Short.MAX_VALUE));
        invoiceBarLayout.setVerticalGroup(
                invoiceBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));

        javax.swing.GroupLayout invoiceRowLayout = new javax.swing.GroupLayout(invoiceRow);
        invoiceRow.setLayout(invoiceRowLayout);
        // The pie is fixed at its preferred width while the bar takes the remaining width.
        invoiceRowLayout.setHorizontalGroup(
                invoiceRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(invoiceRowLayout.createSequentialGroup()
                        .addComponent(invoicePie, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(invoiceBar, javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Both placeholders stretch to the full height of the row.
        invoiceRowLayout.setVerticalGroup(
                invoiceRowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(invoicePie, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(invoiceBar, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Added first, the invoice row fills the top cell of the grid.
        this.add(invoiceRow);

        row1.setBackground(new java.awt.Color(255, 255, 255));

        expensePie.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expensePieLayout = new javax.swing.GroupLayout(expensePie);
        expensePie.setLayout(expensePieLayout);
        expensePieLayout.setHorizontalGroup(
                expensePieLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 425, Short.MAX_VALUE));
        expensePieLayout.setVerticalGroup(
                expensePieLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 150, Short.MAX_VALUE));

        bar1.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout bar1Layout = new javax.swing.GroupLayout(bar1);
        bar1.setLayout(bar1Layout);
        bar1Layout.setHorizontalGroup(
                bar1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 476, Short.MAX_VALUE));
        bar1Layout.setVerticalGroup(
                bar1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));

        javax.swing.GroupLayout row1Layout = new javax.swing.GroupLayout(row1);
        row1.setLayout(row1Layout);
        row1Layout.setHorizontalGroup(
                row1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(row1Layout.createSequentialGroup()
                        .addComponent(expensePie, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bar1, javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        row1Layout.setVerticalGroup(
                row1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(expensePie, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bar1, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Added second, the expense row fills the bottom cell.
        this.add(row1);
    }
}
