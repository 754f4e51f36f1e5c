/*
 * Persists contracts in table VERTAEGE, with their positions handled by VertragChildDao in
 * VERTAEGEPOS, and loads the whole set into memory at once. loadAll is the entry point: when
 * DbConnection reports no VERTAEGE table it creates both tables and copies the contracts from XML
 * storage "DATA040" into them through insert; otherwise it adds the later column abrNeueZahlstatus
 * if absent, reads both tables and attaches each position to its contract. The auto-increment key
 * ID_H2 links everything: insert writes it back into the DTO with setIdVertrag, update finds the
 * row by it, and positions carry it as IDVertrag. Apart from the keys every column is VARCHAR, so
 * flags are stored as "1"/"0" and integers as decimal text. SQL errors are logged and swallowed.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.VertragDto;
import dordeto.dto.VertragsposDto;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;
import dordeto.util.TmIoUtils;

/**
 * Relationale Speicherung der Verträge.
 */
public final class VertragDao {

    /**
     * Lädt alle Verträge inkl. ihrer Vertragspositionen. Fehlt die Tabelle, werden die Tabellen angelegt
     * und die Altdaten aus DATA040 übernommen.
     */
    public static List<VertragDto> loadAll() {
        // Holds the migrated XML contracts on the first-run path and the rows read from the
        // database otherwise; it stays empty if neither yields anything.
        List<VertragDto> list = new ArrayList<>();
        // First-run path: it creates and fills the tables, then returns the migrated list directly
        // without reading the tables back.
        if (!DbConnection.hasTable("VERTAEGE")) {
            Statement statement2;
            try {

                statement2 = DbConnection.getConnection().createStatement();
                // IF NOT EXISTS keeps this harmless when the table is already there; ID_H2 starts
                // at 1 and grows by 1, and it is the key that insert fetches with
                // getGeneratedKeys.
                statement2.executeUpdate("CREATE TABLE IF NOT EXISTS VERTAEGE("
                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "id VARCHAR,"
                        + "vertragsart VARCHAR," + "nummer VARCHAR," + "dtBeginn VARCHAR," + "dtEnde VARCHAR," + "dtLast VARCHAR," + "dtNext VARCHAR,"
                        + "abrVorbeginn VARCHAR," + "abrFreq VARCHAR," + "abrNeueRechnung VARCHAR," + "abrNeueRart VARCHAR," + "abrNeueMail VARCHAR,"
                        + "abrNeueLastschrift VARCHAR," + "dauerAnz VARCHAR," + "dauerEinheit VARCHAR," + "autoVerl VARCHAR," + "status VARCHAR,"
                        + "kuendVormerken VARCHAR," + "dtKuendZum VARCHAR," + "kuendGrund VARCHAR,"
                        + "betragNetto VARCHAR," + "betragSatz VARCHAR," + "betragUst VARCHAR," + "betragBrutto VARCHAR,"
                        + "kundenNr VARCHAR," + "kundenEmp1 VARCHAR," + "kundenEmp2 VARCHAR," + "kundenStr VARCHAR," + "kundenPlz VARCHAR," + "kundenOrt VARCHAR,"
                        + "kundenLand VARCHAR," + "kundenAnrede VARCHAR," + "kundenAnsprechpartner VARCHAR," + "kundenMail VARCHAR," + "kundenTel VARCHAR,"
                        + "kundenKontoinhaber VARCHAR," + "kundenIban VARCHAR," + "kundenBic VARCHAR," + "kundenBank VARCHAR," + "kundenMandant VARCHAR,"
                        + "kundenUnterschrift VARCHAR,"
                        + "abrNeueZahlstatus VARCHAR" + ")");
                DbConnection.registerTable("VERTAEGE");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (VERTAEGE)\n" + ex);
            }

            // A separate try block means VERTAEGEPOS is still attempted when creating VERTAEGE
            // failed, and the migration below runs in either case.
            try {
                Statement statement = DbConnection.getConnection().createStatement();
                // IDVertrag is the only typed column besides the key, since it is compared as an
                // int with VERTAEGE.ID_H2.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS VERTAEGEPOS("
                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "IDVertrag INT," + "name VARCHAR," + "kennung VARCHAR," + "preis VARCHAR,"
                        + "einheit VARCHAR," + "faktor VARCHAR," + "summe VARCHAR,"
                        + "dtAb VARCHAR," + "dtBis VARCHAR" + ")");
                DbConnection.registerTable("VERTAEGEPOS");
                // The index serves the lookups by IDVertrag, such as the DELETE in
                // VertragChildDao.deleteByContractId that every update issues.
                statement.executeUpdate("CREATE INDEX IF NOT EXISTS IND_VERTAEGEPOS ON VERTAEGEPOS(IDVertrag)");
            } catch (SQLException ex) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (VERTAEGEPOS)\n" + ex);
            }
            ReportLog.appendLog("Migration started: H2_Rechnungen");
            try {
                // Unchecked cast: whatever XmlStorage stored under "DATA040" must be a List of
                // VertragDto. When the file is missing, list stays the empty ArrayList, so nothing
                // is inserted and an empty list is returned.
                list = (List<VertragDto>) XmlStorage.load("DATA040");
            } catch (FileNotFoundException ex) {
                ReportLog.appendLog("Error-Migration: H2_Rechnungen-1");
            }
            // Each insert writes the contract, stores its new ID_H2 into the DTO and writes its
            // positions with that id, so the returned DTOs carry fresh database keys.
            for (VertragDto e : list) {
                insert(e);
            }
            ReportLog.appendLog("Migration is done: H2_Rechnungen");
        } else {
            // Spalte nachträglich ergänzen:
            String newCol;
            // The assignment inside the condition sets newCol for both the probe and the ALTER
            // statement below.
            if (!columnExists(newCol = "abrNeueZahlstatus")) {
                try {
                    Statement statement = DbConnection.getConnection().createStatement();
                    // Rows that already exist get NULL in the new column, which selectAll then
                    // passes on as a null abrNeueZahlstatus.
                    statement.executeUpdate("ALTER TABLE VERTAEGE ADD " + newCol + " VARCHAR");
                    DbConnection.registerTable("VERTAEGE");
                } catch (SQLException ex) {
                    ReportLog.appendLog("Error in addColumn: (VERTAEGE)\n" + ex);
                }
            }
            // Einlesen der Tabellen
            list = selectAll();
            List<VertragsposDto> rechnungspos = VertragChildDao.selectAll();
            // Verbinden von Verträgen und Positionen
            for (VertragsposDto p : rechnungspos) {
                for (VertragDto e : list) {
                    if (p.getIdVertrag() == e.getIdVertrag()) {
                        // Relies on getPositionen() of a freshly read contract returning a
                        // non-null, modifiable list.
                        e.getPositionen().add(p);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Probes for a column by selecting it: the column counts as present only if the query runs,
     * and any SQLException, whatever its cause, is reported as a missing column. The loop just
     * steps through every row; the values are not used.
     */
    private static boolean columnExists(String col) {
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            ResultSet result = stmt.executeQuery("SELECT " + col + " FROM VERTAEGE");
            while (result.next()) {
            }
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Writes all 42 data columns in one statement; ID_H2 is left to the database and fetched
     * afterwards, which is why RETURN_GENERATED_KEYS is requested.
     */
    public static void insert(VertragDto e) {
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
                    "INSERT INTO VERTAEGE (id,vertragsart,nummer,dtBeginn,dtEnde,dtLast,dtNext,"
                            + "abrVorbeginn,abrFreq,abrNeueRechnung,abrNeueRart,abrNeueMail,abrNeueLastschrift,"
                            + "dauerAnz,dauerEinheit,autoVerl,status,kuendVormerken,dtKuendZum,kuendGrund,"
                            + "betragNetto,betragSatz,betragUst,betragBrutto,"
                            + "kundenNr,kundenEmp1,kundenEmp2,kundenStr,kundenPlz,kundenOrt,kundenLand,kundenAnrede,kundenAnsprechpartner,"
                            + "kundenMail,kundenTel,kundenKontoinhaber,kundenIban,kundenBic,kundenBank,kundenMandant,kundenUnterschrift,abrNeueZahlstatus)"
                            + " values (?,?,?,?,?,?,?,"
                            + "?,?,?,?,?,?,"
                            + "?,?,?,?,?,?,?,"
                            + "?,?,?,?,"
                            + "?,?,?,?,?,?,?,?,?,"
                            + "?,?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            stmt.setString(1, e.getId());
            stmt.setString(2, e.getVertragsart());
            stmt.setString(3, e.getNummer());
            stmt.setString(4, e.getDtBeginn());
            stmt.setString(5, e.getDtEnde());
            stmt.setString(6, e.getDtLast());
            stmt.setString(7, e.getDtNext());

            // Flags are stored as "1" or "0"; selectAll turns back into true only the exact string
            // "1".
            if (e.isAbrVorbeginn()) stmt.setString(8, "1"); else stmt.setString(8, "0");
            // Integers are turned into text by concatenation, for example an abrFreq of 12 becomes
            // "12", and selectAll parses it back with TmIoUtils.parseIntOr, passing 0 as the
            // alternative value.
            stmt.setString(9, e.getAbrFreq() + "");
            if (e.isAbrNeueRechnung()) stmt.setString(10, "1"); else stmt.setString(10, "0");
            stmt.setString(11, e.getAbrNeueRart());
            if (e.isAbrNeueMail()) stmt.setString(12, "1"); else stmt.setString(12, "0");
            if (e.isAbrNeueLastschrift()) stmt.setString(13, "1"); else stmt.setString(13, "0");
            stmt.setString(14, e.getDauerAnz());
            stmt.setString(15, e.getDauerEinheit() + "");
            if (e.isAutoVerl()) stmt.setString(16, "1"); else stmt.setString(16, "0");
            stmt.setString(17, e.getStatus() + "");
            if (e.isKuendVormerken()) stmt.setString(18, "1"); else stmt.setString(18, "0");
            stmt.setString(19, e.getDtKuendZum());
            stmt.setString(20, e.getKuendGrund());

            stmt.setString(21, e.getBetragNetto());
            stmt.setString(22, e.getBetragSatz());
            stmt.setString(23, e.getBetragUst());
            stmt.setString(24, e.getBetragBrutto());
            stmt.setString(25, e.getKundenNr());
            stmt.setString(26, e.getKundenEmp1());
            stmt.setString(27, e.getKundenEmp2());
            stmt.setString(28, e.getKundenStr());
            stmt.setString(29, e.getKundenPlz());
            stmt.setString(30, e.getKundenOrt());
            stmt.setString(31, e.getKundenLand());
            stmt.setString(32, e.getKundenAnrede());
            stmt.setString(33, e.getKundenAnsprechpartner());
            stmt.setString(34, e.getKundenMail());
            stmt.setString(35, e.getKundenTel());
            stmt.setString(36, e.getKundenKontoinhaber());
            stmt.setString(37, e.getKundenIban());
            stmt.setString(38, e.getKundenBic());
            stmt.setString(39, e.getKundenBank());
            stmt.setString(40, e.getKundenMandant());
            stmt.setString(41, e.getKundenUnterschrift());
            stmt.setString(42, e.getAbrNeueZahlstatus());
            // The contract row must be written before its positions, because they need its
            // generated key.
            stmt.executeUpdate();
            // Generierte ID abholen und ins DTO übernehmen
            ResultSet result = stmt.getGeneratedKeys();
            // Assumes the insert produced exactly one generated key; the first column of that row
            // is the new ID_H2.
            result.next();
            int nummer = result.getInt(1);
            // Updating the DTO here lets a later update call find this row by ID_H2.
            e.setIdVertrag(nummer);
            // Children speichern
            for (VertragsposDto p : e.getPositionen()) {
                p.setIdVertrag(nummer);
                VertragChildDao.insert(p);
            }
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }

    /**
     * Column 1 is ID_H2, so every other index is one higher than its parameter index in insert and
     * update; for example, parameter 8 abrVorbeginn is read here from column 9.
     */
    private static List<VertragDto> selectAll() {
        List<VertragDto> list = new ArrayList<>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            ResultSet result = stmt.executeQuery("SELECT ID_H2,id,vertragsart,nummer,dtBeginn,dtEnde,dtLast,dtNext,"
                    + "abrVorbeginn,abrFreq,abrNeueRechnung,abrNeueRart,abrNeueMail,abrNeueLastschrift,"
                    + "dauerAnz,dauerEinheit,autoVerl,status,kuendVormerken,dtKuendZum,kuendGrund,"
                    + "betragNetto,betragSatz,betragUst,betragBrutto,"
                    + "kundenNr,kundenEmp1,kundenEmp2,kundenStr,kundenPlz,kundenOrt,kundenLand,kundenAnrede,kundenAnsprechpartner,"
                    + "kundenMail,kundenTel,kundenKontoinhaber,kundenIban,kundenBic,kundenBank,kundenMandant,kundenUnterschrift,abrNeueZahlstatus FROM VERTAEGE");
            while (result.next()) {
                VertragDto e = new VertragDto();
                e.setIdVertrag(result.getInt(1));
                e.setId(result.getString(2));
                e.setVertragsart(result.getString(3));
                e.setNummer(result.getString(4));
                e.setDtBeginn(result.getString(5));
                e.setDtEnde(result.getString(6));
                e.setDtLast(result.getString(7));
                e.setDtNext(result.getString(8));
                // The flag columns must be non-null here, since equals is called on the fetched
                // string; insert and update always write "1" or "0" to them.
                if (result.getString(9).equals("1")) e.setAbrVorbeginn(true); else e.setAbrVorbeginn(false);
                // Frequency, duration unit and status are parsed with TmIoUtils.parseIntOr,
                // passing 0 as the alternative value.
                e.setAbrFreq(TmIoUtils.parseIntOr(result.getString(10), 0));
                if (result.getString(11).equals("1")) e.setAbrNeueRechnung(true); else e.setAbrNeueRechnung(false);
                e.setAbrNeueRart(result.getString(12));
                if (result.getString(13).equals("1")) e.setAbrNeueMail(true); else e.setAbrNeueMail(false);
                if (result.getString(14).equals("1")) e.setAbrNeueLastschrift(true); else e.setAbrNeueLastschrift(false);
                e.setDauerAnz(result.getString(15));
                e.setDauerEinheit(TmIoUtils.parseIntOr(result.getString(16), 0));
                if (result.getString(17).equals("1")) e.setAutoVerl(true); else e.setAutoVerl(false);
                e.setStatus(TmIoUtils.parseIntOr(result.getString(18), 0));
                if (result.getString(19).equals("1")) e.setKuendVormerken(true); else e.setKuendVormerken(false);
                e.setDtKuendZum(result.getString(20));
                e.setKuendGrund(result.getString(21));

                e.setBetragNetto(result.getString(22));
                e.setBetragSatz(result.getString(23));
                e.setBetragUst(result.getString(24));
                e.setBetragBrutto(result.getString(25));
                e.setKundenNr(result.getString(26));
                e.setKundenEmp1(result.getString(27));
                e.setKundenEmp2(result.getString(28));
                e.setKundenStr(result.getString(29));
                e.setKundenPlz(result.getString(30));
                e.setKundenOrt(result.getString(31));
                e.setKundenLand(result.getString(32));
                e.setKundenAnrede(result.getString(33));
                e.setKundenAnsprechpartner(result.getString(34));
                e.setKundenMail(result.getString(35));
                e.setKundenTel(result.getString(36));
                e.setKundenKontoinhaber(result.getString(37));
                e.setKundenIban(result.getString(38));
                e.setKundenBic(result.getString(39));
                e.setKundenBank(result.getString(40));
                e.setKundenMandant(result.getString(41));
                e.setKundenUnterschrift(result.getString(42));
                // Can be null for rows stored before the column was added by loadAll.
                e.setAbrNeueZahlstatus(result.getString(43));
                list.add(e);
            }
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in selectFromDb: " + ex + " tabNummer: " + "VERTAEGE");
            System.out.println("Error in selectFromDb: " + ex + " tabNummer: " + "VERTAEGE");
        }
        // On a read error the list keeps the contracts read so far; none of them has positions
        // yet, because loadAll attaches those afterwards.
        return list;
    }

    /**
     * Overwrites every data column of the row whose ID_H2 equals getIdVertrag(), then replaces
     * that contract's positions. The DTO must therefore carry the key set by insert or selectAll;
     * with an unknown key no contract row changes, but the position steps still run for that id.
     */
    public static void update(VertragDto e) {
        try {
            PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
                    "UPDATE VERTAEGE SET id=?,vertragsart=?,nummer=?,dtBeginn=?,dtEnde=?,dtLast=?,dtNext=?,"
                            + "abrVorbeginn=?,abrFreq=?,abrNeueRechnung=?,abrNeueRart=?,abrNeueMail=?,abrNeueLastschrift=?,"
                            + "dauerAnz=?,dauerEinheit=?,autoVerl=?,status=?,kuendVormerken=?,dtKuendZum=?,kuendGrund=?,"
                            + "betragNetto=?,betragSatz=?,betragUst=?,betragBrutto=?,"
                            + "kundenNr=?,kundenEmp1=?,kundenEmp2=?,kundenStr=?,kundenPlz=?,kundenOrt=?,kundenLand=?,kundenAnrede=?,kundenAnsprechpartner=?,"
                            + "kundenMail=?,kundenTel=?,kundenKontoinhaber=?,kundenIban=?,kundenBic=?,kundenBank=?,kundenMandant=?,kundenUnterschrift=?,abrNeueZahlstatus=?"
                            + " WHERE ID_H2=?");
            stmt.setString(1, e.getId());
            stmt.setString(2, e.getVertragsart());
            stmt.setString(3, e.getNummer());
            stmt.setString(4, e.getDtBeginn());
            stmt.setString(5, e.getDtEnde());
            stmt.setString(6, e.getDtLast());
            stmt.setString(7, e.getDtNext());

            if (e.isAbrVorbeginn()) stmt.setString(8, "1"); else stmt.setString(8, "0");
            stmt.setString(9, e.getAbrFreq() + "");
            if (e.isAbrNeueRechnung()) stmt.setString(10, "1"); else stmt.setString(10, "0");
            stmt.setString(11, e.getAbrNeueRart());
            if (e.isAbrNeueMail()) stmt.setString(12, "1"); else stmt.setString(12, "0");
            if (e.isAbrNeueLastschrift()) stmt.setString(13, "1"); else stmt.setString(13, "0");
            stmt.setString(14, e.getDauerAnz());
            stmt.setString(15, e.getDauerEinheit() + "");
            if (e.isAutoVerl()) stmt.setString(16, "1"); else stmt.setString(16, "0");
            stmt.setString(17, e.getStatus() + "");
            if (e.isKuendVormerken()) stmt.setString(18, "1"); else stmt.setString(18, "0");
            stmt.setString(19, e.getDtKuendZum());
            stmt.setString(20, e.getKuendGrund());

            stmt.setString(21, e.getBetragNetto());
            stmt.setString(22, e.getBetragSatz());
            stmt.setString(23, e.getBetragUst());
            stmt.setString(24, e.getBetragBrutto());
            stmt.setString(25, e.getKundenNr());
            stmt.setString(26, e.getKundenEmp1());
            stmt.setString(27, e.getKundenEmp2());
            stmt.setString(28, e.getKundenStr());
            stmt.setString(29, e.getKundenPlz());
            stmt.setString(30, e.getKundenOrt());
            stmt.setString(31, e.getKundenLand());
            stmt.setString(32, e.getKundenAnrede());
            stmt.setString(33, e.getKundenAnsprechpartner());
            stmt.setString(34, e.getKundenMail());
            stmt.setString(35, e.getKundenTel());
            stmt.setString(36, e.getKundenKontoinhaber());
            stmt.setString(37, e.getKundenIban());
            stmt.setString(38, e.getKundenBic());
            stmt.setString(39, e.getKundenBank());
            stmt.setString(40, e.getKundenMandant());
            stmt.setString(41, e.getKundenUnterschrift());
            stmt.setString(42, e.getAbrNeueZahlstatus());

            // Parameter 43 is the WHERE key, not a data column, so it is bound as an int.
            stmt.setInt(43, e.getIdVertrag());
            stmt.executeUpdate();
            // Children loeschen und neu inserten
            VertragChildDao.deleteByContractId(e.getIdVertrag());
            for (VertragsposDto p : e.getPositionen()) {
                // Setting the key again keeps positions that were added to the DTO since loading
                // linked to this contract.
                p.setIdVertrag(e.getIdVertrag());
                VertragChildDao.insert(p);
            }
        } catch (SQLException ex) {
            ReportLog.appendLog("Error in insertInDb: " + ex);
            System.out.println("Error in insertInDb: " + ex);
        }
    }
}
