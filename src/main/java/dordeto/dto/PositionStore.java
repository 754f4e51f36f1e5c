/*
 * Keeps the RechnungspositionDto entries that DictrposDao loads, sorted with PositionComparator,
 * and writes changes into the DICTRPOS table. add inserts through DictrposDao; update and delete
 * run their own SQL, with the row chosen by ID_H2 from getId. A failed update is rethrown as
 * RuntimeException, while a failed delete is only logged. findByKennung and search read only the
 * in-memory list.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.DictrposDao;
import dordeto.util.ReportLog;

// -------------------------------------------------------------------------

public final class PositionStore
{

  /**
   * Raw list of RechnungspositionDto. getPositions hands out this same instance.
   */
  private List positions;

  Controller app;

  // -------------------------------

  public PositionStore(Controller app)
  {
    this.app = app;

    ReportLog.appendLog("DATA002 Loading...");
    
    positions = DictrposDao.loadAll();
    sortPositions();
  }

  // -------------------------------------------

  public final void add(RechnungspositionDto position)
  {
    // The entry joins the list first, is then written by DictrposDao, and the list is re-sorted so
    // the new entry lands in comparator order.
    positions.add(position);
    DictrposDao.insert(position);
    sortPositions();
  }

  // ---------------------------------------------

  public final void update(RechnungspositionDto pos)
  {
    RechnungspositionDto position = pos;
    
    // Price, factor and sum are bound as the text of their toString values, and the id is bound as
    // an int. A null price, factor or sum would throw NullPointerException before the statement
    // runs.
    final String sql = "UPDATE DICTRPOS SET name=?,kennung=?,preis=?,einheit=?,faktor=?,summe=? WHERE ID_H2=?";
    
    try
    {
      PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql);
      stmt.setString(1, position.getName());
      stmt.setString(2, position.getKennung());
      stmt.setString(3, position.getPreis().toString());
      stmt.setString(4, position.getEinheit());
      stmt.setString(5, position.getFaktor().toString());
      stmt.setString(6, position.getSumme().toString());
      stmt.setInt   (7, position.getId());
      stmt.executeUpdate();
    }
    catch (SQLException er)
    {
      ReportLog.appendLog("Error in insertInDb: "+er);
      System.out.println("Error in insertInDb: "+er);
      // The exception ends update here, so sortPositions below does not run on failure.
      throw new RuntimeException("Error in insertInDb: "+er, er);
    }
    
    // Re-sorts because a changed name or kennung can move the entry.
    sortPositions();
  }

  // -----------------------------------------------

  public final void delete(RechnungspositionDto pos)
  {
    // The entry leaves the list before the DELETE runs, whatever its result.
    positions.remove(pos);
    
    RechnungspositionDto position = pos;
    
    final String sql = "DELETE FROM DICTRPOS WHERE ID_H2=?";
    
    try
    {
      PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql);
      stmt.setInt(1,position.getId());
      stmt.executeUpdate();
    }
    catch (SQLException er)
    {
      ReportLog.appendLog("Error in deleteInDb: "+er);
      // Only logged; the entry stays out of the list even if the row was not deleted.
      System.out.println("Error in deleteInDb: "+er);
    }
  }

  // ------------------------------------------------

  public final RechnungspositionDto findByKennung (String kennung)
  {
    RechnungspositionDto position = null;

    for (Iterator it=positions.iterator();it.hasNext();)
    {
      position = (RechnungspositionDto)it.next();

      // Entries with a null name are skipped. The kennung must match exactly, case included, and
      // the first match in sorted order is returned; null means none.
      if (position.getName() != null && position.getKennung().equals(kennung))
        return position;
    }

    return null;
  }

  // ------------------------------------------------

  public final List search(String suchwort)
  {
    List liste = new ArrayList();

    for (Iterator it=positions.iterator();it.hasNext();)
    {
      RechnungspositionDto pos = (RechnungspositionDto)it.next();

      // Builds KENNUNG#NAME#price in upper case. For example, kennung "ab", name "Tisch" and price
      // 12.5 give "AB#TISCH#12.5", which the search "tis" matches. An empty search word or "#"
      // matches every entry.
      String s = pos.getKennung().toUpperCase()+"#"+pos.getName().toUpperCase()+"#"+pos.getPreis().toString();

      if (s.contains(suchwort.toUpperCase()))
        liste.add(pos);
    }

    // The result is a new list; the store's own list is left unchanged.
    return liste;
  }

  // -------------------------------------------------

  public final List<RechnungspositionDto> getPositions()
  { return positions; }

  // -------------------------------------------------

  public final void sortPositions()
  { Collections.sort(positions,new PositionComparator(this)); }

  // the names callers use for the methods above
  public final void applySorting() { sortPositions(); }
  /**
   * These are aliases for sortPositions and findByKennung.
   */
  public final RechnungspositionDto findPosition(String kennung) { return findByKennung(kennung); }
}
