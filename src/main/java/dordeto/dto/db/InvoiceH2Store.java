/*
 * Stores invoice header rows in the H2 table RECHNUNGEN and hands their line items to
 * InvoicePositionStore, which writes RECHNUNGENPOS rows that point back through IDRechnung.
 * loadAll is the entry point. When DbConnection does not report the header table, it creates both
 * tables and an index, then migrates the invoices that XmlStorage loads under "DATA003" by
 * inserting each one. Otherwise it adds any missing columns, reads all headers, and attaches each
 * position to the invoice with the matching id. insert, update and delete keep the H2 id on the
 * DTO and its positions in step. SQL errors are logged through ReportLog and never rethrown.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/**
 * H2-Datenbanktabelle RECHNUNGEN (Rechnungen-Kopfdaten) mit den zugehoerigen
 * Rechnungspositionen in RECHNUNGENPOS.
 */
public final class InvoiceH2Store {

	/**
	 * Laedt alle Rechnungen (inkl. Positionen) aus der Datenbank.
	 * Fehlt die Tabelle, wird sie angelegt und der alte Datenbestand migriert.
	 */
	public static List<RechnungDto> loadAll() {
		// Returned to the caller in both branches: migrated DTOs on the first run, rows read from
		// H2 afterwards.
		final List<RechnungDto> rechnungListe = new ArrayList<RechnungDto>();
		
		// Picks between first-run setup with migration and a plain read of the existing data; only
		// the first branch creates tables.
		if (!DbConnection.hasTable("RECHNUNGEN")) {
			try {
				final Statement stmt = DbConnection.getConnection().createStatement();
				// Every data column is VARCHAR, including amounts and the footer column count, so
				// insert and update write them as strings and selectAll parses them back; ID_H2 is
				// generated starting at 1 with step 1.
				String qString = "CREATE TABLE IF NOT EXISTS RECHNUNGEN(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
						+ "rechnungsBezeichnung VARCHAR,"
						+ "rechnungsNummer VARCHAR,"
						+ "rechnungsDatum VARCHAR,"
						+ "rechnungsLeistungAb VARCHAR,"
						+ "rechnungsLeistungBis VARCHAR,"
						+ "rechnungsZahlungsstatus VARCHAR,"
						+ "rechnungsZahlenBis VARCHAR,"
						+ "rechnungsZahlvorschlag VARCHAR,"
						+ "rechnungsBezahltam VARCHAR,"
						+ "logoName VARCHAR,"
						+ "logoPfad VARCHAR,"
						+ "rechnungsInternenotiz VARCHAR,"
						+ "rh VARCHAR,"
				
						+ "RHzeile0 VARCHAR,"
						+ "RHzeile1 VARCHAR,"
						+ "RHzeile2 VARCHAR,"
						+ "RHzeile3 VARCHAR,"
						+ "RHzeile4 VARCHAR,"
						+ "RHzeile5 VARCHAR,"
						+ "RHzeile6 VARCHAR,"
						+ "RHzeile7 VARCHAR,"
						+ "RHzeile8 VARCHAR,"
						+ "RHzeile9 VARCHAR,"
				
						+ "kundennummer VARCHAR,"
						+ "kundenName1 VARCHAR,"
						+ "kundenName2 VARCHAR,"
						+ "kundenStrasse VARCHAR,"
						+ "kundenPlz VARCHAR,"
						+ "kundenOrt VARCHAR,"
						+ "kundenLand VARCHAR,"
						+ "kundenAnrede VARCHAR,"
						+ "kundenAnsprechpartner VARCHAR,"
						+ "kundenMail VARCHAR,"
						+ "kundenTelefon VARCHAR,"
				
						+ "vorlage VARCHAR,"
						+ "vorlageText1 VARCHAR,"
						+ "vorlageText2 VARCHAR,"
				
						+ "betragNetto VARCHAR,"
						+ "betragMwstSatz VARCHAR,"
						+ "betragMwst VARCHAR,"
						+ "betragBrutto VARCHAR,"
						+ "zahlungsmethode VARCHAR,"
						+ "zahlungsmethodeMitBankdaten VARCHAR,"
						+ "bankdaten VARCHAR,"
						+ "bankdatenInhaber VARCHAR,"
						+ "bankdatenKonto VARCHAR,"
						+ "bankdatenBlz VARCHAR,"
						+ "bankdatenBank VARCHAR,"
						+ "verwendungszweck VARCHAR,"
						+ "geldkonto VARCHAR,"
						+ "footer VARCHAR,"
						+ "footerColAnz VARCHAR,"
						+ "footerCol1 VARCHAR,"
						+ "footerCol2 VARCHAR,"
						+ "footerCol3 VARCHAR,"
						+ "footerCol4 VARCHAR,"
						+ "postversendet VARCHAR,"
						+ "bestellnummer VARCHAR,"
						+ "lieferscheinnummer VARCHAR,"
						+ "erechnungGefragt VARCHAR"
						+ ")";
				
				// IF NOT EXISTS keeps this harmless when the table exists but DbConnection did not
				// report it.
				stmt.executeUpdate(qString);
				// Reached only when the CREATE succeeded, because an exception jumps straight to
				// the catch and skips the registration.
				DbConnection.registerTable("RECHNUNGEN");
			} catch (SQLException ex) {
				// The failure is only logged; migration still runs below, and each insert then
				// fails and logs on its own.
				ReportLog.appendLog("Error in createTabelleIfNotExists: (RECHNUNGEN)\n" + ex);
			}
			
			// Kept in its own try so a failure creating the header table does not stop the
			// position table from being created.
			try { // Tabelle der Positionen
				final Statement stmt0 = DbConnection.getConnection().createStatement();
				// IDRechnung holds the ID_H2 of the owning row in RECHNUNGEN. It is a plain INT
				// without a foreign key, so consistency relies on insert, update and
				// InvoicePositionStore.deleteByInvoiceId.
				String qString0 = "CREATE TABLE IF NOT EXISTS RECHNUNGENPOS(ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
						+ "IDRechnung INT,"
						+ "name VARCHAR,"
						+ "kennung VARCHAR,"
						+ "preis VARCHAR,"
						+ "einheit VARCHAR,"
						+ "faktor VARCHAR,"
						+ "summe VARCHAR"
						+ ")";
				
				// Must run before the index statement below, because the index is built on this
				// table.
				stmt0.executeUpdate(qString0);
				DbConnection.registerTable("RECHNUNGENPOS");
				// Positions are looked up and deleted by IDRechnung, so this index backs
				// InvoicePositionStore.deleteByInvoiceId in update.
				final String qString00 = "CREATE INDEX IF NOT EXISTS IND_RECHNUNGENPOS ON RECHNUNGENPOS(IDRechnung)";
				// Reuses the same statement object, so it runs only after the table creation has
				// succeeded.
				stmt0.executeUpdate(qString00);
			} catch (SQLException ex) {
				ReportLog.appendLog("Error in createTabelleIfNotExists: (RECHNUNGENPOS)\n" + ex);
			}
			
			ReportLog.appendLog("Migration started: H2_Rechnungen");
			// Starts empty so that a missing XML file leads to zero inserts and an empty result
			// rather than a loop over null.
			List<RechnungDto> xmlRechnungen = new ArrayList<RechnungDto>();
			try {
				// The cast is unchecked, so the element type is first checked when the loop below
				// reads each entry as a RechnungDto.
				xmlRechnungen = (List<RechnungDto>) XmlStorage.load("DATA003");
			} catch (FileNotFoundException ex) {
				// Only a missing file is handled here; the list stays empty and migration ends
				// with nothing inserted.
				ReportLog.appendLog("Error-Migration: H2_Rechnungen-1");
			}
			
			// Each insert stores the generated ID_H2 on the DTO and its positions, so the returned
			// objects can later be passed to update or delete.
			for (RechnungDto rechnung : xmlRechnungen) {
				insert(rechnung);
			}
			// The same DTO objects are returned, so their positions come straight from the XML
			// data rather than from a read back from H2.
			rechnungListe.addAll(xmlRechnungen);
			ReportLog.appendLog("Migration is done: H2_Rechnungen");
		} else { // von H2 holen
			// Fehlende Spalten in bestehenden Tabellen ergaenzen
			if (!columnExists("postversendet")) {
				// Existing databases can lack this column; adding it lets insert, update and
				// selectAll, which name it explicitly, run against them.
				addColumn("postversendet VARCHAR");
			}
			// Each name is probed separately and added as VARCHAR only when absent, so running
			// this on every load is idempotent.
			final String[] neueSpalten = {"bestellnummer", "lieferscheinnummer", "erechnungGefragt"};
			for (String s : neueSpalten) {
				if (!columnExists(s)) {
					addColumn(s + " VARCHAR");
				}
			}
			// Headers are read first with empty position lists; the loop below fills them.
			rechnungListe.addAll(selectAll());
			// Rechnungspositionen von H2 holen
			List<RechnungspositionDto> rpListe = InvoicePositionStore.selectAll();
			// The nested loop costs positions times invoices comparisons. A position with
			// IdRechnung 7 is added to the invoice whose id is 7; one whose id matches no invoice
			// is not returned at all.
			for (RechnungspositionDto rp : rpListe) {
				for (RechnungDto rd : rechnungListe) { // alle Rechnungen
					if (rp.getIdRechnung() == rd.getIdRechnung()) { // passt zur Id
						rd.getRechnungsPositionen().add(rp);
						// ID_H2 is the primary key, so at most one invoice can match and the
						// search can stop at the first hit.
						break;
					}
				}
			}
		}

		return rechnungListe;
	}

	/**
	 * Prueft, ob die Spalte bereits existiert.
	 */
	private static boolean columnExists(String spalte) {
		// Probes for the column by selecting it. Any SQLException, including one from a lost
		// connection, counts as a missing column and leads loadAll to attempt an ALTER.
		try {
			Statement stmt = DbConnection.getConnection().createStatement();
			// The column name is concatenated into the SQL; loadAll passes only its fixed literal
			// names.
			ResultSet rs = stmt.executeQuery("SELECT " + spalte + " FROM RECHNUNGEN");
			while (rs.next()) {
				// nur pruefen, ob die SELECT-Liste akzeptiert wird
			}
			// Reached only if the SELECT list was accepted, which means the column exists.
			return true;
		} catch (SQLException ex) {
			return false;
		}
	}

	/**
	 * Applies a schema change such as "bestellnummer VARCHAR". A failure is logged and loading
	 * continues; selectAll then fails on the absent column and returns an empty list.
	 */
	private static void addColumn(String spaltenDefinition) {
		try {
			Statement stmt = DbConnection.getConnection().createStatement();
			String q = "ALTER TABLE RECHNUNGEN ADD " + spaltenDefinition;
			stmt.executeUpdate(q);
			// Re-registers the table name with DbConnection after its columns change.
			DbConnection.registerTable("RECHNUNGEN");
			ReportLog.appendLog("H2_Rechnungen: Spalte ergaenzt: " + spaltenDefinition);
		} catch (SQLException ex) {
			ReportLog.appendLog("Error in addColumn: (RECHNUNGEN)\n" + ex);
		}
	}
	
	/** Fuegt Rechnung und ihre Positionen in H2 ein. */
	public static void insert(RechnungDto rechnung) {
		try {
			PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
					"INSERT INTO RECHNUNGEN ("
							+ "rechnungsBezeichnung,"
							+ "rechnungsNummer,"
							+ "rechnungsDatum,"
							+ "rechnungsLeistungAb,"
							+ "rechnungsLeistungBis,"
							+ "rechnungsZahlungsstatus,"
							+ "rechnungsZahlenBis,"
							+ "rechnungsZahlvorschlag,"
							+ "rechnungsBezahltam,"
							+ "logoName,"
							+ "logoPfad,"
							+ "rechnungsInternenotiz,"
							+ "rh,"
					
							+ "RHzeile0,"
							+ "RHzeile1,"
							+ "RHzeile2,"
							+ "RHzeile3,"
							+ "RHzeile4,"
							+ "RHzeile5,"
							+ "RHzeile6,"
							+ "RHzeile7,"
							+ "RHzeile8,"
							+ "RHzeile9,"
					
							+ "kundennummer,"
							+ "kundenName1,"
							+ "kundenName2,"
							+ "kundenStrasse,"
							+ "kundenPlz,"
							+ "kundenOrt,"
							+ "kundenLand,"
							+ "kundenAnrede,"
							+ "kundenAnsprechpartner,"
							+ "kundenMail,"
							+ "kundenTelefon,"
					
							+ "vorlage,"
							+ "vorlageText1,"
							+ "vorlageText2,"
					
							+ "betragNetto,"
							+ "betragMwstSatz,"
							+ "betragMwst,"
							+ "betragBrutto,"
							+ "zahlungsmethode,"
							+ "zahlungsmethodeMitBankdaten,"
							+ "bankdaten,"
							+ "bankdatenInhaber,"
							+ "bankdatenKonto,"
							+ "bankdatenBlz,"
							+ "bankdatenBank,"
							+ "verwendungszweck,"
							+ "geldkonto,"
							+ "footer,"
							+ "footerColAnz,"
							+ "footerCol1,"
							+ "footerCol2,"
							+ "footerCol3,"
							+ "footerCol4,"
							+ "postversendet,"
							+ "bestellnummer,"
							+ "lieferscheinnummer,"
							+ "erechnungGefragt"
							+ ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,"
				
							// RH
							+ "?,?,?,?,?,?,?,?,?,?,"
				
							+ "?,?,?,?,?,?,?,?,?,?,?,"
				
							+ "?,?,?,"
				
							+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					Statement.RETURN_GENERATED_KEYS);
			
			// The parameter indexes follow the column order of the INSERT text, so a new column
			// must be added to both, in the same position.
			stmt.setString(1, rechnung.getRechnungsBezeichnung());
			stmt.setString(2, rechnung.getRechnungsNummer());
			stmt.setString(3, rechnung.getRechnungsDatum());
			stmt.setString(4, rechnung.getRechnungsLeistungAb());
			stmt.setString(5, rechnung.getRechnungsLeistungBis());
			stmt.setString(6, rechnung.getRechnungsZahlungsstatus());
			stmt.setString(7, rechnung.getRechnungsZahlenBis());
			stmt.setString(8, rechnung.getRechnungsZahlvorschlag());
			stmt.setString(9, rechnung.getRechnungsBezahltam());
			stmt.setString(10, rechnung.getLogoName());
			stmt.setString(11, rechnung.getLogoPfad());
			stmt.setString(12, rechnung.getRechnungsInternenotiz());
			stmt.setString(13, rechnung.getRh());
			
			stmt.setString(14, rechnung.getRHzeile0());// RH
			stmt.setString(15, rechnung.getRHzeile1());
			stmt.setString(16, rechnung.getRHzeile2());
			stmt.setString(17, rechnung.getRHzeile3());
			stmt.setString(18, rechnung.getRHzeile4());
			stmt.setString(19, rechnung.getRHzeile5());
			stmt.setString(20, rechnung.getRHzeile6());
			stmt.setString(21, rechnung.getRHzeile7());
			stmt.setString(22, rechnung.getRHzeile8());
			stmt.setString(23, rechnung.getRHzeile9());
			
			stmt.setString(24, rechnung.getKundennummer());
			stmt.setString(25, rechnung.getKundenName1());
			stmt.setString(26, rechnung.getKundenName2());
			stmt.setString(27, rechnung.getKundenStrasse());
			stmt.setString(28, rechnung.getKundenPlz());
			stmt.setString(29, rechnung.getKundenOrt());
			stmt.setString(30, rechnung.getKundenLand());
			stmt.setString(31, rechnung.getKundenAnrede());
			stmt.setString(32, rechnung.getKundenAnsprechpartner());
			stmt.setString(33, rechnung.getKundenMail());
			stmt.setString(34, rechnung.getKundenTelefon());
			
			stmt.setString(35, rechnung.getVorlage());
			stmt.setString(36, rechnung.getVorlageText1());
			stmt.setString(37, rechnung.getVorlageText2());
			
			// The four amounts are written with toString and must be non-null; a null would throw
			// a NullPointerException, which the SQLException catch does not handle.
			stmt.setString(38, rechnung.getBetragNetto().toString());
			stmt.setString(39, rechnung.getBetragMwstSatz().toString());
			stmt.setString(40, rechnung.getBetragMwst().toString());
			stmt.setString(41, rechnung.getBetragBrutto().toString());
			stmt.setString(42, rechnung.getZahlungsmethode());
			stmt.setString(43, rechnung.getZahlungsmethodeMitBankdaten());
			stmt.setString(44, rechnung.getBankdaten());
			stmt.setString(45, rechnung.getBankdatenInhaber());
			stmt.setString(46, rechnung.getBankdatenKonto());
			stmt.setString(47, rechnung.getBankdatenBlz());
			stmt.setString(48, rechnung.getBankdatenBank());
			stmt.setString(49, rechnung.getVerwendungszweck());
			stmt.setString(50, rechnung.getGeldkonto());
			stmt.setString(51, rechnung.getFooter());
			// Concatenating the int with an empty string stores it as text, for example 4 becomes
			// "4"; selectAll parses it back with 4 as the fallback.
			stmt.setString(52, rechnung.getFooterColAnz() + "");
			stmt.setString(53, rechnung.getFooterCol1());
			stmt.setString(54, rechnung.getFooterCol2());
			stmt.setString(55, rechnung.getFooterCol3());
			stmt.setString(56, rechnung.getFooterCol4());
			stmt.setString(57, rechnung.getPostversendet());
			stmt.setString(58, rechnung.getBestellnummer());
			stmt.setString(59, rechnung.getLieferscheinnummer());
			stmt.setString(60, rechnung.getErechnungGefragt());
			
			stmt.executeUpdate();
			
			// Nach dem INSERT die generierte ID-H2 holen
			ResultSet generatedKeys = stmt.getGeneratedKeys();
			// A single-row insert yields one key row, and next moves the cursor onto it before
			// getInt reads it.
			generatedKeys.next(); // Cursor auf Key setzen
			final int rechnungsId = generatedKeys.getInt(1); // int auslesen
			// Later update and delete calls find the row through this id, so it must be set before
			// the DTO is used again.
			rechnung.setIdRechnung(rechnungsId);
			
			// Rechnungspositionen einfuegen
			for (RechnungspositionDto rp : rechnung.getRechnungsPositionen()) {
				// Each position is stamped with the new header id before insertion; this is the
				// only link between the two tables.
				rp.setIdRechnung(rechnungsId);
				InvoicePositionStore.insert(rp);
			}
		} catch (SQLException ex) {
			// If the header insert fails, the DTO keeps its previous id and none of its positions
			// are written.
			ReportLog.appendLog("Error in insertInDb H2_r: " + ex);
			System.out.println("Error in insertInDb H2_r: " + ex);
		}
	}

	/** Ruft alle Rechnungen aus der H2-Datenbank ab (ohne Positionen). */
	private static List<RechnungDto> selectAll() {
		final List<RechnungDto> rechnungListe = new ArrayList<RechnungDto>();
		
		try {
			final Statement stmt = DbConnection.getConnection().createStatement();
			// H2 treats unquoted identifiers case-insensitively, so the capitalised names here
			// match the columns created in loadAll.
			final ResultSet rs = stmt.executeQuery("SELECT "
					+ "ID_H2,"
					+ "RechnungsBezeichnung,"
					+ "RechnungsNummer,"
					+ "RechnungsDatum,"
					+ "RechnungsLeistungAb,"
					+ "RechnungsLeistungBis,"
					+ "RechnungsZahlungsstatus,"
					+ "RechnungsZahlenBis,"
					+ "RechnungsZahlvorschlag,"
					+ "RechnungsBezahltam,"
					+ "LogoName,"
					+ "LogoPfad,"
					+ "RechnungsInternenotiz,"
					+ "Rh,"
					
					+ "RHzeile0,"
					+ "RHzeile1,"
					+ "RHzeile2,"
					+ "RHzeile3,"
					+ "RHzeile4,"
					+ "RHzeile5,"
					+ "RHzeile6,"
					+ "RHzeile7,"
					+ "RHzeile8,"
					+ "RHzeile9,"
							
					+ "Kundennummer,"
					+ "KundenName1,"
					+ "KundenName2,"
					+ "KundenStrasse,"
					+ "KundenPlz,"
					+ "KundenOrt,"
					+ "KundenLand,"
					+ "KundenAnrede,"
					+ "KundenAnsprechpartner,"
					+ "KundenMail,"
					+ "KundenTelefon,"
					
					+ "Vorlage,"
					+ "VorlageText1,"
					+ "VorlageText2,"
					
					+ "BetragNetto,"
					+ "BetragMwstSatz,"
					+ "BetragMwst,"
					+ "BetragBrutto,"
					+ "Zahlungsmethode,"
					+ "ZahlungsmethodeMitBankdaten,"
					+ "Bankdaten,"
					+ "BankdatenInhaber,"
					+ "BankdatenKonto,"
					+ "BankdatenBlz,"
				
					+ "BankdatenBank,"
					+ "Verwendungszweck,"
					+ "Geldkonto,"
					+ "Footer,"
					+ "FooterColAnz,"
					
					+ "FooterCol1,"
					+ "FooterCol2,"
					+ "FooterCol3,"
					+ "FooterCol4,"
					+ "postversendet,"
					+ "bestellnummer,"
					+ "lieferscheinnummer,"
					+ "erechnungGefragt"
					
					+ " FROM RECHNUNGEN");
			
			// Read indexes are one higher than the insert parameters because ID_H2 is column 1 of
			// this SELECT; for example, rechnungsNummer is parameter 2 in insert and column 3
			// here.
			while (rs.next()) {
				final RechnungDto rechnung = new RechnungDto();
				rechnung.setIdRechnung(rs.getInt(1));
				rechnung.setRechnungsBezeichnung(rs.getString(2));
				rechnung.setRechnungsNummer(rs.getString(3));
				rechnung.setRechnungsDatum(rs.getString(4));
				rechnung.setRechnungsLeistungAb(rs.getString(5));
				rechnung.setRechnungsLeistungBis(rs.getString(6));
				rechnung.setRechnungsZahlungsstatus(rs.getString(7));
				rechnung.setRechnungsZahlenBis(rs.getString(8));
				rechnung.setRechnungsZahlvorschlag(rs.getString(9));
				rechnung.setRechnungsBezahltam(rs.getString(10));
				rechnung.setLogoName(rs.getString(11));
				rechnung.setLogoPfad(rs.getString(12));
				rechnung.setRechnungsInternenotiz(rs.getString(13));
				rechnung.setRh(rs.getString(14));
				
				rechnung.setRHzeile0(rs.getString(15));// RH
				rechnung.setRHzeile1(rs.getString(16));
				rechnung.setRHzeile2(rs.getString(17));
				rechnung.setRHzeile3(rs.getString(18));
				rechnung.setRHzeile4(rs.getString(19));
				rechnung.setRHzeile5(rs.getString(20));
				rechnung.setRHzeile6(rs.getString(21));
				rechnung.setRHzeile7(rs.getString(22));
				rechnung.setRHzeile8(rs.getString(23));
				rechnung.setRHzeile9(rs.getString(24));
				
				rechnung.setKundennummer(rs.getString(25));
				rechnung.setKundenName1(rs.getString(26));
				rechnung.setKundenName2(rs.getString(27));
				rechnung.setKundenStrasse(rs.getString(28));
				rechnung.setKundenPlz(rs.getString(29));
				rechnung.setKundenOrt(rs.getString(30));
				rechnung.setKundenLand(rs.getString(31));
				rechnung.setKundenAnrede(rs.getString(32));
				rechnung.setKundenAnsprechpartner(rs.getString(33));
				rechnung.setKundenMail(rs.getString(34));
				rechnung.setKundenTelefon(rs.getString(35));
				
				rechnung.setVorlage(rs.getString(36));
				rechnung.setVorlageText1(rs.getString(37));
				rechnung.setVorlageText2(rs.getString(38));
				
				// Amounts come back through the same text form that insert and update write with
				// toString.
				rechnung.setBetragNetto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(39)));
				rechnung.setBetragMwstSatz(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(40)));
				rechnung.setBetragMwst(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(41)));
				rechnung.setBetragBrutto(TmBetrag.parseDbToTmbetrag_OhneException(rs.getString(42)));
				
				rechnung.setZahlungsmethode(rs.getString(43));
				rechnung.setZahlungsmethodeMitBankdaten(rs.getString(44));
				rechnung.setBankdaten(rs.getString(45));
				rechnung.setBankdatenInhaber(rs.getString(46));
				rechnung.setBankdatenKonto(rs.getString(47));
				rechnung.setBankdatenBlz(rs.getString(48));
				rechnung.setBankdatenBank(rs.getString(49));
				rechnung.setVerwendungszweck(rs.getString(50));
				rechnung.setGeldkonto(rs.getString(51));
				rechnung.setFooter(rs.getString(52));
				// A value of 4 is passed to DialogUtils.parseIntOr as the fallback for this
				// column.
				rechnung.setFooterColAnz(DialogUtils.parseIntOr(rs.getString(53), 4));
				rechnung.setFooterCol1(rs.getString(54));
				rechnung.setFooterCol2(rs.getString(55));
				rechnung.setFooterCol3(rs.getString(56));
				rechnung.setFooterCol4(rs.getString(57));
				// These four columns may be NULL in rows that were stored when the column did not
				// yet exist, and getString then returns null.
				rechnung.setPostversendet(rs.getString(58));
				rechnung.setBestellnummer(rs.getString(59));
				rechnung.setLieferscheinnummer(rs.getString(60));
				rechnung.setErechnungGefragt(rs.getString(61));
				
				rechnungListe.add(rechnung);
			}
		} catch (SQLException ex) {
			// Rows read before the error stay in the list, so the caller can receive a partial
			// result rather than an empty one.
			final String fehlerMeldung = "Error in selectFromDb: " + ex + " tabNummer: RECHNUNGEN";
			ReportLog.appendLog(fehlerMeldung);
			System.out.println(fehlerMeldung);
		}
		
		return rechnungListe;
	}
	
	/** Update der Kopfdaten plus Loeschen + Neuanlage aller Positionen. */
	public static void update(RechnungDto rechnung) {
		try {
			// Uses the same 60 value parameters in the same order as insert, with parameter 61 for
			// the WHERE clause.
			PreparedStatement stmt = DbConnection.getConnection().prepareStatement(
					"UPDATE RECHNUNGEN SET "
							+ "rechnungsBezeichnung=?,"
							+ "rechnungsNummer=?,"
							+ "rechnungsDatum=?,"
							+ "rechnungsLeistungAb=?,"
							+ "rechnungsLeistungBis=?,"
							+ "rechnungsZahlungsstatus=?,"
							+ "rechnungsZahlenBis=?,"
							+ "rechnungsZahlvorschlag=?,"
							+ "rechnungsBezahltam=?,"
							+ "logoName=?,"
							+ "logoPfad=?,"
							+ "rechnungsInternenotiz=?,"
							+ "rh=?,"
					
							+ "RHzeile0=?,"
							+ "RHzeile1=?,"
							+ "RHzeile2=?,"
							+ "RHzeile3=?,"
							+ "RHzeile4=?,"
							+ "RHzeile5=?,"
							+ "RHzeile6=?,"
							+ "RHzeile7=?,"
							+ "RHzeile8=?,"
							+ "RHzeile9=?,"
					
							+ "kundennummer=?,"
							+ "kundenName1=?,"
							+ "kundenName2=?,"
							+ "kundenStrasse=?,"
							+ "kundenPlz=?,"
							+ "kundenOrt=?,"
							+ "kundenLand=?,"
							+ "kundenAnrede=?,"
							+ "kundenAnsprechpartner=?,"
							+ "kundenMail=?,"
							+ "kundenTelefon=?,"
					
							+ "vorlage=?,"
							+ "vorlageText1=?,"
							+ "vorlageText2=?,"
					
							+ "betragNetto=?,"
							+ "betragMwstSatz=?,"
							+ "betragMwst=?,"
							+ "betragBrutto=?,"
							+ "zahlungsmethode=?,"
							+ "zahlungsmethodeMitBankdaten=?,"
							+ "bankdaten=?,"
							+ "bankdatenInhaber=?,"
							+ "bankdatenKonto=?,"
							+ "bankdatenBlz=?,"
							+ "bankdatenBank=?,"
							+ "verwendungszweck=?,"
							+ "geldkonto=?,"
							+ "footer=?,"
							+ "footerColAnz=?,"
							+ "footerCol1=?,"
							+ "footerCol2=?,"
							+ "footerCol3=?,"
							+ "footerCol4=?,"
							+ "postversendet=?,"
							+ "bestellnummer=?,"
							+ "lieferscheinnummer=?,"
							+ "erechnungGefragt=?"
							+ " WHERE ID_H2=?");
			
			stmt.setString(1, rechnung.getRechnungsBezeichnung());
			stmt.setString(2, rechnung.getRechnungsNummer());
			stmt.setString(3, rechnung.getRechnungsDatum());
			stmt.setString(4, rechnung.getRechnungsLeistungAb());
			stmt.setString(5, rechnung.getRechnungsLeistungBis());
			stmt.setString(6, rechnung.getRechnungsZahlungsstatus());
			stmt.setString(7, rechnung.getRechnungsZahlenBis());
			stmt.setString(8, rechnung.getRechnungsZahlvorschlag());
			stmt.setString(9, rechnung.getRechnungsBezahltam());
			stmt.setString(10, rechnung.getLogoName());
			stmt.setString(11, rechnung.getLogoPfad());
			stmt.setString(12, rechnung.getRechnungsInternenotiz());
			stmt.setString(13, rechnung.getRh());
			
			stmt.setString(14, rechnung.getRHzeile0());// RH
			stmt.setString(15, rechnung.getRHzeile1());
			stmt.setString(16, rechnung.getRHzeile2());
			stmt.setString(17, rechnung.getRHzeile3());
			stmt.setString(18, rechnung.getRHzeile4());
			stmt.setString(19, rechnung.getRHzeile5());
			stmt.setString(20, rechnung.getRHzeile6());
			stmt.setString(21, rechnung.getRHzeile7());
			stmt.setString(22, rechnung.getRHzeile8());
			stmt.setString(23, rechnung.getRHzeile9());
			
			stmt.setString(24, rechnung.getKundennummer());
			stmt.setString(25, rechnung.getKundenName1());
			stmt.setString(26, rechnung.getKundenName2());
			stmt.setString(27, rechnung.getKundenStrasse());
			stmt.setString(28, rechnung.getKundenPlz());
			stmt.setString(29, rechnung.getKundenOrt());
			stmt.setString(30, rechnung.getKundenLand());
			stmt.setString(31, rechnung.getKundenAnrede());
			stmt.setString(32, rechnung.getKundenAnsprechpartner());
			stmt.setString(33, rechnung.getKundenMail());
			stmt.setString(34, rechnung.getKundenTelefon());
			
			stmt.setString(35, rechnung.getVorlage());
			stmt.setString(36, rechnung.getVorlageText1());
			stmt.setString(37, rechnung.getVorlageText2());
			
			stmt.setString(38, rechnung.getBetragNetto().toString());
			stmt.setString(39, rechnung.getBetragMwstSatz().toString());
			stmt.setString(40, rechnung.getBetragMwst().toString());
			stmt.setString(41, rechnung.getBetragBrutto().toString());
			stmt.setString(42, rechnung.getZahlungsmethode());
			stmt.setString(43, rechnung.getZahlungsmethodeMitBankdaten());
			stmt.setString(44, rechnung.getBankdaten());
			stmt.setString(45, rechnung.getBankdatenInhaber());
			stmt.setString(46, rechnung.getBankdatenKonto());
			stmt.setString(47, rechnung.getBankdatenBlz());
			stmt.setString(48, rechnung.getBankdatenBank());
			stmt.setString(49, rechnung.getVerwendungszweck());
			stmt.setString(50, rechnung.getGeldkonto());
			stmt.setString(51, rechnung.getFooter());
			stmt.setString(52, rechnung.getFooterColAnz() + "");
			stmt.setString(53, rechnung.getFooterCol1());
			stmt.setString(54, rechnung.getFooterCol2());
			stmt.setString(55, rechnung.getFooterCol3());
			stmt.setString(56, rechnung.getFooterCol4());
			stmt.setString(57, rechnung.getPostversendet());
			stmt.setString(58, rechnung.getBestellnummer());
			stmt.setString(59, rechnung.getLieferscheinnummer());
			stmt.setString(60, rechnung.getErechnungGefragt());
			
			// If no row has this id, the UPDATE changes nothing, but the position rows below are
			// still deleted and re-inserted under that id.
			stmt.setInt(61, rechnung.getIdRechnung());
			
			stmt.executeUpdate();
			
			// Positions are replaced as a whole rather than compared, so removed, added and
			// changed lines are all handled by this delete followed by the inserts below.
			InvoicePositionStore.deleteByInvoiceId(rechnung.getIdRechnung());
			
			// Rechnungspositionen erneut einfuegen
			for (RechnungspositionDto rp : rechnung.getRechnungsPositionen()) {
				// The id is set again so that positions added in memory since the last load are
				// linked to this invoice.
				rp.setIdRechnung(rechnung.getIdRechnung());
				InvoicePositionStore.insert(rp);
			}
		} catch (SQLException ex) {
			// If the header UPDATE throws, the positions are left unchanged because the delete and
			// re-insert come after it.
			ReportLog.appendLog("Error in insertInDb: " + ex);
			System.out.println("Error in insertInDb: " + ex);
		}
	}

	/** Loescht eine Rechnung samt Positionen. */
	public static void delete(RechnungDto rechnung) {
		try {
			// Only the DTO's id is used; an invoice that was never inserted carries whatever id
			// the DTO holds and may match no row.
			PreparedStatement stmt = DbConnection.getConnection().prepareStatement("DELETE FROM RECHNUNGEN WHERE ID_H2=?");
			stmt.setInt(1, rechnung.getIdRechnung());
			stmt.executeUpdate();
			// Runs after the header delete; if that delete throws, the catch is reached and the
			// positions stay in RECHNUNGENPOS.
			InvoicePositionStore.deleteByInvoiceId(rechnung.getIdRechnung());
		} catch (SQLException ex) {
			ReportLog.appendLog("Error in deleteInDb: " + ex);
			System.out.println("Error in deleteInDb: " + ex);
		}
	}
}
