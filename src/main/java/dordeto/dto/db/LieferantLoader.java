/*
 * Reads the lieferant table into a list of LieferantDto beans, or creates the table when
 * DbConnection does not report it yet. load is the single entry point. On the absent-table path it
 * runs CREATE TABLE, registers the name and returns an empty list without running a SELECT.
 * Otherwise it selects every row ordered by ID_H2 and copies each column into a fresh bean by
 * position. SQL errors on either path are logged to ReportLog and are not thrown.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.LieferantDto;
import dordeto.util.ReportLog;

/**
 * The select half of the lieferant table (suppliers): creates the table on the first start and
 * returns an empty list, else reads every row. The store writes the rows.
 */
public final class LieferantLoader {

    private static final String TABLE = "lieferant";

    /**
     * Builds a new raw list of LieferantDto on every call, so a caller never receives a list
     * another caller holds.
     */
    public static List load() {
        List list = new ArrayList();
        // The create-or-select choice depends only on what DbConnection.hasTable reports for the
        // name.
        if (!DbConnection.hasTable(TABLE)) {
            try {
                // IF NOT EXISTS makes the statement do nothing when the table is already there.
                // ID_H2 is numbered from 1 upward in steps of 1, and every other column is plain
                // VARCHAR, so dates and times are stored as text.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + "("

                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL"
                        + "," + "createdt VARCHAR"
                        + "," + "createtime VARCHAR"
                        + "," + "updatedt VARCHAR"
                        + "," + "updatetime VARCHAR"
                        + "," + "nummer VARCHAR"
                        + "," + "anrede VARCHAR"
                        + "," + "name1 VARCHAR"
                        + "," + "name2 VARCHAR"
                        + "," + "name3 VARCHAR"
                        + "," + "lieferantenname VARCHAR"
                        + "," + "steuernummer VARCHAR"
                        + "," + "internenotiz VARCHAR"
                        + "," + "lieferantengruppe VARCHAR"
                        + "," + "status VARCHAR"
                        + "," + "kommentar VARCHAR"
                        + "," + "adr_1 VARCHAR"
                        + "," + "adr_2 VARCHAR"
                        + "," + "adr_3 VARCHAR"
                        + "," + "adr_4 VARCHAR"
                        + "," + "adr_5 VARCHAR"
                        + "," + "adr_6 VARCHAR"
                        + "," + "adr_7 VARCHAR"
                        + "," + "tel VARCHAR"
                        + "," + "mail VARCHAR" + ")");
                // Reached only when executeUpdate did not throw, so a failed create leaves the
                // name unregistered.
                DbConnection.registerTable(TABLE);
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + TABLE + ")\n" + e);
            }
            // A newly created table has no rows, so skipping the SELECT gives the same empty
            // result. The empty list is also returned when the create failed.
            return list;
        }
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // The order of the column list fixes the indexes read below. For example, a column
            // inserted after nummer would move anrede from 7 to 8, and every later getString index
            // would have to shift with it. ORDER BY ID_H2 returns rows in ascending id order, so
            // the earliest inserted row comes first.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,createdt,createtime,updatedt,updatetime,nummer,anrede,name1,name2,name3,lieferantenname,steuernummer,internenotiz,lieferantengruppe,status,kommentar,adr_1,adr_2,adr_3,adr_4,adr_5,adr_6,adr_7,tel,mail FROM " + TABLE + " ORDER BY ID_H2");
            while (rs.next()) {
                LieferantDto dto = new LieferantDto();
                // ID_H2 becomes idLieferant. For the other columns, getString returns null for SQL
                // NULL, which replaces the bean's own default value.
                dto.setIdLieferant(rs.getInt(1));
                dto.setCreatedt(rs.getString(2));
                dto.setCreatetime(rs.getString(3));
                dto.setUpdatedt(rs.getString(4));
                dto.setUpdatetime(rs.getString(5));
                dto.setNummer(rs.getString(6));
                dto.setAnrede(rs.getString(7));
                dto.setName1(rs.getString(8));
                dto.setName2(rs.getString(9));
                dto.setName3(rs.getString(10));
                dto.setLieferantenname(rs.getString(11));
                dto.setSteuernummer(rs.getString(12));
                dto.setInternenotiz(rs.getString(13));
                dto.setLieferantengruppe(rs.getString(14));
                dto.setStatus(rs.getString(15));
                dto.setKommentar(rs.getString(16));
                dto.setAdr_1(rs.getString(17));
                dto.setAdr_2(rs.getString(18));
                dto.setAdr_3(rs.getString(19));
                dto.setAdr_4(rs.getString(20));
                dto.setAdr_5(rs.getString(21));
                dto.setAdr_6(rs.getString(22));
                dto.setAdr_7(rs.getString(23));
                dto.setTel(rs.getString(24));
                dto.setMail(rs.getString(25));
                list.add(dto);
            }
        } catch (SQLException e) {
            // Rows read before the failure stay in the list, so the caller receives a partial
            // result rather than an exception.
            String s = "Error in selectFromDb: " + e + " tabNummer: " + TABLE;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return list;
    }
}
