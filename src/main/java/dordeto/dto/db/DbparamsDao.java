/*
 * Keeps name/value parameters in the DBPARAMS table and maps them to DbParamDto objects. loadAll
 * creates and registers the table on first use and otherwise reads every row. update and delete
 * find a row by its ID_H2, which insert fills in from the generated key. A DTO must therefore come
 * from insert or from loadAll before update or delete can match a row. SQL errors in every method
 * are logged and not rethrown.
 */
package dordeto.dto.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.DbParamDto;
import dordeto.util.ReportLog;

public final class DbparamsDao {

    public static List loadAll() {
        List list = new ArrayList<DbParamDto>();
        if (DbConnection.hasTable("DBPARAMS")) {
            list = selectAll();
        } else {
            try {
                // Besides the generated key there are two text columns. Names are not declared
                // unique, so the same p_name may occur in several rows.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + "DBPARAMS"
                        + "(" + "ID_H2" + " INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "p_name" + " VARCHAR,"
                        + "p_wert" + " VARCHAR" + ")");
                // Reached only if CREATE succeeded; the empty list is returned either way.
                DbConnection.registerTable("DBPARAMS");
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + "DBPARAMS" + ")\n" + e);
            }
        }
        return list;
    }

    private static List selectAll() {
        List returnList = new ArrayList<DbParamDto>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            ResultSet result = stmt.executeQuery("SELECT " + "ID_H2" + "," + "p_name" + "," + "p_wert" + " FROM " + "DBPARAMS");
            while (result.next()) {
                DbParamDto h2_dbparam = new DbParamDto();
                h2_dbparam.setId(result.getInt(1));
                h2_dbparam.setName(result.getString(2));
                h2_dbparam.setWert(result.getString(3));
                returnList.add(h2_dbparam);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: " + "DBPARAMS";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return returnList;
    }

    public static void update(DbParamDto h2_dbparam) {
        try {
            // Overwrites both the name and the value of the row with the DTO's id. An id that
            // matches no row updates nothing and raises no error.
            PreparedStatement preparedStatement = DbConnection.getConnection().prepareStatement("UPDATE " + "DBPARAMS" + " SET p_name=?,p_wert=?" + " WHERE ID_H2=?");
            preparedStatement.setString(1, h2_dbparam.getName());
            preparedStatement.setString(2, h2_dbparam.getWert());
            preparedStatement.setInt(3, h2_dbparam.getId());
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            String s = "Error in insertInDb H2_Dbparam: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

    /**
     * Inserts a new parameter and copies the generated ID_H2 into it.
     */
    public static void insert(DbParamDto h2_dbparam) {
        try {
            // RETURN_GENERATED_KEYS makes the auto-incremented ID_H2 available through
            // getGeneratedKeys after the update.
            PreparedStatement preparedStatement = DbConnection.getConnection().prepareStatement("INSERT INTO " + "DBPARAMS" + " (p_name,p_wert) VALUES (?,?)", Statement.RETURN_GENERATED_KEYS);
            preparedStatement.setString(1, h2_dbparam.getName());
            preparedStatement.setString(2, h2_dbparam.getWert());
            preparedStatement.executeUpdate();
            ResultSet keys = preparedStatement.getGeneratedKeys();
            // If no key comes back, the DTO keeps its previous id.
            if (keys.next()) {
                h2_dbparam.setId(keys.getInt(1));
            }
        } catch (SQLException e) {
            String s = "Error in insertInDb H2_Dbparam: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

    /**
     * Deletes the parameter's row by ID_H2.
     */
    public static void delete(DbParamDto h2_dbparam) {
        try {
            // Matches only on ID_H2, so the name and value held by the DTO play no part in the
            // delete.
            PreparedStatement preparedStatement = DbConnection.getConnection().prepareStatement("DELETE FROM " + "DBPARAMS" + " WHERE ID_H2=?");
            preparedStatement.setInt(1, h2_dbparam.getId());
            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            String s = "Error in deleteInDb H2_Dbparam: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

}
