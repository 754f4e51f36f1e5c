/*
 * Keeps the list of RechnungsbezeichnungDto entries that XmlStorage stores under the key
 * "DATA034". The constructor loads the list, or starts an empty one if loading fails. It then
 * makes sure at least one entry is marked standard and fills every empty column heading with a
 * text from the Controller. Lookups scan the in-memory list. add and remove only change memory;
 * nothing reaches storage until save sorts the list with BezeichnungComparator and writes it back.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

// ------------------------------------------------------------------

public final class BezeichnungStore
{

  /**
   * Raw list of RechnungsbezeichnungDto. getLabels hands out this same instance, so callers who
   * change it change the store directly.
   */
  private List labels;

  Controller app;

  // -----------------

  public BezeichnungStore(Controller app)
  {
    this.app = app;

    // reading from storage

    ReportLog.appendLog("DATA034 loading...");

    // Only the three exceptions caught below lead to the default list. Any other exception leaves
    // the constructor.
    boolean error = false;
    
    try
    {
      // If the stored object is not a List, the cast throws ClassCastException, which is caught
      // below.
      labels = (List)XmlStorage.load("DATA034");
      ReportLog.appendLog("Ok.");
    }
    catch (ArrayIndexOutOfBoundsException ex) { error = true; }
    catch (FileNotFoundException ex)          { error = true; }
    catch (ClassCastException ex)             { error = true; }
    
    if (error)
    {
      ReportLog.appendLog("Default created.");
      // On a first start the list is empty here, so the standard check below adds one entry and
      // the store then holds exactly one element.
      labels = new ArrayList();
    }
    
    boolean isDefault = false;

    // The scan stops at the first standard entry. Only when none exists is a new one created
    // below.
    for (Iterator it=labels.iterator();it.hasNext();)
    {
      RechnungsbezeichnungDto label = (RechnungsbezeichnungDto)it.next();
      if (label.isStandard())
      {
        isDefault = true;
        break;
      }
    }
    
    if (!isDefault)
    {
      // The headings are copied from the settings. If one of them is empty, the default loop
      // further down fills it.
      RechnungsbezeichnungDto label = new RechnungsbezeichnungDto();
      label.setBezeichnung(app.getText(894));
      label.setStandard(true);
      label.setVerwendungszweck(app.getSettings().getVerwendungszweck());
      label.setSpaltePosition(app.getSettings().getSpalteBeschreibung());
      label.setSpalteFaktor(app.getSettings().getSpalteFaktor());
      label.setSpaltePreis(app.getSettings().getSpaltePreis());
      label.setSpalteBetrag(app.getSettings().getSpalteBetrag());
      // the columns a new standard type shows, as the template import sets them
      label.setAnzPosition(true);
      label.setAnzFaktor(true);
      label.setAnzPreis(true);
      label.setAnzBetrag(true);
      // and the names of the defaults the other stores seed on a first start
      label.setAdresse(app.getText(897));
      label.setFooter(app.getText(896));
      label.setTextvorlage(app.getText(1720));
      label.setEmailvorlage(app.getText(1723));
      // The new standard entry exists only in memory until save is called.
      labels.add(label);
    }
    
    // default values
    
    for (Iterator it=labels.iterator();it.hasNext();)
    {
      // Each empty heading gets a fixed text from app.getText. A heading that is null instead of
      // empty would throw NullPointerException at isEmpty.
      RechnungsbezeichnungDto label = (RechnungsbezeichnungDto)it.next();
      if (label.getSpalteNummer().isEmpty())
        label.setSpalteNummer(app.getText(638));
      if (label.getSpalteKennung().isEmpty())
        label.setSpalteKennung(app.getText(338));
      if (label.getSpaltePosition().isEmpty())
        label.setSpaltePosition(app.getText(895));
      if (label.getSpalteFaktor().isEmpty())
        label.setSpalteFaktor(app.getText(420));
      if (label.getSpalteEinheit().isEmpty())
        label.setSpalteEinheit(app.getText(278));
      if (label.getSpaltePreis().isEmpty())
        label.setSpaltePreis(app.getText(337));
      if (label.getSpalteBetrag().isEmpty())
        label.setSpalteBetrag(app.getText(53));
    }
  }

  // -----------------------

  public final void save()
  {
    // Sorting first makes the stored order follow BezeichnungComparator; it also reorders the list
    // that getLabels hands out.
    Collections.sort(labels,new BezeichnungComparator(this));
    XmlStorage.save("DATA034",labels);
  }

  // --------------------------------

  public final void add(RechnungsbezeichnungDto label)
  {
    labels.add(label);
  }

  // --------------------------------

  public final void remove(RechnungsbezeichnungDto label)
  {
      labels.remove(label);
  }

  // ----------------------------------------
  
  public final RechnungsbezeichnungDto findByName (String name)
  {
    for (Iterator it=labels.iterator();it.hasNext();)
    {
      RechnungsbezeichnungDto label = (RechnungsbezeichnungDto)it.next();

      // Entries with a null name are skipped. The match is exact and case-sensitive, and the first
      // match in list order wins; null means no match.
      if (label.getBezeichnung() != null && label.getBezeichnung().equals(name))
        return label;
    }

    return null;
  }

  // ---------------------

  public final RechnungsbezeichnungDto findByNameOrStandard (String name)
  {
    // Holds the last standard entry seen so far. It is returned only if no name matches.
    RechnungsbezeichnungDto ret = null;
    
    for (Iterator it=labels.iterator();it.hasNext();)
    {
      RechnungsbezeichnungDto label = (RechnungsbezeichnungDto)it.next();

      // A name match returns at once. For example, with [A(standard), B], the name "B" gives B,
      // "C" gives A, and on a list without a standard entry "C" gives null.
      if (label.getBezeichnung() != null && label.getBezeichnung().equals(name))
        return label;
      
      if (label.isStandard())
        ret = label;
    }

    return ret;
  }
  
  // -----------------------------------------
  
  public final List<RechnungsbezeichnungDto> getLabels() { return labels; }

  // the names callers use for the methods above
  public final List<RechnungsbezeichnungDto> getAll() { return getLabels(); }
  /**
   * These are aliases with the same results as findByName.
   */
  public final RechnungsbezeichnungDto find(String name) { return findByName(name); }
  public final RechnungsbezeichnungDto findBezeichnung(String name) { return findByName(name); }
  public final RechnungsbezeichnungDto findByBezeichnung(String name) { return findByName(name); }
  public final RechnungsbezeichnungDto getByName(String name) { return findByName(name); }
}
