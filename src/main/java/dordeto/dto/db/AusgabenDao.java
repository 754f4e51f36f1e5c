/*
 * Stores expense records in the H2 table AUSGABEN and their page images in AUSGABENBILDE. On a run
 * where AUSGABEN is not in DbConnection's table cache, loadAll creates both tables and an index,
 * then migrates the expenses from the XML store key DATA012 by calling insert for each, and
 * returns that migrated list. Otherwise it adds the extnummer column to older tables, reads every
 * expense, and attaches each image to the expense whose id it carries. Amounts, rate and the
 * manual flag are written as strings by insert and parsed back by selectAll.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dordeto.dto.AusgabeDto;
import dordeto.dto.BildDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

public final class AusgabenDao {

  public static List loadAll() {
    // Stays empty when neither the migration nor the select yields rows.
    List<AusgabeDto> list = new ArrayList<AusgabeDto>();

    // Hole aus DB
    if (!(DbConnection.hasTable("AUSGABEN"))) {
      Statement statement;

      // Create Tabelle
      try {
        statement = DbConnection.getConnection().createStatement();
        // Column names must match the lists in insert and selectAll, which address them by
        // position.
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS AUSGABEN" +
           "(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"+
           "quitung VARCHAR," +
           "datum VARCHAR," +
           "name VARCHAR," +
           "land VARCHAR," +

           "betragNetto VARCHAR,"+
           "mwstSatz VARCHAR,"+
           "betragMwst VARCHAR,"+
           "betragBrutto VARCHAR,"+

           "kategoryId VARCHAR,"+
           "kategoryName VARCHAR,"+
           "wirtschaftsgut VARCHAR,"+
           "nutzdauer VARCHAR,"+
           "geldkonto VARCHAR,"+
           "manuell VARCHAR,"+

           "seitenanzahl VARCHAR,"+

           "empName1 VARCHAR,"+
           "empName2 VARCHAR,"+
           "empStr VARCHAR,"+
           "empPlz VARCHAR,"+
           "empOrt VARCHAR,"+
           "empLand VARCHAR,"+
           "empNotiz VARCHAR,"+
           "extnummer VARCHAR)");

        DbConnection.registerTable("AUSGABEN");
      }
      catch (SQLException e) {
        // A failed create is only logged; the migration below still runs and its inserts then fail
        // and are logged one by one.
        ReportLog.appendLog("Error in createTabelleIfNotExists: (AUSGABEN)\n" + e);
      }

      // Create Tabelle Ausgabenbilder
      try {
        statement = DbConnection.getConnection().createStatement();
        // IDAusgabe holds the ID_H2 of the owning expense and is what loadAll matches images on.
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS AUSGABENBILDE(" +
           "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL," +
           "IDAusgabe INT,"+
           "bezeichnung VARCHAR," +
           "pfad VARCHAR,"+
           "groesse VARCHAR)");

        // Registered before the index is created, so a failing index still leaves the table marked
        // as known.
        DbConnection.registerTable("AUSGABENBILDE");

        // create index
        statement.executeUpdate("CREATE INDEX IF NOT EXISTS IND_AUSGABENBILDE ON AUSGABENBILDE(IDAusgabe)");
      }
      catch (SQLException e) {
        ReportLog.appendLog("Error in createTabelleIfNotExists: (AUSGABENBILDE)\n" + e);
      }

      // Migration der Ausgaben aus DATA012 in die DB
      ReportLog.appendLog("Migration started: H2_Ausgaben");
      try {
        // The loaded list replaces the empty one; without a DATA012 file nothing is migrated and
        // an empty list is returned.
        list = (List) XmlStorage.load("DATA012");
      } catch (FileNotFoundException ex) {
        ReportLog.appendLog("Error-Migration: H2_Ausgaben-1");
      }

      // Each insert writes the generated key back into its DTO and stores its pages, so the
      // returned list already carries database ids.
      for (Iterator i = list.iterator(); i.hasNext();) {
        AusgabeDto a = (AusgabeDto) i.next();
        insert(a);
      }

      ReportLog.appendLog("Migration is done: H2_Ausgaben");
    }
    else {
      // Erzeuge Spalte extnummer ################
      String extnummerColu = "extnummer VARCHAR";

      // -Add-ExtNummer
      boolean addExtNrCol = !(columnExists("extnummer"));
      // Tables created before extnummer existed get the column here; columnExists probes for it
      // with a query.
      if (addExtNrCol) {
        try {
          DbConnection.getConnection().createStatement().executeUpdate("ALTER TABLE AUSGABEN ADD " + extnummerColu);
          // This adds the name a second time to the cache; hasTable only checks presence, so the
          // duplicate has no effect.
          DbConnection.registerTable("AUSGABEN");
        }
        catch (SQLException e) {
          ReportLog.appendLog("Error in addColumn: (AUSGABEN)\n" + e);
        }

      }

      // Erzeuge Spalte extnummer ################

      // Populate
      list = selectAll();
      // After selectAll has read the expenses, all images are loaded and each is added to the
      // first expense with the same id; since ID_H2 is a primary key, the break stops after the
      // only match. Images whose expense is gone are left out of the result.
      List bilder = AusgabenbildeDao.selectAll();
      for (Iterator<BildDto> ibi = bilder.iterator(); ibi.hasNext();) {
        BildDto b = ibi.next();
        // Find ausgabe
        for (Iterator<AusgabeDto> ii = list.iterator(); ii.hasNext();) {
          AusgabeDto aa = ii.next();
          if (b.getIdAusgabe() == aa.getIdAusgabe()) {
            aa.getSeiten().add(b);
            break;
          }
        }
      }
    }

    return list;
  }

  /**
   * Any SQLException counts as a missing column, including errors unrelated to the column; the
   * loop only walks through the returned rows.
   */
  private static boolean columnExists(String columnName) {
    try {
      Statement statement = DbConnection.getConnection().createStatement();
      ResultSet rs = statement.executeQuery("SELECT " + columnName +" FROM AUSGABEN");

      while (rs.next()) {
      }
    }
    catch (SQLException e) {
      return false;
    }

    return true;
  }

  public static void insert(AusgabeDto a) {
    PreparedStatement statement = null;
    ResultSet rsKeys = null;
    try {
      statement = DbConnection.getConnection().prepareStatement("INSERT INTO AUSGABEN " +
         "(quitung,datum,name,land,betragNetto,mwstSatz,betragMwst,betragBrutto,kategoryId,kategoryName,wirtschaftsgut,nutzdauer,geldkonto,manuell,seitenanzahl," +
         "empName1,empName2,empStr,empPlz,empOrt,empLand,empNotiz,extnummer)" +
         " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

      statement.setString(1, a.getQuitung());
      statement.setString(2, a.getDatum());
      statement.setString(3, a.getName());
      statement.setString(4, a.getLand());

      statement.setString(5, (a.getBetragNetto().toString()));
      // The rate is stored as its decimal text, for example 19 becomes "19"; selectAll parses it
      // back with 0 as fallback.
      statement.setString(6, ("" + a.getMwstSatz()));
      statement.setString(7, (a.getBetragMwst().toString()));
      statement.setString(8, (a.getBetragBrutto().toString()));

      statement.setString(9, a.getKategoryId());
      statement.setString(10, a.getKategoryName());
      statement.setString(11, a.getWirtschaftsgut());
      statement.setString(12, a.getNutzdauer());
      statement.setString(13, a.getGeldkonto());
      // Stored as "1" or "0"; selectAll treats only "1" as true.
      if (a.isManuell()) {
        statement.setString(14, "1");
      }
      else {
        statement.setString(14, "0");
      }

      statement.setString(15, a.getSeitenanzahl());

      statement.setString(16, a.getEmpName1());
      statement.setString(17, a.getEmpName2());
      statement.setString(18, a.getEmpStr());
      statement.setString(19, a.getEmpPlz());
      statement.setString(20, a.getEmpOrt());
      statement.setString(21, a.getEmpLand());
      statement.setString(22, a.getEmpNotiz());

      statement.setString(23, a.getExtnummer());

      statement.executeUpdate();

      rsKeys = statement.getGeneratedKeys();
      // One row is inserted, so exactly one generated key is read.
      rsKeys.next();
      int key = rsKeys.getInt(1);
      // The new id is set on the caller's object, which the page inserts below rely on.
      a.setIdAusgabe(key);

      // Insert Bilder
      for (Iterator it = a.getSeiten().iterator(); it.hasNext();) {
        BildDto r = (BildDto) it.next();
        // Each page gets the new expense id first so that loadAll can link it back on the next
        // start.
        r.setIdAusgabe(key);

        AusgabenbildeDao.insert(r);

      }
    } catch (SQLException sqle) {
      // Errors are logged and not rethrown; if the expense row fails, no pages are inserted and
      // the id is left unchanged.
      ReportLog.appendLog("Error in insertInDb: " + sqle);
      System.out.println("Error in insertInDb: " + sqle);
    } finally {
      // Separate try blocks ensure the statement is still closed when closing the key set fails.
      try {
        if (rsKeys != null) {
          rsKeys.close();
        }
      } catch (SQLException e) {
        ReportLog.appendLog("Error in insertInDb: " + e);
      }
      try {
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException e) {
        ReportLog.appendLog("Error in insertInDb: " + e);
      }
    }
  }

  private static List selectAll() {
    List list = new ArrayList();

    Statement statement;
    try {
      statement = DbConnection.getConnection().createStatement();
      // Column positions here fix the indexes 1 to 24 read below and must follow any schema
      // change.
      ResultSet rs = statement.executeQuery("SELECT ID_H2,quitung,datum,name,land,betragNetto,mwstSatz,betragMwst,betragBrutto,kategoryId,kategoryName,wirtschaftsgut,nutzdauer,geldkonto,manuell,seitenanzahl,empName1,empName2,empStr,empPlz,empOrt,empLand,empNotiz,extnummer FROM AUSGABEN");

      while (rs.next()) {
        AusgabeDto a = new AusgabeDto();

        a.setIdAusgabe(rs.getInt(1));
        a.setQuitung(rs.getString(2));
        a.setDatum(rs.getString(3));
        a.setName(rs.getString(4));
        a.setLand(rs.getString(5));

        // Amount text written by insert is turned back into TmBetrag without throwing.
        a.setBetragNetto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(6)));
        // A rate that cannot be parsed becomes 0.
        a.setMwstSatz(DialogUtils.parseIntOr(rs.getString(7), 0));
        a.setBetragMwst(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(8)));
        a.setBetragBrutto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(9)));

        a.setKategoryId(rs.getString(10));
        a.setKategoryName(rs.getString(11));
        a.setWirtschaftsgut(rs.getString(12));
        a.setNutzdauer(rs.getString(13));
        a.setGeldkonto(rs.getString(14));
        if (rs.getString(15).equals("1")) {
          a.setManuell(true);
        }
        else {
          a.setManuell(false);
        }

        a.setSeitenanzahl(rs.getString(16));

        a.setEmpName1(rs.getString(17));
        a.setEmpName2(rs.getString(18));
        a.setEmpStr(rs.getString(19));
        a.setEmpPlz(rs.getString(20));
        a.setEmpOrt(rs.getString(21));
        a.setEmpLand(rs.getString(22));

        a.setEmpNotiz(rs.getString(23));

        a.setExtnummer(rs.getString(24));

        list.add(a);
      }
    }
    catch (SQLException e) {
      // Expenses read before the failure are still returned.
      String log = "Error in selectFromDb: " + e + " tabNummer: AUSGABEN";
      ReportLog.appendLog(log);
      System.out.println(log);
    }

    return list;
  }


}
