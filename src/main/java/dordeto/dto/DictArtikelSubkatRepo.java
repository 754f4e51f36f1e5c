/*
 * Keeps the article subcategories in memory as a list read from the XML store under the key
 * DATA056; a missing file gives an empty list. add and remove act only on that list, and save
 * sorts it with DictArtikelSubkatComparator before writing it back under the same key.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Speichert und liest die Artikel-Subkategorien aus DATA056
 *
 */
public final class DictArtikelSubkatRepo {

  private List entries;

  Controller messages;

  public DictArtikelSubkatRepo(Controller messages) {
    this.messages = messages;

    final String log = "DATA056 loading...";
    ReportLog.appendLog(log);

    try {
      entries = (List) XmlStorage.load("DATA056");
    } catch (FileNotFoundException ex) {
      entries = new ArrayList();
      // Hier nichts einfügen
    }
  }

  public final void add(DictArtikelSubkatDto e) {
    entries.add(e);
  }

  public final void save() {
    // The in-place sort also reorders the list that getEntries returned to callers.
    Collections.sort(entries, new DictArtikelSubkatComparator(this));
    XmlStorage.save("DATA056", entries);
  }

  public final List<DictArtikelSubkatDto> getEntries() {
    return entries;
  }

  public final void remove(DictArtikelSubkatDto e) {
    entries.remove(e);
  }

  // the names callers use for the methods above
  public final List<DictArtikelSubkatDto> getAll() { return getEntries(); }
}
