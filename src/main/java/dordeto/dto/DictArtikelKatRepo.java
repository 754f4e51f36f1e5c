/*
 * Keeps the article categories in memory as a list read from the XML store under the key DATA055;
 * when no file exists the list starts empty. add and remove touch only the list, and save sorts it
 * with DictArtikelKatComparator before writing it back under the same key.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Speichert und liest die Artikel-Kategorien aus DATA055
 *
 */
public final class DictArtikelKatRepo {

  private List entries;

  Controller messages;

  public DictArtikelKatRepo(Controller messages) {
    this.messages = messages;

    final String log = "DATA055 loading...";
    ReportLog.appendLog(log);

    try {
      entries = (List) XmlStorage.load("DATA055");
    } catch (FileNotFoundException ex) {
      entries = new ArrayList();
      // Hier nichts einfügen
    }
  }

  public final void add(DictArtikelKatDto e) {
    entries.add(e);
  }

  public final void save() {
    // Sorting happens in place, so the list returned by getEntries is reordered as well.
    Collections.sort(entries, new DictArtikelKatComparator(this));
    XmlStorage.save("DATA055", entries);
  }

  public final List<DictArtikelKatDto> getEntries() {
    return entries;
  }

  public final void remove(DictArtikelKatDto e) {
    entries.remove(e);
  }

  // the names callers use for the methods above
  public final List<DictArtikelKatDto> getAll() { return getEntries(); }
}
