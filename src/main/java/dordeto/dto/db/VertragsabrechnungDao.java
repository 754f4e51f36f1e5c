/*
 * Stores contract billing records in a database table named VERTRAGSABR, with every column,
 * including amounts and flags, kept as text. loadAll is the entry point. When DbConnection does
 * not report the table, loadAll creates and registers it, loads a list from XmlStorage and writes
 * each entry through insert. Otherwise it reads all rows through selectAll. insert copies the
 * generated key into the DTO and update matches rows by that key, so a DTO must come from insert
 * or selectAll before it is updated. SQL errors are logged and printed, never rethrown.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.TmBetrag;
import dordeto.dto.VertragsabrechnungDto;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

/**
 * All members are static and reach the database through DbConnection.getConnection(), so callers
 * use the class without creating an instance.
 */
public final class VertragsabrechnungDao {

    /**
     * Returns either the migrated list, whose DTOs now carry the IDs set by insert, or the rows
     * currently stored in the table.
     */
    public static List<VertragsabrechnungDto> loadAll() {
        List<VertragsabrechnungDto> itemList = new ArrayList<VertragsabrechnungDto>();
        // If the CREATE statement fails, the error is only logged and migration still runs, so
        // each insert then logs its own SQL error.
        if (!DbConnection.hasTable("VERTRAGSABR")) {
            // table missing: create it and migrate the old data file into it
            try {
                DbConnection.getConnection().createStatement()
                        .executeUpdate("CREATE TABLE IF NOT EXISTS VERTRAGSABR(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,nummer VARCHAR,createTimestamp VARCHAR,vertragsid VARCHAR,vertragsnummer VARCHAR,vertragsart VARCHAR,ab VARCHAR,bis VARCHAR,netto VARCHAR,brutto VARCHAR,kundenNummer VARCHAR,kundenName VARCHAR,rechnungsnummer VARCHAR,mailVerschickt VARCHAR,sepaErstellt VARCHAR)");
                DbConnection.registerTable("VERTRAGSABR");
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (VERTRAGSABR)\n" + e);
            }
            ReportLog.appendLog("Migration started: H2_Vertragabr");

            try {
                // When the file is missing, itemList keeps the empty list created above, so
                // nothing is inserted and an empty list is returned.
                itemList = (List<VertragsabrechnungDto>) XmlStorage.load("DATA044");
            } catch (FileNotFoundException foe) {
                ReportLog.appendLog("Error-Migration: H2_Vertragabr-1");
            }
            // Entries are inserted in list order, so in a fresh table with AUTO_INCREMENT(1,1)
            // three migrated records receive IDs 1, 2 and 3.
            for (VertragsabrechnungDto dto : itemList) {
                insert(dto);
            }
            ReportLog.appendLog("Migration is done: H2_Vertragabr");
        } else {
            itemList = selectAll();
        }
        return itemList;
    }

    public static void insert(VertragsabrechnungDto dto) {

        try {
            // RETURN_GENERATED_KEYS is what makes getGeneratedKeys below yield the new ID_H2. The
            // column order in the SQL fixes parameter indexes 1 to 14 set next.
            PreparedStatement pstmt = DbConnection.getConnection().prepareStatement("INSERT INTO VERTRAGSABR (nummer,createTimestamp,vertragsid,vertragsnummer,vertragsart,ab,bis,netto,brutto,kundenNummer,kundenName,rechnungsnummer,mailVerschickt,sepaErstellt) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1, dto.getNummer());
            pstmt.setString(2, dto.getCreateTimestamp());
            pstmt.setString(3, dto.getVertragsid());
            pstmt.setString(4, dto.getVertragsnummer());
            pstmt.setString(5, dto.getVertragsart());
            pstmt.setString(6, dto.getAb());
            pstmt.setString(7, dto.getBis());
            // Amounts are saved as TmBetrag.toString() text and read back with
            // parseDbToTmbetrag_OhneException, so those two formats must stay compatible.
            pstmt.setString(8, dto.getNetto().toString());
            pstmt.setString(9, dto.getBrutto().toString());
            pstmt.setString(10, dto.getKundenNummer());
            pstmt.setString(11, dto.getKundenName());
            pstmt.setString(12, dto.getRechnungsnummer());
            // Flags are stored as the strings "1" and "0"; selectAll treats only "1" as true.
            if (dto.isMailVerschickt()) {
                pstmt.setString(13, "1");
            } else {
                pstmt.setString(13, "0");
            }
            if (dto.isSepaErstellt()) {
                pstmt.setString(14, "1");
            } else {
                pstmt.setString(14, "0");
            }

            pstmt.executeUpdate();

            // The first generated-key column is the new ID_H2, written into the DTO so that a
            // later update can find this row.
            ResultSet rs = pstmt.getGeneratedKeys();
            rs.next();
            dto.setIdAbrechnung(rs.getInt(1));
        } catch (SQLException e) {
            ReportLog.appendLog("Error in insertInDb: " + e);
            System.out.println("Error in insertInDb: " + e);
        }
    }

    private static List<VertragsabrechnungDto> selectAll() {
        List<VertragsabrechnungDto> itemList = new ArrayList<VertragsabrechnungDto>();
        try {
            Statement stmt;
            stmt = DbConnection.getConnection().createStatement();

            // Index 1 is ID_H2, so each data column sits one index higher here than its parameter
            // index in insert and update.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,nummer,createTimestamp,vertragsid,vertragsnummer,vertragsart,ab,bis,netto,brutto,kundenNummer,kundenName,rechnungsnummer,mailVerschickt,sepaErstellt FROM VERTRAGSABR");

            while (rs.next()) {
                VertragsabrechnungDto dto = new VertragsabrechnungDto();
                dto.setIdAbrechnung(rs.getInt(1));
                dto.setNummer(rs.getString(2));
                dto.setCreateTimestamp(rs.getString(3));
                dto.setVertragsid(rs.getString(4));
                dto.setVertragsnummer(rs.getString(5));
                dto.setVertragsart(rs.getString(6));
                dto.setAb(rs.getString(7));
                dto.setBis(rs.getString(8));
                dto.setNetto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(9)));
                dto.setBrutto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(10)));
                dto.setKundenNummer(rs.getString(11));
                dto.setKundenName(rs.getString(12));
                dto.setRechnungsnummer(rs.getString(13));
                // Any stored value other than "1" gives false.
                if (rs.getString(14).equals("1")) {
                    dto.setMailVerschickt(true);
                } else {
                    dto.setMailVerschickt(false);
                }
                if (rs.getString(15).equals("1")) {
                    dto.setSepaErstellt(true);
                } else {
                    dto.setSepaErstellt(false);
                }
                itemList.add(dto);
            }
        } catch (SQLException e) {
            // Rows read before the failure stay in the returned list, so a partial result is
            // possible.
            ReportLog.appendLog("Error in selectFromDb: " + e + " tabNummer: VERTRAGSABR");
            System.out.println("Error in selectFromDb: " + e + " tabNummer: VERTRAGSABR");
        }
        return itemList;
    }

    public static void update(VertragsabrechnungDto pDto) {
        try {

            // The key is bound last as parameter 15; an ID that matches no row updates nothing and
            // raises no error.
            PreparedStatement pstmt = DbConnection.getConnection().prepareStatement("UPDATE VERTRAGSABR SET nummer=?,createTimestamp=?,vertragsid=?,vertragsnummer=?,vertragsart=?,ab=?,bis=?,netto=?,brutto=?,kundenNummer=?,kundenName=?,rechnungsnummer=?,mailVerschickt=?,sepaErstellt=? WHERE ID_H2=?");
            pstmt.setString(1, pDto.getNummer());
            pstmt.setString(2, pDto.getCreateTimestamp());
            pstmt.setString(3, pDto.getVertragsid());
            pstmt.setString(4, pDto.getVertragsnummer());
            pstmt.setString(5, pDto.getVertragsart());
            pstmt.setString(6, pDto.getAb());
            pstmt.setString(7, pDto.getBis());
            pstmt.setString(8, pDto.getNetto().toString());
            pstmt.setString(9, pDto.getBrutto().toString());
            pstmt.setString(10, pDto.getKundenNummer());
            pstmt.setString(11, pDto.getKundenName());
            pstmt.setString(12, pDto.getRechnungsnummer());
            if (pDto.isMailVerschickt()) {
                pstmt.setString(13, "1");
            } else {
                pstmt.setString(13, "0");
            }
            if (pDto.isSepaErstellt()) {
                pstmt.setString(14, "1");
            } else {
                pstmt.setString(14, "0");
            }
            pstmt.setInt(15, pDto.getIdAbrechnung());
            pstmt.executeUpdate();
        } catch (SQLException e) {
            ReportLog.appendLog("Error in insertInDb: " + e);
            System.out.println("Error in insertInDb: " + e);
        }
    }
}
