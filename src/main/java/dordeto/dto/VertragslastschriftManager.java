/*
 * Keeps the VertragslastschriftDto records loaded by VertragslastschriftDao in a sorted in-memory
 * list. Inserts and updates go through that DAO, and deletion runs its own statement on
 * VERTRAGSLAST. addLastschrift and updateLastschrift re-sort with VertragslastschriftComparator,
 * and getAll and add forward to the longer methods.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.VertragslastschriftDao;
import dordeto.util.ReportLog;

// =======================================
public final class VertragslastschriftManager
   {
   private List lastschriften;

   Controller bundle;

   // =======================================
   public VertragslastschriftManager(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA045 Loading...");

      lastschriften = VertragslastschriftDao.loadAll();
      
      sortList();
      }

   // =======================================
   public final void addLastschrift(VertragslastschriftDto vertrag)
      {
      // The object joins the list before the database insert runs.
      lastschriften.add(vertrag);

      VertragslastschriftDao.insert(vertrag);

      sortList();
      }

   // =======================================
   public final void updateLastschrift(VertragslastschriftDto vertrag)
      {
      // The object is already in the list, so only the stored row and the order change.
      VertragslastschriftDao.update(vertrag);
      
      sortList();
      }

   // =======================================
   public final void deleteLastschrift(VertragslastschriftDto vertrag)
      {
      // Removed from memory first; a failed delete is only logged.
      lastschriften.remove(vertrag);

      // try-with-resources closes the statement whether the delete succeeds or throws.
      try (PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM VERTRAGSLAST WHERE ID_H2=?"))
         {

         // The row is matched by getIdLatschrift in ID_H2.
         stmtDelete.setInt(1, vertrag.getIdLatschrift());

         stmtDelete.executeUpdate();
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final List getLastschriften()
      {
      // Returns the live raw list; getAll hands out the same object with an element type.
      return lastschriften;
      }

   // =======================================
   public final void sortList()
      {
      VertragslastschriftComparator vertragComparator = new VertragslastschriftComparator(this);
      Collections.sort(lastschriften, vertragComparator);
      }

  // the names callers use for the methods above
  public final List<VertragslastschriftDto> getAll() { return getLastschriften(); }
  public final void add(VertragslastschriftDto lastschrift) { addLastschrift(lastschrift); }
}
