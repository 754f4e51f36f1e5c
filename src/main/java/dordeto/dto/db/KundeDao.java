/*
 * Loads and inserts customer rows of the KUNDEN table. When DbConnection reports no KUNDEN table,
 * loadKunden creates it and migrates the legacy list from XmlStorage key DATA007 through
 * insertKunde. Otherwise it adds whichever of gln, glnLieferort and ustId the table lacks, probing
 * each with columnExists. It then reads all rows with queryKunden. Caught SQL errors are logged
 * through ReportLog and not rethrown.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.KundeDto;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

/** Zugriffsobjekt für die Tabelle KUNDEN. */
public final class KundeDao {

    /** Laedt alle Kunden. Fehlt die Tabelle, wird sie angelegt und der Altbestand migriert. */
    @SuppressWarnings("unchecked")
    public static List<KundeDto> loadKunden() {
        // Empty by default, so a missing legacy file or a failed query yields an empty list.
        List<KundeDto> loadKunde = new ArrayList<>();
        if (!DbConnection.hasTable("KUNDEN")) {
            try {
                final Statement stmt = DbConnection.getConnection().createStatement();
                stmt.executeUpdate("CREATE TABLE IF NOT EXISTS KUNDEN"
                        + "(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,kundennr VARCHAR,empfaenger1 VARCHAR"
                        + ",empfaenger2 VARCHAR,strasse VARCHAR,plz VARCHAR,ort VARCHAR,land VARCHAR"
                        + ",kundenAnrede VARCHAR,kundenAnsprechpartner VARCHAR,kundenMail VARCHAR,kundenTelefon VARCHAR"
                        + ",notiz VARCHAR,bankInhaber VARCHAR,bankIBAN VARCHAR,bankBIC VARCHAR,bankBankname VARCHAR"
                        + ",gln VARCHAR,glnLieferort VARCHAR,ustId VARCHAR)");

                // Reached only when the CREATE statement succeeded.
                DbConnection.registerTable("KUNDEN");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (KUNDEN)\n" + ex);
            }

            ReportLog.appendLog("Migration started: H2_Kunden");
            try {
                // Unchecked cast of the legacy object; a FileNotFoundException leaves loadKunde
                // empty, so nothing is migrated.
                loadKunde = (List<KundeDto>) XmlStorage.load("DATA007");
            } catch (FileNotFoundException ex) {
                ReportLog.appendLog("Error-Migration: H2_Kunden-1");
            }

            // insertKunde writes each new ID_H2 into idKunde, so the returned list carries
            // database ids.
            for (final KundeDto ld : loadKunde) {
                insertKunde(ld);
            }
            ReportLog.appendLog("Migration is done: H2_Kunden");
        } else {
            // A table created above already has these three columns, so this matters only for an
            // existing KUNDEN table without them. Each column is handled on its own, so a failure
            // on one does not stop the others.
            final String[] neueSpalten = { "gln", "glnLieferort", "ustId" };
            for (final String spalte : neueSpalten) {
                if (!columnExists(spalte)) {
                    final String addSql = spalte + " VARCHAR";
                    try {
                        final Statement stmt = DbConnection.getConnection().createStatement();
                        // The name comes from the fixed array and is concatenated into the DDL,
                        // since JDBC cannot bind column names as parameters.
                        stmt.executeUpdate("ALTER TABLE KUNDEN ADD " + addSql);
                        stmt.close();
                        ReportLog.appendLog("H2_Kunden: Spalte ergaenzt: " + addSql);
                    } catch (SQLException exAdd) {
                        ReportLog.appendLog("Error in addColumn: (KUNDEN): " + exAdd);
                    }
                }
            }
            // Runs after the column upgrade because the SELECT in queryKunden names all three
            // added columns.
            loadKunde = queryKunden();
        }
        return loadKunde;
    }

    /** Prueft per Test-Select, ob eine Spalte existiert. */
    private static boolean columnExists(final String spalte) {
        // Any SQLException counts as a missing column, so a failure for another reason also
        // returns false. That leads to an ALTER attempt whose error is then logged. An empty table
        // still succeeds, because the column name is resolved even when no row comes back.
        try {
            final Statement stmt = DbConnection.getConnection().createStatement();
            final ResultSet rs = stmt.executeQuery("SELECT " + spalte + " FROM KUNDEN LIMIT 1");
            rs.close();
            stmt.close();
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /** Schreibt einen neuen Kunden in die DB. */
    public static void insertKunde(final KundeDto kd) {
        PreparedStatement insertstmt;
        try {
            // Parameters 1 to 19 follow the column list in order; RETURN_GENERATED_KEYS lets the
            // new ID_H2 be read back.
            insertstmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO KUNDEN (kundennr,empfaenger1,empfaenger2,strasse,plz,ort,land"
                            + ",kundenAnrede,kundenAnsprechpartner,kundenMail,kundenTelefon,notiz"
                            + ",bankInhaber,bankIBAN,bankBIC,bankBankname,gln,glnLieferort,ustId)"
                            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            insertstmt.setString(1, kd.getKundennr());
            insertstmt.setString(2, kd.getEmpfaenger1());
            insertstmt.setString(3, kd.getEmpfaenger2());
            insertstmt.setString(4, kd.getStrasse());
            insertstmt.setString(5, kd.getPlz());
            insertstmt.setString(6, kd.getOrt());
            insertstmt.setString(7, kd.getLand());
            insertstmt.setString(8, kd.getKundenAnrede());
            insertstmt.setString(9, kd.getKundenAnsprechpartner());
            insertstmt.setString(10, kd.getKundenMail());
            insertstmt.setString(11, kd.getKundenTelefon());
            insertstmt.setString(12, kd.getNotiz());
            insertstmt.setString(13, kd.getBankInhaber());
            insertstmt.setString(14, kd.getBankIBAN());
            insertstmt.setString(15, kd.getBankBIC());
            insertstmt.setString(16, kd.getBankBankname());
            insertstmt.setString(17, kd.getGln());
            insertstmt.setString(18, kd.getGlnLieferort());
            insertstmt.setString(19, kd.getUstId());
            insertstmt.executeUpdate();
            // One row was inserted, so the first generated key is its id.
            final ResultSet rs = insertstmt.getGeneratedKeys();
            rs.next();
            final int idZeile = rs.getInt(1);
            kd.setIdKunde(idZeile);
        } catch (SQLException ex) {
            // On failure idKunde is left as it was.
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /**
     * Column 1 is ID_H2, so every field is one index above its insert parameter, e.g. ustId is
     * parameter 19 in insertKunde and column 20 here.
     */
    private static List<KundeDto> queryKunden() {
        final List<KundeDto> list = new ArrayList<>();
        try {
            final Statement stmt = DbConnection.getConnection().createStatement();
            final ResultSet rs = stmt.executeQuery(
                    "SELECT ID_H2,kundennr,empfaenger1,empfaenger2,strasse,plz,ort,land"
                            + ",kundenAnrede,kundenAnsprechpartner,kundenMail,kundenTelefon,notiz"
                            + ",bankInhaber,bankIBAN,bankBIC,bankBankname,gln,glnLieferort,ustId"
                            + " FROM KUNDEN");
            while (rs.next()) {
                final KundeDto dto = new KundeDto();
                dto.setIdKunde(rs.getInt(1));
                dto.setKundennr(rs.getString(2));
                dto.setEmpfaenger1(rs.getString(3));
                dto.setEmpfaenger2(rs.getString(4));
                dto.setStrasse(rs.getString(5));
                dto.setPlz(rs.getString(6));
                dto.setOrt(rs.getString(7));
                dto.setLand(rs.getString(8));
                dto.setKundenAnrede(rs.getString(9));
                dto.setKundenAnsprechpartner(rs.getString(10));
                dto.setKundenMail(rs.getString(11));
                dto.setKundenTelefon(rs.getString(12));
                dto.setNotiz(rs.getString(13));
                dto.setBankInhaber(rs.getString(14));
                dto.setBankIBAN(rs.getString(15));
                dto.setBankBIC(rs.getString(16));
                dto.setBankBankname(rs.getString(17));
                dto.setGln(rs.getString(18));
                dto.setGlnLieferort(rs.getString(19));
                dto.setUstId(rs.getString(20));
                list.add(dto);
            }
        } catch (SQLException ex) {
            // Rows mapped before the error are kept; the list may be empty.
            final String msg = "Error in selectFromDb: " + ex + " tabNummer: KUNDEN";
            ReportLog.appendLog(msg);
            System.out.println(msg);
        }
        return list;
    }
}
