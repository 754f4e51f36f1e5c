/*
 * Builds the per-item invoice tab: four search fields, a paid-only box and a refresh button above
 * a read-only six-column table, with a totals label below. The refresh button goes through
 * PositionsRefreshListener to refreshPressed and then to reload. reload takes the period from the
 * parent ReportPanel and the field texts into a FilterCriteria. It lets InvoiceSummaryTable refill
 * the table and shows the returned net, VAT and gross sums with the row count. clear empties the
 * table and the label and keeps the search texts.
 */
package dordeto.statistics;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.util.TableStyler;

/**
 * Invoice tab of the yearly statistics: the invoice positions of the year summed per item (code and
 * name) by InvoiceSummaryTable, with search fields and the net/VAT/gross totals.
 */
public final class InvoicePositionsPanel extends JPanel {

    /**
     * Static and shared; each construction overwrites it with the localized title.
     */
    public static String reportTitle;

    private final ReportPanel parent;
    private final Controller context;
    private final JTextField customerNumberField = new JTextField(8);
    private final JTextField customerField = new JTextField(10);
    private final JTextField identifierField = new JTextField(8);
    private final JTextField positionField = new JTextField(10);
    /**
     * Unlike the cash book, paid-only starts unchecked here, so all invoices count until it is
     * ticked.
     */
    private final JCheckBox paidOnlyBox = new JCheckBox();
    private final JLabel totalsLabel = new JLabel();
    private final JTable table = new JTable();

    public InvoicePositionsPanel(ReportPanel parent, Controller context) {
        this.parent = parent;
        this.context = context;
        reportTitle = context.getText(554);

        paidOnlyBox.setText(context.getText(560));
        JButton refreshButton = new JButton(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.setToolTipText(context.getText(546));
        refreshButton.addActionListener(new PositionsRefreshListener(this));

        // Six columns; columns 2 to 5 are the numeric ones, right-aligned below.
        table.setModel(new StatusTableModel(new Object[0][], new String[] {
                context.getText(338), context.getText(293), context.getText(420), context.getText(513),
                context.getText(182), context.getText(514) }));
        table.getTableHeader().setReorderingAllowed(false);
        TableStyler.styleTable(context, table);
        // Covers column indices 2 through 5; it must change along with the header array.
        for (int i = 2; i < 6; i++) {
            TableStyler.rightAlignColumn(table, i);
        }

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel(context.getText(180) + ":"));
        filterPanel.add(customerNumberField);
        filterPanel.add(new JLabel(context.getText(54) + ":"));
        filterPanel.add(customerField);
        filterPanel.add(new JLabel(context.getText(338) + ":"));
        filterPanel.add(identifierField);
        filterPanel.add(new JLabel(context.getText(293) + ":"));
        filterPanel.add(positionField);
        filterPanel.add(paidOnlyBox);
        filterPanel.add(refreshButton);
        setLayout(new BorderLayout());
        add(filterPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalsLabel, BorderLayout.SOUTH);
    }

    public void reload() {
        FilterCriteria filter = new FilterCriteria();
        filter.setFromDate(parent.getFromDate());
        filter.setToDate(parent.getToDate());
        // The field texts are passed untrimmed and as typed, including empty strings.
        filter.setCustomerNumber(customerNumberField.getText());
        filter.setCustomerName(customerField.getText());
        filter.setIdentifier(identifierField.getText());
        filter.setPosition(positionField.getText());
        filter.setPaidOnly(paidOnlyBox.isSelected());
        InvoiceTotals totals = new InvoiceSummaryTable(context, filter).fillTable(table);
        String c = " " + context.getCurrencySymbol();
        // The bracketed count is the number of table rows, one per summed item, not the number of
        // invoice positions.
        totalsLabel.setText(context.getText(589) + ": " + totals.getNetto().getTmbetragToGui(context) + c + "   "
                + context.getText(590) + ": " + totals.getUst().getTmbetragToGui(context) + c + "   "
                + context.getText(591) + ": " + totals.getBrutto().getTmbetragToGui(context) + c
                + "   [" + table.getRowCount() + "]");
    }

    public void clear() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
        totalsLabel.setText("");
    }

    /**
     * Static entry point for PositionsRefreshListener; it only reloads.
     */
    static void refreshPressed(InvoicePositionsPanel panel) {
        panel.reload();
    }
}
