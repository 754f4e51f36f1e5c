/*
 * Reads the lieferung table into a list of LieferungDto beans, or creates that 57-column table
 * when DbConnection does not report it. load is the only method. When the table is absent, it runs
 * CREATE TABLE, registers the name and returns an empty list without querying. Otherwise it
 * selects all rows ordered by ID_H2 and copies each column into a new bean by its position in the
 * SELECT list. SQL errors are logged to ReportLog and to standard output instead of being thrown,
 * so a failed read returns whatever rows were collected before the error.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.LieferungDto;
import dordeto.util.ReportLog;

/**
 * The select half of the lieferung table (deliveries): creates the table on the first start and
 * returns an empty list, else reads every row. The store writes the rows.
 */
public final class LieferungLoader {

    private static final String TABLE = "lieferung";

    /**
     * Returns a newly built raw list of LieferungDto on each call; nothing is cached between
     * calls.
     */
    public static List load() {
        List list = new ArrayList();
        // Only DbConnection.hasTable decides whether this call creates the table or reads it.
        if (!DbConnection.hasTable(TABLE)) {
            try {
                // IF NOT EXISTS leaves an existing table untouched. ID_H2 counts from 1 in steps
                // of 1, and every other column is VARCHAR, so dates, status values, netto, brutto
                // and footercolanz are all kept as text, not as numbers.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + "("

                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL"
                        + "," + "createdt VARCHAR"
                        + "," + "createtime VARCHAR"
                        + "," + "updatedt VARCHAR"
                        + "," + "updatetime VARCHAR"
                        + "," + "lieferungsart VARCHAR"
                        + "," + "nummer VARCHAR"
                        + "," + "externenummer VARCHAR"
                        + "," + "lieferdatum VARCHAR"
                        + "," + "zahlungsstatus VARCHAR"
                        + "," + "zahlenbis VARCHAR"
                        + "," + "bezahltam VARCHAR"
                        + "," + "logoname VARCHAR"
                        + "," + "logopfad VARCHAR"
                        + "," + "meineadrbez VARCHAR"
                        + "," + "meineadr0 VARCHAR"
                        + "," + "meineadr1 VARCHAR"
                        + "," + "meineadr2 VARCHAR"
                        + "," + "meineadr3 VARCHAR"
                        + "," + "meineadr4 VARCHAR"
                        + "," + "meineadr5 VARCHAR"
                        + "," + "meineadr6 VARCHAR"
                        + "," + "meineadr7 VARCHAR"
                        + "," + "meineadr8 VARCHAR"
                        + "," + "meineadr9 VARCHAR"
                        + "," + "internenotiz VARCHAR"
                        + "," + "status VARCHAR"
                        + "," + "liefenrantennr VARCHAR"
                        + "," + "lieferantenname VARCHAR"
                        + "," + "liefenrantenadr1 VARCHAR"
                        + "," + "liefenrantenadr2 VARCHAR"
                        + "," + "liefenrantenadr3 VARCHAR"
                        + "," + "liefenrantenadr4 VARCHAR"
                        + "," + "liefenrantenadr5 VARCHAR"
                        + "," + "liefenrantenadr6 VARCHAR"
                        + "," + "liefenrantenadr7 VARCHAR"
                        + "," + "liefenrantenanrede VARCHAR"
                        + "," + "liefenrantenname1 VARCHAR"
                        + "," + "liefenrantenname2 VARCHAR"
                        + "," + "liefenrantenname3 VARCHAR"
                        + "," + "liefenrantentel VARCHAR"
                        + "," + "liefenrantenmail VARCHAR"
                        + "," + "textvorlagebez VARCHAR"
                        + "," + "textvorlagetxt1 VARCHAR"
                        + "," + "textvorlagetxt2 VARCHAR"
                        + "," + "netto VARCHAR"
                        + "," + "brutto VARCHAR"
                        + "," + "zahlungsmethode VARCHAR"
                        + "," + "verwendungszweck VARCHAR"
                        + "," + "geldkonto VARCHAR"
                        + "," + "footerbez VARCHAR"
                        + "," + "footercolanz VARCHAR"
                        + "," + "footercol1 VARCHAR"
                        + "," + "footercol2 VARCHAR"
                        + "," + "footercol3 VARCHAR"
                        + "," + "footercol4 VARCHAR"
                        + "," + "erhalteninlager VARCHAR" + ")");
                // Runs only after executeUpdate has returned normally; when the create throws, the
                // table name is not registered.
                DbConnection.registerTable(TABLE);
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + TABLE + ")\n" + e);
            }
            // A table that has just been created holds no rows, so returning here matches what a
            // SELECT would give. A failed create also ends here with an empty list.
            return list;
        }
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // Column names here must match those in the CREATE statement character for character.
            // Their order fixes the indexes read below: 1 is ID_H2, 15 to 25 are meineadrbez and
            // meineadr0 to meineadr9, 30 to 36 are liefenrantenadr1 to liefenrantenadr7, 46 and 47
            // are netto and brutto, and 57 is erhalteninlager. Adding a column after netto would
            // move brutto to 48, and every later index would have to shift. ORDER BY ID_H2 returns
            // rows in ascending id order, earliest insert first.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,createdt,createtime,updatedt,updatetime,lieferungsart,nummer,externenummer,lieferdatum,zahlungsstatus,zahlenbis,bezahltam,logoname,logopfad,meineadrbez,meineadr0,meineadr1,meineadr2,meineadr3,meineadr4,meineadr5,meineadr6,meineadr7,meineadr8,meineadr9,internenotiz,status,liefenrantennr,lieferantenname,liefenrantenadr1,liefenrantenadr2,liefenrantenadr3,liefenrantenadr4,liefenrantenadr5,liefenrantenadr6,liefenrantenadr7,liefenrantenanrede,liefenrantenname1,liefenrantenname2,liefenrantenname3,liefenrantentel,liefenrantenmail,textvorlagebez,textvorlagetxt1,textvorlagetxt2,netto,brutto,zahlungsmethode,verwendungszweck,geldkonto,footerbez,footercolanz,footercol1,footercol2,footercol3,footercol4,erhalteninlager FROM " + TABLE + " ORDER BY ID_H2");
            while (rs.next()) {
                LieferungDto dto = new LieferungDto();
                // ID_H2 is NOT NULL, so getInt always has a real id here. The string columns below
                // can be SQL NULL, and getString then returns null, which overwrites whatever
                // default the bean had.
                dto.setIdLieferung(rs.getInt(1));
                dto.setCreatedt(rs.getString(2));
                dto.setCreatetime(rs.getString(3));
                dto.setUpdatedt(rs.getString(4));
                dto.setUpdatetime(rs.getString(5));
                dto.setLieferungsart(rs.getString(6));
                dto.setNummer(rs.getString(7));
                dto.setExternenummer(rs.getString(8));
                dto.setLieferdatum(rs.getString(9));
                dto.setZahlungsstatus(rs.getString(10));
                dto.setZahlenbis(rs.getString(11));
                dto.setBezahltam(rs.getString(12));
                dto.setLogoname(rs.getString(13));
                dto.setLogopfad(rs.getString(14));
                dto.setMeineadrbez(rs.getString(15));
                // Index 16 holds meineadr0, so each meineadrN is read from index N + 16; for
                // example, meineadr9 comes from 25.
                dto.setMeineadr0(rs.getString(16));
                dto.setMeineadr1(rs.getString(17));
                dto.setMeineadr2(rs.getString(18));
                dto.setMeineadr3(rs.getString(19));
                dto.setMeineadr4(rs.getString(20));
                dto.setMeineadr5(rs.getString(21));
                dto.setMeineadr6(rs.getString(22));
                dto.setMeineadr7(rs.getString(23));
                dto.setMeineadr8(rs.getString(24));
                dto.setMeineadr9(rs.getString(25));
                dto.setInternenotiz(rs.getString(26));
                dto.setStatus(rs.getString(27));
                dto.setLiefenrantennr(rs.getString(28));
                dto.setLieferantenname(rs.getString(29));
                // liefenrantenadrN is read from index N + 29; for example, liefenrantenadr7 comes
                // from 36.
                dto.setLiefenrantenadr1(rs.getString(30));
                dto.setLiefenrantenadr2(rs.getString(31));
                dto.setLiefenrantenadr3(rs.getString(32));
                dto.setLiefenrantenadr4(rs.getString(33));
                dto.setLiefenrantenadr5(rs.getString(34));
                dto.setLiefenrantenadr6(rs.getString(35));
                dto.setLiefenrantenadr7(rs.getString(36));
                dto.setLiefenrantenanrede(rs.getString(37));
                dto.setLiefenrantenname1(rs.getString(38));
                dto.setLiefenrantenname2(rs.getString(39));
                dto.setLiefenrantenname3(rs.getString(40));
                dto.setLiefenrantentel(rs.getString(41));
                dto.setLiefenrantenmail(rs.getString(42));
                dto.setTextvorlagebez(rs.getString(43));
                dto.setTextvorlagetxt1(rs.getString(44));
                dto.setTextvorlagetxt2(rs.getString(45));
                // The amounts arrive as strings because their columns are VARCHAR; no numeric
                // parsing happens at this point.
                dto.setNetto(rs.getString(46));
                dto.setBrutto(rs.getString(47));
                dto.setZahlungsmethode(rs.getString(48));
                dto.setVerwendungszweck(rs.getString(49));
                dto.setGeldkonto(rs.getString(50));
                dto.setFooterbez(rs.getString(51));
                dto.setFootercolanz(rs.getString(52));
                dto.setFootercol1(rs.getString(53));
                dto.setFootercol2(rs.getString(54));
                dto.setFootercol3(rs.getString(55));
                dto.setFootercol4(rs.getString(56));
                // The last column, 57, matches the final name in both the CREATE and the SELECT
                // list, so the column count and the index count agree.
                dto.setErhaltenInLager(rs.getString(57));
                list.add(dto);
            }
        } catch (SQLException e) {
            // The message goes to ReportLog and to standard output, and the list returned below
            // keeps every row read before the error.
            String s = "Error in selectFromDb: " + e + " tabNummer: " + TABLE;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return list;
    }
}
