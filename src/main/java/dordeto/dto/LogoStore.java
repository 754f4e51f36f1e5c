/*
 * Keeps the LogoDto list that XmlStorage stores under "DATA016". While loading, each entry that
 * has only a plain file path is passed to ImageImporter, and its databox path replaces the plain
 * path. If that changed anything, the list is saved right away. When no stored file exists, one
 * default entry is built in memory only. save sorts with LogoComparator before writing, and
 * lookups scan the list in order.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.image.ImageImporter;
import dordeto.util.ReportLog;

// ------------------------------------------------------------------

public final class LogoStore
{

  /**
   * Raw list of LogoDto, returned as the same instance by getLogos.
   */
  private List logos;

  Controller app;

  // -----------------

  public LogoStore(Controller app)
  {
    this.app = app;

    // reading from storage

    ReportLog.appendLog("DATA016 loading...");

    // Only a missing file is handled here. Any other exception leaves the constructor.
    try
    {
      logos = (List)XmlStorage.load("DATA016");
      
      boolean modified = false;
      
      // move logos that still use a plain file path into the databox
      for (Iterator it=logos.iterator();it.hasNext();)
      {
        LogoDto logo = (LogoDto)it.next();
        
        // The entry is converted only when the databox path is empty and the plain path is not.
        // Both getters must return non-null strings.
        if (logo.getPfadDatabox().isEmpty() && !logo.getPfad().isEmpty())
        {
          modified = true;
          // The databox path returned by the import replaces the plain path, so this entry is
          // skipped on the next load.
          String pathDatabox = ImageImporter.importImage(app,logo.getPfad());
          logo.setPfad("");
          logo.setPfadDatabox(pathDatabox);
        }
      }

      // The list is written only when at least one entry was converted; save also re-sorts it.
      if (modified)
        save();
    }
    catch (FileNotFoundException ex)
    {
      logos = new ArrayList();
      LogoDto logo = new LogoDto();
      // "J" is the value findDefault looks for.
      logo.setIsDefault("J");
      logo.setName(app.getText(477));
      logo.setPfad("");
      logos.add(logo);
    }
  }

  // --------------
  // methods

  public final LogoDto findByName (String name)
  {
    for (Iterator it=logos.iterator();it.hasNext();)
    {
      LogoDto logo = (LogoDto)it.next();

      if (logo.getName() != null && logo.getName().equals(name))
        return logo;
    }

    return null;
  }

  // --------------------------------

  public final LogoDto findDefault()
  {
    for (Iterator it=logos.iterator();it.hasNext();)
    {
      LogoDto logo = (LogoDto)it.next();

      // Returns the first entry whose flag is exactly "J", or null if there is none. A null flag
      // would throw NullPointerException.
      if (logo.getIsDefault().equals("J"))
        return logo;
    }

    return null;
  }

  // -----------------------

  public final void save()
  {
    sortLogos();
    XmlStorage.save("DATA016",logos);
  }

  // --------------------------------

  public final void add(LogoDto logo)
  {
    logos.add(logo);
  }

  // -----------------------------

  public final void remove(LogoDto logo)
  {
      logos.remove(logo);
  }
  // --------------------------------

  public final List<LogoDto> getLogos() { return logos; }

  // --------------------------------

  private void sortLogos()
  {
    // Runs only from save, so the in-memory order matches LogoComparator only after a save.
    Collections.sort(logos,new LogoComparator(this));
  }

  // the names callers use for the methods above
  public final List<LogoDto> getAll() { return getLogos(); }
  /**
   * These are aliases for getLogos and findByName.
   */
  public final List<LogoDto> getEntries() { return getLogos(); }
  public final LogoDto find(String name) { return findByName(name); }
}
