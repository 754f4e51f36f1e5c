/*
 * Persists image records of BildDto against the AUSGABENBILDE table: insert writes one row,
 * selectAll reads every row back into BildDto objects, and deleteById removes rows by their
 * IDAusgabe. Each method gets its connection from DbConnection on every call. SQL errors never
 * propagate; they are written to ReportLog and standard output, so callers cannot tell a failure
 * from success or from an empty table.
 */
package dordeto.dto.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.BildDto;
import dordeto.util.ReportLog;

public final class AusgabenbildeDao {

    public static void insert(BildDto b) {
        // Try-with-resources closes the statement after the update or when an exception is thrown.
        // Parameter indices 1 to 4 follow the order of the column list.
        try (PreparedStatement preparedStatement = DbConnection.getConnection()
                    .prepareStatement("INSERT INTO AUSGABENBILDE " + "(IDAusgabe,bezeichnung,pfad,groesse) "
                            + "values (?,?,?,?)")) {
            preparedStatement.setInt(1, b.getIdAusgabe());
            preparedStatement.setString(2, b.getBezeichnung());
            preparedStatement.setString(3, b.getPfad());
            preparedStatement.setString(4, b.getGroesse());
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            String s = "Error in insertInDb: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

    public static List selectAll() {
        List returnList = new ArrayList();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // Columns are read by position below, so the order in this SELECT must stay in step
            // with the getter indices 1 to 4.
            ResultSet result = stmt.executeQuery(
                    "SELECT " + "IDAusgabe,bezeichnung,pfad,groesse " + "FROM AUSGABENBILDE");
            while (result.next()) {
                BildDto b = new BildDto();
                b.setIdAusgabe(result.getInt(1));
                b.setBezeichnung(result.getString(2));
                b.setPfad(result.getString(3));
                b.setGroesse(result.getString(4));
                returnList.add(b);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: AUSGABENBILDE";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        // After an SQL error, the rows mapped before it are still returned, so the list may be
        // partial or empty.
        return returnList;
    }

    public static void deleteById(int idAusgabe) {
        try {
            PreparedStatement preparedStatement = DbConnection.getConnection()
                    .prepareStatement("DELETE FROM AUSGABENBILDE " + "WHERE IDAusgabe=?");
            preparedStatement.setInt(1, idAusgabe);
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            String s = "Error in deleteInDb: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

}
