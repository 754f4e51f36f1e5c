/*
 * Builds a modal stock picker around a StockTableModel that gets its filter from the dialog itself
 * through StockFilter, via getLagerId() and getSearchText(). New ArticleSelectionListener
 * instances forward the select and cancel buttons, double-clicks and typing to the static methods
 * at the end, which act on the dialog passed in. Selected rows reach the callback only after the
 * dialog is hidden.
 */
package dordeto.artikel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;
import dordeto.stock.StockFilter;
import dordeto.stock.StockTableModel;
import dordeto.util.DialogUtils2;

/**
 * Picks stock articles for an invoice: the stock list of all warehouses with a search field;
 * the selected rows (BestandDto) go to the callback as a List.
 */
public final class ArticleSelectionDialog extends JDialog implements StockFilter {
  private final Callback callback;
  final JTextField searchField = new JTextField(25);
  final JTable table = new JTable();
  final StockTableModel model;

  public ArticleSelectionDialog(Controller app, Callback callback) {
    super(app.getMainFrame(), true);
    this.callback = callback;
    setTitle(app.getText(1411));
    // The dialog is handed in as the filter, so searchChanged only has to fire a data-changed
    // event; the search text reaches the model through this StockFilter.
    model = new StockTableModel(app, app.getDataStore().getStockService(), this);
    table.setModel(model);
    model.applyColumnWidths(table);
    table.addMouseListener(new ArticleSelectionListener(this));
    searchField.getDocument().addDocumentListener(new ArticleSelectionListener(this));
    JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
    top.add(searchField);
    JButton selectButton = new JButton(app.getText(30));
    selectButton.setActionCommand("select");
    selectButton.addActionListener(new ArticleSelectionListener(this));
    JButton cancelButton = new JButton(app.getText(5));
    cancelButton.addActionListener(new ArticleSelectionListener(this));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(selectButton);
    buttons.add(cancelButton);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(top, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter anywhere in the dialog triggers the select button.
    getRootPane().setDefaultButton(selectButton);
    setSize(900, 500);
    DialogUtils2.centerDialog(this);
    DialogUtils2.addEscapeToClose(this);
  }

  @Override
  public int getLagerId() {
    // -1 is the warehouse id this filter always gives the model; no single warehouse is chosen
    // here.
    return -1;
  }

  @Override
  public String getSearchText() {
    return searchField.getText();
  }

  /** Hands the selected stock rows to the callback and closes; nothing selected keeps it open. */
  static void select(ArticleSelectionDialog dialog) {
    // These are view indices; no row sorter is set on this table, so they match the model's rows.
    int[] rows = dialog.table.getSelectedRows();
    if (rows.length == 0) {
      return;
    }
    List selected = new ArrayList();
    for (int row : rows) {
      selected.add(dialog.model.getItem(row));
    }
    // Hidden before the callback runs; the callback always gets a List, even for a single row.
    dialog.setVisible(false);
    dialog.callback.accept(selected);
  }

  static void cancel(ArticleSelectionDialog dialog) {
    dialog.setVisible(false);
  }

  static void searchChanged(ArticleSelectionDialog dialog) {
    dialog.model.fireTableDataChanged();
  }
}
