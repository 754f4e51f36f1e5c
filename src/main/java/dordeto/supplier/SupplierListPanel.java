/*
 * Shows suppliers in a ListPanel table with three command buttons and a sort button. An anonymous
 * RowTableModel reads its rows live from the data store's supplier list and maps each LieferantDto
 * to seven columns. Commands arrive in action: "new" opens an empty SupplierDialog, while "edit"
 * and "delete" first need a selected row. Each dialog gets a SupplierSavedListener, which
 * refreshes the table after a save; a confirmed delete refreshes the table directly.
 */
package dordeto.supplier;

import java.util.List;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.article.ListPanel;
import dordeto.article.RowTableModel;
import dordeto.dto.LieferantDto;
import dordeto.supplier.dialog.SupplierDialog;

/**
 * Supplier list (sort group 9): number, name, group, status, city, phone, e-mail. New and edit open
 * the SupplierDialog, delete removes the selected suppliers after confirmation.
 */
public final class SupplierListPanel extends ListPanel {

   public SupplierListPanel(Controller app) {
      super(app);
      addButton("/add 24-24.png", 6, "new");
      addButton("/Edit 24-24.png", 34, "edit");
      addButton("/delete_24-24.png", 7, "delete");
      addSortButton(9);
      // Seven entries, one per column, matching the seven columns that cell returns.
      setModel(new RowTableModel(app, this, new int[] { 340, 1409, 1413, 3, 24, 14, 15 }) {
         @Override
         protected List rows() {
            return this.app.getDataStore().getLieferantStore().getLieferanten();
         }

         @Override
         protected String cell(Object row, int column) {
            LieferantDto l = (LieferantDto) row;
            switch (column) {
               case 0: return l.getNummer();
               case 1: return l.getLieferantenname();
               case 2: return l.getLieferantengruppe();
               case 3: return l.getStatus();
               case 4: return l.getAdr_5();
               case 5: return l.getTel();
               // Column 6 and any higher index fall through to the e-mail.
               default: return l.getMail();
            }
         }
      });
   }

   /** The supplier in a table row. */
   final LieferantDto getSupplier(int row) {
      return (LieferantDto) ((RowTableModel) model).getRow(row);
   }

   @Override
   protected void action(String command) {
      if (command.equals("new")) {
         // A null supplier makes the dialog create a new entry rather than edit one.
         new SupplierDialog(app, null, new SupplierSavedListener(this)).setVisible(true);
         return;
      }
      // Every command other than "new" needs a selection; with none, text 785 is shown and nothing
      // else happens.
      int[] rows = table.getSelectedRows();
      if (rows.length == 0) {
         app.showMessage(app.getText(785));
         return;
      }
      if (command.equals("edit")) {
         // With several rows selected, only the first one is edited.
         new SupplierDialog(app, getSupplier(rows[0]), new SupplierSavedListener(this)).setVisible(true);
      } else if (command.equals("delete")) {
         String names = "";
         // All rows are resolved to suppliers before the question is asked, and their names are
         // appended one per line after text 364.
         LieferantDto[] selected = new LieferantDto[rows.length];
         for (int i = 0; i < rows.length; i++) {
            selected[i] = getSupplier(rows[i]);
            names = names + "\n" + selected[i].getLieferantenname();
         }
         if (JOptionPane.showConfirmDialog(this, app.getText(364) + names, app.getText(60),
               JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            for (LieferantDto l : selected) {
               app.getDataStore().getLieferantStore().delete(l);
            }
            // Refreshes only after a yes; on no or on closing the dialog, nothing is deleted.
            refreshTable();
         }
      }
   }
}
