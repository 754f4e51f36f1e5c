/*
 * Builds the contract list: a toolbar of command buttons, a status combo and a search-column combo
 * above a ContractTableModel, which receives this panel as its ContractFilter. Both combos fire
 * ContractFilterListener, which only re-fires the model's data so the table shows the current
 * choices. Button commands arrive in action. New, preview, run and refresh go to the owning
 * StatisticsTab, and sepa opens SepaAccountDialog, while edit and delete work on the selected
 * visible rows. The model must be set before the column combo is filled, because that combo's
 * items are the model's column names.
 */
package dordeto.contract;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.article.ListPanel;
import dordeto.dto.VertragDto;

/**
 * Contract list (sort group 6) with status filter, search column and search text. New/edit open
 * the VertragEditDialog; further buttons: delete, billing-run preview, billing run, due forecast
 * and the own SEPA details.
 */
public final class ContractListPanel extends ListPanel implements ContractFilter {
   private final StatisticsTab tab;
   final JComboBox<String> statusBox = new JComboBox<>();
   final JComboBox<String> columnBox = new JComboBox<>();

   ContractListPanel(Controller app, StatisticsTab tab) {
      super(app);
      this.tab = tab;
      addButton("/add 24-24.png", 6, "new");
      addButton("/Edit 24-24.png", 34, "edit");
      addButton("/delete_24-24.png", 7, "delete");
      addButton("/print 24-24.png", 780, "preview");
      addButton("/save 24-24.png", 782, "run");
      addButton("/export_24.png", 744, "sepa");
      addButton("/refresh_24.png", 546, "refresh");
      addSortButton(6);
      // Items are added in index order, and getStatusFilter returns the raw index, so this order
      // must stay 0 all, 1 active, 2 inactive, 3 cancelled as ContractFilter defines.
      for (int t : new int[] { 783, 723, 724, 784 }) {
         statusBox.addItem(app.getText(t));
      }
      statusBox.addActionListener(new ContractFilterListener(this));
      toolbar.add(statusBox);
      setModel(new ContractTableModel(app, app.getDataStore().getVertragManager(), this));
      // Item 0 is the all-columns entry, so combo index c+1 names model column c; for example,
      // index 1 is column 0, matching ContractFilter's 1-12 range.
      columnBox.addItem(app.getText(783));
      for (int c = 0; c < model.getColumnCount(); c++) {
         columnBox.addItem(model.getColumnName(c));
      }
      columnBox.addActionListener(new ContractFilterListener(this));
      toolbar.add(columnBox);
      configureColumns();
   }

   @Override
   protected void configureColumns() {
      ((ContractTableModel) model).configureColumns(table);
   }

   @Override
   public int getStatusFilter() {
      return statusBox.getSelectedIndex();
   }

   @Override
   public int getSearchColumn() {
      // Clamps the -1 that JComboBox returns when nothing is selected to 0, the all-columns value.
      return Math.max(columnBox.getSelectedIndex(), 0);
   }

   /** Selects the contract in the table (null: no selection) after a reload. */
   public void setSelected(VertragDto selected) {
      refreshTable();
      showDetails(selected);
   }

   public void showDetails(VertragDto selected) {
      table.clearSelection();
      // Matches by identity, so only the same instance the model holds gets selected; null or a
      // reloaded copy leaves nothing selected, and if several rows matched, the last would win.
      for (int i = 0; i < model.getRowCount(); i++) {
         if (((ContractTableModel) model).getVisibleContract(i) == selected) {
            table.setRowSelectionInterval(i, i);
         }
      }
   }

   static void filterChanged(ContractListPanel panel) {
      panel.model.fireTableDataChanged();
   }

   @Override
   protected void action(String command) {
      if (command.equals("new")) {
         tab.newContract();
      } else if (command.equals("preview")) {
         tab.billingRun(false);
      } else if (command.equals("run")) {
         tab.billingRun(true);
      } else if (command.equals("sepa")) {
         new SepaAccountDialog(app).setVisible(true);
      } else if (command.equals("refresh")) {
         tab.refresh();
      } else {
         // Edit and delete need a selection; with none, only a message is shown.
         int[] rows = table.getSelectedRows();
         if (rows.length == 0) {
            app.showMessage(app.getText(785));
            return;
         }
         ContractTableModel m = (ContractTableModel) model;
         if (command.equals("edit")) {
            // Edit uses only the first selected row, even when several are selected.
            new VertragEditDialog(app, m.getVisibleContract(rows[0]), new ContractSavedListener(tab)).setVisible(true);
         } else if (command.equals("delete")) {
            // The chosen contracts are collected first, so the confirmation lists every number,
            // one per line after the prompt text, before anything is deleted.
            List<VertragDto> selected = new ArrayList<>();
            String numbers = "";
            for (int row : rows) {
               selected.add(m.getVisibleContract(row));
               numbers = numbers + "\n" + m.getVisibleContract(row).getNummer();
            }
            if (JOptionPane.showConfirmDialog(this, app.getText(364) + numbers, app.getText(60),
                  JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
               for (VertragDto v : selected) {
                  app.getDataStore().getVertragManager().deleteVertrag(v);
               }
               // One refresh after all deletions reloads the list, the billings and the forecast.
               tab.refresh();
            }
         }
      }
   }
}
