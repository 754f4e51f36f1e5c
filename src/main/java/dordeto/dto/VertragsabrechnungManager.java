/*
 * Keeps the VertragsabrechnungDto records loaded by VertragsabrechnungDao in a sorted in-memory
 * list. Inserts and updates are delegated to that DAO, and deletion runs its own statement on
 * VERTRAGSABR. addAbrechnung and updateAbrechnung re-sort with VertragsabrechnungComparator;
 * removal keeps the remaining order, so delete does not sort. getAll, add and update forward to
 * the longer methods.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.VertragsabrechnungDao;
import dordeto.util.ReportLog;

// =======================================
public final class VertragsabrechnungManager
   {
   private List abrechnungen;

   Controller bundle;

   // =======================================
   public VertragsabrechnungManager(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA044 Loading...");

      abrechnungen = VertragsabrechnungDao.loadAll();
      
      sortList();
      }

   // =======================================
   public final void addAbrechnung(VertragsabrechnungDto abrechnung)
      {
      // The object joins the list before the database insert runs.
      abrechnungen.add(abrechnung);

      VertragsabrechnungDao.insert(abrechnung);

      sortList();
      }

   // =======================================
   public final void updateAbrechnung(VertragsabrechnungDto abrechnung)
      {
      // The object is already in the list, so only the stored row and the order change.
      VertragsabrechnungDao.update(abrechnung);
      
      sortList();
      }

   // =======================================
   public final void deleteAbrechnung(VertragsabrechnungDto abrechnung)
      {
      // Removed from memory first. A failed delete is logged and not rethrown, so the object stays
      // out of the list.
      abrechnungen.remove(abrechnung);

      try
         {
         PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM VERTRAGSABR WHERE ID_H2=?");

         stmtDelete.setInt(1, abrechnung.getIdAbrechnung());

         stmtDelete.executeUpdate();
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final List getAbrechnungen()
      {
      // Returns the live raw list; getAll hands out the same object typed as a list of
      // VertragsabrechnungDto.
      return abrechnungen;
      }

   // =======================================
   public final void sortList()
      {
      VertragsabrechnungComparator vertragComparator = new VertragsabrechnungComparator(this);
      Collections.sort(abrechnungen, vertragComparator);
      }

  // the names callers use for the methods above
  public final List<VertragsabrechnungDto> getAll() { return getAbrechnungen(); }
  public final void add(VertragsabrechnungDto abrechnung) { addAbrechnung(abrechnung); }
  public final void update(VertragsabrechnungDto abrechnung) { updateAbrechnung(abrechnung); }
}
