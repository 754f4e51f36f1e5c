/*
 * Writes, reads and deletes line items in DOKUMENTENPOS, each linked to its document through
 * IDRechnung. The table and its index are created in DokumentDao.loadDokumente; without them the
 * statements here throw SQLException, which is only logged. DokumentDao.insertDokument sets
 * IDRechnung before calling insertPosition. loadDokumente groups the result of loadPositionen by
 * that id.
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

/** Zugriffsobjekt für die Tabelle DOKUMENTENPOS. */
public final class RechnungspositionDao {

    /** Schreibt eine Rechnungsposition in die DB. */
    public static void insertPosition(final RechnungspositionDto pos) {
        PreparedStatement insertstmt;
        try {
            insertstmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO DOKUMENTENPOS (IDRechnung,name,kennung,preis,einheit,faktor,summe)"
                            + " values (?,?,?,?,?,?,?)");

            // IDRechnung must already hold the document id. No generated key is requested because
            // the item's own ID_H2 is never kept.
            insertstmt.setInt(1, pos.getIdRechnung());
            insertstmt.setString(2, pos.getName());
            insertstmt.setString(3, pos.getKennung());
            // Amounts are stored as TmBetrag text and parsed back in loadPositionen with
            // parseDbToTmbetrag_OhneException; a null amount throws NullPointerException, which is
            // not caught here.
            insertstmt.setString(4, pos.getPreis().toString());
            insertstmt.setString(5, pos.getEinheit());
            insertstmt.setString(6, pos.getFaktor().toString());
            insertstmt.setString(7, pos.getSumme().toString());
            insertstmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /** Laedt alle Rechnungspositionen aus der DB. */
    public static List<RechnungspositionDto> loadPositionen() {
        final List<RechnungspositionDto> list = new ArrayList<>();
        try {
            final Statement stmt = DbConnection.getConnection().createStatement();
            // ID_H2 is not selected, so loaded items carry only their document link and no row id
            // of their own.
            final ResultSet rs = stmt.executeQuery(
                    "SELECT IDRechnung,name,kennung,preis,einheit,faktor,summe FROM DOKUMENTENPOS");
            while (rs.next()) {
                final RechnungspositionDto dto = new RechnungspositionDto();
                dto.setIdRechnung(rs.getInt(1));
                dto.setName(rs.getString(2));
                dto.setKennung(rs.getString(3));
                dto.setPreis(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(4)));
                dto.setEinheit(rs.getString(5));
                dto.setFaktor(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(6)));
                dto.setSumme(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(7)));
                list.add(dto);
            }
        } catch (SQLException ex) {
            // Items mapped before the error are kept; the list may be empty.
            final String msg = "Error in selectFromDb: " + ex + " tabNummer: DOKUMENTENPOS";
            ReportLog.appendLog(msg);
            System.out.println(msg);
        }
        return list;
    }

    /** Loescht alle Positionen eines Dokuments. */
    public static void deleteByIdRechnung(final int idRechnung) {
        PreparedStatement deletestmt;
        try {
            deletestmt = DbConnection.getConnection().prepareStatement(
                    "DELETE FROM DOKUMENTENPOS WHERE IDRechnung=?");
            // Removes every item of the given document; when no row matches, nothing is deleted
            // and no error results.
            deletestmt.setInt(1, idRechnung);
            deletestmt.executeUpdate();
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in deleteInDb: " + ex);
            System.out.println("Error in deleteInDb: " + ex);
        }
    }
}
