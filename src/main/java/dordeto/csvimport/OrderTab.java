/*
 * Builds a panel with three sub-tabs: the filtered expense table with its buttons, the EÜR table
 * and the asset panel. Buttons carry command numbers through OrderTabAction into the static
 * command(), and filter edits, table double clicks and dialog callbacks also come back through
 * static methods. The ExpenseFilter state lives in the ExpenseTableModel; refreshTable copies the
 * fields into it and reloads. Expense changes reload both the expense table and the asset panel,
 * while EÜR changes reload only the EÜR table.
 */
package dordeto.csvimport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.AusgabenKontoDto;
import dordeto.dto.EuerDto;
import dordeto.ui.AssetPanel;
import dordeto.ui.EuerCreateDialog;
import dordeto.ui.EuerTableModel;
import dordeto.util.DialogUtils;
import dordeto.util.TableStyler;

/**
 * The expenses tab: the expense list (ExpenseTableModel) with search, date and category filter,
 * new/edit/delete (ExpenseDialog) and the CSV import (ImportDialog), plus the sub-tabs that read
 * the expenses: the EÜR per year (EuerTableModel, EuerCreateDialog) and the assets (AssetPanel).
 */
public final class OrderTab extends JPanel {

    /**
     * Static and public, and set again by each constructor, so the last tab constructed decides
     * its value.
     */
    public static String TITLE;

    private final Controller context;
    private final ExpenseTableModel model;
    final JTable table = new JTable();
    final JTextField searchField = new JTextField(15);
    final JTextField dateField = new JTextField(8);
    final JComboBox categoryBox = new JComboBox();
    private final JLabel countLabel = new JLabel();
    private final EuerTableModel euerModel;
    final JTable euerTable = new JTable();
    private final AssetPanel assetPanel;

    public OrderTab(Controller context) {
        this.context = context;
        TITLE = context.getText(157);

        model = new ExpenseTableModel(context);
        table.setModel(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.addMouseListener(new ExpenseTableMouseListener(this));
        TableStyler.styleTable(context, table);

        // The two fixed items are filter indexes 0 and 1; the accounts that follow use the same
        // "id name" text as ExpenseDialog's category combo.
        categoryBox.addItem(context.getText(1614));
        categoryBox.addItem(context.getText(579));
        for (AusgabenKontoDto account : context.getDataStore().getExpenseAccountManager().getAccounts()) {
            categoryBox.addItem(account.getId() + " " + account.getName());
        }
        // One listener instance serves all three filter inputs.
        ExpenseFilterListener filterListener = new ExpenseFilterListener(this);
        searchField.getDocument().addDocumentListener(filterListener);
        dateField.getDocument().addDocumentListener(filterListener);
        categoryBox.addActionListener(filterListener);

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel(context.getText(1615) + ":"));
        filterPanel.add(searchField);
        filterPanel.add(new JLabel(context.getText(175) + ":"));
        filterPanel.add(dateField);
        filterPanel.add(new JLabel(context.getText(38) + ":"));
        filterPanel.add(categoryBox);
        filterPanel.add(countLabel);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(button(context.getText(1616), "/add 24-24.png", 0));
        buttonPanel.add(button(context.getText(1617), "/save 24-24.png", 1));
        buttonPanel.add(button(context.getText(1618), "/cancel_24.png", 2));
        buttonPanel.add(button(context.getText(1309), "/import 24-24.png", 3));

        JPanel expensePanel = new JPanel(new BorderLayout());
        expensePanel.add(filterPanel, BorderLayout.NORTH);
        expensePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        expensePanel.add(buttonPanel, BorderLayout.SOUTH);

        euerModel = new EuerTableModel(context);
        euerTable.setModel(euerModel);
        euerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TableStyler.styleTable(context, euerTable);
        JPanel euerButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        euerButtons.add(button(context.getText(1616), "/add 24-24.png", 4));
        euerButtons.add(button(context.getText(1621), "/refresh_24.png", 5));
        JPanel euerPanel = new JPanel(new BorderLayout());
        euerPanel.add(new JScrollPane(euerTable), BorderLayout.CENTER);
        euerPanel.add(euerButtons, BorderLayout.SOUTH);

        assetPanel = new AssetPanel(context);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(TITLE, expensePanel);
        tabbedPane.addTab(context.getText(1620), euerPanel);
        tabbedPane.addTab(AssetPanel.assetTitle, assetPanel);
        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);
        // Initial load, so the list is filled before any filter is touched.
        refreshTable();
    }

    /**
     * Each button carries its command number to OrderTabAction, which calls command(); icons are
     * loaded from the classpath root.
     */
    private JButton button(String text, String icon, int command) {
        JButton b = new JButton(text, new ImageIcon(getClass().getResource(icon)));
        b.addActionListener(new OrderTabAction(this, command));
        return b;
    }

    /** F2 / Datei › Neu › Ausgabe. */
    public void newExpense() {
        // Reuses ExpenseImportCallback, so a save reloads the expense list and the asset panel as
        // an import does.
        new ExpenseDialog(context, null, new ExpenseImportCallback(this)).setVisible(true);
    }

    /** Ctrl-U / Extras › Ausgaben importieren. */
    public void importExpenses() {
        new ImportDialog(context, new ExpenseImportCallback(this)).setVisible(true);
    }

    /** Applies the filter fields and reloads the list (also after re-sorting). */
    public void refreshTable() {
        ExpenseFilter filter = model.getFilter();
        filter.setSearchText(searchField.getText());
        filter.setDateFilter(dateField.getText());
        int index = categoryBox.getSelectedIndex();
        // Maps the combo index to a filter mode: -1 (no selection) and 0 give 0, 1 gives 1, and
        // any account item gives 2, e.g. index 5 gives 2.
        filter.setCategoryMode(index < 2 ? Math.max(index, 0) : 2);
        // The combo text is copied in every mode; in mode 2 it is the "id name" of the chosen
        // account.
        filter.setCategory(DialogUtils.getComboText(categoryBox));
        model.reload();
        // the headers carry the sort arrow, so the columns are rebuilt
        model.fireTableStructureChanged();
        // Column alignment is set again after the structure change, which can recreate the table
        // columns.
        TableStyler.rightAlignColumn(table, 4);
        TableStyler.rightAlignColumn(table, 7);
        TableStyler.rightAlignColumn(table, 8);
        // Shows the filtered row count in brackets, e.g. "[12]".
        countLabel.setText("[" + model.getRowCount() + "]");
    }

    public void clearDetails() {
        table.clearSelection();
    }

    static void expensesChanged(OrderTab tab) {
        tab.refreshTable();
        // The asset panel also reads the expenses, so it is reloaded together with the list.
        tab.assetPanel.refreshTable();
    }

    static void filterChanged(OrderTab tab) {
        tab.refreshTable();
    }

    static void tableClicked(OrderTab tab, int clickCount) {
        // Only a double click opens the row, taking the same path as the edit button.
        if (clickCount == 2) {
            command(tab, 1);
        }
    }

    /** 0 new, 1 edit, 2 delete, 3 import expenses; 4 new EÜR, 5 show EÜR. */
    static void command(OrderTab tab, int command) {
        Controller context = tab.context;
        if (command == 0) {
            tab.newExpense();
        } else if (command == 3) {
            tab.importExpenses();
        } else if (command == 1 || command == 2) {
            // With no selection JTable gives index -1; a null row ends edit and delete without a
            // message.
            AusgabeDto dto = tab.model.getRow(tab.table.getSelectedRow());
            if (dto == null) {
                return;
            }
            if (command == 1) {
                new ExpenseDialog(context, dto, new ExpenseImportCallback(tab)).setVisible(true);
            } else if (JOptionPane.showConfirmDialog(tab, context.getText(1619) + " " + dto.getQuitung() + "?",
                    context.getText(60), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                context.getDataStore().getAusgabeManager().deleteAusgabe(dto);
                expensesChanged(tab);
            }
        } else if (command == 4) {
            // A null EÜR opens the dialog for a new one; EuerListCallback then reloads the EÜR
            // table.
            new EuerCreateDialog(context, null, new EuerListCallback(tab)).setVisible(true);
        } else if (command == 5) {
            // Opening an EÜR needs a selected row; when the lookup yields null nothing opens.
            EuerDto euer = tab.euerModel.getRow(tab.euerTable.getSelectedRow());
            if (euer != null) {
                new EuerCreateDialog(context, euer, new EuerListCallback(tab)).setVisible(true);
            }
        }
    }

    static void euerChanged(OrderTab tab) {
        // Rows are reloaded first, then the table is told its data changed so it repaints them.
        tab.euerModel.refreshRows();
        tab.euerModel.fireTableDataChanged();
    }
}
