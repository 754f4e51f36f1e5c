/*
 * Loads all recipient address rows from the AUSGEMP table as AusgempDto objects and creates the
 * table on first use. loadAll asks DbConnection whether the table is known. If it is, loadAll
 * delegates to selectAll; otherwise it issues CREATE TABLE, registers the name and returns an
 * empty list.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.AusgempDto;
import dordeto.util.ReportLog;

public final class AusgempDao {

    public static List loadAll() {
        List list = new ArrayList<AusgempDto>();
        if (DbConnection.hasTable("AUSGEMP")) {
            list = selectAll();
        } else {
            try {
                // The database generates ID_H2, starting at 1 with a step of 1; the other six
                // columns are plain VARCHAR text. IF NOT EXISTS keeps this statement from failing
                // when the table exists in the database but is not yet registered.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + "AUSGEMP"
                        + "(" + "ID_H2" + " INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "empfaenger1" + " VARCHAR,"
                        + "empfaenger2" + " VARCHAR,"
                        + "strasse" + " VARCHAR,"
                        + "plz" + " VARCHAR,"
                        + "ort" + " VARCHAR,"
                        + "land" + " VARCHAR" + ")");
                // Reached only when CREATE succeeded. On an SQL error the table stays
                // unregistered, so the next loadAll tries to create it again.
                DbConnection.registerTable("AUSGEMP");
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + "AUSGEMP" + ")\n" + e);
            }
        }
        return list;
    }

    private static List selectAll() {
        List returnList = new ArrayList<AusgempDto>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // The column order here fixes the indices 1 to 7 read in the loop below.
            ResultSet result = stmt.executeQuery("SELECT " + "ID_H2" + "," + "empfaenger1" + ","
                    + "empfaenger2" + "," + "strasse" + "," + "plz" + "," + "ort" + "," + "land"
                    + " FROM " + "AUSGEMP");
            while (result.next()) {
                AusgempDto ausgEmpTemp = new AusgempDto();
                ausgEmpTemp.setId(result.getInt(1));
                ausgEmpTemp.setEmpfaenger1(result.getString(2));
                ausgEmpTemp.setEmpfaenger2(result.getString(3));
                ausgEmpTemp.setStrasse(result.getString(4));
                ausgEmpTemp.setPlz(result.getString(5));
                ausgEmpTemp.setOrt(result.getString(6));
                ausgEmpTemp.setLand(result.getString(7));
                returnList.add(ausgEmpTemp);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: " + "AUSGEMP";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return returnList;
    }

}
