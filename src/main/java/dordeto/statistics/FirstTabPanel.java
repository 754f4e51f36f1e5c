/*
 * Builds the cash-book tab: a filter row (money account, paid-only, opening balance, refresh)
 * above a read-only eight-column table, with a totals label below. The constructor wires one
 * CashBookListener to the refresh button, the account combo and the paid-only box. reload copies
 * the period dates and the filter controls into a ReportFilter and lets ReportTableBuilder refill
 * the table. It then writes the returned SummaryTotals into the label as three lines. clear
 * empties the table and the label and leaves the filter controls as they are.
 */
package dordeto.statistics;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.GeldkontoDto;
import dordeto.dto.TmBetrag;
import dordeto.util.DialogUtils;
import dordeto.util.TableStyler;

/**
 * Cash book of the selected period (first tab of the yearly statistics, also a tab of the monthly
 * one): opening balance, paid invoices (+) and expenses (-) with the running balance, filtered by
 * money account and paid-only, as ReportTableBuilder fills it, and its net/VAT/gross totals.
 */
public final class FirstTabPanel extends JPanel {

    /**
     * Static, so every instance shares it; each construction overwrites it with the localized
     * text, and the last panel built wins.
     */
    public static String title;

    private final InvoicePeriod period;
    private final Controller context;
    private final JComboBox accountBox = new JComboBox();
    private final JCheckBox paidOnlyBox = new JCheckBox();
    private final JTextField startBalanceField = new JTextField("0,00", 8);
    private final JLabel totalsLabel = new JLabel();
    private final JTable table = new JTable();

    public FirstTabPanel(InvoicePeriod period, Controller context) {
        this.period = period;
        this.context = context;
        title = context.getText(555);

        // The empty first entry stands for all accounts; reload turns its empty text into a null
        // account.
        accountBox.addItem("");
        for (Iterator it = context.getDataStore().getCashAccounts().getAll().iterator(); it.hasNext();) {
            accountBox.addItem(((GeldkontoDto) it.next()).getName());
        }
        paidOnlyBox.setText(context.getText(560));
        // Paid-only starts checked, so the first reload counts paid invoices only.
        paidOnlyBox.setSelected(true);
        JButton refreshButton = new JButton(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.setToolTipText(context.getText(546));
        // A single listener instance serves the button, the combo and the check box.
        CashBookListener listener = new CashBookListener(this);
        refreshButton.addActionListener(listener);
        // The combo listener is added only after the combo is filled, so adding the first item,
        // which selects it and fires an action event, cannot trigger it during construction.
        accountBox.addActionListener(listener);
        paidOnlyBox.addActionListener(listener);

        // Eight columns; the last three use the same text keys as the invoice, expense and balance
        // lines of the totals label, and they hold the amounts.
        table.setModel(new StatusTableModel(new Object[0][], new String[] {
                context.getText(175), context.getText(177), context.getText(232), context.getText(8),
                context.getText(226), context.getText(547), context.getText(157), context.getText(556) }));
        table.getTableHeader().setReorderingAllowed(false);
        TableStyler.styleTable(context, table);
        // Right-aligns columns 5, 6 and 7, the three amount columns; this range must follow the
        // header array if columns are added or moved.
        for (int i = 5; i < 8; i++) {
            TableStyler.rightAlignColumn(table, i);
        }

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel(context.getText(226) + ":"));
        filterPanel.add(accountBox);
        filterPanel.add(paidOnlyBox);
        filterPanel.add(new JLabel(context.getText(577) + ":"));
        filterPanel.add(startBalanceField);
        filterPanel.add(new JLabel(context.getCurrencySymbol()));
        filterPanel.add(refreshButton);
        setLayout(new BorderLayout());
        add(filterPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalsLabel, BorderLayout.SOUTH);
    }

    /** Fills the cash book for the current period and filter. */
    public void reload() {
        ReportFilter filter = new ReportFilter();
        filter.setStartDate(period.getFromDate());
        filter.setEndDate(period.getToDate());
        String account = DialogUtils.getComboText(accountBox);
        // Maps the empty "all accounts" entry to null, the value ReportFilter reads as no account
        // restriction.
        filter.setAccount(account.isEmpty() ? null : account);
        filter.setPaidOnly(paidOnlyBox.isSelected());
        // The opening balance is taken from the field's GUI text on every reload, so an edited
        // value counts from the next refresh on.
        filter.setStartBalance(TmBetrag.getGuiToTmbetrag(context, startBalanceField.getText()));
        // fillTable fills the rows and returns the counts and sums shown below.
        SummaryTotals totals = new ReportTableBuilder(context, filter).fillTable(table);
        String c = " " + context.getCurrencySymbol();
        // The HTML wrapper lets the <br> tags split the label into three lines: invoices [count],
        // expenses [count] and the balance, each as net / VAT / gross with the currency symbol.
        totalsLabel.setText("<html>" + context.getText(547) + " [" + totals.getInvoiceCount() + "]: "
                + totals.getInvoiceNet().getTmbetragToGui(context) + c + " / "
                + totals.getInvoiceVat().getTmbetragToGui(context) + c + " / "
                + totals.getInvoiceGross().getTmbetragToGui(context) + c + "<br>"
                + context.getText(157) + " [" + totals.getExpenseCount() + "]: "
                + totals.getExpenseNet().getTmbetragToGui(context) + c + " / "
                + totals.getExpenseVat().getTmbetragToGui(context) + c + " / "
                + totals.getExpenseGross().getTmbetragToGui(context) + c + "<br>"
                + context.getText(556) + ": " + totals.getBalanceNet().getTmbetragToGui(context) + c + " / "
                + totals.getBalanceVat().getTmbetragToGui(context) + c + " / "
                + totals.getBalanceGross().getTmbetragToGui(context) + c + "</html>");
    }

    /** Empties the table until the next reload. */
    public void clear() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
        totalsLabel.setText("");
    }

    /** Called by CashBookListener when a filter changes. */
    static void filterChanged(FirstTabPanel panel) {
        // Static entry point that only forwards to reload.
        panel.reload();
    }
}
