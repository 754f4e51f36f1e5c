/*
 * Keeps documents loaded through DokumentDao in a list ordered by DokumentComparator and mirrors
 * changes to the database: add inserts a row, update rewrites the DOKUMENTEN row and replaces its
 * positions, and delete drops both. The static updateAmounts derives net, VAT and gross amounts
 * from a document's positions, using the price mode and currency in the controller's settings.
 */
package dordeto.dto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.DokumentDao;
import dordeto.dto.db.RechnungspositionDao;

public final class DokumentRegistry {
  
  private List dokumente;
  
  Controller context;
  
  public DokumentRegistry(Controller context) {
    this.context = context;
    ReportLog.appendLog("DATA019 Loading...");
    dokumente = DokumentDao.loadDokumente();
    sort();
  }
  
  /**
   * The list is changed before the insert is attempted, and the list is re-sorted afterwards.
   */
  public void add(DokumentDto dto){
    dokumente.add(dto);
    DokumentDao.insertDokument(dto);
    sort();
  }
  
  /**
   * Sums getSumme() of every position into one total, which the price mode reads as net or gross;
   * the VAT rate is a percentage. Any exception is caught and only logged, so amounts set before
   * the failure stay on the document.
   */
  public static void updateAmounts(Controller s, DokumentDto dokument){
    TmBetrag netto = new TmBetrag();
    try {
      for (Iterator it=dokument.getRechnungsPositionen().iterator();it.hasNext();){
        RechnungspositionDto pos = (RechnungspositionDto)it.next();
        netto = netto.plus(pos.getSumme());
      }
      
      TmBetrag satz = dokument.getBetragMwstSatz();
      // Only "NETTO" takes this branch. For example, a net total of 200 at rate 8 gives VAT
      // 200*8/100 = 16 and gross 216; any other setting goes to the gross branch.
      if (s.getSettings().getPreisenart().equals("NETTO")){
      
        dokument.setBetragNetto(netto);
        
        TmBetrag mwst= netto.multiplizieren(satz).dividieren(100L);
        TmBetrag brutto= netto.plus(mwst);
        dokument.setBetragMwst(mwst);
        dokument.setBetragBrutto(brutto);
      } else {
        // prices include VAT: derive net amount from the gross sum
        dokument.setBetragBrutto(netto);
        // Net = gross*100/(rate+100). For example, gross 108 at rate 8 gives 10800/108 = 100 net
        // and 8 VAT.
        TmBetrag tmp= satz.plus(new TmBetrag(100L));
        tmp= netto.multiplizieren(100L).dividieren(tmp);
        dokument.setBetragMwst(netto.minus(tmp));
        dokument.setBetragNetto(tmp);
        
      }      
      // For CHF only the gross amount is rounded to 5 cents; net and VAT are left as computed.
      if (s.getSettings().getWaehrung().equals("CHF")){
        dokument.getBetragBrutto().runden5Cent();
      }
    } catch (Exception e){
      ReportLog.appendLog("Error in updateBetraege");
    }
  }
  
  /**
   * Rewrites every column of the row whose ID_H2 is the document id, then replaces its positions;
   * list membership is unchanged. Only SQLException is caught and logged, and the sort still runs.
   */
  public void update(DokumentDto dto){
    try {
      Connection c=DbConnection.getConnection();
      PreparedStatement ps = c.prepareStatement(
          "UPDATE DOKUMENTEN SET docArt=?,rechnungsart=?,status=?,docNummer=?,"
          + "betreff=?,datum=?,logoName=?,logoPfad=?,internenotiz=?,"
          + "rh=?,RHzeile0=?,RHzeile1=?,RHzeile2=?,RHzeile3=?,RHzeile4=?,"
          + "RHzeile5=?,RHzeile6=?,RHzeile7=?,RHzeile8=?,RHzeile9=?,"
          + "kundennummer=?,kundenName1=?,kundenName2=?,kundenStrasse=?,kundenPlz=?,"
          + "kundenOrt=?,kundenLand=?,kundenAnrede=?,kundenAnsprechpartner=?,kundenMail=?,kundenTelefon=?,"
          + "vorlage=?,vorlageText1=?,vorlageText2=?,"
          + "betragNetto=?,betragMwstSatz=?,betragMwst=?,betragBrutto=?,"
          + "footer=?,footerColAnz=?,footerCol1=?,footerCol2=?,footerCol3=?,footerCol4=? "
          + "WHERE ID_H2=?");      
      // Parameter indices follow the placeholders in the SQL text in order, with 45 for the WHERE
      // id, so adding a column means shifting every later index.
      ps.setString(1,dto.getDocArt());
      ps.setString(2,dto.getRechnungsart());
      ps.setString(3,dto.getStatus());
      ps.setString(4,dto.getDocNummer());
      ps.setString(5,dto.getBetreff());
      ps.setString(6,dto.getDatum());
      ps.setString(7,dto.getLogoName());
      ps.setString(8,dto.getLogoPfad());
      ps.setString(9,dto.getInternenotiz());
      ps.setString(10,dto.getRh());
      ps.setString(11,dto.getRHzeile0());
      ps.setString(12,dto.getRHzeile1());
      ps.setString(13,dto.getRHzeile2());
      ps.setString(14,dto.getRHzeile3());
      ps.setString(15,dto.getRHzeile4());
      ps.setString(16,dto.getRHzeile5());
      ps.setString(17,dto.getRHzeile6());
      ps.setString(18,dto.getRHzeile7());
      ps.setString(19,dto.getRHzeile8());
      ps.setString(20,dto.getRHzeile9());
      
      ps.setString(21,dto.getKundennummer());
      ps.setString(22,dto.getKundenName1());
      ps.setString(23,dto.getKundenName2());
      ps.setString(24,dto.getKundenStrasse());
      ps.setString(25,dto.getKundenPlz());
      ps.setString(26,dto.getKundenOrt());
      ps.setString(27,dto.getKundenLand());
      ps.setString(28,dto.getKundenAnrede());
      ps.setString(29,dto.getKundenAnsprechpartner());
      ps.setString(30,dto.getKundenMail());
      ps.setString(31,dto.getKundenTelefon());
      
      ps.setString(32,dto.getVorlage());
      ps.setString(33,dto.getVorlageText1());
      ps.setString(34,dto.getVorlageText2());
      
      // Amounts are stored as their string form; a null amount would throw NullPointerException,
      // which the SQLException handler does not catch.
      ps.setString(35,dto.getBetragNetto().toString());
      ps.setString(36,dto.getBetragMwstSatz().toString());
      ps.setString(37,dto.getBetragMwst().toString());
      ps.setString(38,dto.getBetragBrutto().toString());
      
      ps.setString(39,dto.getFooter());
      ps.setString(40,""+dto.getFooterColAnz());
      ps.setString(41,dto.getFooterCol1());
      ps.setString(42,dto.getFooterCol2());
      ps.setString(43,dto.getFooterCol3());
      ps.setString(44,dto.getFooterCol4());
      
      ps.setInt(45,dto.getIdDokument());
      ps.executeUpdate();
      
      // replace all stored positions of this document
      RechnungspositionDao.deleteByIdRechnung(dto.getIdDokument());
      for (Iterator it=dto.getRechnungsPositionen().iterator();it.hasNext();){
        RechnungspositionDto p1=(RechnungspositionDto)it.next();
        // Stamping the document id ties each position to this document before it is inserted
        // again.
        p1.setIdRechnung(dto.getIdDokument());
        RechnungspositionDao.insertPosition(p1);
      }
    } catch (SQLException ex){
      ReportLog.appendLog("Error in insertInDb: "+ex);
      System.out.println("Error in insertInDb: "+ex);
    }
    sort();
  }
  
  /**
   * The list entry goes first, so it is gone even if the database delete then fails; the document
   * row is deleted before its positions, and the list is not re-sorted.
   */
  public void delete(DokumentDto dto){
    dokumente.remove(dto);
    try {
      Connection c=DbConnection.getConnection();
      PreparedStatement ps = c.prepareStatement("DELETE FROM DOKUMENTEN WHERE ID_H2=?");      
      ps.setInt(1,dto.getIdDokument());
      ps.executeUpdate();
      RechnungspositionDao.deleteByIdRechnung(dto.getIdDokument());
    } catch (SQLException ex){
      ReportLog.appendLog("Error in deleteInDb: "+ex);
      System.out.println("Error in deleteInDb: "+ex);
    }
  } 
  
  public List<DokumentDto> getDokumente(){
    return dokumente;
  }
  
  /**
   * Reorders in memory only; unlike the XML-backed registries, nothing is saved here.
   */
  public void sort(){
    Collections.sort(dokumente,new DokumentComparator(this));
  }

  // the names callers use for the methods above
  public final List<DokumentDto> getAll() { return getDokumente(); }
  public final void applySorting() { sort(); }
}
