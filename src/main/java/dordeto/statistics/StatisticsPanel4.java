/*
 * Builds four JFreeChart charts for the period held by an InvoicePeriod and fills the supplier and
 * customer tables of a PartnerTablesPanel. The pies show paid invoice revenue by invoice label and
 * expenses by category. The bar charts set each of these sums beside the sums for a second range
 * that DateShifter derives from the same dates. refresh reads the dates, aggregates the
 * controller's data store through the four private grouping methods, and swaps each chart into one
 * of the host panels that initComponents creates. It rebuilds only when the selected year differs
 * from the year last built, and markOutdated clears that record so the next refresh rebuilds.
 */
package dordeto.statistics;

import java.awt.BorderLayout;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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

public class StatisticsPanel4 extends JPanel {

    /**
     * Static, so each new instance overwrites it with text 301 from its own controller, and all
     * instances share the latest value.
     */
    public static String title;
    /**
     * Supplies the from/to dates that every aggregation filters on, and the selected year that
     * refresh uses as its rebuild key.
     */
    private InvoicePeriod settings;
    private Controller context;
    /**
     * Receives the tabular form of the bar data; refresh clears and refills its supplier and
     * customer models.
     */
    private PartnerTablesPanel summary;
    /**
     * Year of the last rebuild. -1 means nothing has been built yet, so the first refresh builds
     * unless getSelectedYear itself returns -1.
     */
    private int lastRevision = -1;


    /** Creates new form StatisticsPanel4 */
    public StatisticsPanel4(InvoicePeriod settings,
            Controller context, PartnerTablesPanel summary) {
        // Must run before refresh can work, because refresh writes into the four host panels
        // created here.
        initComponents();

        this.settings = settings;
        this.context = context;
        this.summary = summary;
        title = context.getText(301);
    }

    /**
     * Rebuilds in a fixed order: expense pie, revenue pie, expense bars with the supplier table,
     * then revenue bars with the customer table. Only the selected year is compared, so new
     * from/to dates within the same year are not shown until markOutdated is called.
     */
    public final void refresh() {
        if (lastRevision == settings.getSelectedYear()) {
            return;
        }
        // Recorded before any work starts, so the key is already updated if a later step throws.
        lastRevision = settings.getSelectedYear();
        try {
            Date since = settings.getFromDate();
            Date toDate = settings.getToDate();

            // Fill data for Pies
            {

            // Expense-pie
            List groups = Group.sortGroups(groupExpenses(since, toDate));
            // Each sorted Group becomes one slice, keyed by its display name.
            DefaultPieDataset dataset = new DefaultPieDataset();
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                Group temp = (Group) it.next();
                double value = temp.getAmount().toDouble();
                String name = temp.getName();
                // Names longer than 35 characters are cut to 32 plus "...", so they come out at
                // exactly 35: a 40-character category keeps its first 32 characters followed by
                // three dots.
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                // Empty names get the placeholder text 579. Truncation never produces an empty
                // name, so the order of these two checks does not matter.
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                // setValue replaces the value of an existing key, so two names that match in their
                // first 32 characters end up as one slice holding the later value.
                dataset.setValue(name, value);
            }
            // The flags request a legend and tooltips but no URLs.
            JFreeChart jfreechart = ChartFactory.createPieChart(context.getText(157), dataset, true, true, false);
            ChartPanel chartPanel = new ChartPanel(jfreechart);
            LegendTitle legendTitle = jfreechart.getLegend();
            legendTitle.setPosition(RectangleEdge.LEFT);
            PiePlot piePlot = (PiePlot) jfreechart.getPlot();
            piePlot.setLabelLinksVisible(false);
            piePlot.setOutlineVisible(false);
            // A null label generator removes the labels on the slices, so names appear only in the
            // left-hand legend and in tooltips.
            piePlot.setLabelGenerator(null);
            // {0} is the slice key and {2} is its share formatted by the percent instance, giving
            // tooltips such as "Rent (25%)".
            piePlot.setToolTipGenerator(new StandardPieToolTipGenerator(
                    "{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
            
            JPanel expChart = expensePieHost;
            // Drops the previous chart. The BorderLayout replaces the GroupLayout from
            // initComponents so the new chart fills the whole host.
            expChart.removeAll();
            expChart.setLayout(new BorderLayout());
            expChart.add(chartPanel);
            expChart.repaint();
            expChart.updateUI();
            // paintAll with the host's own Graphics paints at once, in addition to the repaint
            // that is only queued.
            expChart.paintAll(expChart.getGraphics());

            // Revenue-pie
            since = settings.getFromDate();
            toDate = settings.getToDate();
            // Revenue uses only invoices marked "bezahlt", grouped by invoice label.
            groups = Group.sortGroups(groupRevenues(since, toDate));
            dataset = new DefaultPieDataset();
            it = groups.iterator();
            while (it.hasNext()) {
                Group temp = (Group) it.next();
                double value = temp.getAmount().toDouble();
                String name = temp.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset.setValue(name, value);
            }
            // Same chart setup as the expense pie, with title text 547.
            jfreechart = ChartFactory.createPieChart(context.getText(547), dataset, true, true, false);
            chartPanel = new ChartPanel(jfreechart);
            legendTitle = jfreechart.getLegend();
            legendTitle.setPosition(RectangleEdge.LEFT);
            piePlot = (PiePlot) jfreechart.getPlot();
            piePlot.setLabelLinksVisible(false);
            piePlot.setOutlineVisible(false);
            piePlot.setLabelGenerator(null);
            piePlot.setToolTipGenerator(new StandardPieToolTipGenerator(
                    "{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
            JPanel revChart = revenuePieHost;
            revChart.removeAll();
            revChart.setLayout(new BorderLayout());
            revChart.add(chartPanel);
            revChart.repaint();
            revChart.updateUI();
            revChart.paintAll(revChart.getGraphics());

            }

            // Fill data for Bars
            {

            // Expense-bars
            HashMap mapTally = new HashMap();
            // Dates are read again because the pie block reassigned these locals.
            since = settings.getFromDate();
            toDate = settings.getToDate();

            // Period 0 adds expenses from the selected range to each Tally's amount. Period 1 adds
            // expenses from the range that DateShifter.shift(…, 1, -1) returns to its extra
            // amount. Both calls share one map, so each category appears once and carries both
            // sums.
            addExpensesToMap(mapTally, since, toDate, 0);
            addExpensesToMap(mapTally, DateShifter.shift(since, 1, -1), DateShifter.shift(toDate, 1, -1), 1);

            List tallies = Tally.sortTallies(mapTally);

            String name;

            // Old supplier rows are removed before the new ones are appended.
            summary.clearSupplierRows();
            DefaultTableModel summaryModel = summary.getSupplierModel();

        	// Summary-Table and BarChart-Data
            String firstLabel = context.getText(37) + " " + DateFormatter2.format(since);
            summary.setMonth1Header(firstLabel);
            DefaultCategoryDataset barDataset = new DefaultCategoryDataset();
            Iterator it = tallies.iterator();
            while (it.hasNext()) {
                Tally temp = (Tally) it.next();
                double value = temp.getAmount().toDouble();
                name = temp.getName();
                if (name.length() > 35)
                    name = name.substring(0, 32) + "...";
                if (name.isEmpty())
                    name = context.getText(579);
                // Row keys of DefaultCategoryDataset keep insertion order, so this label becomes
                // series 0. The categories are the display names.
                barDataset.addValue(value, firstLabel, name);

            // Each row holds the name, the amount and the extra amount, every cell prefixed with a
            // space and the amounts followed by the currency symbol.
            String[] summaryRow = {
                    " " + name,
                    " " + temp.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol(),
                    " " + temp.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol()};
            summaryModel.addRow(summaryRow);

            }

        	// Summary-Table and BarChart-Data
            String secondLabel = context.getText(37) + " " + DateFormatter2.format(DateShifter.shift(since, 1, -1));
            summary.setMonth2Header(secondLabel);
            // Called only after every supplier row has been added.
            summary.updateCounts();
            it = tallies.iterator();
            while (it.hasNext()) {
                Tally temp = (Tally) it.next();
                // A second pass over the same sorted tallies adds the extra amounts as series 1,
                // so each category gets two adjacent bars.
                double value = temp.getExtraAmount().toDouble();
                name = temp.getName();
                if (name.length() > 35)
                    name = name.substring(0, 32) + "...";
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                barDataset.addValue(value, secondLabel, name);
            }

            // The title joins texts 157 and 580, and the axis labels are left empty.
            JFreeChart barChart = ChartFactory.createBarChart(context.getText(157) + " - " + context.getText(580), "", "", barDataset, PlotOrientation.VERTICAL, true, true, false);
            ChartPanel barChartPanel = new ChartPanel(barChart);
            barChartPanel.setPreferredSize(new java.awt.Dimension(300, 263));

            CategoryPlot barPlot = barChart.getCategoryPlot();
            BarRenderer renderer = (BarRenderer) barPlot.getRenderer();
            // Series 0 (first range) is red and series 1 is blue. An item margin of 0 makes the
            // two bars of a category touch.
            renderer.setSeriesPaint(0, Palette.RED);
            renderer.setSeriesPaint(1, Palette.BLUE);
            renderer.setItemMargin(0);
            // Bar tooltips come from AmountToolTipGenerator instead of the default generator.
            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

            JPanel expBars = expenseBarHost;
            expBars.removeAll();
            expBars.setLayout(new BorderLayout());
            expBars.add(barChartPanel);
            expBars.repaint();
            expBars.updateUI();
            expBars.paintAll(expBars.getGraphics());

            // Revenue-bars
            mapTally = new HashMap();
            since = settings.getFromDate();
            toDate = settings.getToDate();
            // Paid invoices are grouped by label, using the same period 0 and period 1 scheme as
            // the expenses.
            addInvoicesToMap(mapTally, since, toDate, 0);
            addInvoicesToMap(mapTally, DateShifter.shift(since, 1, -1), DateShifter.shift(toDate, 1, -1), 1);
            tallies = Tally.sortTallies(mapTally);

            // Clears the customer rows before they are refilled.
            summary.clearCustomerRows();
            summaryModel = summary.getCustomerModel();

            barDataset = new DefaultCategoryDataset();
            // Rebuilt from the re-read start date, so it matches the first label of the expense
            // chart.
            firstLabel = context.getText(37) + " " + DateFormatter2.format(since);
            it = tallies.iterator();
            while (it.hasNext()) {
                Tally temp = (Tally) it.next();
                double value = temp.getAmount().toDouble();
                name = temp.getName();
                if (name.length() > 35)
                    name = name.substring(0, 32) + "...";
                if (name.isEmpty())
                    name = context.getText(579);
                barDataset.addValue(value, firstLabel, name);

                // Customer amount cells also end with a trailing space, unlike the supplier rows.
                String[] summaryRow = {
                      " " + name,
                      " " + temp.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " ",
                      " " + temp.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " "};
                summaryModel.addRow(summaryRow);
              }
        	// Used here only as the series key for the shifted range.
        	String summaryLabel2 = context.getText(37) + " " + DateFormatter2.format(DateShifter.shift(since, 1, -1));
            it = tallies.iterator();
            while (it.hasNext()) {
                Tally temp = (Tally) it.next();
                double value = temp.getExtraAmount().toDouble();
                name = temp.getName();
                if (name.length() > 35)
                    name = name.substring(0, 32) + "...";
                if (name.isEmpty())
                    name = context.getText(579);
                barDataset.addValue(value, summaryLabel2, name);
            }
            barChart = ChartFactory.createBarChart(context.getText(547) + " - " + context.getText(580), "", "", barDataset, PlotOrientation.VERTICAL, true, true, false);
            barChartPanel = new ChartPanel(barChart);
            barChartPanel.setPreferredSize(new java.awt.Dimension(300, 263));

            barPlot = barChart.getCategoryPlot();
            renderer = (BarRenderer) barPlot.getRenderer();
            // Revenue series are green for the first range and orange for the shifted range.
            renderer.setSeriesPaint(0, Palette.GREEN);
            renderer.setSeriesPaint(1, Palette.ORANGE);
            renderer.setItemMargin(0);

            renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

            JPanel revBars = revenueBarHost;
            revBars.removeAll();
            revBars.setLayout(new BorderLayout());
            revBars.add(barChartPanel);
            revBars.repaint();
            revBars.updateUI();
            revBars.paintAll(revBars.getGraphics());

            }


        } catch (Exception ex) {
            // Any exception ends refresh and is logged at SEVERE with no message. Hosts already
            // replaced keep their new charts, and the later hosts keep their old ones.
            Logger.getLogger(StatisticsPanel4.class.getName()).log(Level.SEVERE, null, ex);
        }
    } 

    /** Forces the next refresh to rebuild the charts. */
    public final void markOutdated() {
        lastRevision = -1;
    }

    /** Adds paid invoices in the range to the current (period 0) or previous (period 1) amount. */
    private void addInvoicesToMap(Map mapTally, Date since, Date toDate, int period) {
        // Each call scans the whole invoice store, so refresh walks it three times, once for the
        // pie and twice for the bars.
        List list = context.getDataStore().getInvoiceStore().getAll();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RechnungDto rechnungDto = (RechnungDto) it.next();
            String rechnungDatum = rechnungDto.getRechnungsDatum();
            Date timeofAutorelease = DateParser2.parse(rechnungDatum);
            // Dates that DateParser2 cannot parse come back null and are skipped.
            if (timeofAutorelease == null) {
                continue;
            }
            // before and after are strict comparisons, so an invoice dated exactly on since or
            // toDate is counted: the range is inclusive.
            if (timeofAutorelease.before(since) || timeofAutorelease.after(toDate)) {
                continue;
            }
            // The status must equal "bezahlt" exactly, case included; every other status is
            // ignored.
            if (!rechnungDto.getRechnungsZahlungsstatus().equals("bezahlt")) {
                continue;
            }
            String rechnungsBezeichnung = rechnungDto.getRechnungsBezeichnung();
            // setZeichen(1) is applied to the clone() result, not directly to the amount the
            // invoice holds.
            TmBetrag betrag = rechnungDto.getBetragBrutto().clone();
            betrag.setZeichen(1);
            // Invoices that share a label add up in one Tally. period 0 adds to the amount, and
            // any other value adds to the extra amount.
            Tally tally = (Tally) mapTally.get(rechnungsBezeichnung);
            if (tally == null) {
                tally = new Tally(rechnungsBezeichnung);
                if (period == 0) {
                    tally.addAmount(betrag);
                } else {
                    tally.addExtraAmount(betrag);
                }
                mapTally.put(rechnungsBezeichnung, tally);
            } else {
                if (period == 0) {
                    tally.addAmount(betrag);
                } else {
                    tally.addExtraAmount(betrag);
                }
            }
        }
    }

    /**
     * Applies the same filters as addInvoicesToMap: a parsable date inside the inclusive range and
     * status "bezahlt". It sums a single amount per label into Group objects for the pie. The
     * returned map is new on each call and empty when nothing matches.
     */
    private Map groupRevenues(Date since, Date toDate) {
        List invoices = context.getDataStore().getInvoiceStore().getAll();
        Map mapGroup = new HashMap();
        Iterator it = invoices.iterator();
        while (it.hasNext()) {
            RechnungDto rechnungDto = (RechnungDto) it.next();
            String date = rechnungDto.getRechnungsDatum();
            Date temp = DateParser2.parse(date);
            if (temp == null) {
                continue;
            }
            if (temp.before(since) || temp.after(toDate)) {
                continue;
            }
            if (!rechnungDto.getRechnungsZahlungsstatus().equals("bezahlt")) {
                continue;
            }
            String key = rechnungDto.getRechnungsBezeichnung();
            TmBetrag tmBetrag = rechnungDto.getBetragBrutto().clone();
            tmBetrag.setZeichen(1);
            Group newGroup = (Group) mapGroup.get(key);
            if (newGroup == null) {
                newGroup = new Group(key);
                newGroup.addAmount(tmBetrag);
                mapGroup.put(key, newGroup);

            } else {
                newGroup.addAmount(tmBetrag);
            }
        }
        return mapGroup;
    }
    
    /** Adds expenses in the range to the current (period 0) or previous (period 1) amount. */
    private void addExpensesToMap(Map mapTally, Date since, Date toDate, int period) {
        // Unlike the invoice path, expenses are not filtered by any status, and their gross amount
        // is added without setZeichen.
        List ausgabenList = context.getDataStore().getAusgabeManager().getAusgaben();
        Iterator it = ausgabenList.iterator();
        while (it.hasNext()) {
            AusgabeDto ausgabe = (AusgabeDto) it.next();
            String datum = ausgabe.getDatum();
            Date temp = DateParser2.parse(datum);
            if (temp == null) {
                continue;
            }
            if (temp.before(since) || temp.after(toDate)) {
                continue;
            }
            String kategorie = ausgabe.getKategoryName();
            TmBetrag clone = ausgabe.getBetragBrutto().clone();
            // Keyed by category name, so every expense in one category adds to the same Tally. A
            // category found only in the second range has only its extra amount added.
            Tally tally = (Tally) mapTally.get(kategorie);
            if (tally == null) {
                tally = new Tally(kategorie);
                if (period == 0) {
                    tally.addAmount(clone);
                } else {
                    tally.addExtraAmount(clone);
                }
                mapTally.put(kategorie, tally);
            } else {
                if (period == 0) {
                    tally.addAmount(clone);
                } else {
                    tally.addExtraAmount(clone);
                }
            }
        }
    }

    /**
     * Pie counterpart of addExpensesToMap: it applies the same inclusive date filter and sums one
     * amount per category into a new map.
     */
    private Map groupExpenses(Date since, Date toDate) {
        List ausgabenList = context.getDataStore().getAusgabeManager().getAusgaben();
        Map mapGroup = new HashMap();
        Iterator it = ausgabenList.iterator();
        while (it.hasNext()) {
            AusgabeDto ausgabeDto = (AusgabeDto) it.next();
            String datum = ausgabeDto.getDatum();
            Date temp = DateParser2.parse(datum);
            if (temp == null) {
                continue;
            }
            if (temp.before(since) || temp.after(toDate)) {
                continue;
            }
            String key = ausgabeDto.getKategoryName();
            TmBetrag tmBetrag = ausgabeDto.getBetragBrutto().clone();
            Group newGroup = (Group) mapGroup.get(key);
            if (newGroup == null) {
                newGroup = new Group(key);
                newGroup.addAmount(tmBetrag);
                mapGroup.put(key, newGroup);

            } else {
                newGroup.addAmount(tmBetrag);
            }
        }
        return mapGroup;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        topPanel = new javax.swing.JPanel();
        revenuePieHost = new javax.swing.JPanel();
        revenueBarHost = new javax.swing.JPanel();
        bottomPanel = new javax.swing.JPanel();
        expensePieHost = new javax.swing.JPanel();
        expenseBarHost = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // Two rows of equal height: the top row holds the revenue pie and bar hosts, the bottom
        // row the expense ones.
        setLayout(new java.awt.GridLayout(2, 1));

        topPanel.setBackground(new java.awt.Color(255, 255, 255));

        revenuePieHost.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout revenuePieHostLayout = new javax.swing.GroupLayout(revenuePieHost);
        revenuePieHost.setLayout(revenuePieHostLayout);
        // The pie host prefers a size of 425 by 150 and may grow. Its row fixes its width at that
        // preferred size.
        revenuePieHostLayout.setHorizontalGroup(
            revenuePieHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        revenuePieHostLayout.setVerticalGroup(
            revenuePieHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        revenueBarHost.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout revenueBarHostLayout = new javax.swing.GroupLayout(revenueBarHost);
        revenueBarHost.setLayout(revenueBarHostLayout);
        revenueBarHostLayout.setHorizontalGroup(
            revenueBarHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        // A preferred height of 0 is enough because the parent's vertical group stretches both
        // hosts to the full row height.
        revenueBarHostLayout.setVerticalGroup(
            revenueBarHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        // The pie host is held at its preferred width, and the bar host takes whatever width
        // remains in the row.
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addComponent(revenuePieHost, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(revenueBarHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(revenuePieHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(revenueBarHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Added first, so GridLayout places it in the upper row.
        add(topPanel);

        bottomPanel.setBackground(new java.awt.Color(255, 255, 255));

        expensePieHost.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expensePieHostLayout = new javax.swing.GroupLayout(expensePieHost);
        expensePieHost.setLayout(expensePieHostLayout);
        expensePieHostLayout.setHorizontalGroup(
            expensePieHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        expensePieHostLayout.setVerticalGroup(
            expensePieHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        expenseBarHost.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expenseBarHostLayout = new javax.swing.GroupLayout(expenseBarHost);
        expenseBarHost.setLayout(expenseBarHostLayout);
        expenseBarHostLayout.setHorizontalGroup(
            expenseBarHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        expenseBarHostLayout.setVerticalGroup(
            expenseBarHostLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(expensePieHost, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expenseBarHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(expensePieHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(expenseBarHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Added second, so it fills the lower row.
        add(bottomPanel);
    }// </editor-fold>
    // Variables declaration
    private javax.swing.JPanel bottomPanel;
    /**
     * Each host's content is replaced on every rebuild. Only the layout here comes from
     * initComponents, and refresh swaps it for a BorderLayout.
     */
    private javax.swing.JPanel expenseBarHost;
    private javax.swing.JPanel expensePieHost;
    private javax.swing.JPanel revenueBarHost;
    private javax.swing.JPanel revenuePieHost;
    private javax.swing.JPanel topPanel;
    // End of variables declaration

}
