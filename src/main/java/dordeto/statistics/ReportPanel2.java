/*
 * Shows a monthly line chart of business figures beside a column of checkboxes, one per series.
 * refresh calls buildChart, which takes a range from the configured start date to the first of
 * December of that year and passes it with the checkbox states to the static createChart.
 * createChart steps through the range month by month, asks one aggregation method per checked
 * series for that month, fills a category dataset and replaces whatever the chart container held.
 * Each aggregation method reads the controller's data store afresh: expenses and invoices by their
 * dates, contracts by begin and cancellation dates.
 */
package dordeto.statistics;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.Palette;

public final class ReportPanel2 extends JPanel
{

    /**
     * Builds the checkbox column and an empty white chart area with GroupLayout; no chart exists
     * until refresh runs. Each listener receives this panel.
     */
    public ReportPanel2(InvoicePeriod options, Controller context)
    {
        super();
        selectedIndex = -1;
        checkBoxPanel = new JPanel();
        expensesCheckBox = new JCheckBox();
        incomeCheckBox = new JCheckBox();
        invoicesCheckBox = new JCheckBox();
        contractCountCheckBox = new JCheckBox();
        newContractCountCheckBox = new JCheckBox();
        contractSumCheckBox = new JCheckBox();
        newContractSumCheckBox = new JCheckBox();
        chartContainer = new JPanel();
        // These literal captions are replaced further down by texts from the controller, so only
        // those texts remain once construction finishes.
        expensesCheckBox.setText("Ausgaben");
        expensesCheckBox.addActionListener(new ExpensesCheckBoxListener(this));
        incomeCheckBox.setText("Einnahmen");
        incomeCheckBox.addActionListener(new IncomeCheckBoxListener(this));
        invoicesCheckBox.setText("Rechnungen");
        invoicesCheckBox.addActionListener(new InvoicesCheckBoxListener(this));
        contractCountCheckBox.setText("Anzahl der Verträge");
        contractCountCheckBox.addActionListener(new ContractCountCheckBoxListener(this));
        newContractCountCheckBox.setText("Anzahl der neuen Verträge");
        newContractCountCheckBox.addActionListener(new NewContractCountCheckBoxListener(this));
        contractSumCheckBox.setText("Summe: Verträge");
        contractSumCheckBox.addActionListener(new ContractSumCheckBoxListener(this));
        newContractSumCheckBox.setText("Summe: Neue Verträge");
        newContractSumCheckBox.addActionListener(new NewContractSumCheckBoxListener(this));
        GroupLayout checkBoxPanelLayout = new GroupLayout(checkBoxPanel);
        checkBoxPanel.setLayout(checkBoxPanelLayout);
        // A maximum of 32767 lets the trailing gaps absorb extra width and height, keeping the
        // checkboxes packed at the top left.
        checkBoxPanelLayout.setHorizontalGroup(checkBoxPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(checkBoxPanelLayout.createSequentialGroup().addContainerGap().addGroup(checkBoxPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(expensesCheckBox).addComponent(incomeCheckBox).addComponent(invoicesCheckBox).addComponent(contractCountCheckBox).addComponent(newContractCountCheckBox).addComponent(contractSumCheckBox).addComponent(newContractSumCheckBox)).addContainerGap(121, 32767)));
        checkBoxPanelLayout.setVerticalGroup(checkBoxPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(checkBoxPanelLayout.createSequentialGroup().addContainerGap().addComponent(expensesCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(incomeCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(invoicesCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(contractCountCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(newContractCountCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(contractSumCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(newContractSumCheckBox).addContainerGap(116, 32767)));
        chartContainer.setBackground(new Color(255, 255, 255));
        GroupLayout chartContainerLayout = new GroupLayout(chartContainer);
        chartContainer.setLayout(chartContainerLayout);
        // The chart area prefers 527 pixels of width, may shrink to zero and may stretch without
        // limit.
        chartContainerLayout.setHorizontalGroup(chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 527, 32767));
        chartContainerLayout.setVerticalGroup(chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0, 32767));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE: the checkbox column keeps its
        // preferred width while the chart container takes the remaining space.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(checkBoxPanel, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chartContainer, -1, -1, 32767).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(checkBoxPanel, -1, -1, 32767).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(chartContainer, -1, -1, 32767).addContainerGap()));
        this.options = options;
        this.context = context;
        // chartTitle is static, so every instance overwrites the same value; createChart reads its
        // title from the controller directly.
        chartTitle = context.getText(471);
        expensesCheckBox.setText(this.context.getText(157));
        incomeCheckBox.setText(this.context.getText(547));
        invoicesCheckBox.setText(this.context.getText(57));
        contractCountCheckBox.setText(this.context.getText(1287));
        newContractCountCheckBox.setText(this.context.getText(1288));
        contractSumCheckBox.setText(this.context.getText(1289));
        newContractSumCheckBox.setText(this.context.getText(1290));
    }

    /**
     * Records the currently selected year from options into selectedIndex, where -1 means nothing
     * recorded yet.
     */
    public final void updateSelection()
    {
        if(selectedIndex == options.getSelectedYear())
            return;
        else
            selectedIndex = options.getSelectedYear();
    }

    /**
     * Back to -1, so the next updateSelection records whatever year is then selected.
     */
    public final void resetSelection()
    {
        selectedIndex = -1;
    }

    /**
     * Wraps buildChart in the controller's busy state; any exception becomes an error dialog
     * showing its toString instead of propagating to the Swing caller.
     */
    final void refresh()
    {
        context.startBusy();
        try
        {
            buildChart();
        }
        catch(Exception e)
        {
            context.stopBusy();
            JOptionPane.showMessageDialog(null, e.toString(), context.getText(29), JOptionPane.ERROR_MESSAGE);
        }
        context.stopBusy();
    }

    private void buildChart()
    {
        // The range ends on the first of December of the start date's year: the year is formatted
        // to text and parsed back together with the fixed day and month, so one chart never spans
        // more than that year.
        Date startDate = options.getFromDate();
        String year = DateFormatter2.formatYear(startDate);
        String month = "12";
        String day = "01";
        Date endDate = DateParser2.createDate(day, month, year);
        createChart(context, startDate, endDate, expensesCheckBox.isSelected(), incomeCheckBox.isSelected(), invoicesCheckBox.isSelected(), contractCountCheckBox.isSelected(), newContractCountCheckBox.isSelected(), contractSumCheckBox.isSelected(), newContractSumCheckBox.isSelected(), chartContainer);
    }

    /**
     * Each boolean adds one series keyed by its localized text. A start after the end shows an
     * error dialog and returns before the container is touched, so the previous chart stays
     * visible.
     */
    public static void createChart(Controller context, Date startDate, Date endDate, boolean showExpenses, boolean showIncome, boolean showInvoices, boolean showContractCount, boolean showNewContractCount, boolean showContractSum, boolean showNewContractSum, 
            JPanel container)
    {
        if(endDate.before(startDate))
        {
            JOptionPane.showMessageDialog(null, context.getText(548), context.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        DefaultCategoryDataset data = new DefaultCategoryDataset();
        // one data point per month
        for(Date month = startDate; !month.after(endDate); month = DateShifter.add(month, 2, 1))
        {
            // Each step aggregates from the stepped date to getMonthEnd of that date, and the
            // formatted month text becomes the category on the horizontal axis.
            String monthString = DateFormatter2.formatMonth(context, month);
            Date monthEnd = DateFormatter2.getMonthEnd(month);
            // Each checked series calls its method once per month, and each call scans the whole
            // list, so the cost grows with months times records.
            if(showExpenses)
                data.addValue(sumExpenses(context, month, monthEnd).toDouble(), context.getText(157), monthString);
            if(showIncome)
                data.addValue(sumPaidInvoices(context, month, monthEnd).toDouble(), context.getText(547), monthString);
            if(showInvoices)
                data.addValue(sumInvoices(context, month, monthEnd).toDouble(), context.getText(57), monthString);
            if(showContractCount)
                data.addValue(countContracts(context, month, monthEnd).toDouble(), context.getText(1287), monthString);
            if(showNewContractCount)
                data.addValue(countNewContracts(context, month, monthEnd).toDouble(), context.getText(1288), monthString);
            if(showContractSum)
                data.addValue(sumContracts(context, month, monthEnd).toDouble(), context.getText(1289), monthString);
            if(showNewContractSum)
                data.addValue(sumNewContracts(context, month, monthEnd).toDouble(), context.getText(1290), monthString);
        }

        // Axis labels are empty; the flags request a legend and tooltips but no URLs.
        JFreeChart chart = ChartFactory.createLineChart(context.getText(471), "", "", data, PlotOrientation.VERTICAL, true, true, false);
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPreferredSize(new Dimension(300, 400));
        CategoryPlot plot = (CategoryPlot)chart.getPlot();
        // Series indices follow the order in which series were first added, so these colors and
        // the 3-pixel lines go to the first four checked series in checkbox order; a fifth or
        // later checked series uses the renderer's defaults.
        plot.getRenderer().setSeriesPaint(0, Palette.GREEN);
        plot.getRenderer().setSeriesPaint(1, Palette.BLUE);
        plot.getRenderer().setSeriesPaint(2, Palette.ORANGE);
        plot.getRenderer().setSeriesPaint(3, Palette.RED);
        plot.getRenderer().setSeriesStroke(0, new BasicStroke(3F));
        plot.getRenderer().setSeriesStroke(1, new BasicStroke(3F));
        plot.getRenderer().setSeriesStroke(2, new BasicStroke(3F));
        plot.getRenderer().setSeriesStroke(3, new BasicStroke(3F));
        // The old chart is removed first so repeated refreshes show a single chart; BorderLayout
        // puts the panel in the centre, so it fills the container.
        container.removeAll();
        container.setLayout(new BorderLayout());
        container.add(chartPanel);
        container.repaint();
        container.updateUI();
        container.paintAll(container.getGraphics());
    }

    /**
     * Adds the gross amount of every expense dated within the range, bounds included; expenses
     * whose date parses to null are skipped.
     */
    private static TmBetrag sumExpenses(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getAusgabeManager().getAusgaben();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            AusgabeDto dto = (AusgabeDto)iterator.next();
            String date = dto.getDatum();
            Date expensesDate;
            if((expensesDate = DateParser2.parseDate(date)) == null)
                continue;
            if(expensesDate.before(startDate) || expensesDate.after(endDate))
                continue;
            TmBetrag summand = dto.getBetragBrutto().clone();
            betrag = betrag.plus(summand);
        }
        return betrag;
    }

    /**
     * Income is counted by payment date, not invoice date, and only for status exactly "bezahlt";
     * this comparison is case-sensitive, unlike the paid-only check in InvoiceSummaryTable.
     */
    private static TmBetrag sumPaidInvoices(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getInvoiceStore().getAll();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            RechnungDto dto = (RechnungDto)iterator.next();
            String date = dto.getRechnungsBezahltam();
            Date invoiceDate;
            if((invoiceDate = DateParser2.parseDate(date)) == null)
                continue;
            if(invoiceDate.before(startDate) || invoiceDate.after(endDate))
                continue;
            if(dto.getRechnungsZahlungsstatus().equals("bezahlt"))
            {
                TmBetrag summand = dto.getBetragBrutto().clone();
                // setZeichen(1) is applied to the clone before adding, so every counted invoice
                // enters the sum with Zeichen 1 whatever the stored amount holds.
                summand.setZeichen(1);
                betrag = betrag.plus(summand);
            }
        }
        return betrag;
    }

    /**
     * Sums gross amounts by invoice date, paid or not, forcing Zeichen 1 on each clone as
     * sumPaidInvoices does.
     */
    private static TmBetrag sumInvoices(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getInvoiceStore().getAll();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            RechnungDto dto = (RechnungDto)iterator.next();
            String date = dto.getRechnungsDatum();
            Date invoiceDate;
            if((invoiceDate = DateParser2.parseDate(date)) == null)
                continue;
            if(invoiceDate.before(startDate) || invoiceDate.after(endDate))
                continue;
            TmBetrag summand = dto.getBetragBrutto().clone();
            summand.setZeichen(1);
            betrag = betrag.plus(summand);
        }
        return betrag;
    }

    private static TmBetrag countContracts(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getVertragManager().getVertraege();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            VertragDto dto = (VertragDto)iterator.next();
            String string_beginn = dto.getDtBeginn();
            String string_kuendigung = dto.getDtKuendZum();
            Date date_beginn = DateParser2.parseDate(string_beginn);
            Date date_kuendigung = DateParser2.parseDate(string_kuendigung);
            if(date_beginn.after(endDate) || date_kuendigung != null && date_kuendigung.before(startDate))
                continue;
            betrag = betrag.plus(new TmBetrag(1L));
        } while(true);
        return betrag;
    }

    /**
     * Applies the same overlap test as countContracts, then counts only contracts whose begin is
     * on or after the range start, that is, begun within the month.
     */
    private static TmBetrag countNewContracts(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getVertragManager().getVertraege();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            VertragDto dto = (VertragDto)iterator.next();
            String string_beginn = dto.getDtBeginn();
            String string_kuendigung = dto.getDtKuendZum();
            Date date_beginn = DateParser2.parseDate(string_beginn);
            Date date_kuendigung = DateParser2.parseDate(string_kuendigung);
            if(date_beginn.after(endDate) || date_kuendigung != null && date_kuendigung.before(startDate))
                continue;
            if(!date_beginn.before(startDate))
                betrag = betrag.plus(new TmBetrag(1L));
        } while(true);
        return betrag;
    }

    /**
     * Adds each overlapping contract's monthly share of its gross amount, derived from the
     * duration count and the unit index below.
     */
    private static TmBetrag sumContracts(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getVertragManager().getVertraege();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            VertragDto dto = (VertragDto)iterator.next();
            String string_beginn = dto.getDtBeginn();
            String string_kuendigung = dto.getDtKuendZum();
            Date date_beginn = DateParser2.parseDate(string_beginn);
            Date date_kuendigung = DateParser2.parseDate(string_kuendigung);
            if(date_beginn.after(endDate) || date_kuendigung != null && date_kuendigung.before(startDate))
                continue;
            TmBetrag tmbetrag_betrag = TmBetrag.parseDbToTmbetrag_OhneException(dto.getBetragBrutto());
            TmBetrag tmbetrag_anteil = new TmBetrag();
            TmBetrag tmbetrag_dauer = TmBetrag.parseDbToTmbetrag_OhneException(dto.getDauerAnz());
            // A zero duration would be a divisor; the method shows the controller's warning and
            // returns the total gathered so far without looking at any later contract.
            if(tmbetrag_dauer.istGleich(new TmBetrag()))
            {
                context.showWarning();
                return betrag;
            }
            // Index 0 divides amount by duration and multiplies by the days in the start month,
            // e.g. 300 over 30 in a 31-day month gives 310; index 1 also divides by 7 before that
            // multiplication; index 2 divides by duration only; index 3 also divides by 12. Any
            // other index adds zero.
            int a_index = dto.getDauerEinheit();
            if(a_index == 0)
            {
                int days = DateFormatter2.getDaysInMonth(startDate);
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.multiplizieren(days);
            } else
            if(a_index == 1)
            {
                int days = DateFormatter2.getDaysInMonth(startDate);
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.dividieren(7L);
                tmbetrag_anteil = tmbetrag_anteil.multiplizieren(days);
            } else
            if(a_index == 2)
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
            else
            if(a_index == 3)
            {
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.dividieren(12L);
            }
            betrag = betrag.plus(tmbetrag_anteil);
        } while(true);
        return betrag;
    }

    /**
     * Like sumContracts but limited to contracts begun within the range, with the same
     * zero-duration early return and unit arithmetic.
     */
    private static TmBetrag sumNewContracts(Controller context, Date startDate, Date endDate)
    {
        TmBetrag betrag = new TmBetrag();
        List list = context.getDataStore().getVertragManager().getVertraege();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            VertragDto dto = (VertragDto)iterator.next();
            String string_beginn = dto.getDtBeginn();
            String string_kuendigung = dto.getDtKuendZum();
            Date date_beginn = DateParser2.parseDate(string_beginn);
            Date date_kuendigung = DateParser2.parseDate(string_kuendigung);
            if(date_beginn.after(endDate) || date_kuendigung != null && date_kuendigung.before(startDate) || date_beginn.before(startDate))
                continue;
            TmBetrag tmbetrag_betrag = TmBetrag.parseDbToTmbetrag_OhneException(dto.getBetragBrutto());
            TmBetrag tmbetrag_anteil = new TmBetrag();
            TmBetrag tmbetrag_dauer = TmBetrag.parseDbToTmbetrag_OhneException(dto.getDauerAnz());
            if(tmbetrag_dauer.istGleich(new TmBetrag()))
            {
                context.showWarning();
                return betrag;
            }
            int a_index = dto.getDauerEinheit();
            if(a_index == 0)
            {
                int days = DateFormatter2.getDaysInMonth(startDate);
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.multiplizieren(days);
            } else
            if(a_index == 1)
            {
                int days = DateFormatter2.getDaysInMonth(startDate);
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.dividieren(7L);
                tmbetrag_anteil = tmbetrag_anteil.multiplizieren(days);
            } else
            if(a_index == 2)
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
            else
            if(a_index == 3)
            {
                tmbetrag_anteil = tmbetrag_betrag.dividieren(tmbetrag_dauer);
                tmbetrag_anteil = tmbetrag_anteil.dividieren(12L);
            }
            betrag = betrag.plus(tmbetrag_anteil);
        } while(true);
        return betrag;
    }

    /**
     * Set by every constructor and not read anywhere in this class.
     */
    public static String chartTitle;
    private InvoicePeriod options;
    private Controller context;
    /**
     * Year last recorded by updateSelection, or -1 when none; chart building does not use it.
     */
    private int selectedIndex;
    private JCheckBox expensesCheckBox;
    private JCheckBox incomeCheckBox;
    private JCheckBox invoicesCheckBox;
    private JCheckBox contractCountCheckBox;
    private JCheckBox newContractCountCheckBox;
    private JCheckBox contractSumCheckBox;
    private JCheckBox newContractSumCheckBox;
    private JPanel checkBoxPanel;
    private JPanel chartContainer;

}
