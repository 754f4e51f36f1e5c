/*
 * Builds the report's four charts, pie and bar for both paid invoices and expenses, plus two
 * comparison tables, for the month and year chosen in a ReportPeriodPanel. Data flows from the
 * Controller's data store through date and status filters into per-account Group or Tally totals,
 * then into JFreeChart datasets, and each chart replaces the content of its holder panel. refresh
 * is guarded by a cached month and year, so it rebuilds only when the selection changes or after
 * resetCache. The two accumulate methods fill one shared Tally map in two passes: mode 0 for the
 * chosen period and mode 1 for the month before it.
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
 * A panel showing the charts of the report. To determine the data to be shown, it uses the period panel.
 */
public class ChartsPanel extends javax.swing.JPanel
{

    /**
     * Supplies the selected month and year for the cache check and the from and to dates that
     * bound every filter in refresh.
     */
    private ReportPeriodPanel period;
    private Controller context;
    /**
     * Receives the supplier and customer comparison rows and their month headers. refresh clears
     * it and refills it on each rebuild.
     */
    private PartnerTablesPanel tableView;
    /**
     * Together with cachedYear, this records the last period drawn. The value -1 means nothing is
     * drawn yet, so the first refresh always rebuilds.
     */
    private int cachedMonth = -1;
    private int cachedYear = -1;
    /**
     * A static field, so all instances share it, and each new panel overwrites it with text 227
     * from its own context.
     */
    public static String title;

    public ChartsPanel(ReportPeriodPanel period, Controller context, PartnerTablesPanel tableView)
    {
        // The holder panels must exist before refresh can fill them, so the generated components
        // are created first.
        initComponents();
        this.period = period;
        this.context = context;
        this.tableView = tableView;
        title = this.context.getText(227);
    }

    public final void refresh()
    {
        // The check passes only if both month and year match the last build. Re-selecting the same
        // period therefore does no work, even if the stored data has changed since; call
        // resetCache to force a rebuild.
        if (cachedMonth == period.getSelectedMonth() && cachedYear == period.getSelectedYear())
        {
            return;
        }
        // The cache is updated before the try block. If a rebuild throws part way, the same period
        // is not retried until it changes or resetCache is called.
        this.cachedMonth = period.getSelectedMonth();
        this.cachedYear = period.getSelectedYear();
        try
        {
            Date from = period.getFromDate();
            Date to = period.getToDate();

            // calculate the necessary values
            Map<String, Group> groups = new HashMap<>();

            List<AusgabeDto> expenses = context.getDataStore().getAusgabeManager().getAusgaben();
            for (AusgabeDto e : expenses)
            {
                String date = e.getDatum();
                Date d = DateParser2.parse(date);
                // Expenses whose date string DateParser2 cannot parse are left out of every chart
                // rather than failing the refresh.
                if (d == null)
                {
                    continue;
                }
                // Both ends are inclusive: a date equal to from or to passes, because only dates
                // strictly before or strictly after are skipped.
                if (d.before(from) || d.after(to))
                {
                    continue;
                }

                String key = e.getGeldkonto();
                // The amount is cloned before it goes into a Group, which sums amounts under the
                // account key taken from getGeldkonto.
                TmBetrag b = e.getBetragBrutto().clone();

                Group g = groups.get(key);
                if (g == null)
                {
                    g = new Group(key);
                    g.addAmount(b);
                    groups.put(key, g);
                } else
                {
                    g.addAmount(b);
                }
            }
            // Group.sortGroups sets the order of the map's groups, and that order becomes the
            // slice and legend order of the pie.
            List<Group> groupList = Group.sortGroups(groups);

            DefaultPieDataset dataset = new DefaultPieDataset();
            for (Group g : groupList)
            {
                double value = g.getAmount().toDouble();
                String name = g.getName();
                // Long names are cut to 35 characters: the first 32 plus "...". A 40-character
                // name keeps characters 0 to 31 and gains the three dots.
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                // An empty account name is shown under text 579 so that its slice still has a
                // visible label.
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }
                // DefaultPieDataset.setValue replaces an existing key. Names that become identical
                // after shortening therefore share one slice, which holds the last value set.
                dataset.setValue(name, value);
            }

            // The three flags turn on the legend and tooltips and turn off URLs. The title is text
            // 157.
            JFreeChart chart = ChartFactory.createPieChart(context.getText(157), dataset, true, true, false);

            ChartPanel cp = new ChartPanel(chart);

            // Placing the legend on the left moves the slice names beside the pie.
            LegendTitle legend = chart.getLegend();
            legend.setPosition(RectangleEdge.LEFT);

            PiePlot plot = (PiePlot) chart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);
            // A null label generator removes the labels on the slices, so names appear only in the
            // legend and the tooltips.
            plot.setLabelGenerator(null);
            // In StandardPieToolTipGenerator, {0} is the section key and {2} is its percentage,
            // formatted by the locale's percent format, so a tooltip reads like "Bank (25%)".
            plot.setToolTipGenerator(
                    new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

            // The holder's GroupLayout from initComponents is replaced by BorderLayout, so the
            // single ChartPanel fills the holder. The repaint, updateUI and paintAll calls make
            // the new chart show at once.
            expensePiePanel.removeAll();
            expensePiePanel.setLayout(new BorderLayout());
            expensePiePanel.add(cp);
            expensePiePanel.repaint();
            expensePiePanel.updateUI();
            expensePiePanel.paintAll(expensePiePanel.getGraphics());

            //------------
            // RECHNUNG
            //------------
            from = period.getFromDate();
            to = period.getToDate();

            // calculate the necessary values
            Map<String, Group> invoiceGroups = new HashMap<>();

            // The same date rules apply as for expenses. In addition, only invoices whose payment
            // status is exactly "bezahlt" are counted.
            List<RechnungDto> invoices = context.getDataStore().getInvoiceStore().getAll();
            for (RechnungDto r : invoices)
            {
                String date = r.getRechnungsDatum();
                Date d = DateParser2.parse(date);
                if (d == null)
                {
                    continue;
                }
                if (d.before(from) || d.after(to))
                {
                    continue;
                }
                // The status is compared with equals on the returned value, so a null status
                // throws. That ends refresh in its catch block and leaves the later charts as they
                // were.
                if (!r.getRechnungsZahlungsstatus().equals("bezahlt"))
                {
                    continue;
                }

                String key = r.getGeldkonto();
                TmBetrag b = r.getBetragBrutto().clone();
                // The Zeichen value is set to 1 on the clone returned by clone(), so every counted
                // invoice is summed with the same Zeichen value.
                b.setZeichen(1);

                Group g = invoiceGroups.get(key);
                if (g == null)
                {
                    g = new Group(key);
                    g.addAmount(b);
                    invoiceGroups.put(key, g);
                } else
                {
                    g.addAmount(b);
                }
            }
            groupList = Group.sortGroups(invoiceGroups);

            DefaultPieDataset invoiceDataset = new DefaultPieDataset();
            for (Group g : groupList)
            {
                double value = g.getAmount().toDouble();
                String name = g.getName();
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }
                invoiceDataset.setValue(name, value);
            }

            // Text 547 titles the invoice pie. It is otherwise set up and installed exactly like
            // the expense pie above.
            chart = ChartFactory.createPieChart(context.getText(547), invoiceDataset, true, true, false);

            cp = new ChartPanel(chart);

            legend = chart.getLegend();
            legend.setPosition(RectangleEdge.LEFT);

            plot = (PiePlot) chart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);
            plot.setLabelGenerator(null);
            plot.setToolTipGenerator(
                    new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

            invoicePiePanel.removeAll();
            invoicePiePanel.setLayout(new BorderLayout());
            invoicePiePanel.add(cp);
            invoicePiePanel.repaint();
            invoicePiePanel.updateUI();
            invoicePiePanel.paintAll(invoicePiePanel.getGraphics());

            // AUSGABE: current month compared with the previous month
            Map<String, Tally> tallies = new HashMap<>();
            from = period.getFromDate();
            to = period.getToDate();
            // Mode 0 adds each expense in the chosen period to a tally's main amount.
            accumulateExpenses(tallies, from, to, 0);

            // The comparison month starts at from shifted back one calendar month.
            // DateFormatter2.lastDay, given that start, supplies its end.
            Date previousFrom = DateShifter.shift(from, Calendar.MONTH, -1);
            Date previousTo = DateFormatter2.lastDay(previousFrom);
            // Mode 1 writes into the same map, so an account seen in either month gets one Tally,
            // with the other month's total left as it was.
            accumulateExpenses(tallies, previousFrom, previousTo, 1);

            // Tally.sortTallies fixes the category order, which the chart's bars and the table
            // rows both follow.
            List<Tally> tallyList = Tally.sortTallies(tallies);

            // Old supplier rows are cleared first; without this, each rebuild would append a
            // second copy of the rows.
            tableView.clearSupplierRows();
            DefaultTableModel expenseModel = tableView.getSupplierModel();

            DefaultCategoryDataset expense_dataset = new DefaultCategoryDataset();
            
            // The formatted start date labels the current-period series and the first month column
            // of the table.
            String series1Key = DateFormatter2.format(context, from);
            tableView.setMonth1Header(series1Key);
            for (Tally t : tallyList)
            {
                // bar chart 
                double value = t.getAmount().toDouble();
                String name = t.getName();
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }

                // This loop adds every current value before any previous value.
                // DefaultCategoryDataset indexes series by when they are first added, so this
                // series becomes series 0 and the comparison month becomes series 1.
                expense_dataset.addValue(value, series1Key, name);

             
            }

            String series2Key = DateFormatter2.format(context, previousFrom);
            tableView.setMonth2Header(series2Key);
            tableView.updateCounts();
            // The second pass adds the previous-month bars and also builds the table rows, one per
            // tally.
            for (Tally t : tallyList)
            {
                // bar chart 
                double extra = t.getExtraAmount().toDouble();
                String name = t.getName();
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }
                expense_dataset.addValue(extra, series2Key, name);

                // table model
                String[] columns = new String[3];
                // Supplier cells begin with a space. The amounts are formatted by getTmbetragToGui
                // and followed by the currency symbol, for example " 12,50 €" when the symbol is
                // €.
                columns[0] = " " + name;
                columns[1] = " " + t.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                columns[2] = " " + t.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
                expenseModel.addRow(columns);
            }
            
            // The title joins text 157 and text 581. The empty axis labels leave both axes
            // untitled.
            JFreeChart expense_chart = ChartFactory.createBarChart(context.getText(157)+" - "+context.getText(581), "", "", expense_dataset,
                    PlotOrientation.VERTICAL, true, true, false);

            ChartPanel expense_cp = new ChartPanel(expense_chart);
            // A fixed preferred size of 300 by 263 keeps the bar chart from sizing itself from its
            // data.
            expense_cp.setPreferredSize(new Dimension(300, 263));

            CategoryPlot expense_plot = (CategoryPlot) expense_chart.getPlot();

            BarRenderer expense_renderer = (BarRenderer) expense_plot.getRenderer();

            // Series 0, the chosen period, is drawn red and series 1, the month before, blue. The
            // indices depend on the order of the two loops above.
            expense_renderer.setSeriesPaint(0, Palette.RED);
            expense_renderer.setSeriesPaint(1, Palette.BLUE);
            // An item margin of 0 leaves no gap between the two bars of one account, so each month
            // pair touches.
            expense_renderer.setItemMargin(0);
            // AmountToolTipGenerator is given the context, which it can use to format the value
            // under the pointer.
            AmountToolTipGenerator tg = new AmountToolTipGenerator(context);
            expense_renderer.setToolTipGenerator(tg);

            expenseBarPanel.removeAll();
            expenseBarPanel.setLayout(new BorderLayout());
            expenseBarPanel.add(expense_cp);
            expenseBarPanel.repaint();
            expenseBarPanel.updateUI();
            expenseBarPanel.paintAll(expenseBarPanel.getGraphics());

            // RECHNUNG
            Map<String, Tally> invoiceTallies = new HashMap<>();
            from = period.getFromDate();
            to = period.getToDate();
            // The invoice comparison repeats the expense steps using accumulateInvoices, so only
            // paid invoices within each month are counted.
            accumulateInvoices(invoiceTallies, from, to, 0);

            // The comparison month is recomputed from the freshly read from date rather than
            // reused, so it matches the dates used in this pass.
            previousFrom = DateShifter.shift(from, Calendar.MONTH, -1);
            previousTo = DateFormatter2.lastDay(previousFrom);
            accumulateInvoices(invoiceTallies, previousFrom, previousTo, 1);

            tallyList = Tally.sortTallies(invoiceTallies);

            // Customer rows are cleared for the same reason as supplier rows, before new rows are
            // added to the customer model.
            tableView.clearCustomerRows();
            DefaultTableModel invoiceModel = tableView.getCustomerModel();

            DefaultCategoryDataset invoice_dataset = new DefaultCategoryDataset();

            series1Key = DateFormatter2.format(context, from);
            for (Tally t : tallyList)
            {
                // bar chart 
                double value = t.getAmount().toDouble();
                String name = t.getName();
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }

                // This fills series 0 first, as in the expense chart, so the green and orange
                // colours below go to the current and previous month.
                invoice_dataset.addValue(value, series1Key, name);
            }

            series2Key = DateFormatter2.format(context, previousFrom);
            for (Tally t : tallyList)
            {
                // bar chart 
                double extra = t.getExtraAmount().toDouble();
                String name = t.getName();
                if (name.length() > 35)
                {
                    name = name.substring(0, 32) + "...";
                }
                if (name.isEmpty())
                {
                    name = context.getText(579);
                }
                invoice_dataset.addValue(extra, series2Key, name);

                // table model
                String[] columns = new String[3];
                columns[0] = " " + name;
                // each cell ends with a trailing space
                columns[1] = " " + t.getAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " ";
                columns[2] = " " + t.getExtraAmount().getTmbetragToGui(context) + " " + context.getCurrencySymbol() + " ";
                invoiceModel.addRow(columns);
            }
            // Counts are refreshed only after all customer rows exist, so they reflect this
            // rebuild.
            tableView.updateCounts();

            JFreeChart invoice_chart = ChartFactory.createBarChart(context.getText(547) + " - " + context.getText(581), "", "", invoice_dataset,
                    PlotOrientation.VERTICAL, true, true, false);

            ChartPanel invoice_cp = new ChartPanel(invoice_chart);
            invoice_cp.setPreferredSize(new Dimension(300, 263));

            CategoryPlot invoice_plot = (CategoryPlot) invoice_chart.getPlot();

            BarRenderer invoice_renderer = (BarRenderer) invoice_plot.getRenderer();

            // Green marks the chosen period's paid invoices and orange marks the previous month's.
            invoice_renderer.setSeriesPaint(0, Palette.GREEN);
            invoice_renderer.setSeriesPaint(1, Palette.ORANGE);
            invoice_renderer.setItemMargin(0);
            AmountToolTipGenerator it = new AmountToolTipGenerator(context);
            invoice_renderer.setToolTipGenerator(it);

            invoiceBarPanel.removeAll();
            invoiceBarPanel.setLayout(new BorderLayout());
            invoiceBarPanel.add(invoice_cp);
            invoiceBarPanel.repaint();
            invoiceBarPanel.updateUI();
            invoiceBarPanel.paintAll(invoiceBarPanel.getGraphics());

        } catch (Exception e)
        {
            // Any failure is logged at SEVERE. The charts already replaced stay, later ones keep
            // their old content, and the cache still holds the new period.
            Logger.getLogger(ChartsPanel.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Sets both cache fields back to -1, so the next refresh rebuilds even if the period is
     * unchanged, for example after the stored data changes.
     */
    public final void resetCache()
    {
        cachedMonth = -1;
        cachedYear = -1;
    }

    /**
     * If mode == 0 then accumulate the price in the amount field
     * <br/>
     * If mode == 1 then accumulate the price in the extraAmount field
     * 
     * @param mode 0 or 1
     */
    private void accumulateInvoices(Map<String, Tally> tallies, Date from, Date to, int mode)
    {
        // The whole invoice list is scanned on every call. The two calls from refresh differ only
        // in their date range and mode.
        List<RechnungDto> invoices = context.getDataStore().getInvoiceStore().getAll();
        for (RechnungDto r : invoices)
        {
            String date = r.getRechnungsDatum();
            Date d = DateParser2.parse(date);
            if (d == null)
            {
                continue;
            }
            if (d.before(from) || d.after(to))
            {
                continue;
            }
            if (!r.getRechnungsZahlungsstatus().equals("bezahlt"))
            {
                continue;
            }

            String key = r.getGeldkonto();
            TmBetrag b = r.getBetragBrutto().clone();
            b.setZeichen(1);

            // The first match for an account creates its Tally, and later matches add to it. Any
            // mode other than 0 is treated like 1.
            Tally t = tallies.get(key);
            if (t == null)
            {
                t = new Tally(key);
                if (mode == 0)
                {
                    t.addAmount(b);
                } else
                {
                    t.addExtraAmount(b);
                }
                tallies.put(key, t);
            } else
            {
                if (mode == 0)
                {
                    t.addAmount(b);
                } else
                {
                    t.addExtraAmount(b);
                }
            }
        }
    }

    /**
     * Works like accumulateInvoices, with no payment-status filter and no change to the Zeichen
     * value. Mode 0 feeds amount and any other mode feeds extraAmount.
     */
    private void accumulateExpenses(Map<String, Tally> tallies, Date from, Date to, int mode)
    {
        List<AusgabeDto> expenses = context.getDataStore().getAusgabeManager().getAusgaben();

        for (AusgabeDto e : expenses)
        {
            String date = e.getDatum();
            Date d = DateParser2.parse(date);
            if (d == null)
            {
                continue;
            }
            if (d.before(from) || d.after(to))
            {
                continue;
            }

            String key = e.getGeldkonto();
            TmBetrag b = e.getBetragBrutto().clone();

            // Tallies are keyed by getGeldkonto, so one account gathers all of its expenses from
            // both passes in a single entry.
            Tally t = tallies.get(key);
            if (t == null)
            {
                t = new Tally(key);
                if (mode == 0)
                {
                    t.addAmount(b);
                } else
                {
                    t.addExtraAmount(b);
                }
                tallies.put(key, t);
            } else
            {
                if (mode == 0)
                {
                    t.addAmount(b);
                } else
                {
                    t.addExtraAmount(b);
                }
            }
        }
    }

    /**
     * Generated layout: a two-row grid, with paid invoices on top and expenses below, and a pie
     * holder beside a bar holder in each row.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        topPanel = new javax.swing.JPanel();
        invoicePiePanel = new javax.swing.JPanel();
        invoiceBarPanel = new javax.swing.JPanel();
        bottomPanel = new javax.swing.JPanel();
        expensePiePanel = new javax.swing.JPanel();
        expenseBarPanel = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // GridLayout gives each row half of the panel's height.
        setLayout(new java.awt.GridLayout(2, 1));

        topPanel.setBackground(new java.awt.Color(255, 255, 255));

        invoicePiePanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout invoicePiePanelLayout = new javax.swing.GroupLayout(invoicePiePanel);
        invoicePiePanel.setLayout(invoicePiePanelLayout);
        // These gaps give each empty pie holder a preferred size of 425 by 150 until refresh
        // replaces its layout and content.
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
        invoiceBarPanelLayout.setHorizontalGroup(
            invoiceBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        // With a zero-height gap, the bar holder's height comes from the row, which it stretches
        // to fill.
        invoiceBarPanelLayout.setVerticalGroup(
            invoiceBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        // The pie holder keeps its preferred width, while the bar holder takes all of the
        // remaining width.
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addComponent(invoicePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(invoiceBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(invoicePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(invoiceBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The top row is added first, so GridLayout places it in the first cell.
        add(topPanel);

        bottomPanel.setBackground(new java.awt.Color(255, 255, 255));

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

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(expensePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(expensePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The expense row is added second and fills the lower cell.
        add(bottomPanel);
    }// </editor-fold>//GEN-END:initComponents


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:variables
    private javax.swing.JPanel bottomPanel;
    /**
     * The four holders below are emptied and refilled with a new ChartPanel on each rebuild.
     */
    private javax.swing.JPanel expenseBarPanel;
    private javax.swing.JPanel expensePiePanel;
    private javax.swing.JPanel invoiceBarPanel;
    private javax.swing.JPanel invoicePiePanel;
    private javax.swing.JPanel topPanel;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
