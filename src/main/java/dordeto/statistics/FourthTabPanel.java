/*
 * Stacks StatisticsPanel2, in a scroll pane, above a PartnerTablesPanel in a vertical split; both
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
 * Tab of the yearly statistics: suppliers and customers (StatisticsPanel2) above its two tables
 * (PartnerTablesPanel).
 */
public final class FourthTabPanel extends JPanel {

    private final StatisticsPanel2 panel;

    public FourthTabPanel(ReportPanel parent, Controller context) {
        // The tables are built first because the statistics panel receives them in its
        // constructor.
        PartnerTablesPanel tables = new PartnerTablesPanel(context);
        panel = new StatisticsPanel2(parent, context, tables);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(panel), tables);
        // The top pane gets 60 % of any extra height when the split is resized.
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
