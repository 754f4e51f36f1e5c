/*
 * Reads every delivery-position row into a LiefpositionDto, in ascending ID_H2 order, and returns
 * them as a raw List. load() first asks DbConnection whether the table is registered. If it is
 * not, load() runs the CREATE statement, registers the name and returns the empty list without
 * querying, so the call that creates the table reads nothing. Otherwise it selects 21 columns in a
 * fixed order and copies each into the bean by position. SQL errors are logged to ReportLog and
 * not rethrown.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.LiefpositionDto;
import dordeto.util.ReportLog;

/**
 * The select half of the liefposition table (delivery positions): creates the table on the first start and
 * returns an empty list, else reads every row. The store writes the rows.
 */
public final class LiefpositionLoader {

    private static final String TABLE = "liefposition";

    /**
     * A failed CREATE skips registerTable, so the next call tries to create the table again.
     */
    public static List load() {
        List list = new ArrayList();
        if (!DbConnection.hasTable(TABLE)) {
            try {
                // IF NOT EXISTS makes this a no-op when the table is already in the database but
                // not in the registry; the call still returns an empty list.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + "("

                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL"
                        + "," + "idlieferung INT"
                        + "," + "createdt VARCHAR"
                        + "," + "createtime VARCHAR"
                        + "," + "updatedt VARCHAR"
                        + "," + "updatetime VARCHAR"
                        + "," + "artikelid VARCHAR"
                        + "," + "artikelname VARCHAR"
                        + "," + "artikelnummer VARCHAR"
                        + "," + "nettobrutto VARCHAR"
                        + "," + "preis VARCHAR"
                        + "," + "faktor VARCHAR"
                        + "," + "einheit VARCHAR"
                        + "," + "betrnetto VARCHAR"
                        + "," + "betrsatz VARCHAR"
                        + "," + "betrust VARCHAR"
                        + "," + "betrbrutto VARCHAR"
                        + "," + "erhalteninlager VARCHAR"
                        + "," + "lager_id VARCHAR"
                        + "," + "lagername VARCHAR"
                        + "," + "lagerort VARCHAR" + ")");
                DbConnection.registerTable(TABLE);
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + TABLE + ")\n" + e);
            }
            return list;
        }
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // The column order here fixes the indexes read below: ID_H2 is 1, idlieferung 2 and
            // lagerort 21. A new column must go into the DDL, this list and the setters together.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,idlieferung,createdt,createtime,updatedt,updatetime,artikelid,artikelname,artikelnummer,nettobrutto,preis,faktor,einheit,betrnetto,betrsatz,betrust,betrbrutto,erhalteninlager,lager_id,lagername,lagerort FROM " + TABLE + " ORDER BY ID_H2");
            while (rs.next()) {
                LiefpositionDto dto = new LiefpositionDto();
                dto.setIdLiefposition(rs.getInt(1));
                // getInt gives 0 for SQL NULL in the two INT columns; the getString columns below
                // give null.
                dto.setIdLieferung(rs.getInt(2));
                dto.setCreatedt(rs.getString(3));
                dto.setCreatetime(rs.getString(4));
                dto.setUpdatedt(rs.getString(5));
                dto.setUpdatetime(rs.getString(6));
                dto.setArtikelid(rs.getString(7));
                dto.setArtikelname(rs.getString(8));
                dto.setArtikelnummer(rs.getString(9));
                dto.setNettobrutto(rs.getString(10));
                dto.setPreis(rs.getString(11));
                dto.setFaktor(rs.getString(12));
                dto.setEinheit(rs.getString(13));
                dto.setBetrNetto(rs.getString(14));
                dto.setBetrSatz(rs.getString(15));
                dto.setBetrUst(rs.getString(16));
                dto.setBetrBrutto(rs.getString(17));
                dto.setErhaltenInLager(rs.getString(18));
                dto.setLager_id(rs.getString(19));
                dto.setLagername(rs.getString(20));
                dto.setLagerort(rs.getString(21));
                list.add(dto);
            }
        } catch (SQLException e) {
            // An error mid-loop leaves the rows already added in the list, which is still
            // returned.
            String s = "Error in selectFromDb: " + e + " tabNummer: " + TABLE;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return list;
    }
}
