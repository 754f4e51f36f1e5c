/*
 * Keeps in memory the LagerbewegungDto rows that MovementTable loads, sorted with
 * MovementComparator. insert is the only change path here: it adds the movement to the list,
 * writes it as a row of the lagerbewegung table through DbConnection, stores the generated key in
 * the movement and re-sorts. sortMovements is public so callers can restore the order after
 * editing entries through getMovements.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.MovementTable;
import dordeto.util.ReportLog;

// -----------------------------------------------------------------------------

/** Datenlager für Lagerbewegungen.
 */

public final class MovementStore
{

  /**
   * Shared with callers via getMovements. It is sorted after construction and after every insert.
   */
  private List movements;
  
  Controller app;

  // -----------------------------------------------------------------------------

  public MovementStore(Controller app)
  {
    this.app = app;
    
    ReportLog.appendLog("DATA051 Loading...");
    
    movements = MovementTable.load();
    
    // Sorting right after loading means the list follows MovementComparator from the start.
    sortMovements();
  }
  
  // -----------------------------------------------------------------------------
  
  public final void insert(LagerbewegungDto bewegung)
  {
    // The movement joins the list before the insert and leaves it again after an SQL error.
    movements.add(bewegung);
    
    LagerbewegungDto movement = bewegung;
    // The statement has 22 columns and 22 placeholders. The setString calls below number the
    // parameters in this column order, so adding a column means updating both the list and the
    // numbering.
    final String sql = "INSERT INTO lagerbewegung "+
                       "(createdt,createtime,artikelid,artikelnummer,artikelname,gevoid,gevoname,"+
                       "lieferungid,lieferungnummer,rechnungid,rechnungnummer,"+
                       "anzahlalt,einheitalt,anzahlneu,einheitneu,lagerplatzalt,"+
                       "lagerplatz2alt,lagerplatzneu,lagerplatz2neu,lageridalt,lageridneu,differenz) "+
                       "values "+
                       "(?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?,?,?,?,?,"+
                       "?,?)";
    
    // Closing the statement also closes its generated-keys result set.
    try (PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql,Statement.RETURN_GENERATED_KEYS))
    {
      // Every value is bound as a string, including counts, ids and the difference.
      stmt.setString(1,movement.getCreatedt());
      stmt.setString(2,movement.getCreatetime());
      stmt.setString(3,movement.getArtikelid());
      stmt.setString(4,movement.getArtikelnummer());
      stmt.setString(5,movement.getArtikelname());
      stmt.setString(6,movement.getGevoid());
      stmt.setString(7,movement.getGevoname());
      stmt.setString(8,movement.getLieferungId());
      stmt.setString(9,movement.getLieferungNummer());
      stmt.setString(10,movement.getRechnungId());
      stmt.setString(11,movement.getRechnungNummer());
      stmt.setString(12,movement.getAnzahlAlt());
      stmt.setString(13,movement.getEinheitAlt());
      stmt.setString(14,movement.getAnzahlNeu());
      stmt.setString(15,movement.getEinheitNeu());
      stmt.setString(16,movement.getLagerplatzAlt());
      stmt.setString(17,movement.getLagerplatz2Alt());
      stmt.setString(18,movement.getLagerplatzNeu());
      stmt.setString(19,movement.getLagerplatz2Neu());
      stmt.setString(20,movement.getLageridAlt());
      stmt.setString(21,movement.getLageridNeu());
      stmt.setString(22,movement.getDifferenz());
      stmt.executeUpdate();
      
      // Reads the key the database generated for the new row.
      ResultSet rs = stmt.getGeneratedKeys();
      rs.next();
      // The id is set on the same object that was added to the list above, so the list entry
      // carries it too.
      movement.setIdLagerbewegung(rs.getInt(1));
    }
    catch (SQLException er)
    {
      ReportLog.appendLog("Error in insertInDb: "+er);
      System.out.println("Error in insertInDb: "+er);
      // Removes the first element equal to the movement, undoing the add at the start of insert.
      movements.remove(bewegung);
    }
    
    // Runs on success and on failure, so the list is sorted either way.
    sortMovements();
  }

  // -------------------------------------------------
  
  public final List<LagerbewegungDto> getMovements() { return movements; }

  // -------------------------------------------------

  public final void sortMovements()
  { Collections.sort(movements,new MovementComparator(this)); }

  // the names callers use for the methods above
  public final void applySorting() { sortMovements(); }
}
