package dordeto.statistics;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;

/** Tab of the yearly statistics that groups the invoice reports (positions, per-item summary). */
public final class InvoiceTabsPanel extends JPanel {

    public static String title;

    /**
     * The constructor adds no tabs; callers fill the pane through getTabbedPane.
     */
    private final JTabbedPane tabbedPane = new JTabbedPane();

    public InvoiceTabsPanel(ReportPanel parent, Controller context) {
        // Static and set by every constructor, so all instances share one title.
        title = context.getText(294);
        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }
}
