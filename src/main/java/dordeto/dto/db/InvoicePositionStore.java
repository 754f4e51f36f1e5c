/*
 * Stores invoice line items as rows of table RECHNUNGENPOS and reads them back, linked to their
 * invoice only through the integer column IDRechnung. Price, factor and sum are written as their
 * toString text and turned back into TmBetrag values with parseDbToTmbetrag_OhneException, so that
 * text form must be one the parser accepts. Every method takes the shared connection from
 * DbConnection, and each SQLException is logged and printed instead of thrown, so callers cannot
 * tell a failed write from a successful one.
 */
package dordeto.dto.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.util.ReportLog;

/**
 * Relationale Speicherung der Rechnungsposten.
 */
public final class InvoicePositionStore {

    /**
     * Writes exactly one row; getPreis, getFaktor and getSumme must not return null, because
     * toString is called on them and a NullPointerException is not caught by the SQLException
     * handler.
     */
    public static void insert(RechnungspositionDto p) {
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO RECHNUNGENPOS (IDRechnung,name,kennung,preis,einheit,faktor,summe) values (?,?,?,?,?,?,?)");
            stmt.setInt(1, p.getIdRechnung());
            stmt.setString(2, p.getName());
            stmt.setString(3, p.getKennung());
            stmt.setString(4, p.getPreis().toString());
            stmt.setString(5, p.getEinheit());
            stmt.setString(6, p.getFaktor().toString());
            stmt.setString(7, p.getSumme().toString());
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /**
     * Returns the positions of all invoices together, unfiltered; callers group them by
     * getIdRechnung themselves. On a read error the list keeps whatever rows were read before the
     * failure, possibly none.
     */
    public static List<RechnungspositionDto> selectAll() {
        List<RechnungspositionDto> list = new ArrayList<>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // The column order in this SELECT fixes the indexes 1 to 7 used by the getters below.
            ResultSet result = stmt.executeQuery("SELECT IDRechnung,name,kennung,preis,einheit,faktor,summe FROM RECHNUNGENPOS");
            while (result.next()) {
                RechnungspositionDto p = new RechnungspositionDto();
                p.setIdRechnung(result.getInt(1));
                p.setName(result.getString(2));
                p.setKennung(result.getString(3));
                p.setPreis(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(4)));
                p.setEinheit(result.getString(5));
                p.setFaktor(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(6)));
                p.setSumme(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(7)));
                list.add(p);
            }
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in selectFromDb: " + ex + " tabNummer: " + "RECHNUNGENPOS");
            System.out.println("Error in selectFromDb: " + ex + " tabNummer: " + "RECHNUNGENPOS");
        }
        return list;
    }

    /**
     * Löscht alle Posten einer Rechnung.
     */
    public static void deleteByInvoiceId(int idRechnung) {
        // Deleting an invoice id that has no positions affects zero rows and is not treated as an
        // error.
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement("DELETE FROM RECHNUNGENPOS WHERE IDRechnung=?");
            stmt.setInt(1, idRechnung);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in deleteInDb: " + ex);
            System.out.println("Error in deleteInDb: " + ex);
        }
    }
}
