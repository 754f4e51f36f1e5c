/*
 * Reads all article rows from the H2 table artikel into ArtikelDto objects. On the first call in a
 * run where the table is not among the names DbConnection cached, the table is created and
 * registered, and an empty list is returned; later calls read every row through selectAll. All
 * columns but the generated ID are VARCHAR, so quantities and prices travel as strings. SQL errors
 * are written to the report log and never thrown.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.ArtikelDto;
import dordeto.util.ReportLog;

public final class ArtikelDao {

  public static List loadAll() {
    // The branch below depends on DbConnection.init having filled its table-name cache first.
    List list = new ArrayList();

    // Hole aus DB
    if (!(DbConnection.hasTable("artikel"))) {
      Statement statement;

      // Create Tabelle
      try {
        statement = DbConnection.getConnection().createStatement();
        // IF NOT EXISTS keeps this harmless if the table exists but was missing from the cache.
        statement.executeUpdate("CREATE TABLE IF NOT EXISTS artikel" +
           "(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL," +
           "createdt VARCHAR,"+
           "updatedt VARCHAR,"+
           "bez VARCHAR,"+
           "bes VARCHAR,"+
           "detbes VARCHAR,"+
           "kat VARCHAR,"+
           "subkat VARCHAR,"+
           "mindestbestandmenge VARCHAR,"+
           "einheit VARCHAR,"+
           "nummer VARCHAR,"+
           "status VARCHAR,"+
           "barcode VARCHAR,"+
           "vk1 VARCHAR,"+
           "vk2 VARCHAR,"+
           "lagerEK VARCHAR,"+
           "lagerVK1 VARCHAR,"+
           "lagerVK2 VARCHAR,"+
           "lagerAnz VARCHAR,"+
           "lagerDelta VARCHAR,"+
           "umsatzsteuersatz VARCHAR,"+
           "zus1 VARCHAR,"+
           "zus2 VARCHAR,"+
           "zus3 VARCHAR)");

        // After registering, the next loadAll in this run takes the select branch.
        DbConnection.registerTable("artikel");
      }
      catch (SQLException e) {
        // On failure the table stays unregistered, so the next call tries to create it again.
        ReportLog.appendLog("Error in createTabelleIfNotExists: (artikel)" + e);
      }

    }
    else {
      // Only this branch reads rows; a table created just now would hold none anyway.
      list = selectAll();

    }

    return list;
  }

  private static List selectAll() {
    List list = new ArrayList();

    Statement statement;
    try {
      statement = DbConnection.getConnection().createStatement();
      // The column order here fixes the indexes 1 to 24 used below; a new column must be added in
      // both places.
      ResultSet rs = statement.executeQuery("SELECT ID_H2,createdt,updatedt,bez,bes,detbes,kat,subkat,mindestbestandmenge,einheit,nummer,status,barcode,vk1,vk2,lagerEK,lagerVK1,lagerVK2,lagerAnz,lagerDelta,umsatzsteuersatz,zus1,zus2,zus3 FROM artikel");

      while (rs.next()) {
        ArtikelDto a = new ArtikelDto();

        a.setIdArtikel(rs.getInt(1));
        a.setCreatedt(rs.getString(2));
        a.setUpdatedt(rs.getString(3));
        a.setBez(rs.getString(4));
        a.setBes(rs.getString(5));
        a.setDetbes(rs.getString(6));
        a.setKat(rs.getString(7));
        a.setSubkat(rs.getString(8));

        a.setMindestbestandmenge(rs.getString(9));
        a.setEinheit(rs.getString(10));
        a.setNummer(rs.getString(11));
        a.setStatus(rs.getString(12));
        a.setBarcode(rs.getString(13));

        a.setVk1(rs.getString(14));
        a.setVk2(rs.getString(15));

        a.setLagerEK(rs.getString(16));
        a.setLagerVK1(rs.getString(17));
        a.setLagerVK2(rs.getString(18));
        a.setLagerAnz(rs.getString(19));
        a.setLagerDelta(rs.getString(20));
        a.setUmsatzsteuersatz(rs.getString(21));

        a.setZus1(rs.getString(22));
        a.setZus2(rs.getString(23));
        a.setZus3(rs.getString(24));

        list.add(a);
      }
    }
    catch (SQLException e) {
      // Rows read before the error stay in the list, so callers may get a partial result.
      String log = "Error in selectFromDb: " + e + " tabNummer: artikel";
      ReportLog.appendLog(log);
      System.out.println(log);
    }

    return list;
  }
}
