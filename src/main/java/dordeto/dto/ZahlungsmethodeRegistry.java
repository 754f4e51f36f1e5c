/*
 * Holds the payment methods read from the XML store under key DATA010. Only when the store file is
 * missing are two methods seeded, with names taken from controller texts 891 and 890, the first
 * with isDefault "J" and the second with "N"; an empty stored list is kept as it is. Changes are
 * saved only by sort().
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class ZahlungsmethodeRegistry {
  
  private List zahlungsmethoden;
  
  Controller context;
  
  public ZahlungsmethodeRegistry(Controller context) {
    this.context = context;
    ReportLog.appendLog("DATA010 loading...");
    try {
      zahlungsmethoden = (List)XmlStorage.load("DATA010");
      
    } catch (FileNotFoundException e) {
      // no stored data yet: start with two predefined payment methods
      zahlungsmethoden = new ArrayList();
      ZahlungsmethodeDto i = new ZahlungsmethodeDto();
      i.setName(context.getText(891));
      i.setIsDefault("J");
      zahlungsmethoden.add(i);
      
      i = new ZahlungsmethodeDto();
      i.setName(context.getText(890));
      i.setIsDefault("N");
      zahlungsmethoden.add(i);
      
    } 
  }
  
  /**
   * Unlike the other registries, this match is exact and case-sensitive.
   */
  public ZahlungsmethodeDto findByName(String name){
    for (ZahlungsmethodeDto dto:(List<ZahlungsmethodeDto>)zahlungsmethoden){
      if (dto.getName()!=null && dto.getName().equals(name))
        return dto;
    }
    return null;
  }
  
  /**
   * Returns the first entry flagged "J", or null; an entry with a null flag reached before it
   * throws NullPointerException here.
   */
  public ZahlungsmethodeDto findDefault(){    
    for (ZahlungsmethodeDto dto:(List<ZahlungsmethodeDto>)zahlungsmethoden){
      if (dto.getIsDefault().equals("J"))
        return dto;
    }
    return null;
  }
  
  public void sort(){
    // The list is sorted before saving, so the stored order follows ZahlungsmethodeComparator.
    Collections.sort(zahlungsmethoden,new ZahlungsmethodeComparator(this));    
    XmlStorage.save("DATA010",zahlungsmethoden);
  }
  
  public void add(ZahlungsmethodeDto i){
    zahlungsmethoden.add(i);
    
  }
  
  public void remove(ZahlungsmethodeDto i){
    zahlungsmethoden.remove(i);
  }
  
  public List<ZahlungsmethodeDto> getZahlungsmethoden(){
    return zahlungsmethoden;
  }

  // the names callers use for the methods above
  public final List<ZahlungsmethodeDto> getAll() { return getZahlungsmethoden(); }
  public final ZahlungsmethodeDto find(String name) { return findByName(name); }
}
