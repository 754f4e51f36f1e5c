/*
 * Builds a statistics view of income and expenses. On refresh it reads expenses and invoices from
 * the controller's data store, keeps those inside the ReportPanel's date range, and groups the
 * amounts by their Geldkonto value. It then replaces four placeholder panels with JFreeChart pie
 * and bar charts. The pie charts total one period per account. The bar charts compare the selected
 * range with a range moved by DateShifter, and collectExpenses and collectIncome fill one shared
 * Tally map for each chart. The same pass fills the supplier and customer tables of the given
 * PartnerTablesPanel, and refresh does nothing while the selected year is unchanged.
 */
package dordeto.statistics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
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

/**
 * Shows four charts in a 2x1 grid: the income pie and income bar side by side on top, and the
 * expense pie and expense bar below. It also fills the two tables of the PartnerTablesPanel
 * passed in.
 */
public class StatisticsPanel extends JPanel {

    /**
     * Shared by all instances; each constructor call overwrites it with the controller text for
     * key 227.
     */
    public static String title;
    /**
     * Supplies the from and to dates and the selected year that refresh reads.
     */
    private ReportPanel range;
    /**
     * Source of the data store, UI texts and currency symbol used throughout refresh.
     */
    private Controller context;
    /**
     * Receives the supplier and customer rows; refresh clears and refills its table models.
     */
    private PartnerTablesPanel table;
    /**
     * Selected year used by the last refresh. It starts at -1, and resetRevision sets it back to
     * -1, so the next call builds everything unless the selected year is itself -1.
     */
    private int lastRevision = -1;
    /**
     * Top row of the grid, holding incomePieChart to the left of incomeBarChart.
     */
    private JPanel incomePanel = new JPanel();
    /**
     * Placeholder that refresh empties and refills with the income pie ChartPanel; the three
     * panels below work the same way for their charts.
     */
    private JPanel incomePieChart = new JPanel();
    private JPanel incomeBarChart = new JPanel();
    private JPanel expensePanel = new JPanel();
    private JPanel expensePieChart = new JPanel();
    private JPanel expenseBarChart = new JPanel();

    /**
     * Lays out empty containers only; no chart exists until refresh is called. The fields are
     * assigned after the layout, and title is read from context last.
     */
    public StatisticsPanel(ReportPanel range, Controller context, PartnerTablesPanel table) {
        setBackground(new Color(255, 255, 255));
        // Two rows and one column: incomePanel is added first, so it sits on top, with
        // expensePanel below it.
        setLayout(new GridLayout(2, 1));

        incomePanel.setBackground(new Color(255, 255, 255));

        incomePieChart.setBackground(new Color(255, 255, 255));

        // A gap-only layout gives the empty pie area a preferred size of 425 by 150. Refresh later
        // drops this layout for a BorderLayout.
        GroupLayout jPanel12Layout = new GroupLayout(incomePieChart);
        incomePieChart.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        incomeBarChart.setBackground(new Color(255, 255, 255));

        // The bar placeholder prefers 476 wide and 0 high, so the row height comes from the pie
        // placeholder until charts replace both.
        GroupLayout incomeBarChartLayout = new GroupLayout(incomeBarChart);
        incomeBarChart.setLayout(incomeBarChartLayout);
        incomeBarChartLayout.setHorizontalGroup(
            incomeBarChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        incomeBarChartLayout.setVerticalGroup(
            incomeBarChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout jPanel7Layout = new GroupLayout(incomePanel);
        incomePanel.setLayout(jPanel7Layout);
        // The pie keeps its preferred width while the bar area takes any extra horizontal space;
        // vertically both stretch to the row height.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(incomePieChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(incomeBarChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(incomePieChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(incomeBarChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(incomePanel);

        expensePanel.setBackground(new Color(255, 255, 255));

        expensePieChart.setBackground(new Color(255, 255, 255));

        GroupLayout jPanel82Layout = new GroupLayout(expensePieChart);
        expensePieChart.setLayout(jPanel82Layout);
        jPanel82Layout.setHorizontalGroup(
            jPanel82Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        jPanel82Layout.setVerticalGroup(
            jPanel82Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        expenseBarChart.setBackground(new Color(255, 255, 255));

        GroupLayout expenseBarChartLayout = new GroupLayout(expenseBarChart);
        expenseBarChart.setLayout(expenseBarChartLayout);
        expenseBarChartLayout.setHorizontalGroup(
            expenseBarChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        expenseBarChartLayout.setVerticalGroup(
            expenseBarChartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Same arrangement as the income row, for the expense pie and expense bar.
        GroupLayout jPanel12Layout2 = new GroupLayout(expensePanel);
        expensePanel.setLayout(jPanel12Layout2);
        jPanel12Layout2.setHorizontalGroup(
            jPanel12Layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout2.createSequentialGroup()
                .addComponent(expensePieChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expenseBarChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel12Layout2.setVerticalGroup(
            jPanel12Layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(expensePieChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(expenseBarChart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(expensePanel);

        this.range = range;
        this.context = context;
        this.table = table;
        title = context.getText(227);
    }

    /**
     * Rebuilds all four charts and both tables in a fixed order: expense pie, income pie, expense
     * bar with the supplier table, then income bar with the customer table. An exception stops the
     * remaining steps, and sections not yet reached keep their previous content.
     */
    public final void refresh() {
        if (this.lastRevision == range.getSelectedYear()) {
            return;
        }

        // The year is stored before any work starts. If a step throws, later calls for the same
        // year return early until resetRevision is called.
        this.lastRevision = range.getSelectedYear();

        try {
            Date startDate, endDate;

            // start : expense pie chart
            // range
            startDate = range.getFromDate();
            endDate = range.getToDate();
            // Maps each Geldkonto value to a Group that sums the gross amounts of matching
            // expenses. Dates equal to the start or end are kept, because only strictly earlier or
            // later dates are skipped.
            HashMap hashMap = new HashMap();
            for (AusgabeDto ausgabeDto : context.getDataStore().getAusgabeManager().getAusgaben()) {
                Date date;
                String dateStr = ausgabeDto.getDatum();
                String d = dateStr;
                // Expenses whose date string does not parse are left out entirely.
                if ((date = DateParser2.parse(dateStr)) != null) {

                    // check the range
                    if (date.before(startDate)) {
                        continue;
                    }
                    if (date.after(endDate)) {
                        continue;
                    }

                    // read
                    String checked = ausgabeDto.getGeldkonto();
                    TmBetrag tmBetrag = ausgabeDto.getBetragBrutto().clone();

                    // change list
                    Group group;
                    // The first entry for an account creates its Group; later ones add to it. For
                    // example, expenses of 10, 20 and 5 on one account give one Group totalling
                    // 35.
                    if ((group = (Group) hashMap.get(checked)) == null) {
                        group = new Group(checked);
                        group.addAmount(tmBetrag);
                        hashMap.put(checked, group);
                    } else {
                        group.addAmount(tmBetrag);
                    }

                }
            }
            List<Group> sortedGroupList;
            // Slices are added in the order sortGroups returns, and DefaultPieDataset keeps that
            // insertion order for both slices and legend.
            sortedGroupList = Group.sortGroups(hashMap);
            DefaultPieDataset data;
            data = new DefaultPieDataset();
            for (Group group : sortedGroupList) {
                double amount = group.getAmount().toDouble();
                String name = group.getName();
                // Long names are cut to 32 characters plus "...", giving 35. A 40-character name
                // becomes its first 32 characters and the ellipsis, while a name of exactly 35
                // stays whole.
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                // Empty names get the text for key 579. setValue on an existing key replaces its
                // value, so two accounts that end up with the same label share one slice showing
                // only the later amount.
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                data.setValue(name, amount);
            }
            // Legend and tooltips are enabled, URLs are not.
            JFreeChart jfreechart = ChartFactory.createPieChart(context.getText(157), data, true, true, false);
            ChartPanel chartPanel = new ChartPanel(jfreechart);

            LegendTitle legende = jfreechart.getLegend();
            legende.setPosition(RectangleEdge.LEFT);

            PiePlot piePlot = (PiePlot) jfreechart.getPlot();
            piePlot.setLabelLinksVisible(false);
            piePlot.setOutlineVisible(false);
            // With the label generator removed, no labels are drawn on the pie. Names appear only
            // in the left-hand legend and in tooltips, where {0} is the key and {2} the
            // percentage.
            piePlot.setLabelGenerator(null);
            piePlot.setToolTipGenerator(new StandardPieToolTipGenerator(
                    "{0} ({2})",
                    NumberFormat.getNumberInstance(),
                    NumberFormat.getPercentInstance()));
            JPanel containerPanel = expensePieChart;
            // removeAll drops the previous ChartPanel or the placeholder gaps, and the
            // BorderLayout lets the new ChartPanel fill the container. The repaint, updateUI and
            // paintAll calls then redraw it at once.
            containerPanel.removeAll();
            containerPanel.setLayout(new BorderLayout());
            containerPanel.add(chartPanel);
            containerPanel.repaint();
            containerPanel.updateUI();
            containerPanel.paintAll(containerPanel.getGraphics());
            // end : expense pie chart

            // start : income pie chart
            // range
            startDate = range.getFromDate();
            endDate = range.getToDate();
            // Same grouping as the expense pie, but over invoices by their Rechnungsdatum, and
            // only invoices whose payment status equals "bezahlt".
            hashMap = new HashMap();
            for (RechnungDto rechnungDto : context.getDataStore().getInvoiceStore().getAll()) {
                Date date;
                String dateStr = rechnungDto.getRechnungsDatum();
                String d = dateStr;
                if ((date = DateParser2.parse(dateStr)) != null) {

                    // check the range
                    if (date.before(startDate)) {
                        continue;
                    }
                    if (date.after(endDate)) {
                        continue;
                    }
                    if (!rechnungDto.getRechnungsZahlungsstatus().equals("bezahlt")) {
                        continue;
                    }

                    // read
                    String checked = rechnungDto.getGeldkonto();
                    TmBetrag tmBetrag;
                    tmBetrag = rechnungDto.getBetragBrutto().clone();
                    // setZeichen(1) is applied to each counted invoice amount before summing;
                    // expense amounts are summed without it.
                    tmBetrag.setZeichen(1);

                    // change list
                    Group group;
                    if ((group = (Group) hashMap.get(checked)) == null) {
                        group = new Group(checked);
                        group.addAmount(tmBetrag);
                        hashMap.put(checked, group);
                    } else {
                        group.addAmount(tmBetrag);
                    }

                }
            }
            sortedGroupList = Group.sortGroups(hashMap);
            data = new DefaultPieDataset();
            for (Group group : sortedGroupList) {
                double amount = group.getAmount().toDouble();
                String name = group.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                data.setValue(name, amount);
            }
            // Uses title key 547 where the expense pie uses 157; the rest of the chart setup is
            // the same.
            jfreechart = ChartFactory.createPieChart(context.getText(547), data, true, true, false);
            chartPanel = new ChartPanel(jfreechart);

            legende = jfreechart.getLegend();
            legende.setPosition(RectangleEdge.LEFT);

            piePlot = (PiePlot) jfreechart.getPlot();
            piePlot.setLabelLinksVisible(false);
            piePlot.setOutlineVisible(false);
            piePlot.setLabelGenerator(null);
            piePlot.setToolTipGenerator(new StandardPieToolTipGenerator(
                    "{0} ({2})",
                    NumberFormat.getNumberInstance(),
                    NumberFormat.getPercentInstance()));
            containerPanel = incomePieChart;
            containerPanel.removeAll();
            containerPanel.setLayout(new BorderLayout());
            containerPanel.add(chartPanel);
            containerPanel.repaint();
            containerPanel.updateUI();
            containerPanel.paintAll(containerPanel.getGraphics());
            // end : income pie chart

            // start : Ausgabe Bar Chart
            HashMap tallyHashMap = new HashMap();
            startDate = range.getFromDate();
            endDate = range.getToDate();
            // selected range
            int checks = 0;
            collectExpenses(tallyHashMap, startDate, endDate, checks);
            // shifted range
            Date shiftedStartDate = DateShifter.shift(startDate, 1, -1);
            endDate = DateShifter.shift(endDate, 1, -1);
            checks = 1;
            collectExpenses(tallyHashMap, shiftedStartDate, endDate, checks);
            // sort
            List<Tally> tallyList = Tally.sortTallies(tallyHashMap);

            // create table linked to the data
            table.clearSupplierRows();
            DefaultTableModel model = table.getSupplierModel();

            // create the data set
            DefaultCategoryDataset dataset;
            dataset = new DefaultCategoryDataset();
            // The label is text 37 followed by the year of the selected start date. It is used
            // both as the first bar series and as the supplier table's first amount column header.
            String series1 = context.getText(37) + " ";
            series1 += DateFormatter2.formatYear(startDate);
            table.setMonth1Header(series1);
            for (Tally tally : tallyList) {
                double amount;
                amount = tally.getAmount().toDouble();
                String name;
                name = tally.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                // Each account becomes a category holding its selected-range total in series1. Its
                // table row shows the name and both totals, formatted by getTmbetragToGui with the
                // currency symbol appended.
                dataset.addValue(amount, series1, name);

                String row[];
                row = new String[3];
                row[0] = " "+name;
                row[1] = " "+tally.getAmount().getTmbetragToGui(context)+" "+context.getCurrencySymbol();
                row[2] = " "+tally.getExtraAmount().getTmbetragToGui(context)+" "+context.getCurrencySymbol();
                model.addRow(row);

            }
            String series2 = context.getText(37) + " ";
            series2 += DateFormatter2.formatYear(shiftedStartDate);
            table.setMonth2Header(series2);
            // Called after all supplier rows are added and both headers are set.
            table.updateCounts();
            // The second pass adds the extra amounts as series2 under the same category keys, so
            // each account gets two adjacent bars. An account found in only one period still gets
            // both bars, each taking whatever its Tally reports for that period.
            for (Tally tally : tallyList) {
                
                double extraAmount;
                extraAmount = tally.getExtraAmount().toDouble();
                String name;
                name = tally.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset.addValue(extraAmount, series2, name);
            }

            // create the chart
            jfreechart = ChartFactory.createBarChart(
                    context.getText(157)+" - "+context.getText(580),
                    "", "", dataset, PlotOrientation.VERTICAL,
                    true, true, false);
            chartPanel = new ChartPanel(jfreechart);
            chartPanel.setPreferredSize(new Dimension(300, 263));

            CategoryPlot categoryPlot = (CategoryPlot) jfreechart.getPlot();
            BarRenderer barRenderer = (BarRenderer) categoryPlot.getRenderer();
            // Series 0 (selected range) is red and series 1 (shifted range) is blue. An item
            // margin of 0 makes the two bars of a category touch, and AmountToolTipGenerator
            // builds the tooltips.
            barRenderer.setSeriesPaint(0, Palette.RED);
            barRenderer.setSeriesPaint(1, Palette.BLUE);
            barRenderer.setItemMargin(0);
            barRenderer.setToolTipGenerator(new AmountToolTipGenerator(context));
            containerPanel = expenseBarChart;
            containerPanel.removeAll();
            containerPanel.setLayout(new BorderLayout());
            containerPanel.add(chartPanel);
            containerPanel.repaint();
            containerPanel.updateUI();
            containerPanel.paintAll(containerPanel.getGraphics());
            // end : Ausgabe Bar Chart

            // start : Income Bar Chart
            tallyHashMap = new HashMap();
            startDate = range.getFromDate();
            endDate = range.getToDate();
            // selected range
            checks = 0;
            collectIncome(tallyHashMap, startDate, endDate, checks);
            // shifted range
            shiftedStartDate = DateShifter.shift(startDate, 1, -1);
            endDate = DateShifter.shift(endDate, 1, -1);
            checks = 1;
            collectIncome(tallyHashMap, shiftedStartDate, endDate, checks);
            // sort
            tallyList = Tally.sortTallies(tallyHashMap);

            // create table linked to the data
            table.clearCustomerRows();
            model = table.getCustomerModel();

            // create the data set
            dataset = new DefaultCategoryDataset();
            series1 = context.getText(37) + " ";
            series1 += DateFormatter2.formatYear(startDate);
            for (Tally tally : tallyList) {
                double amount;
                amount = tally.getAmount().toDouble();
                String name;
                name = tally.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset.addValue(amount, series1, name);
                
                String row[];
                row = new String[3];
                row[0] = " "+name;
                // Customer cells end with a space after the currency symbol, which the supplier
                // cells do not.
                row[1] = " "+tally.getAmount().getTmbetragToGui(context)+" "+context.getCurrencySymbol()+" ";
                row[2] = " "+tally.getExtraAmount().getTmbetragToGui(context)+" "+context.getCurrencySymbol()+" ";
                model.addRow(row);
            }
            series2 = context.getText(37) + " ";
            series2 += DateFormatter2.formatYear(shiftedStartDate);
            for (Tally tally : tallyList) {
               double extraAmount;
               extraAmount = tally.getExtraAmount().toDouble();
                String name;
                name = tally.getName();
                if (name.length() > 35) {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty()) {
                    name = context.getText(579);
                }
                dataset.addValue(extraAmount, series2, name);
            }

            // create the chart
            jfreechart = ChartFactory.createBarChart(
                    context.getText(547)+ " - "+context.getText(580),
                    "", "", dataset, PlotOrientation.VERTICAL,
                    true, true, false);
            chartPanel = new ChartPanel(jfreechart);
            chartPanel.setPreferredSize(new Dimension(300, 263));

            categoryPlot = (CategoryPlot) jfreechart.getPlot();
            barRenderer = (BarRenderer) categoryPlot.getRenderer();
            barRenderer.setSeriesPaint(0, Palette.GREEN);
            barRenderer.setSeriesPaint(1, Palette.ORANGE);
            barRenderer.setItemMargin(0);
            barRenderer.setToolTipGenerator(new AmountToolTipGenerator(context));
            containerPanel = incomeBarChart;
            containerPanel.removeAll();
            containerPanel.setLayout(new BorderLayout());
            containerPanel.add(chartPanel);
            containerPanel.repaint();
            containerPanel.updateUI();
            containerPanel.paintAll(containerPanel.getGraphics());
            // end : Income Bar Chart
        } catch (Exception ex) {
            Logger.getLogger(StatisticsPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Makes the next refresh rebuild everything even when the selected year has not changed,
     * unless that year is -1.
     */
    public final void resetRevision() {
        lastRevision = -1;
    }

    /**
     * Adds paid invoices dated from startDate to endDate, both inclusive, to hashMap keyed by
     * Geldkonto. checks 0 adds to a Tally's amount and any other value adds to its extra amount.
     * Existing tallies are reused, so two calls with the same map merge both periods per account.
     */
    private void collectIncome(Map hashMap, Date startDate, Date endDate, int checks) {
        for (RechnungDto invoice : context.getDataStore().getInvoiceStore().getAll()) {
            Date date;
            String dateStr = invoice.getRechnungsDatum();
            String d = dateStr;
            // Invoices whose date string fails to parse are skipped.
            if ((date = DateParser2.parse(dateStr)) == null) {
                continue;
            }
            // check the range
            if (date.before(startDate)) {
                continue;
            }
            if (date.after(endDate)) {
                continue;
            }
            if (!invoice.getRechnungsZahlungsstatus().equals("bezahlt")) {
                continue;
            }

            // read
            String account = invoice.getGeldkonto();
            TmBetrag tmbetrag;
            tmbetrag = invoice.getBetragBrutto().clone();
            tmbetrag.setZeichen(1);

            // update list
            Tally tally;
            // Example: an account with paid invoices of 100 in the selected range and 80 in the
            // shifted range ends with one Tally, which received 100 through addAmount and 80
            // through addExtraAmount.
            if ( (tally = (Tally) hashMap.get(account))==null) {
                tally = new Tally(account);
                if (checks == 0) {
                    tally.addAmount(tmbetrag);
                } else {
                    tally.addExtraAmount(tmbetrag);
                }
                hashMap.put(account, tally);
            } else {
                if (checks == 0) {
                    tally.addAmount(tmbetrag);
                } else {
                    tally.addExtraAmount(tmbetrag);
                }
            }
        }
    }

    /**
     * Works like collectIncome, but over expenses by their Datum, with no payment-status filter
     * and no setZeichen call, so amounts are summed as clone returns them.
     */
    private void collectExpenses(Map tallyHashMap, Date startDate, Date endDate, int checks) {

        for (AusgabeDto expense : context.getDataStore().getAusgabeManager().getAusgaben()) {
            Date date;
            String dateStr = expense.getDatum();
            String d = dateStr;
            if ((date = DateParser2.parse(dateStr)) == null) {
                continue;
            }

            // check the range
            if (date.before(startDate)) {
                continue;
            }
            if (date.after(endDate)) {
                continue;
            }

            // read
            String account = expense.getGeldkonto();
            TmBetrag amount = expense.getBetragBrutto().clone();

            // update list
            Tally tally;
            // A new Tally is stored only after its first amount is added. The key is the raw
            // Geldkonto string, so accounts differing only in case or spacing stay separate.
            if ( (tally = (Tally) tallyHashMap.get(account)) == null) {
                tally = new Tally(account);
                if (checks == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
                tallyHashMap.put(account, tally);
            } else {
                if (checks == 0) {
                    tally.addAmount(amount);
                } else {
                    tally.addExtraAmount(amount);
                }
            }
        }
    }
}
