/*
 * Holds the application's tabs in one JTabbedPane: a report-period panel, a report panel, a
 * settings tab and the chart tab, added in that order. The report panel is always constructed but
 * added as a tab only when LegacyFlags.readFlag returns false. refresh re-initializes the first
 * tab, showChartTab jumps to the chart and draws it, and tabChanged loads the report panel when it
 * is selected.
 */
package dordeto.ui.tabs;

import java.beans.PropertyChangeEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import dordeto.Controller;
import dordeto.LegacyFlags;
import dordeto.ui.report.ReportPeriodPanel;
import dordeto.statistics.ReportPanel;

public final class TabsPanel extends JPanel {

    public static String title;
    private Controller context;
    private ReportPeriodPanel mainTab;
    ReportPanel reportTab;
    private SettingsTab settingsTab;
    private ChartTab chartTab;

    private int tabIndex = 1;

    JTabbedPane tabbedPane;

    /**
     * Create and initialize tabs.
     *
     * @param context instance of a Controller object
     */
    public TabsPanel(Controller context) {
        tabbedPane = new JTabbedPane();
        tabbedPane.addChangeListener(new TabChangeListener(this));
        tabbedPane.addPropertyChangeListener(new TabPropertyListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        this.context = context;

        mainTab = new ReportPeriodPanel(this, this.context);
        tabbedPane.addTab(ReportPeriodPanel.title, mainTab);

        reportTab = new ReportPanel(this, this.context);
        // reportTab exists even when this check hides it, so tabChanged and other users of the
        // field never see null.
        if (!LegacyFlags.readFlag(this.context)) {
            tabbedPane.addTab(ReportPanel.title, reportTab);
        }

        settingsTab = new SettingsTab(this.context);
        tabbedPane.addTab(SettingsTab.title, settingsTab);

        chartTab = new ChartTab(this.context);
        // ChartTab.heading is set inside the ChartTab constructor, so it must be read only after
        // the tab is created.
        tabbedPane.addTab(ChartTab.heading, chartTab);

        title = this.context.getText(308);
    }

    public final void refresh() {
        mainTab.initialize();
    }

    public final void showChartTab() {
        // chartTab is always added to the pane, so setSelectedComponent finds it. showChart then
        // ticks revenueBox and reloads.
        tabbedPane.setSelectedComponent(chartTab);
        chartTab.showChart();
    }

    /**
     * Update the report tab when it gets selected.
     */
    void tabChanged(ChangeEvent event) {
        // The type check looks at the selected tab, but the load always goes to the reportTab
        // field.
        if (tabbedPane.getSelectedComponent() instanceof ReportPanel) {
            reportTab.loadOnce();
        }
    }

    void tabPropertyChanged(PropertyChangeEvent event) {
    }
}
