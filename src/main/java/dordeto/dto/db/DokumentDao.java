/*
 * Reads and writes documents and their line items in the tables DOKUMENTEN and DOKUMENTENPOS.
 * loadDokumente is the entry point. When DbConnection reports no DOKUMENTEN table, it creates both
 * tables and reads the legacy list stored in XmlStorage under DATA019, then writes each entry
 * through insertDokument. Otherwise it maps all document rows via queryDokumente and attaches the
 * items from RechnungspositionDao.loadPositionen by matching ids. insertDokument writes the header
 * row first and reads back its generated key. It stamps that key into every item before handing
 * each item to RechnungspositionDao. Caught SQL errors are logged through ReportLog and not
 * rethrown.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/** Zugriffsobjekt für die Tabellen DOKUMENTEN und DOKUMENTENPOS. */
public final class DokumentDao {

    /** Laedt alle Dokumente inkl. Positionen. Fehlt die Tabelle, wird sie angelegt und der Altbestand migriert. */
    @SuppressWarnings("unchecked")
    public static List<DokumentDto> loadDokumente() {
        // Starts empty so that a failed legacy load or a failed query still returns an empty list
        // rather than null.
        List<DokumentDto> dokumente = new ArrayList<>();
        // The missing-table branch creates the schema and migrates, and the else branch only
        // reads. A table created in this call is filled from XmlStorage and is not queried in the
        // same call.
        if (!DbConnection.hasTable("DOKUMENTEN")) {
            try {
                final Statement stmt = DbConnection.getConnection().createStatement();
                stmt.executeUpdate(
                        "CREATE TABLE IF NOT EXISTS DOKUMENTEN(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                                + "docArt VARCHAR,rechnungsart VARCHAR,status VARCHAR,docNummer VARCHAR,betreff VARCHAR,"
                                + "datum VARCHAR,logoName VARCHAR,logoPfad VARCHAR,internenotiz VARCHAR,rh VARCHAR,"
                                + "RHzeile0 VARCHAR,RHzeile1 VARCHAR,RHzeile2 VARCHAR,RHzeile3 VARCHAR,RHzeile4 VARCHAR,"
                                + "RHzeile5 VARCHAR,RHzeile6 VARCHAR,RHzeile7 VARCHAR,RHzeile8 VARCHAR,RHzeile9 VARCHAR,"
                                + "kundennummer VARCHAR,kundenName1 VARCHAR,kundenName2 VARCHAR,kundenStrasse VARCHAR,"
                                + "kundenPlz VARCHAR,kundenOrt VARCHAR,kundenLand VARCHAR,kundenAnrede VARCHAR,"
                                + "kundenAnsprechpartner VARCHAR,kundenMail VARCHAR,kundenTelefon VARCHAR,vorlage VARCHAR,"
                                + "vorlageText1 VARCHAR,vorlageText2 VARCHAR,betragNetto VARCHAR,betragMwstSatz VARCHAR,"
                                + "betragMwst VARCHAR,betragBrutto VARCHAR,footer VARCHAR,footerColAnz VARCHAR,"
                                + "footerCol1 VARCHAR,footerCol2 VARCHAR,footerCol3 VARCHAR,footerCol4 VARCHAR)");
                // Reached only when the CREATE statement succeeded; on SQLException registration
                // is skipped and only the log entry below is written.
                DbConnection.registerTable("DOKUMENTEN");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (DOKUMENTEN)\n" + ex);
            }
            // DOKUMENTENPOS is created in this branch as well, before the migration, because
            // insertDokument writes line items into it through RechnungspositionDao.
            try {
                final Statement stmt = DbConnection.getConnection().createStatement();
                stmt.executeUpdate(
                        "CREATE TABLE IF NOT EXISTS DOKUMENTENPOS(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                                + "IDRechnung INT,name VARCHAR,kennung VARCHAR,preis VARCHAR,einheit VARCHAR,"
                                + "faktor VARCHAR,summe VARCHAR)");
                DbConnection.registerTable("DOKUMENTENPOS");
                // Indexes the document link column, which serves lookups by IDRechnung such as the
                // DELETE in RechnungspositionDao.deleteByIdRechnung.
                stmt.executeUpdate("CREATE INDEX IF NOT EXISTS IND_DOKUMENTENPOS ON DOKUMENTENPOS(IDRechnung)");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (DOKUMENTENPOS)\n" + ex);
            }
            ReportLog.appendLog("Migration started: H2_Dokumente");
            try {
                // Unchecked cast of the object XmlStorage returns for DATA019, expected to be a
                // list of DokumentDto. If the file is missing, dokumente stays the empty list and
                // the loop below inserts nothing.
                dokumente = (List<DokumentDto>) XmlStorage.load("DATA019");
            } catch (FileNotFoundException ex) {
                ReportLog.appendLog("Error-Migration: H2_Dokumente-1");
            }
            // Each insert gives the document a new ID_H2 and rewrites IDRechnung on its items, so
            // the returned list carries the new database ids.
            for (final DokumentDto ld : dokumente) {
                insertDokument(ld);
            }
            ReportLog.appendLog("Migration is done: H2_Dokumente");
        } else {
            dokumente = queryDokumente();
            final List<RechnungspositionDto> positionen = RechnungspositionDao.loadPositionen();
            // Nested scan: each position goes to the first document with an equal id, and break
            // stops the inner loop there. A position whose IDRechnung matches no document is
            // dropped. Example: a position with IDRechnung 7 lands in the document whose ID_H2 is
            // 7. Work grows with positions times documents.
            for (final RechnungspositionDto pos : positionen) {
                for (final DokumentDto dok : dokumente) {
                    if (pos.getIdRechnung() == dok.getIdDokument()) {
                        dok.getRechnungsPositionen().add(pos);
                        break;
                    }
                }
            }
        }
        return dokumente;
    }

    /** Schreibt ein Dokument inkl. eigener Positionen. */
    public static void insertDokument(final DokumentDto doc) {
        PreparedStatement insertstmt;
        try {
            // RETURN_GENERATED_KEYS is needed so the auto-increment ID_H2 of the new row can be
            // read back after executeUpdate.
            insertstmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO DOKUMENTEN (docArt,rechnungsart,status,docNummer,betreff,datum,logoName,logoPfad,"
                            + "internenotiz,rh,RHzeile0,RHzeile1,RHzeile2,RHzeile3,RHzeile4,RHzeile5,RHzeile6,RHzeile7,"
                            + "RHzeile8,RHzeile9,kundennummer,kundenName1,kundenName2,kundenStrasse,kundenPlz,kundenOrt,"
                            + "kundenLand,kundenAnrede,kundenAnsprechpartner,kundenMail,kundenTelefon,vorlage,vorlageText1,"
                            + "vorlageText2,betragNetto,betragMwstSatz,betragMwst,betragBrutto,footer,footerColAnz,"
                            + "footerCol1,footerCol2,footerCol3,footerCol4) "
                            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            // Parameter n binds the nth column of the INSERT list, 44 in all. Adding a column
            // means changing the column list, the placeholders, these calls and the SELECT in
            // queryDokumente together.
            insertstmt.setString(1, doc.getDocArt());
            insertstmt.setString(2, doc.getRechnungsart());
            insertstmt.setString(3, doc.getStatus());
            insertstmt.setString(4, doc.getDocNummer());
            insertstmt.setString(5, doc.getBetreff());
            insertstmt.setString(6, doc.getDatum());
            insertstmt.setString(7, doc.getLogoName());
            insertstmt.setString(8, doc.getLogoPfad());
            insertstmt.setString(9, doc.getInternenotiz());
            insertstmt.setString(10, doc.getRh());
            insertstmt.setString(11, doc.getRHzeile0());
            insertstmt.setString(12, doc.getRHzeile1());
            insertstmt.setString(13, doc.getRHzeile2());
            insertstmt.setString(14, doc.getRHzeile3());
            insertstmt.setString(15, doc.getRHzeile4());
            insertstmt.setString(16, doc.getRHzeile5());
            insertstmt.setString(17, doc.getRHzeile6());
            insertstmt.setString(18, doc.getRHzeile7());
            insertstmt.setString(19, doc.getRHzeile8());
            insertstmt.setString(20, doc.getRHzeile9());
            insertstmt.setString(21, doc.getKundennummer());
            insertstmt.setString(22, doc.getKundenName1());
            insertstmt.setString(23, doc.getKundenName2());
            insertstmt.setString(24, doc.getKundenStrasse());
            insertstmt.setString(25, doc.getKundenPlz());
            insertstmt.setString(26, doc.getKundenOrt());
            insertstmt.setString(27, doc.getKundenLand());
            insertstmt.setString(28, doc.getKundenAnrede());
            insertstmt.setString(29, doc.getKundenAnsprechpartner());
            insertstmt.setString(30, doc.getKundenMail());
            insertstmt.setString(31, doc.getKundenTelefon());
            insertstmt.setString(32, doc.getVorlage());
            insertstmt.setString(33, doc.getVorlageText1());
            insertstmt.setString(34, doc.getVorlageText2());
            // Amounts are stored as TmBetrag.toString text and parsed back with
            // parseDbToTmbetrag_OhneException in queryDokumente, so both forms must stay
            // compatible. A null amount throws NullPointerException here, which the SQLException
            // handler does not catch.
            insertstmt.setString(35, doc.getBetragNetto().toString());
            insertstmt.setString(36, doc.getBetragMwstSatz().toString());
            insertstmt.setString(37, doc.getBetragMwst().toString());
            insertstmt.setString(38, doc.getBetragBrutto().toString());
            insertstmt.setString(39, doc.getFooter());
            // The int count is stored as its decimal text, e.g. 3 becomes "3".
            insertstmt.setString(40, "" + doc.getFooterColAnz());
            insertstmt.setString(41, doc.getFooterCol1());
            insertstmt.setString(42, doc.getFooterCol2());
            insertstmt.setString(43, doc.getFooterCol3());
            insertstmt.setString(44, doc.getFooterCol4());
            insertstmt.executeUpdate();
            // One row was inserted, so a single next() reaches its key.
            final ResultSet rs = insertstmt.getGeneratedKeys();
            rs.next();
            final int idRechnung = rs.getInt(1);
            // The id is set before the items are written so each item can carry it as its
            // IDRechnung.
            doc.setIdDokument(idRechnung);
            // Items are written after the header row. A failed item insert is logged inside
            // RechnungspositionDao and the loop goes on, so the header and the other items stay
            // stored.
            for (final RechnungspositionDto pos : doc.getRechnungsPositionen()) {
                pos.setIdRechnung(idRechnung);
                RechnungspositionDao.insertPosition(pos);
            }
        } catch (SQLException ex) {
            // Not rethrown; if the header insert failed, the DTO keeps its previous id and none of
            // its items are written.
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /**
     * Maps every DOKUMENTEN row to a DokumentDto without items; loadDokumente attaches those
     * afterwards.
     */
    private static List<DokumentDto> queryDokumente() {
        final List<DokumentDto> list = new ArrayList<>();
        try {
            final Statement stmt = DbConnection.getConnection().createStatement();
            // Column 1 is ID_H2, so each field sits one index above its parameter in
            // insertDokument. For example, docArt is parameter 1 there and column 2 here, and
            // footerCol4 is 44 there and 45 here.
            final ResultSet rs = stmt.executeQuery(
                    "SELECT ID_H2,docArt,rechnungsart,status,docNummer,betreff,datum,logoName,logoPfad,internenotiz,"
                            + "rh,RHzeile0,RHzeile1,RHzeile2,RHzeile3,RHzeile4,RHzeile5,RHzeile6,RHzeile7,RHzeile8,"
                            + "RHzeile9,kundennummer,kundenName1,kundenName2,kundenStrasse,kundenPlz,kundenOrt,kundenLand,"
                            + "kundenAnrede,kundenAnsprechpartner,kundenMail,kundenTelefon,vorlage,vorlageText1,vorlageText2,"
                            + "betragNetto,betragMwstSatz,betragMwst,betragBrutto,footer,footerColAnz,footerCol1,footerCol2,"
                            + "footerCol3,footerCol4 FROM DOKUMENTEN");
            while (rs.next()) {
                final DokumentDto dto = new DokumentDto();
                dto.setIdDokument(rs.getInt(1));
                dto.setDocArt(rs.getString(2));
                dto.setRechnungsart(rs.getString(3));
                dto.setStatus(rs.getString(4));
                dto.setDocNummer(rs.getString(5));
                dto.setBetreff(rs.getString(6));
                dto.setDatum(rs.getString(7));
                dto.setLogoName(rs.getString(8));
                dto.setLogoPfad(rs.getString(9));
                dto.setInternenotiz(rs.getString(10));
                dto.setRh(rs.getString(11));
                dto.setRHzeile0(rs.getString(12));
                dto.setRHzeile1(rs.getString(13));
                dto.setRHzeile2(rs.getString(14));
                dto.setRHzeile3(rs.getString(15));
                dto.setRHzeile4(rs.getString(16));
                dto.setRHzeile5(rs.getString(17));
                dto.setRHzeile6(rs.getString(18));
                dto.setRHzeile7(rs.getString(19));
                dto.setRHzeile8(rs.getString(20));
                dto.setRHzeile9(rs.getString(21));
                dto.setKundennummer(rs.getString(22));
                dto.setKundenName1(rs.getString(23));
                dto.setKundenName2(rs.getString(24));
                dto.setKundenStrasse(rs.getString(25));
                dto.setKundenPlz(rs.getString(26));
                dto.setKundenOrt(rs.getString(27));
                dto.setKundenLand(rs.getString(28));
                dto.setKundenAnrede(rs.getString(29));
                dto.setKundenAnsprechpartner(rs.getString(30));
                dto.setKundenMail(rs.getString(31));
                dto.setKundenTelefon(rs.getString(32));
                dto.setVorlage(rs.getString(33));
                dto.setVorlageText1(rs.getString(34));
                dto.setVorlageText2(rs.getString(35));
                dto.setBetragNetto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(36)));
                dto.setBetragMwstSatz(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(37)));
                dto.setBetragMwst(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(38)));
                dto.setBetragBrutto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(39)));
                dto.setFooter(rs.getString(40));
                // The stored text of the count goes to DialogUtils.parseIntOr with 4 as the
                // fallback argument.
                dto.setFooterColAnz(DialogUtils.parseIntOr(rs.getString(41), 4));
                dto.setFooterCol1(rs.getString(42));
                dto.setFooterCol2(rs.getString(43));
                dto.setFooterCol3(rs.getString(44));
                dto.setFooterCol4(rs.getString(45));
                list.add(dto);
            }
        } catch (SQLException ex) {
            // The list keeps the rows mapped before the error, possibly none.
            final String msg = "Error in selectFromDb: " + ex + " tabNummer: DOKUMENTEN";
            ReportLog.appendLog(msg);
            System.out.println(msg);
        }
        return list;
    }
}
