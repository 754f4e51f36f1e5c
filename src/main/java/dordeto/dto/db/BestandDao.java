/*
 * Reads stock records from the bestand table into BestandDto objects and creates the table when
 * DbConnection does not report it yet. loadAll is the public entry point and chooses between
 * selectAll and createTabelleIfNotExists. On a fresh database the first call therefore yields an
 * empty list, and only later calls return rows. Every column apart from the generated ID_H2 is
 * stored as text, including dates, times, amounts and the storage id. SQL errors on both paths are
 * logged and swallowed.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.BestandDto;
import dordeto.util.ReportLog;

public final class BestandDao {

    public static List loadAll() {
        List list = new ArrayList<>();
        // The check goes through DbConnection rather than the database, so the create path runs
        // whenever the table is not registered there.
        if (DbConnection.hasTable("bestand")) {
            list = selectAll();
        } else {
            createTabelleIfNotExists();
        }
        return list;
    }

    /**
     * Creates the table with 14 VARCHAR columns plus the auto-incrementing ID_H2 key, then
     * registers it with DbConnection. A failure is only appended to ReportLog; unlike selectAll,
     * it is not also printed.
     */
    private static void createTabelleIfNotExists() {
        try {
            DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + "bestand" + "(" +
                    "ID_H2" + " INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL," +
                    "createdt" + " VARCHAR," +
                    "createtime" + " VARCHAR," +
                    "updatedt" + " VARCHAR," +
                    "updatetime" + " VARCHAR," +
                    "artikelid" + " VARCHAR," +
                    "artikelname" + " VARCHAR," +
                    "artikelnummer" + " VARCHAR," +
                    "summe" + " VARCHAR," +
                    "preis" + " VARCHAR," +
                    "faktor" + " VARCHAR," +
                    "einheit" + " VARCHAR," +
                    "lager_id" + " VARCHAR," +
                    "lagername" + " VARCHAR," +
                    "lagerort" + " VARCHAR)");
            DbConnection.registerTable("bestand");
        } catch (SQLException e1) {
            ReportLog.appendLog("Error in createTabelleIfNotExists: (" + "bestand" + ")" + e1);
        }
    }

    private static List selectAll() {
        List returnList = new ArrayList<BestandDto>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // Fifteen columns come back in a fixed order, and the getter indices 1 to 15 below
            // depend on it; for example, index 9 is summe and index 13 is lager_id.
            ResultSet result = stmt.executeQuery("SELECT " + "ID_H2" + "," + "createdt" + "," + "createtime" + "," + "updatedt" + "," + "updatetime" + "," + "artikelid" + "," + "artikelname" + "," + "artikelnummer" + "," + "summe" + "," + "preis" + "," + "faktor" + "," + "einheit" + "," + "lager_id" + "," + "lagername" + "," + "lagerort" + " FROM " + "bestand");
            while (result.next()) {
                BestandDto bestandTemp = new BestandDto();
                bestandTemp.setIdBestand(result.getInt(1));
                bestandTemp.setCreatedt(result.getString(2));
                bestandTemp.setCreatetime(result.getString(3));
                bestandTemp.setUpdatedt(result.getString(4));
                bestandTemp.setUpdatetime(result.getString(5));
                bestandTemp.setArtikelid(result.getString(6));
                bestandTemp.setArtikelname(result.getString(7));
                bestandTemp.setArtikelnummer(result.getString(8));
                bestandTemp.setSumme(result.getString(9));
                bestandTemp.setPreis(result.getString(10));
                bestandTemp.setFaktor(result.getString(11));
                bestandTemp.setEinheit(result.getString(12));
                bestandTemp.setLager_id(result.getString(13));
                bestandTemp.setLagername(result.getString(14));
                bestandTemp.setLagerort(result.getString(15));
                returnList.add(bestandTemp);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: " + "bestand";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        // Holds every mapped row, only the rows read before an SQL error, or none.
        return returnList;
    }

}
