/*
 * Stacks StatisticsPanel, in a scroll pane, above a PartnerTablesPanel in a vertical split; both
 * hold the same tables instance. reload forwards to the panel's refresh, and clear forwards to its
 * resetRevision.
 */
package dordeto.statistics;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import dordeto.Controller;

/**
 * Tab of the yearly statistics: expenses and income by money account (StatisticsPanel) above its two tables
 * (PartnerTablesPanel).
 */
public final class ThirdTabPanel extends JPanel {

    private final StatisticsPanel panel;

    public ThirdTabPanel(ReportPanel parent, Controller context) {
        // 157 and 547 are the same text keys the cash book uses for its expense and invoice
        // columns.
        PartnerTablesPanel tables = new PartnerTablesPanel(context, 157, 547);
        panel = new StatisticsPanel(parent, context, tables);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(panel), tables);
        // The upper pane receives 60 % of any extra height.
        split.setResizeWeight(0.6);
        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }

    public void reload() {
        panel.refresh();
    }

    public void clear() {
        panel.resetRevision();
    }
}
