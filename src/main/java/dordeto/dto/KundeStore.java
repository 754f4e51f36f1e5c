/*
 * Keeps the customer list loaded through KundeDao and sorted with KundeComparator, and mirrors
 * changes in the KUNDEN table. add inserts through KundeDao, while update and delete run their own
 * statements matching ID_H2 against idKunde. add and update re-sort the list afterwards. SQL
 * errors in update and delete are logged to ReportLog and standard output and not rethrown, and
 * the alias methods at the end delegate to the lookup, list and sort methods.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.KundeDao;
import dordeto.util.ReportLog;

public final class KundeStore {
    private List kunden;
    Controller app;

	public KundeStore(Controller app) {
            this.app = app;
		ReportLog.appendLog("DATA007 Loading...");
		kunden = KundeDao.loadKunden();
		sortKunden();
	}

	/**
	 * Appends to the list before the database insert, then re-sorts so the new customer takes its
	 * ordered place.
	 */
	public final void add(KundeDto dto) {
		kunden.add(dto);
		KundeDao.insertKunde(dto);
		sortKunden();
	}

	/**
	 * Overwrites every stored column from the dto. The list is not changed, only re-sorted,
	 * because edited fields can change the order.
	 */
	public final void update(KundeDto dto) {
		KundeDto kunden = dto;
		try {
                    // Placeholder positions must match the setter indices below: 19 data columns,
                    // then the key as parameter 20. Adding a column shifts the key index.
                    PreparedStatement keyPrepStatement = DbConnection.getConnection().prepareStatement("UPDATE KUNDEN SET kundennr=?,empfaenger1=?,empfaenger2=?,strasse=?,plz=?,ort=?,land=?,kundenAnrede=?,kundenAnsprechpartner=?,kundenMail=?,kundenTelefon=?,notiz=?,bankInhaber=?,bankIBAN=?,bankBIC=?,bankBankname=?,gln=?,glnLieferort=?,ustId=? WHERE ID_H2=?");
                    keyPrepStatement.setString(1, kunden.getKundennr());
                    keyPrepStatement.setString(2, kunden.getEmpfaenger1());
                    keyPrepStatement.setString(3, kunden.getEmpfaenger2());
                    keyPrepStatement.setString(4, kunden.getStrasse());
                    keyPrepStatement.setString(5, kunden.getPlz());
                    keyPrepStatement.setString(6, kunden.getOrt());
                    keyPrepStatement.setString(7, kunden.getLand());
                    keyPrepStatement.setString(8, kunden.getKundenAnrede());
                    keyPrepStatement.setString(9, kunden.getKundenAnsprechpartner());
                    keyPrepStatement.setString(10, kunden.getKundenMail());
                    keyPrepStatement.setString(11, kunden.getKundenTelefon());
                    keyPrepStatement.setString(12, kunden.getNotiz());
                    keyPrepStatement.setString(13, kunden.getBankInhaber());
                    keyPrepStatement.setString(14, kunden.getBankIBAN());
                    keyPrepStatement.setString(15, kunden.getBankBIC());
                    keyPrepStatement.setString(16, kunden.getBankBankname());
                    keyPrepStatement.setString(17, kunden.getGln());
                    keyPrepStatement.setString(18, kunden.getGlnLieferort());
                    keyPrepStatement.setString(19, kunden.getUstId());
                    keyPrepStatement.setInt(20, kunden.getIdKunde());
                    keyPrepStatement.executeUpdate();
		} catch(SQLException e) {
                    ReportLog.appendLog("Error in insertInDb: " + e);
                    System.out.println("Error in insertInDb: " + e);
		}
		sortKunden();
	}

	/**
	 * Removes from the list by equals, then deletes the row by idKunde; removal keeps the order,
	 * so no re-sort follows.
	 */
	public final void delete(KundeDto dto) {
		kunden.remove(dto);
		KundeDto kunden = dto;
		try {
			PreparedStatement keyPrepStatement = DbConnection.getConnection().prepareStatement("DELETE FROM KUNDEN WHERE ID_H2=?");
			keyPrepStatement.setInt(1, kunden.getIdKunde());
			keyPrepStatement.executeUpdate();
		} catch(SQLException e) {
			ReportLog.appendLog("Error in deleteInDb: " + e);
			System.out.println("Error in deleteInDb: " + e);
		}
	}

	/**
	 * Exact, case-sensitive match: entries with null numbers are skipped, the first match wins and
	 * a null argument finds nothing.
	 */
	public final KundeDto findByKundennr(String kundennr) {
		KundeDto kunde;
		for(Iterator iterator = kunden.iterator(); iterator.hasNext();)
		{
			if((kunde = (KundeDto)iterator.next()).getKundennr() != null && kunde.getKundennr().equals(kundennr))
				return kunde;
		}

		return null;
	}

	/**
	 * Same scan ignoring case, so "k100" finds "K100".
	 */
	public final KundeDto findByKundennrIgnoreCase(String kundennr) {
		KundeDto kunde;
		for(Iterator iterator = kunden.iterator(); iterator.hasNext();)
		{
			if((kunde = (KundeDto)iterator.next()).getKundennr() != null && kunde.getKundennr().equalsIgnoreCase(kundennr))
				return kunde;
		}

		return null;
	}

	public final List<KundeDto> getKunden() {
		return kunden;
	}

	/**
	 * Public, so code outside the store can restore the order after editing entries in place.
	 */
	public final void sortKunden() {
		Collections.sort(kunden, new KundeComparator(this));
	}

  // the names callers use for the methods above
  public final List<KundeDto> getAll() { return getKunden(); }
  /**
   * find, lookup, findByNumber and findByKundennummer all use the case-sensitive findByKundennr;
   * only findByKundennrIgnoreCase ignores case.
   */
  public final KundeDto find(String kundennr) { return findByKundennr(kundennr); }
  public final KundeDto lookup(String kundennr) { return findByKundennr(kundennr); }
  public final KundeDto findByNumber(String kundennr) { return findByKundennr(kundennr); }
  public final KundeDto findByKundennummer(String kundennr) { return findByKundennr(kundennr); }
  public final void applySorting() { sortKunden(); }
}
