/*
 * Keeps the SettlementRecord list loaded by ObjectLoader and mirrors each change into the OBJEKTE
 * table. insert and delete change the list first, then call a private method that runs the SQL. On
 * SQLException that method undoes the list change, so list and table stay in step. update only
 * writes the table. Every row has OBJ_ID, OBJ_TYP, OBJ_CR, OBJ_UPD, OBJ_PARENT, OBJ_NR and FELD_1
 * to FELD_50, all bound as strings. SQL errors are logged and printed but not thrown, so callers
 * see no exception.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.ObjectLoader;
import dordeto.util.ReportLog;

// ----------------------------------------------------------------------

public final class ObjekteStore
{
  /**
   * Raw list of SettlementRecord. getObjects and getAll return this same instance.
   */
  private List objects;
  private Controller app;
  
  // ----------
  // constructor
  
  public ObjekteStore(Controller app)
  {
    this.app = app;
    // The list is taken as ObjectLoader returns it; this store does not sort it.
    this.objects = ObjectLoader.load();
  }
  
  // ------------------------------------------

  public final void insert (SettlementRecord record)
  {
     // The record is added to the list first and taken out again if the database insert fails.
     objects.add(record);
     // If the INSERT fails, insertInDb removes the record from the list again.
     insertInDb(record);
  }
  
  // --------------------------------------------

  public final void update (SettlementRecord record)
  {
    // Only the table row is written here; the list is not touched.
    updateInDb(record);
  }
  
  // --------------------------------------------

  public final void delete (SettlementRecord record)
  {
     // Removal from the list uses equals of SettlementRecord; the record is added again if the
     // DELETE fails.
     objects.remove(record);
     // If the DELETE fails, deleteInDb appends the record again. It then sits at the end of the
     // list rather than at its old position.
     deleteInDb(record);
  }
  
  // --------------------------------------------

  private void insertInDb (SettlementRecord record)
  {
    // The statement has 56 columns: six OBJ_ columns plus FELD_1 to FELD_50. The placeholders are
    // 5 rows of 10 plus 6, which also makes 56.
    final String sql = "INSERT INTO OBJEKTE "+
                       "(OBJ_ID,OBJ_TYP,OBJ_CR,OBJ_UPD,OBJ_PARENT,OBJ_NR,FELD_1,FELD_2,"+
                       "FELD_3,FELD_4,FELD_5,FELD_6,FELD_7,FELD_8,FELD_9,FELD_10,FELD_11,FELD_12,FELD_13,"+
                       "FELD_14,FELD_15,FELD_16,FELD_17,FELD_18,FELD_19,FELD_20,FELD_21,FELD_22,FELD_23,"+
                       "FELD_24,FELD_25,FELD_26,FELD_27,FELD_28,FELD_29,FELD_30,FELD_31,FELD_32,FELD_33,"+
                       "FELD_34,FELD_35,FELD_36,FELD_37,FELD_38,FELD_39,FELD_40,FELD_41,FELD_42,FELD_43,"+
                       "FELD_44,FELD_45,FELD_46,FELD_47,FELD_48,FELD_49,FELD_50) "+
                       "values "+
                       "(?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?,?,?,?,?,"+
                       "?,?,?,?,?,?)";
    
    // OBJ_ID is supplied by the record itself as parameter 1.
    try (PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql,Statement.RETURN_GENERATED_KEYS))
    {
      // From parameter 7 on, parameter n holds FELD_(n-6). For example, parameter 56 holds
      // FELD_50.
      stmt.setString(1,record.getId());
      stmt.setString(2,record.getTyp());
      stmt.setString(3,record.getCr());
      stmt.setString(4,record.getUpd());
      stmt.setString(5,record.getParent());
      stmt.setString(6,record.getNr());
      stmt.setString(7,record.getFeld1());
      stmt.setString(8,record.getFeld2());
      stmt.setString(9,record.getFeld3());
      stmt.setString(10,record.getFeld4());
      stmt.setString(11,record.getFeld5());
      stmt.setString(12,record.getFeld6());
      stmt.setString(13,record.getFeld7());
      stmt.setString(14,record.getFeld8());
      stmt.setString(15,record.getFeld9());
      stmt.setString(16,record.getFeld10());
      stmt.setString(17,record.getFeld11());
      stmt.setString(18,record.getFeld12());
      stmt.setString(19,record.getFeld13());
      stmt.setString(20,record.getFeld14());
      stmt.setString(21,record.getFeld15());
      stmt.setString(22,record.getFeld16());
      stmt.setString(23,record.getFeld17());
      stmt.setString(24,record.getFeld18());
      stmt.setString(25,record.getFeld19());
      stmt.setString(26,record.getFeld20());
      stmt.setString(27,record.getFeld21());
      stmt.setString(28,record.getFeld22());
      stmt.setString(29,record.getFeld23());
      stmt.setString(30,record.getFeld24());
      stmt.setString(31,record.getFeld25());
      stmt.setString(32,record.getFeld26());
      stmt.setString(33,record.getFeld27());
      stmt.setString(34,record.getFeld28());
      stmt.setString(35,record.getFeld29());
      stmt.setString(36,record.getFeld30());
      stmt.setString(37,record.getFeld31());
      stmt.setString(38,record.getFeld32());
      stmt.setString(39,record.getFeld33());
      stmt.setString(40,record.getFeld34());
      stmt.setString(41,record.getFeld35());
      stmt.setString(42,record.getFeld36());
      stmt.setString(43,record.getFeld37());
      stmt.setString(44,record.getFeld38());
      stmt.setString(45,record.getFeld39());
      stmt.setString(46,record.getFeld40());
      stmt.setString(47,record.getFeld41());
      stmt.setString(48,record.getFeld42());
      stmt.setString(49,record.getFeld43());
      stmt.setString(50,record.getFeld44());
      stmt.setString(51,record.getFeld45());
      stmt.setString(52,record.getFeld46());
      stmt.setString(53,record.getFeld47());
      stmt.setString(54,record.getFeld48());
      stmt.setString(55,record.getFeld49());
      stmt.setString(56,record.getFeld50());
      stmt.executeUpdate();
    }
    catch (SQLException er)
    {
      ReportLog.appendLog("Error in insertInDb: "+er);
      System.out.println("Error in insertInDb: "+er);
      // lastIndexOf finds the copy that insert just appended at the end. For example, in [r, x, r]
      // index 2 is removed and the earlier r stays. Passing an int selects remove(int index), not
      // remove(Object).
      objects.remove(objects.lastIndexOf(record));
    }
  }
  
  // ---------------------------------------

  private void updateInDb (SettlementRecord record)
  {
    // The SET list leaves out OBJ_ID, so every field shifts down by one compared with the INSERT.
    // Parameter n holds FELD_(n-5) for n from 6 to 55, and OBJ_ID is parameter 56 in the WHERE
    // clause.
    final String sql = "UPDATE OBJEKTE SET OBJ_TYP=?,OBJ_CR=?,OBJ_UPD=?,OBJ_PARENT=?," +
                       "OBJ_NR=?,FELD_1=?,FELD_2=?,FELD_3=?,FELD_4=?,FELD_5=?,FELD_6=?," +
                       "FELD_7=?,FELD_8=?,FELD_9=?,FELD_10=?,FELD_11=?,FELD_12=?,FELD_13=?," +
                       "FELD_14=?,FELD_15=?,FELD_16=?,FELD_17=?,FELD_18=?,FELD_19=?,FELD_20=?," +
                       "FELD_21=?,FELD_22=?,FELD_23=?,FELD_24=?,FELD_25=?,FELD_26=?,FELD_27=?," +
                       "FELD_28=?,FELD_29=?,FELD_30=?,FELD_31=?,FELD_32=?,FELD_33=?,FELD_34=?," +
                       "FELD_35=?,FELD_36=?,FELD_37=?,FELD_38=?,FELD_39=?,FELD_40=?,FELD_41=?," +
                       "FELD_42=?,FELD_43=?,FELD_44=?,FELD_45=?,FELD_46=?,FELD_47=?,FELD_48=?," +
                       "FELD_49=?,FELD_50=? WHERE OBJ_ID=?";

    try (PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql))
    {
      stmt.setString(1,record.getTyp());
      stmt.setString(2,record.getCr());
      stmt.setString(3,record.getUpd());
      stmt.setString(4,record.getParent());
      stmt.setString(5,record.getNr());
      stmt.setString(6,record.getFeld1());
      stmt.setString(7,record.getFeld2());
      stmt.setString(8,record.getFeld3());
      stmt.setString(9,record.getFeld4());
      stmt.setString(10,record.getFeld5());
      stmt.setString(11,record.getFeld6());
      stmt.setString(12,record.getFeld7());
      stmt.setString(13,record.getFeld8());
      stmt.setString(14,record.getFeld9());
      stmt.setString(15,record.getFeld10());
      stmt.setString(16,record.getFeld11());
      stmt.setString(17,record.getFeld12());
      stmt.setString(18,record.getFeld13());
      stmt.setString(19,record.getFeld14());
      stmt.setString(20,record.getFeld15());
      stmt.setString(21,record.getFeld16());
      stmt.setString(22,record.getFeld17());
      stmt.setString(23,record.getFeld18());
      stmt.setString(24,record.getFeld19());
      stmt.setString(25,record.getFeld20());
      stmt.setString(26,record.getFeld21());
      stmt.setString(27,record.getFeld22());
      stmt.setString(28,record.getFeld23());
      stmt.setString(29,record.getFeld24());
      stmt.setString(30,record.getFeld25());
      stmt.setString(31,record.getFeld26());
      stmt.setString(32,record.getFeld27());
      stmt.setString(33,record.getFeld28());
      stmt.setString(34,record.getFeld29());
      stmt.setString(35,record.getFeld30());
      stmt.setString(36,record.getFeld31());
      stmt.setString(37,record.getFeld32());
      stmt.setString(38,record.getFeld33());
      stmt.setString(39,record.getFeld34());
      stmt.setString(40,record.getFeld35());
      stmt.setString(41,record.getFeld36());
      stmt.setString(42,record.getFeld37());
      stmt.setString(43,record.getFeld38());
      stmt.setString(44,record.getFeld39());
      stmt.setString(45,record.getFeld40());
      stmt.setString(46,record.getFeld41());
      stmt.setString(47,record.getFeld42());
      stmt.setString(48,record.getFeld43());
      stmt.setString(49,record.getFeld44());
      stmt.setString(50,record.getFeld45());
      stmt.setString(51,record.getFeld46());
      stmt.setString(52,record.getFeld47());
      stmt.setString(53,record.getFeld48());
      stmt.setString(54,record.getFeld49());
      stmt.setString(55,record.getFeld50());
      // The id is bound last because it is the WHERE parameter and selects the row to change.
      stmt.setString(56,record.getId());
      // If no row has this OBJ_ID, nothing changes and no exception is raised.
      stmt.executeUpdate();  
    }
    catch (SQLException er)
    {
      // A failed UPDATE is only logged; the record in the list keeps whatever values it already
      // had.
      ReportLog.appendLog("Error in insertInDb: "+er);
      System.out.println("Error in insertInDb: "+er);
    }
  }

  // ---------------------------------------
  
  private void deleteInDb (SettlementRecord record)
  {
    // Deletes by OBJ_ID alone, so every row with that id is removed.
    final String sql = "DELETE FROM OBJEKTE WHERE OBJ_ID=?";
    
    try (PreparedStatement stmt = DbConnection.getConnection().prepareStatement(sql))
    {
      stmt.setString(1,record.getId());
      stmt.executeUpdate();
    }
    catch (SQLException er)
    {
      ReportLog.appendLog("Error in deleteInDb: "+er);
      System.out.println("Error in deleteInDb: "+er);
      // Undoes the removal done in delete by appending the record at the end of the list.
      objects.add(record);
    }
  }
  
  // -----------------------------------------
  
  public final List getObjects()
  { return objects; }

  // the names callers use for the methods above
  public final List<SettlementRecord> getAll() { return getObjects(); }
  /**
   * This alias runs update, so it writes only the table row.
   */
  public final void save(SettlementRecord record) { update(record); }
}
