/*
 * Holds the document statuses read from the XML store under key DATA021, or an empty list when
 * nothing is stored. It then makes sure each of the seven predefined status constants is present,
 * even when stored data lacks it. Edits change memory only until sort() orders the list with
 * DokumentStatusComparator and saves it.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;
import dordeto.dto.konstanten.DokumentStatusKonstanten;

public final class DokumentStatusRegistry {

  private List stati;

  Controller context;

  public DokumentStatusRegistry(Controller context) {
    this.context = context;
    ReportLog.appendLog("DATA021 loading...");
    try {
      stati = (List)XmlStorage.load("DATA021");
    } catch (FileNotFoundException e) {
      stati = new ArrayList();
    }
    // the predefined stati are always present, even in stored data
    addIfMissing(DokumentStatusKonstanten.STATUS_1);
    addIfMissing(DokumentStatusKonstanten.STATUS_2);
    addIfMissing(DokumentStatusKonstanten.STATUS_3);
    addIfMissing(DokumentStatusKonstanten.STATUS_4);
    addIfMissing(DokumentStatusKonstanten.STATUS_5);
    addIfMissing(DokumentStatusKonstanten.STATUS_6);
    addIfMissing(DokumentStatusKonstanten.STATUS_7);
  }

  
  /**
   * Looks up case-insensitively first, so a stored status that differs only in case counts as
   * present; a missing one is added with the flag "J".
   */
  private void addIfMissing(String s){
    DokumentStatusDto i = findByStatus(s);
    if (i==null){
      i = new DokumentStatusDto(s,"J");
      stati.add(i);
    }
  }
  
  public DokumentStatusDto findByStatus(String s) {
    for (Iterator it = stati.iterator(); it.hasNext();) {
      DokumentStatusDto k = (DokumentStatusDto)it.next();
      if (k.getStatus() != null && k.getStatus().equalsIgnoreCase(s))
        return k;
    }
    // null when no status matches.
    return null;
  }

  public void sort() {
    Collections.sort(stati, new DokumentStatusComparator(this));
    XmlStorage.save("DATA021", stati);
  }

  public void add(DokumentStatusDto i) {
    stati.add(i);
  }

  public void remove(DokumentStatusDto i) {
    stati.remove(i);
  }

  public List getStati() {
    return stati;
  }
}
