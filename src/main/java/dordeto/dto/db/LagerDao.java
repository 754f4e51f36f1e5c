/*
 * Creates the lager table on demand, reads all of its rows and inserts single entries of parentid
 * and bez. insertLager copies the generated ID_H2 back into the DTO.
 */
package dordeto.dto.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.LagerDto;
import dordeto.util.ReportLog;

/** Zugriffsobjekt für die Tabelle lager. */
public final class LagerDao {

    /** Laedt alle Lagerbegriffe. */
    public static List<LagerDto> loadLager() {
        // When the table is missing it is created and the empty list is returned without a query.
        // Unlike the other loaders, there is no migration here.
        List<LagerDto> loadLager = new ArrayList<>();
        if (!DbConnection.hasTable("lager")) {
            try {
                final Statement stmt = DbConnection.getConnection().createStatement();
                stmt.executeUpdate("CREATE TABLE IF NOT EXISTS lager"
                        + "(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,parentid int,bez VARCHAR)");

                DbConnection.registerTable("lager");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (lager)\n" + ex);
            }
        } else {
            loadLager = queryLager();
        }
        return loadLager;
    }

    /** Schreibt einen Lagerbegriff. */
    public static void insertLager(final LagerDto kdlager) {
        PreparedStatement insertstmt;
        try {
            insertstmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO lager (parentid,bez) values (?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            insertstmt.setInt(1, kdlager.getParentId());
            insertstmt.setString(2, kdlager.getBez());
            insertstmt.executeUpdate();
            // One row was inserted, so the first generated key becomes idLager; on SQLException
            // the DTO keeps its previous id.
            final ResultSet rs = insertstmt.getGeneratedKeys();
            rs.next();
            final int idZeile = rs.getInt(1);
            kdlager.setIdLager(idZeile);
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    private static List<LagerDto> queryLager() {
        final List<LagerDto> list = new ArrayList<>();
        try {
            final Statement stmt = DbConnection.getConnection().createStatement();
            final ResultSet rs = stmt.executeQuery(
                    "SELECT ID_H2,parentid,bez FROM lager");
            while (rs.next()) {
                final LagerDto dto = new LagerDto();
                dto.setIdLager(rs.getInt(1));
                // JDBC getInt returns 0 for a NULL parentid, so a missing parent and parent 0 read
                // the same.
                dto.setParentId(rs.getInt(2));
                dto.setBez(rs.getString(3));
                list.add(dto);
            }
        } catch (SQLException ex) {
            // Rows mapped before the error are kept; the list may be empty.
            final String msg = "Error in selectFromDb: " + ex + " tabNummer: lager";
            ReportLog.appendLog(msg);
            System.out.println(msg);
        }
        return list;
    }
}
