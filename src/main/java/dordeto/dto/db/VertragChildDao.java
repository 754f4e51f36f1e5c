/*
 * Stores contract positions as rows of VERTAEGEPOS, where a VertragsposDto is flattened into one
 * row: the contract link IDVertrag and the validity range dtAb/dtBis live on the DTO itself, while
 * name, kennung, price, unit, factor and sum come from its nested getRechpos() position. Amounts
 * are written as toString text and read back with TmBetrag's non-throwing parser.
 * VertragDao.loadAll creates this table together with an index on IDVertrag, and VertragDao.insert
 * and update call this class to write and replace a contract's positions. SQLExceptions are logged
 * and printed, never passed on.
 */
package dordeto.dto.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.TmBetrag;
import dordeto.dto.VertragsposDto;
import dordeto.util.ReportLog;

/**
 * Relationale Speicherung der Vertragsposten.
 */
public final class VertragChildDao {

    /**
     * IDVertrag must already hold the generated key of the parent contract; VertragDao.insert and
     * update set it just before calling this.
     */
    public static void insert(VertragsposDto p) {
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO VERTAEGEPOS (IDVertrag,name,kennung,preis,einheit,faktor,summe,dtAb,dtBis) values (?,?,?,?,?,?,?,?,?)");
            stmt.setInt(1, p.getIdVertrag());
            stmt.setString(2, p.getRechpos().getName());
            stmt.setString(3, p.getRechpos().getKennung());
            // getRechpos() and its price, factor and sum must be non-null here, since a
            // NullPointerException would escape the SQLException handler.
            stmt.setString(4, p.getRechpos().getPreis().toString());
            stmt.setString(5, p.getRechpos().getEinheit());
            stmt.setString(6, p.getRechpos().getFaktor().toString());
            stmt.setString(7, p.getRechpos().getSumme().toString());
            stmt.setString(8, p.getDtAb());
            stmt.setString(9, p.getDtBis());
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /**
     * Returns the positions of every contract in one list; VertragDao.loadAll attaches them to
     * their contracts by comparing IDVertrag.
     */
    public static List<VertragsposDto> selectAll() {
        List<VertragsposDto> list = new ArrayList<>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            ResultSet result = stmt.executeQuery("SELECT IDVertrag,name,kennung,preis,einheit,faktor,summe,dtAb,dtBis FROM VERTAEGEPOS");
            while (result.next()) {
                // Relies on a freshly constructed VertragsposDto already holding a non-null
                // getRechpos() object, because the fields below are written into that nested
                // object rather than a new one being set.
                VertragsposDto p = new VertragsposDto();
                p.setIdVertrag(result.getInt(1));
                p.getRechpos().setName(result.getString(2));
                p.getRechpos().setKennung(result.getString(3));
                p.getRechpos().setPreis(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(4)));
                p.getRechpos().setEinheit(result.getString(5));
                p.getRechpos().setFaktor(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(6)));
                p.getRechpos().setSumme(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(7)));
                // Dates are kept as the stored strings, without parsing or checking.
                p.setDtAb(result.getString(8));
                p.setDtBis(result.getString(9));
                list.add(p);
            }
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in selectFromDb: " + ex + " tabNummer: " + "VERTAEGEPOS");
            System.out.println("Error in selectFromDb: " + ex + " tabNummer: " + "VERTAEGEPOS");
        }
        return list;
    }

    /**
     * Löscht alle Posten eines Vertrags.
     */
    public static void deleteByContractId(int idVertrag) {
        // VertragDao.update calls this first so that the position list can then be rewritten from
        // scratch.
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement("DELETE FROM VERTAEGEPOS WHERE IDVertrag=?");
            stmt.setInt(1, idVertrag);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in deleteInDb: " + ex);
            System.out.println("Error in deleteInDb: " + ex);
        }
    }
}
