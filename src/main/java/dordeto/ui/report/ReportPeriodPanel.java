/*
 * Holds a chosen month and year and gives six report panels that period as dates and formatted
 * text. The constructor fills the boxes, builds the tabs and registers listeners. Nothing loads
 * until initialize has reset the panel caches and set the initialized flag. After that, a change
 * of month or year clears the cash book, updates the period label and reloads every panel.
 * Switching tabs reloads every panel without clearing the cash book.
 */
package dordeto.ui.report;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.statistics.FirstTabPanel;
import dordeto.statistics.InvoicePeriod;
import dordeto.statistics.PartnerTablesPanel;
import dordeto.ui.tabs.TabsPanel;
import dordeto.util.DialogUtils;

/**
 * Monthly statistics (first tab of the reports tab): month and year choice, and the monthly
 * panels for that month against the month before: categories (DashboardChartPanel), money
 * accounts (ChartsPanel), suppliers and customers (StatisticsPanel), payment status
 * (StatisticsPanel2), invoice positions (ReportPanel) and the cash book (FirstTabPanel).
 */
public final class ReportPeriodPanel extends JPanel implements InvoicePeriod {

    /**
     * Static, so each newly constructed instance overwrites it with text 553.
     */
    public static String title;

    private final TabsPanel parent;
    private final Controller context;
    private final JComboBox monthBox = new JComboBox();
    private final JComboBox yearBox = new JComboBox();
    private final JLabel periodLabel = new JLabel();
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final DashboardChartPanel categoryPanel;
    private final ChartsPanel accountPanel;
    private final StatisticsPanel partnerPanel;
    private final StatisticsPanel2 statusPanel;
    private final ReportPanel invoicePanel;
    private final FirstTabPanel cashBookPanel;
    /**
     * Until initialize runs, reloadAll returns at once, so earlier month, year or tab changes load
     * nothing.
     */
    private boolean initialized = false;

    public ReportPeriodPanel(TabsPanel parent, Controller context) {
        this.parent = parent;
        this.context = context;
        title = context.getText(553);

        DialogUtils.fillMonthBox(context, monthBox);
        Calendar now = Calendar.getInstance();
        // Twelve years: from ten years before the current year to one year after it.
        for (int y = now.get(Calendar.YEAR) - 10; y <= now.get(Calendar.YEAR) + 1; y++) {
            yearBox.addItem(String.valueOf(y));
        }
        // Calendar.MONTH is zero-based, like the box index.
        monthBox.setSelectedIndex(now.get(Calendar.MONTH));
        yearBox.setSelectedItem(String.valueOf(now.get(Calendar.YEAR)));
        // Listeners are added only after the initial selection, so setting it fires no
        // periodChanged.
        PeriodChangeListener listener = new PeriodChangeListener(this);
        monthBox.addActionListener(listener);
        yearBox.addActionListener(listener);

        // Each chart panel gets its own tables panel, which is shown below it in the split.
        PartnerTablesPanel categoryTables = new PartnerTablesPanel(context, 157, 547);
        categoryPanel = new DashboardChartPanel(this, context, categoryTables);
        tabbedPane.addTab(DashboardChartPanel.title, split(categoryPanel, categoryTables));
        PartnerTablesPanel accountTables = new PartnerTablesPanel(context, 157, 547);
        accountPanel = new ChartsPanel(this, context, accountTables);
        tabbedPane.addTab(ChartsPanel.title, split(accountPanel, accountTables));
        PartnerTablesPanel partnerTables = new PartnerTablesPanel(context);
        partnerPanel = new StatisticsPanel(this, context, partnerTables);
        tabbedPane.addTab(StatisticsPanel.title, split(partnerPanel, partnerTables));
        statusPanel = new StatisticsPanel2(this, context);
        tabbedPane.addTab(StatisticsPanel2.title, statusPanel);
        invoicePanel = new ReportPanel(this, context);
        tabbedPane.addTab(ReportPanel.reportTitle, invoicePanel);
        cashBookPanel = new FirstTabPanel(this, context);
        tabbedPane.addTab(FirstTabPanel.title, cashBookPanel);
        // Registered after all tabs are added, so any selection change during addTab reaches no
        // listener.
        tabbedPane.addChangeListener(new PeriodTabListener(this));

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel(context.getText(36) + ":"));
        filterPanel.add(monthBox);
        filterPanel.add(new JLabel(context.getText(37) + ":"));
        filterPanel.add(yearBox);
        filterPanel.add(periodLabel);
        setLayout(new BorderLayout());
        add(filterPanel, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);
        // Shows the current month's range at once, before any data is loaded.
        updatePeriodLabel();
    }

    private static JSplitPane split(JPanel charts, JPanel tables) {
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(charts), tables);
        // When resized, the chart side gets 60 % of any extra height.
        split.setResizeWeight(0.6);
        return split;
    }

    /** Loads all panels afresh (the reports tab was selected or the data may have changed). */
    public void initialize() {
        // Caches are cleared before the reload so it reads current data; the cash book is not
        // reset here, only reloaded.
        categoryPanel.resetCache();
        accountPanel.resetCache();
        partnerPanel.reset();
        statusPanel.resetCache();
        invoicePanel.reset();
        // Set before reloadAll, which would otherwise return without loading.
        initialized = true;
        reloadAll();
    }

    private void reloadAll() {
        if (!initialized) {
            return;
        }
        // startBusy and stopBusy bracket all six reloads.
        context.startBusy();
        categoryPanel.updateCharts();
        accountPanel.refresh();
        partnerPanel.refresh();
        statusPanel.refreshCharts();
        invoicePanel.updateCurrency();
        cashBookPanel.reload();
        context.stopBusy();
    }

    private void updatePeriodLabel() {
        periodLabel.setText(context.getText(197) + ": " + getFromText() + "  " + context.getText(198) + ": " + getToText());
    }

    /** Month 1-12. */
    public int getSelectedMonth() {
        // Index 0 means month 1; with nothing selected, index -1 gives 0.
        return monthBox.getSelectedIndex() + 1;
    }

    public int getSelectedYear() {
        // Gives -1 when the year text cannot be parsed as a number.
        return DialogUtils.parseIntOr(DialogUtils.getComboText(yearBox), -1);
    }

    public Date getFromDate() {
        Calendar c = Calendar.getInstance();
        // clear drops every field of the current moment, so the result is midnight on the first
        // day; for example, month 3 sets Calendar month 2, day 1.
        c.clear();
        c.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        return c.getTime();
    }

    public Date getToDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(getFromDate());
        // The last day of the same month, still at midnight: 29 for February of a leap year, 28
        // for other years.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public String getFromText() {
        return DateFormatter2.format(context, getFromDate());
    }

    public String getToText() {
        return DateFormatter2.format(context, getToDate());
    }

    static void periodChanged(ReportPeriodPanel panel) {
        // Only a period change clears the cash book; a tab change only reloads.
        panel.cashBookPanel.clear();
        panel.updatePeriodLabel();
        panel.reloadAll();
    }

    static void tabChanged(ReportPeriodPanel panel) {
        panel.reloadAll();
    }
}
