/*
 * Holds the document types read from the XML store under key DATA020. A missing store yields an
 * empty list, while any other load failure stops construction with an IllegalStateException. When
 * the list is empty, nine standard types are built, each with its allowed statuses, initial
 * status, templates, initial template and email template, and each is marked with the flag "J".
 * Edits and seeded types reach the store only when sort() saves the list.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;
import dordeto.dto.konstanten.DocumentTypeConstants;
import dordeto.dto.konstanten.DokumentEmailVorlagen;
import dordeto.dto.konstanten.DokumentStatusKonstanten;
import dordeto.dto.konstanten.DokumentVorlagen;

public final class DokumentTypRegistry {
  
  private List dokumentTypen;
  
  Controller context;
  
  public DokumentTypRegistry(Controller context) {
    this.context = context;
    ReportLog.appendLog("DATA020 loading...");

    try {
      // A failure other than a missing store is passed on with its cause, so the registry is not
      // built from a list that could not be read.
      dokumentTypen = (List)XmlStorage.load("DATA020");
    } catch (FileNotFoundException e) {
      dokumentTypen=new ArrayList();
    } catch (Exception ex){
      throw new IllegalStateException("DATA020 could not be loaded", ex);
    }
    // no stored types: create the predefined standard types
    if (dokumentTypen.isEmpty()){
      // Each type gets freshly built status and template lists, so no two seeded types are handed
      // the same list object.
      List stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_1);
      stati.add(DokumentStatusKonstanten.STATUS_2);
      stati.add(DokumentStatusKonstanten.STATUS_4);
      stati.add(DokumentStatusKonstanten.STATUS_7);
      List vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_1);
      // In every seeded type the initial status is one of its allowed statuses, and the initial
      // template is the first entry of its template list.
      addTyp(DocumentTypeConstants.TYP_1, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_1, DokumentEmailVorlagen.EMAIL_TYP_1, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_4);
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_2);
      addTyp(DocumentTypeConstants.TYP_2, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_2, DokumentEmailVorlagen.EMAIL_TYP_2, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_3);
      stati.add(DokumentStatusKonstanten.STATUS_6);
      stati.add(DokumentStatusKonstanten.STATUS_4);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_3);
      addTyp(DocumentTypeConstants.TYP_3, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_3, DokumentEmailVorlagen.EMAIL_TYP_3, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_4_1);
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_4_2);
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_4_3);
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_4_4);
      // This type and the next allow only STATUS_7, which is also their initial status; this one
      // offers four templates.
      addTyp(DocumentTypeConstants.TYP_4, DokumentStatusKonstanten.STATUS_7
          , DokumentVorlagen.VORLAGE_TYP_4_1, DokumentEmailVorlagen.EMAIL_TYP_4, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_5);
      addTyp(DocumentTypeConstants.TYP_5, DokumentStatusKonstanten.STATUS_7
          , DokumentVorlagen.VORLAGE_TYP_5, DokumentEmailVorlagen.EMAIL_TYP_5, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_5);
      stati.add(DokumentStatusKonstanten.STATUS_4);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_6);
      addTyp(DocumentTypeConstants.TYP_6, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_6, DokumentEmailVorlagen.EMAIL_TYP_6, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_4);
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_7);
      addTyp(DocumentTypeConstants.TYP_7, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_7, DokumentEmailVorlagen.EMAIL_TYP_7, stati, vorlagen);
      
      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_4);
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_8);
      addTyp(DocumentTypeConstants.TYP_8, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_8, DokumentEmailVorlagen.EMAIL_TYP_8, stati, vorlagen);

      stati=new ArrayList();
      stati.add(DokumentStatusKonstanten.STATUS_4);
      stati.add(DokumentStatusKonstanten.STATUS_7);
      vorlagen=new ArrayList();
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_9_1);
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_9_2);
      vorlagen.add(DokumentVorlagen.VORLAGE_TYP_9_3);
      // TYP_9 offers three templates and starts with the first; its statuses match those of TYP_7
      // and TYP_8.
      addTyp(DocumentTypeConstants.TYP_9, DokumentStatusKonstanten.STATUS_4
          , DokumentVorlagen.VORLAGE_TYP_9_1, DokumentEmailVorlagen.EMAIL_TYP_9, stati, vorlagen);      
    }
  }
  
  /**
   * Builds a standard type from the given values and appends it only when no type with the same
   * name, compared case-insensitively, is already listed; a duplicate is dropped without notice.
   */
  private void addTyp(String typ, String init, 
      String vInit, String eInit, List li, List lv){  
    DokumentTypDto dto = new DokumentTypDto();    
    dto.setBezeichnung(typ);
    dto.setStatiInitial(init);
    dto.setVorlageInitial(vInit);
    dto.setEmailInitial(eInit);
    dto.setStati(li);
    dto.setVorlagen(lv);
    dto.setStandart("J");
    if (findByBezeichnung(dto.getBezeichnung())==null){
      dokumentTypen.add(dto);
    }
  }
  
  /**
   * Linear case-insensitive scan that skips unnamed entries; returns the first match or null.
   */
  public DokumentTypDto findByBezeichnung(String bezeichnung){
    for (Iterator it=dokumentTypen.iterator();it.hasNext();){
      DokumentTypDto k=(DokumentTypDto)it.next();
      if (k.getBezeichnung()!=null && k.getBezeichnung().equalsIgnoreCase(bezeichnung))
        return k;      
    }
    return null;
  }
  
  /**
   * Ordering and saving go together, so the saved DATA020 list is in comparator order.
   */
  public void sort(){
    Collections.sort(dokumentTypen,new DokumentTypComparator(this));    
    XmlStorage.save("DATA020",dokumentTypen);
  }
  
  /**
   * Appends without the name check that addTyp makes, so duplicates are possible here.
   */
  public void add2(DokumentTypDto i){
    dokumentTypen.add(i);    
  }
    
  /**
   * Removal uses the list's equals-based remove and is not saved until sort() runs.
   */
  public void remove(DokumentTypDto i){
    dokumentTypen.remove(i);
  }
  
  public List getDokumentTypen(){
    return dokumentTypen;
  }

  // the names callers use for the methods above
  public final List<DokumentTypDto> getAll() { return getDokumentTypen(); }
  public final DokumentTypDto findByName(String name) { return findByBezeichnung(name); }
}
