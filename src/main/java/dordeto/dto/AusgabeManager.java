/*
 * Keeps the expenses loaded by AusgabenDao in a sorted in-memory list and mirrors changes into the
 * AUSGABEN table. New expenses are inserted through AusgabenDao. Update and delete run their own
 * statements and then rewrite or remove the expense's pages through AusgabenbildeDao. addAusgabe
 * and updateAusgabe re-sort with AusgabeComparator afterwards, and findByQuitung searches only the
 * in-memory list.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.AusgabenDao;
import dordeto.dto.db.AusgabenbildeDao;
import dordeto.dto.db.DbConnection;
import dordeto.util.ReportLog;

// =======================================
public final class AusgabeManager
   {
   /**
    * Raw list of AusgabeDto objects; getAusgaben returns this same object.
    */
   private List ausgaben;

   Controller bundle;

   // =======================================
   public AusgabeManager(Controller aBundle)
      {
      bundle = aBundle;

      ausgaben = AusgabenDao.loadAll();
      sortList();
      }

   // =======================================
   public final void addAusgabe(AusgabeDto ausgabe)
      {
      // The object joins the list before AusgabenDao.insert runs. Nothing here catches an insert
      // failure or takes the object out again.
      ausgaben.add(ausgabe);

      AusgabenDao.insert(ausgabe);

      sortList();
      }

   // =======================================
   public final void updateAusgabe(AusgabeDto ausgabe)
      {
      try
         {
         PreparedStatement stmtUpdate = DbConnection.getConnection().prepareStatement("UPDATE AUSGABEN SET quitung=?,datum=?,name=?,land=?,betragNetto=?,mwstSatz=?,betragMwst=?,betragBrutto=?,kategoryId=?,kategoryName=?,wirtschaftsgut=?,nutzdauer=?,geldkonto=?,manuell=?,seitenanzahl=?,empName1=?,empName2=?,empStr=?,empPlz=?,empOrt=?,empLand=?,empNotiz=?,extnummer=? WHERE ID_H2=?");

         stmtUpdate.setString(1, ausgabe.getQuitung());
         stmtUpdate.setString(2, ausgabe.getDatum());
         stmtUpdate.setString(3, ausgabe.getName());
         stmtUpdate.setString(4, ausgabe.getLand());
         // The three amounts are bound through toString, so they must not be null. getMwstSatz is
         // instead joined with an empty string, which turns any value, even null, into text.
         stmtUpdate.setString(5, ausgabe.getBetragNetto().toString());
         stmtUpdate.setString(6, ausgabe.getMwstSatz() + "");
         stmtUpdate.setString(7, ausgabe.getBetragMwst().toString());
         stmtUpdate.setString(8, ausgabe.getBetragBrutto().toString());
         stmtUpdate.setString(9, ausgabe.getKategoryId());
         stmtUpdate.setString(10, ausgabe.getKategoryName());
         stmtUpdate.setString(11, ausgabe.getWirtschaftsgut());
         stmtUpdate.setString(12, ausgabe.getNutzdauer());
         stmtUpdate.setString(13, ausgabe.getGeldkonto());

         // The flag is stored as the text 1 or 0.
         if (ausgabe.isManuell())
            {
            stmtUpdate.setString(14, "1");
            }
         else
            {
            stmtUpdate.setString(14, "0");
            }
         stmtUpdate.setString(15, ausgabe.getSeitenanzahl());
         stmtUpdate.setString(16, ausgabe.getEmpName1());
         stmtUpdate.setString(17, ausgabe.getEmpName2());
         stmtUpdate.setString(18, ausgabe.getEmpStr());
         stmtUpdate.setString(19, ausgabe.getEmpPlz());
         stmtUpdate.setString(20, ausgabe.getEmpOrt());
         stmtUpdate.setString(21, ausgabe.getEmpLand());
         stmtUpdate.setString(22, ausgabe.getEmpNotiz());
         stmtUpdate.setString(23, ausgabe.getExtnummer());

         // Placeholder 24 selects the row to change by ID_H2.
         stmtUpdate.setInt(24, ausgabe.getIdAusgabe());

         stmtUpdate.executeUpdate();

         // C - Write pictures...
         AusgabenbildeDao.deleteById(ausgabe.getIdAusgabe());

         // re-insert all pages of this expense
         java.util.List bilder = ausgabe.getSeiten();
         // All stored pages were deleted just above, so the current getSeiten list replaces them
         // entirely. An empty list leaves the expense with no pages; the list itself must not be
         // null.
         Iterator it = bilder.iterator();

         while (it.hasNext())
            {
            BildDto bild = (BildDto) it.next();
            // Each page takes this expense's id before insertion, so it is linked here even if it
            // carried another id or none.
            bild.setIdAusgabe(ausgabe.getIdAusgabe());
            AusgabenbildeDao.insert(bild);
            }
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in insertInDb: " + ex);
         System.out.println("Error in insertInDb: " + ex);
         // Logged and rethrown as an unchecked exception, so the sort below does not run.
         throw new RuntimeException("Error in insertInDb: " + ex, ex);
         }

      sortList();
      }

   // =======================================
   public final void deleteAusgabe(final AusgabeDto dto)
      {
      // Removed from memory first. If the row delete fails, the failure is only logged and the
      // page deletion after it is skipped.
      ausgaben.remove(dto);

      try
         {
         PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM AUSGABEN WHERE ID_H2=?");

         stmtDelete.setInt(1, dto.getIdAusgabe());

         stmtDelete.executeUpdate();

         // -- Delete linked records
         AusgabenbildeDao.deleteById(dto.getIdAusgabe());
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final List<AusgabeDto> getAusgaben()
      {
      return ausgaben;
      }

   // =======================================
   public final void sortList()
      {
      AusgabeComparator ausgabeComparator = new AusgabeComparator(this);
      Collections.sort(ausgaben, ausgabeComparator);
      }

   // =======================================
   public final AusgabeDto findByQuitung(final String strQuitung)
      {
      // The match ignores case: for example, the argument r-12 finds an expense whose receipt is
      // R-12. Expenses without a receipt are skipped, a null argument matches nothing, and the
      // first match in sort order is returned.
      for (Iterator it = ausgaben.iterator(); it.hasNext();)
         {
         AusgabeDto ausgabe = (AusgabeDto) it.next();

         if (ausgabe.getQuitung() != null)
            {
            if (ausgabe.getQuitung().equalsIgnoreCase(strQuitung))
               {
               return ausgabe;
               }
            }
         }

      return null;
      }

  // the names callers use for the methods above
  public final List<AusgabeDto> getAll() { return getAusgaben(); }
  public final void applySorting() { sortList(); }
}
