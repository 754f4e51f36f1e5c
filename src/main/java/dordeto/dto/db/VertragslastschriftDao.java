/*
 * Stores contract direct-debit records in a database table named VERTRAGSLAST, holding all fields,
 * including the amount and the generated flag, as text. loadAll decides between two paths. On the
 * first path it creates and registers the missing table, then inserts every entry of a list loaded
 * from XmlStorage. On the other it reads all rows with selectAll. insert writes the generated
 * ID_H2 back through setIdLatschrift, and update uses getIdLatschrift as its WHERE key, so updates
 * rely on DTOs that were inserted or loaded here. SQL exceptions are caught, logged and printed.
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
import dordeto.dto.VertragslastschriftDto;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

/**
 * A stateless holder of static methods that share the connection obtained from
 * DbConnection.getConnection().
 */
public final class VertragslastschriftDao {

    /**
     * The result is the migrated list, with IDs filled in by insert, or all current table rows; on
     * errors it can be empty or partial.
     */
    public static List<VertragslastschriftDto> loadAll() {
        List<VertragslastschriftDto> itemList = new ArrayList<VertragslastschriftDto>();
        // A failed CREATE is only logged, and the migration below still runs, leaving each insert
        // to log its own failure.
        if (!DbConnection.hasTable("VERTRAGSLAST")) {
            // table missing: create it and migrate the old data file into it
            try {
                DbConnection.getConnection().createStatement()
                        .executeUpdate("CREATE TABLE IF NOT EXISTS VERTRAGSLAST(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,nummer VARCHAR,createTimestamp VARCHAR,vertragsnummer VARCHAR,abrechnungsnummer VARCHAR,rechnungsnummer VARCHAR,mandant VARCHAR,inhaber VARCHAR,iban VARCHAR,bic VARCHAR,bank VARCHAR,betrag VARCHAR,waehrung VARCHAR,sequenz VARCHAR,dtSignatur VARCHAR,verwendungszweck VARCHAR,generiert VARCHAR,dateiName VARCHAR)");
                DbConnection.registerTable("VERTRAGSLAST");
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (VERTRAGSLAST)\n" + e);
            }
            ReportLog.appendLog("Migration started: H2_Vertraglast");
            try {
                // If this load throws FileNotFoundException, itemList remains the empty list from
                // above and the loop below does nothing.
                itemList = (List<VertragslastschriftDto>) XmlStorage.load("DATA045");
            } catch (FileNotFoundException foe) {
                ReportLog.appendLog("Error-Migration: H2_Vertraglast-1");
            }
            // List order decides the auto-increment IDs, which in a new table start at 1 and rise
            // by one per record.
            for (VertragslastschriftDto dto : itemList) {
                insert(dto);
            }
            ReportLog.appendLog("Migration is done: H2_Vertraglast");
        } else {
            itemList = selectAll();
        }
        return itemList;
    }

    public static void insert(VertragslastschriftDto pDto) {
        try {
            // The column list defines the meaning of parameters 1 to 17, and RETURN_GENERATED_KEYS
            // lets the new ID_H2 be fetched after the insert.
            PreparedStatement pstmt = DbConnection.getConnection().prepareStatement("INSERT INTO VERTRAGSLAST (nummer,createTimestamp,vertragsnummer,abrechnungsnummer,rechnungsnummer,mandant,inhaber,iban,bic,bank,betrag,waehrung,sequenz,dtSignatur,verwendungszweck,generiert,dateiName) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1, pDto.getNummer());
            pstmt.setString(2, pDto.getCreateTimestamp());
            pstmt.setString(3, pDto.getVertragsnummer());
            pstmt.setString(4, pDto.getAbrechnungsnummer());
            pstmt.setString(5, pDto.getRechnungsnummer());
            pstmt.setString(6, pDto.getMandant());
            pstmt.setString(7, pDto.getInhaber());
            pstmt.setString(8, pDto.getIban());
            pstmt.setString(9, pDto.getBic());
            pstmt.setString(10, pDto.getBank());
            // The amount becomes TmBetrag.toString() text, which selectAll parses back with
            // parseDbToTmbetrag_OhneException, so both formats must match.
            pstmt.setString(11, pDto.getBetrag().toString());
            pstmt.setString(12, pDto.getWaehrung());
            pstmt.setString(13, pDto.getSequenz());
            pstmt.setString(14, pDto.getDtSignatur());
            pstmt.setString(15, pDto.getVerwendungszweck());
            // The generated flag is saved as "1" or "0", and only "1" reads back as true.
            if (pDto.isGeneriert()) {
                pstmt.setString(16, "1");
            } else {
                pstmt.setString(16, "0");
            }
            pstmt.setString(17, pDto.getDateiName());

            pstmt.executeUpdate();

            // The first generated-key column holds ID_H2, which update later uses to locate this
            // row.
            ResultSet rs = pstmt.getGeneratedKeys();
            rs.next();
            pDto.setIdLatschrift(rs.getInt(1));
        } catch (SQLException e) {
            ReportLog.appendLog("Error in insertInDb: " + e);
            System.out.println("Error in insertInDb: " + e);
        }
    }

    private static List<VertragslastschriftDto> selectAll() {
        List<VertragslastschriftDto> itemList = new ArrayList<VertragslastschriftDto>();
        try {
            Statement stmt;
            stmt = DbConnection.getConnection().createStatement();

            // ID_H2 comes first, so every data column is read at one index above its parameter
            // position in insert and update, up to dateiName at 18.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,nummer,createTimestamp,vertragsnummer,abrechnungsnummer,rechnungsnummer,mandant,inhaber,iban,bic,bank,betrag,waehrung,sequenz,dtSignatur,verwendungszweck,generiert,dateiName FROM VERTRAGSLAST");
            while (rs.next()) {
                VertragslastschriftDto dto = new VertragslastschriftDto();
                dto.setIdLatschrift(rs.getInt(1));
                dto.setNummer(rs.getString(2));
                dto.setCreateTimestamp(rs.getString(3));
                dto.setVertragsnummer(rs.getString(4));
                dto.setAbrechnungsnummer(rs.getString(5));
                dto.setRechnungsnummer(rs.getString(6));
                dto.setMandant(rs.getString(7));
                dto.setInhaber(rs.getString(8));
                dto.setIban(rs.getString(9));
                dto.setBic(rs.getString(10));
                dto.setBank(rs.getString(11));
                // Amounts are rebuilt from their stored text through
                // parseDbToTmbetrag_OhneException.
                dto.setBetrag(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(12)));
                dto.setWaehrung(rs.getString(13));
                dto.setSequenz(rs.getString(14));
                dto.setDtSignatur(rs.getString(15));
                dto.setVerwendungszweck(rs.getString(16));
                // Every value other than "1" maps to false.
                if (rs.getString(17).equals("1")) {
                    dto.setGeneriert(true);
                } else {
                    dto.setGeneriert(false);
                }
                dto.setDateiName(rs.getString(18));
                itemList.add(dto);
            }
        } catch (SQLException e) {
            // Rows already added before the exception are kept in the returned list.
            ReportLog.appendLog("Error in selectFromDb: " + e + " tabNummer: VERTRAGSLAST");
            System.out.println("Error in selectFromDb: " + e + " tabNummer: VERTRAGSLAST");
        }
        return itemList;
    }

    public static void update(VertragslastschriftDto pDto) {
        try {
            // Parameters 1 to 17 follow the SET order and parameter 18 is the ID_H2 key.
            PreparedStatement pstmt = DbConnection.getConnection().prepareStatement("UPDATE VERTRAGSLAST SET nummer=?,createTimestamp=?,vertragsnummer=?,abrechnungsnummer=?,rechnungsnummer=?,mandant=?,inhaber=?,iban=?,bic=?,bank=?,betrag=?,waehrung=?,sequenz=?,dtSignatur=?,verwendungszweck=?,generiert=?,dateiName=? WHERE ID_H2=?");
            pstmt.setString(1, pDto.getNummer());
            pstmt.setString(2, pDto.getCreateTimestamp());
            pstmt.setString(3, pDto.getVertragsnummer());
            pstmt.setString(4, pDto.getAbrechnungsnummer());
            pstmt.setString(5, pDto.getRechnungsnummer());
            pstmt.setString(6, pDto.getMandant());
            pstmt.setString(7, pDto.getInhaber());
            pstmt.setString(8, pDto.getIban());
            pstmt.setString(9, pDto.getBic());
            pstmt.setString(10, pDto.getBank());
            pstmt.setString(11, pDto.getBetrag().toString());
            pstmt.setString(12, pDto.getWaehrung());
            pstmt.setString(13, pDto.getSequenz());
            pstmt.setString(14, pDto.getDtSignatur());
            pstmt.setString(15, pDto.getVerwendungszweck());
            if (pDto.isGeneriert()) {
                pstmt.setString(16, "1");
            } else {
                pstmt.setString(16, "0");
            }
            pstmt.setString(17, pDto.getDateiName());
            // The key comes from getIdLatschrift, which insert and selectAll fill, so a DTO never
            // stored here has no matching row to update.
            pstmt.setInt(18, pDto.getIdLatschrift());
            pstmt.executeUpdate();
        } catch (SQLException e) {
            ReportLog.appendLog("Error in insertInDb: " + e);
            System.out.println("Error in insertInDb: " + e);
        }
    }
}
