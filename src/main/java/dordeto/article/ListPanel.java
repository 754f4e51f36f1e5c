package dordeto.article;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import dordeto.Controller;

/**
 * Base of the list tabs of the article tab (suppliers, deliveries, stock, movements): a toolbar
 * with the buttons the subclass asks for, a search field and the table. Typing filters, a
 * double-click or the edit button opens the selected row.
 */
public abstract class ListPanel extends JPanel {
   protected final Controller app;
   protected final JTable table = new JTable();
   protected final JTextField searchField = new JTextField(20);
   protected final JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
   protected AbstractTableModel model;

   protected ListPanel(Controller app) {
      this.app = app;
      setLayout(new BorderLayout());
      add(toolbar, BorderLayout.NORTH);
      add(new JScrollPane(table), BorderLayout.CENTER);
      // Row sorting stays off because callers use view row indexes directly as model row indexes.
      // A sorter would break that match.
      table.setAutoCreateRowSorter(false);
      table.addMouseListener(new ListPanelListener(this));
      // Every keystroke in the search field refilters the table.
      searchField.getDocument().addDocumentListener(new ListPanelListener(this));
   }

   /** Sets the model and adds the search field after the buttons. */
   protected final void setModel(AbstractTableModel model) {
      this.model = model;
      table.setModel(model);
      // The search field is added here, so buttons added after setModel would land to the right of
      // it.
      toolbar.add(searchField);
      dordeto.util.TableStyler.styleTable(app, table);
   }

   /** Adds a toolbar button with an icon, a tooltip text id and the action command handed to action(). */
   protected final JButton addButton(String icon, int tooltip, String command) {
      JButton b = new JButton(new ImageIcon(getClass().getResource(icon)));
      b.setToolTipText(app.getText(tooltip));
      b.setActionCommand(command);
      b.addActionListener(new ListPanelListener(this));
      toolbar.add(b);
      return b;
   }

   /** Adds the table-settings button that opens the SortDialog of this list's sort group. */
   protected final void addSortButton(int sortGroup) {
      // Stored on the panel so openSort can read it on each click. A second call replaces the
      // group.
      this.sortGroup = sortGroup;
      addButton("/einst24.png", 174, "sort");
   }

   /**
    * Set only by addSortButton.
    */
   private int sortGroup;

   static void openSort(ListPanel panel) {
      new dordeto.restore.SortDialog(panel.app, panel.sortGroup, null).setVisible(true);
   }

   /** Toolbar actions; "edit" also comes from a double-click. */
   protected abstract void action(String command);

   /** A double-click on a row; lists whose rows open in a tab override this. */
   protected void doubleClicked() {
      action("edit");
   }

   public String getSearchText() {
      return searchField.getText();
   }

   public void refreshTable() {
      // A structure change rebuilds the table columns and drops their widths. configureColumns
      // must run afterwards to size them again.
      model.fireTableStructureChanged();
      configureColumns();
   }

   /** Column widths after a structure change. */
   protected void configureColumns() {
   }

   /** SortDialog's hook: there is no detail area, so null only clears the selection. */
   public void showDetails(Object selected) {
      table.clearSelection();
   }

   static void searchChanged(ListPanel panel) {
      // A data change is enough here: the columns stay and only the visible rows differ.
      panel.model.fireTableDataChanged();
   }
}
