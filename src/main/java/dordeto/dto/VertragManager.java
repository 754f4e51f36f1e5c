/*
 * Keeps the VertragDto records loaded by VertragDao in a sorted in-memory list. Inserts and
 * updates go through VertragDao. Deletion runs its own statement on VERTAEGE and then removes
 * linked records through VertragChildDao. addVertrag and updateVertrag re-sort with
 * VertragComparator, and the short methods at the end forward to them.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.VertragChildDao;
import dordeto.dto.db.VertragDao;
import dordeto.util.ReportLog;

// =======================================
public final class VertragManager
   {
   private List vertraege;

   Controller bundle;

   // =======================================
   public VertragManager(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA040 Loading...");

      vertraege = VertragDao.loadAll();
      
      sortList();
      }

   // =======================================
   public final void addVertrag(VertragDto vertrag)
      {
      // The object joins the list before VertragDao.insert runs, so it is already in memory during
      // the insert.
      vertraege.add(vertrag);

      VertragDao.insert(vertrag);

      sortList();
      }

   // =======================================
   public final void updateVertrag(VertragDto vertrag)
      {
      // The list already holds this object, so only the stored row and the order can change.
      VertragDao.update(vertrag);
      
      sortList();
      }

   // =======================================
   public final void deleteVertrag(VertragDto vertrag)
      {
      // Removed from memory first. A failed delete is only logged, and the linked records are then
      // not deleted either.
      vertraege.remove(vertrag);

      try
         {
         PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM VERTAEGE WHERE ID_H2=?");

         // The row is matched by this object's id in ID_H2.
         stmtDelete.setInt(1, vertrag.getIdVertrag());

         stmtDelete.executeUpdate();
         
         // -- Delete linked records
         VertragChildDao.deleteByContractId(vertrag.getIdVertrag());
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final List<VertragDto> getVertraege()
      {
      return vertraege;
      }

   // =======================================
   public final void sortList()
      {
      VertragComparator vertragComparator = new VertragComparator(this);
      Collections.sort(vertraege, vertragComparator);
      }

  // the names callers use for the methods above
  public final void add(VertragDto vertrag) { addVertrag(vertrag); }
  public final void update(VertragDto vertrag) { updateVertrag(vertrag); }
  public final void applySorting() { sortList(); }
  /** the store writes through, so only the order is renewed */
  public final void flush() { sortList(); }
}
