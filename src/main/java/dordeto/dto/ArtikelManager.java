/*
 * Keeps every ArtikelDto read from the database in one in-memory list and writes each add, change
 * and removal through to the artikel table with prepared statements. The constructor loads the
 * list through ArtikelDao and sorts it. addArtikel and updateArtikel sort it again afterwards, so
 * getArtikel hands out the list in ArtikelComparator order. findByNummer and findById scan only
 * that list and never query the database. The short methods at the end forward to the longer
 * names.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.ArtikelDao;
import dordeto.dto.db.DbConnection;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

// =======================================
public final class ArtikelManager
   {
   /**
    * Raw list of ArtikelDto objects, sorted in place. getArtikel returns this same object, so a
    * reference kept by a caller sees later additions, removals and reorderings.
    */
   private List artikel;

   Controller bundle;

   // =======================================
   public ArtikelManager(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA048 Loading...");

      // The loaded list must accept add, remove and in-place sorting, because the methods below
      // change it directly.
      artikel = ArtikelDao.loadAll();
      sortList();
      }

   // =======================================
   public final void addArtikel(ArtikelDto artikelDto)
      {
      // Added to memory before the insert and removed again if the insert fails, so no entry without
      // a database id stays in the list.
      artikel.add(artikelDto);

      try
         {
         // The twenty-three placeholders follow the column order. RETURN_GENERATED_KEYS lets the
         // id assigned by the database be read back below.
         PreparedStatement stmtInsert = DbConnection.getConnection().prepareStatement("INSERT INTO artikel (createdt,updatedt,bez,bes,detbes,kat,subkat,mindestbestandmenge,einheit,nummer,status,barcode,vk1,vk2,lagerEK,lagerVK1,lagerVK2,lagerAnz,lagerDelta,umsatzsteuersatz,zus1,zus2,zus3) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);

         // setString takes text, so each getter supplies its field as a string, including the
         // price and stock fields.
         stmtInsert.setString(1, artikelDto.getCreatedt());
         stmtInsert.setString(2, artikelDto.getUpdatedt());
         stmtInsert.setString(3, artikelDto.getBez());
         stmtInsert.setString(4, artikelDto.getBes());
         stmtInsert.setString(5, artikelDto.getDetbes());
         stmtInsert.setString(6, artikelDto.getKat());
         stmtInsert.setString(7, artikelDto.getSubkat());
         stmtInsert.setString(8, artikelDto.getMindestbestandmenge());
         stmtInsert.setString(9, artikelDto.getEinheit());
         stmtInsert.setString(10, artikelDto.getNummer());
         stmtInsert.setString(11, artikelDto.getStatus());
         stmtInsert.setString(12, artikelDto.getBarcode());
         stmtInsert.setString(13, artikelDto.getVk1());
         stmtInsert.setString(14, artikelDto.getVk2());
         stmtInsert.setString(15, artikelDto.getLagerEK());
         stmtInsert.setString(16, artikelDto.getLagerVK1());
         stmtInsert.setString(17, artikelDto.getLagerVK2());
         stmtInsert.setString(18, artikelDto.getLagerAnz());
         stmtInsert.setString(19, artikelDto.getLagerDelta());
         stmtInsert.setString(20, artikelDto.getUmsatzsteuersatz());
         stmtInsert.setString(21, artikelDto.getZus1());
         stmtInsert.setString(22, artikelDto.getZus2());
         stmtInsert.setString(23, artikelDto.getZus3());

         stmtInsert.executeUpdate();

         // A single row was inserted, so next() is called once and column 1 holds that row's new
         // id.
         ResultSet rs = stmtInsert.getGeneratedKeys();
         rs.next();
         int id = rs.getInt(1);

         // The id goes into the object already in the list, so later updateArtikel and
         // deleteArtikel calls, which match on ID_H2, reach this row.
         artikelDto.setIdArtikel(id);
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in insertInDb: " + ex);
         System.out.println("Error in insertInDb: " + ex);
         // The failure is logged, not rethrown, and the object added above leaves the list again,
         // found through equals.
         artikel.remove(artikelDto);
         }

      // Runs after both success and failure, so the list is back in comparator order either way.
      sortList();
      }

   // =======================================
   public final void updateArtikel(ArtikelDto artikelDto)
      {
      try
         {
         // All columns are rewritten and the row is matched by ID_H2. If no row has that id,
         // executeUpdate changes nothing and raises no error.
         PreparedStatement stmtUpdate = DbConnection.getConnection().prepareStatement("UPDATE artikel SET createdt=?,updatedt=?,bez=?,bes=?,detbes=?,kat=?,subkat=?,mindestbestandmenge=?,einheit=?,nummer=?,status=?,barcode=?,vk1=?,vk2=?,lagerEK=?,lagerVK1=?,lagerVK2=?,lagerAnz=?,lagerDelta=?,umsatzsteuersatz=?,zus1=?,zus2=?,zus3=? WHERE ID_H2=?");

         stmtUpdate.setString(1, artikelDto.getCreatedt());
         stmtUpdate.setString(2, artikelDto.getUpdatedt());
         stmtUpdate.setString(3, artikelDto.getBez());
         stmtUpdate.setString(4, artikelDto.getBes());
         stmtUpdate.setString(5, artikelDto.getDetbes());
         stmtUpdate.setString(6, artikelDto.getKat());
         stmtUpdate.setString(7, artikelDto.getSubkat());
         stmtUpdate.setString(8, artikelDto.getMindestbestandmenge());
         stmtUpdate.setString(9, artikelDto.getEinheit());
         stmtUpdate.setString(10, artikelDto.getNummer());
         stmtUpdate.setString(11, artikelDto.getStatus());
         stmtUpdate.setString(12, artikelDto.getBarcode());
         stmtUpdate.setString(13, artikelDto.getVk1());
         stmtUpdate.setString(14, artikelDto.getVk2());
         stmtUpdate.setString(15, artikelDto.getLagerEK());
         stmtUpdate.setString(16, artikelDto.getLagerVK1());
         stmtUpdate.setString(17, artikelDto.getLagerVK2());
         stmtUpdate.setString(18, artikelDto.getLagerAnz());
         stmtUpdate.setString(19, artikelDto.getLagerDelta());
         stmtUpdate.setString(20, artikelDto.getUmsatzsteuersatz());
         stmtUpdate.setString(21, artikelDto.getZus1());
         stmtUpdate.setString(22, artikelDto.getZus2());
         stmtUpdate.setString(23, artikelDto.getZus3());
         stmtUpdate.setInt(24, artikelDto.getIdArtikel());

         stmtUpdate.executeUpdate();
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in updateInDb: " + ex);
         System.out.println("Error in updateInDb: " + ex);
         // Unlike add and delete, an update failure is logged and then rethrown as an unchecked
         // exception, so the sortList call below is skipped.
         throw new RuntimeException("Error in updateInDb: " + ex, ex);
         }

      // The edited fields may include the sort key, so the list is re-sorted even though no
      // element was added.
      sortList();
      }

   // =======================================
   public final void deleteArtikel(ArtikelDto artikelDto)
      {
      // The object leaves the list before the delete runs. A database failure below is only
      // logged, and the object is not put back.
      artikel.remove(artikelDto);

      try
         {
         PreparedStatement stmtDelete = DbConnection.getConnection().prepareStatement("DELETE FROM artikel WHERE ID_H2=?");

         stmtDelete.setInt(1, artikelDto.getIdArtikel());

         stmtDelete.executeUpdate();
         }
      catch (SQLException ex)
         {
         ReportLog.appendLog("Error in deleteInDb: " + ex);
         System.out.println("Error in deleteInDb: " + ex);
         }
      }

   // =======================================
   public final ArtikelDto findByNummer(String strNummer)
      {
      // Linear scan in the current sort order; the first article with an equal number wins.
      // getNummer is called on each element, so every article needs a non-null number, while a
      // null argument simply matches nothing.
      for (Iterator it = artikel.iterator(); it.hasNext();)
         {
         ArtikelDto artikelDto = (ArtikelDto) it.next();

         if (artikelDto.getNummer().equals(strNummer))
            {
            return artikelDto;
            }
         }
      return null;
      }

   // =======================================
   public final ArtikelDto findById(String strId)
      {
      // The text is converted through DialogUtils.parseIntOr with -1 as the fallback. That int is
      // then compared with each article's id, and the first equal one is returned.
      int id = DialogUtils.parseIntOr(strId, -1);

      for (Iterator it = artikel.iterator(); it.hasNext();)
         {
         ArtikelDto artikelDto = (ArtikelDto) it.next();

         if (artikelDto.getIdArtikel() == id)
            {
            return artikelDto;
            }
         }
      return null;
      }

   // =======================================
   public final List<ArtikelDto> getArtikel()
      {
      // Returns the live list, not a copy. Adding or removing through it skips the database writes
      // above.
      return artikel;
      }

   // =======================================
   public final void sortList()
      {
      ArtikelComparator artikelComparator = new ArtikelComparator(this);
      Collections.sort(artikel, artikelComparator);
      }

  // the names callers use for the methods above
  public final List<ArtikelDto> getAll() { return getArtikel(); }
  /**
   * insert takes the same path as addArtikel, including removal from the list if the database
   * insert fails.
   */
  public final void insert(ArtikelDto artikelDto) { addArtikel(artikelDto); }
  public final void update(ArtikelDto artikelDto) { updateArtikel(artikelDto); }
  public final void applySorting() { sortList(); }
}
