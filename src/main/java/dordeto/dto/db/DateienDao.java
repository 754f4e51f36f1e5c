/*
 * Loads file references (fk, bezeichnung, pfad, datum) from the DATEIEN table as DateiDto objects,
 * and creates and registers the table when DbConnection does not list it. A freshly created table
 * yields an empty list. SQL errors are logged, and the list is returned as far as it was
 * collected.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.DateiDto;
import dordeto.util.ReportLog;

public final class DateienDao {

    public static List loadAll() {
        List list = new ArrayList<>();
        if (DbConnection.hasTable("DATEIEN")) {
            list = selectAll();
        } else {
            try {
                // Every column except the key is VARCHAR, so fk and datum are plain text with no
                // constraint or date type.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + "DATEIEN"
                        + "(" + "ID_H2" + " INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "fk" + " VARCHAR,"
                        + "bezeichnung" + " VARCHAR,"
                        + "pfad" + " VARCHAR,"
                        + "datum" + " VARCHAR" + ")");
                DbConnection.registerTable("DATEIEN");
            } catch (SQLException e2) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + "DATEIEN" + ")\n" + e2);
            }
        }
        return list;
    }

    private static List selectAll() {
        List returnList = new ArrayList<DateiDto>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // The order in this SELECT defines the indices 1 to 5 read in the loop.
            ResultSet result = stmt.executeQuery("SELECT " + "ID_H2" + "," + "fk" + "," + "bezeichnung" + "," + "pfad" + "," + "datum" + " FROM " + "DATEIEN");
            while (result.next()) {
                DateiDto dateiTemp = new DateiDto();
                dateiTemp.setId(result.getInt(1));
                dateiTemp.setFk(result.getString(2));
                dateiTemp.setBezeichnung(result.getString(3));
                dateiTemp.setPfad(result.getString(4));
                dateiTemp.setDatum(result.getString(5));
                returnList.add(dateiTemp);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: " + "DATEIEN";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return returnList;
    }

}
