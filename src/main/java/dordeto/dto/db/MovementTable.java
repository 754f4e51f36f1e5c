/*
 * Reads every stock-movement row into a LagerbewegungDto, ascending by ID_H2, and returns them as
 * a raw List. load() checks DbConnection's registry first. An unregistered table is created,
 * registered and answered with the empty list, with no query on that call. A registered table is
 * read with 23 columns in fixed order, each copied into the bean by position. Apart from the
 * generated ID_H2 every column is VARCHAR, including the delivery and invoice ids and the
 * quantities, so no value is parsed here. SQL errors go to ReportLog and are not rethrown.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.LagerbewegungDto;
import dordeto.util.ReportLog;

/**
 * The select half of the lagerbewegung table (stock movements): creates the table on the first start and
 * returns an empty list, else reads every row. The store writes the rows.
 */
public final class MovementTable {

    private static final String TABLE = "lagerbewegung";

    public static List load() {
        List list = new ArrayList();
        if (!DbConnection.hasTable(TABLE)) {
            try {
                // If this statement throws, registerTable is skipped and the next load() tries
                // again. If the table already exists but is unregistered, IF NOT EXISTS changes
                // nothing and this call still returns an empty list.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + "("

                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL"
                        + "," + "createdt VARCHAR"
                        + "," + "createtime VARCHAR"
                        + "," + "artikelid VARCHAR"
                        + "," + "artikelnummer VARCHAR"
                        + "," + "artikelname VARCHAR"
                        + "," + "gevoid VARCHAR"
                        + "," + "gevoname VARCHAR"
                        + "," + "lieferungid VARCHAR"
                        + "," + "lieferungnummer VARCHAR"
                        + "," + "rechnungid VARCHAR"
                        + "," + "rechnungnummer VARCHAR"
                        + "," + "anzahlalt VARCHAR"
                        + "," + "einheitalt VARCHAR"
                        + "," + "anzahlneu VARCHAR"
                        + "," + "einheitneu VARCHAR"
                        + "," + "lagerplatzalt VARCHAR"
                        + "," + "lagerplatz2alt VARCHAR"
                        + "," + "lagerplatzneu VARCHAR"
                        + "," + "lagerplatz2neu VARCHAR"
                        + "," + "lageridalt VARCHAR"
                        + "," + "lageridneu VARCHAR"
                        + "," + "differenz VARCHAR" + ")");
                DbConnection.registerTable(TABLE);
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + TABLE + ")\n" + e);
            }
            return list;
        }
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // Positions follow this list: ID_H2 is 1, createdt 2 and differenz 23. The setters
            // below use the same numbers, so a column must be added in the DDL, here and below
            // together.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,createdt,createtime,artikelid,artikelnummer,artikelname,gevoid,gevoname,lieferungid,lieferungnummer,rechnungid,rechnungnummer,anzahlalt,einheitalt,anzahlneu,einheitneu,lagerplatzalt,lagerplatz2alt,lagerplatzneu,lagerplatz2neu,lageridalt,lageridneu,differenz FROM " + TABLE + " ORDER BY ID_H2");
            while (rs.next()) {
                LagerbewegungDto dto = new LagerbewegungDto();
                // The generated key becomes the movement's id; getInt turns SQL NULL into 0, while
                // getString below gives null.
                dto.setIdLagerbewegung(rs.getInt(1));
                dto.setCreatedt(rs.getString(2));
                dto.setCreatetime(rs.getString(3));
                dto.setArtikelid(rs.getString(4));
                dto.setArtikelnummer(rs.getString(5));
                dto.setArtikelname(rs.getString(6));
                dto.setGevoid(rs.getString(7));
                dto.setGevoname(rs.getString(8));
                dto.setLieferungId(rs.getString(9));
                dto.setLieferungNummer(rs.getString(10));
                dto.setRechnungId(rs.getString(11));
                dto.setRechnungNummer(rs.getString(12));
                dto.setAnzahlAlt(rs.getString(13));
                dto.setEinheitAlt(rs.getString(14));
                dto.setAnzahlNeu(rs.getString(15));
                dto.setEinheitNeu(rs.getString(16));
                dto.setLagerplatzAlt(rs.getString(17));
                dto.setLagerplatz2Alt(rs.getString(18));
                dto.setLagerplatzNeu(rs.getString(19));
                dto.setLagerplatz2Neu(rs.getString(20));
                dto.setLageridAlt(rs.getString(21));
                dto.setLageridNeu(rs.getString(22));
                dto.setDifferenz(rs.getString(23));
                list.add(dto);
            }
        } catch (SQLException e) {
            // A failure mid-loop keeps the rows read so far, and they are returned as a partial
            // list.
            String s = "Error in selectFromDb: " + e + " tabNummer: " + TABLE;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return list;
    }
}
