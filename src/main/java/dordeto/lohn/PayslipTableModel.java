/*
 * Table model listing the type "102" settlement records of one employee, filtered from the store
 * and sorted by PayslipRowComparator whenever reload runs. Each row shows year, month name and the
 * gross, net and employer amounts, plus their sum, each parsed from its stored form and formatted
 * by TmBetrag.
 */
package dordeto.lohn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.ObjekteStore;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

public final class PayslipTableModel extends AbstractTableModel {

   private Controller mainWindow;
   private ObjekteStore store;
   private String employeeId;
   /**
    * Filled only by reload; getRowCount and getRow read it.
    */
   private List rows;

   public PayslipTableModel(Controller mainWindow, String employeeId) {
      this.mainWindow = mainWindow;
      this.employeeId = employeeId;
      this.store = mainWindow.getDataStore().getSettlementStore();
      this.reload();
   }

   /**
    * Builds a new list rather than clearing the old one, then sorts it.
    */
   public final void reload() {
      rows = new ArrayList();
      SettlementRecord rec;
      for (Iterator i = store.getObjects().iterator(); i.hasNext(); ) {
         rec = (SettlementRecord) i.next();
         if (rec.getType().equals("102") && rec.getEmployeeId().equals(employeeId)) {
            rows.add(rec);
         }
      }

      Collections.sort(rows, new PayslipRowComparator(this));
   }

   @Override
   public final int getRowCount() {
      return rows.size();
   }

   @Override
   public final int getColumnCount() {
      // Only columns 0 to 5 are reported to the table.
      return 6;
   }

   @Override
   public final Object getValueAt(int r, int c) {
      SettlementRecord srecord;
      String value;
      try {
         srecord = getRow(r);
      } catch (Exception e) {
         return "unknown!";
      }

      if (c == 0) {
         return srecord.getYear();
      } else if (c == 1) {
         // A month that cannot be parsed falls back to 1 before it is turned into a name.
         int index = DialogUtils.parseIntOr(srecord.getMonth(), 1);
         value = DateFormatter2.formatMonth(mainWindow, index);
         return value;
      } else if (c == 2) {
         return TmBetrag.parseDbToTmbetrag_OhneException(srecord.getBrutto()).toString();
      } else if (c == 3) {
         return TmBetrag.parseDbToTmbetrag_OhneException(srecord.getNetto()).toString();
      } else if (c == 4) {
         return TmBetrag.parseDbToTmbetrag_OhneException(srecord.getSummeAg()).toString();
      } else if (c == 5) {
         // Total cost is the employer sum plus gross pay. If plus throws, a warning is shown and
         // the empty new TmBetrag is displayed instead.
         TmBetrag summeAg = TmBetrag.parseDbToTmbetrag_OhneException(srecord.getSummeAg());
         TmBetrag brutto = TmBetrag.parseDbToTmbetrag_OhneException(srecord.getBrutto());
         TmBetrag summe = new TmBetrag();

         try {
            summe = summeAg.plus(brutto);
         } catch (Exception e) {
            mainWindow.showWarning();
         }

         return summe.toString();
      } else if (c == 6) {
         return "";
      } else {
         return c == 7 ? "" : "unknown";
      }
   }

   @Override
   public final String getColumnName(int index) {
      if (index == 0) {
         return "Jahr";
      } else if (index == 1) {
         return "Monat";
      } else if (index == 2) {
         return "Bruttolohn";
      } else if (index == 3) {
         return "Netto";
      } else if (index == 4) {
         return "Summe AG";
      } else if (index == 5) {
         return "Gesamtkosten";
      } else if (index == 6) {
         return "";
      } else {
         return index == 7 ? "" : "unknown";
      }
   }

   /**
    * Walks the list counting positions; returns null for an index outside 0 to size − 1.
    */
   public final SettlementRecord getRow(int index) {
      int i = -1;

      SettlementRecord rec;
      for (Iterator it = rows.iterator(); it.hasNext(); ) {
         rec = (SettlementRecord) it.next();
         ++i;
         if (i == index) {
            return rec;
         }
      }

      return null;
   }
}
