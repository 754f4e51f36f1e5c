/*
 * Holds the DokumentMerkmalDto list read from the XML store under key DATA022, or an empty list
 * when nothing is stored yet. add and remove change only the in-memory list; sort() orders it with
 * DokumentMerkmalComparator and writes it back, so edits persist only once sort() has run.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class DokumentMerkmalRegistry {
  
  private List merkmale;
  
  Controller context;
  
  public DokumentMerkmalRegistry(Controller context) {
    this.context = context;
    ReportLog.appendLog("DATA022 loading...");
    try {
      merkmale = (List)XmlStorage.load("DATA022");
    } catch (FileNotFoundException e) {
      merkmale=new ArrayList();
    }
  }
  
  public DokumentMerkmalDto findByName(String name){
    for (Iterator it=merkmale.iterator();it.hasNext();){
      DokumentMerkmalDto k=(DokumentMerkmalDto)it.next();
      // Matching ignores case and skips entries without a name; null means no entry matched.
      if (k.getName()!=null && k.getName().equalsIgnoreCase(name))
        return k;      
    }
    return null;
  }
  
  public void sort(){
    Collections.sort(merkmale,new DokumentMerkmalComparator(this));    
    XmlStorage.save("DATA022",merkmale);
  }
  
  public void add(DokumentMerkmalDto i){
    merkmale.add(i);    
  }
    
  public void remove(DokumentMerkmalDto i){
    merkmale.remove(i);
  }
  
  public List getMerkmale(){
    return merkmale;
  } 
}
