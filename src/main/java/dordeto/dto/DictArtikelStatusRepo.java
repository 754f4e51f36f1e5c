/*
 * Keeps the article statuses in memory as a list read from the XML store under the key DATA057; a
 * missing file gives an empty list. add and remove change only that list, and save sorts it with
 * DictArtikelStatusComparator and writes it back under the same key.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Speichert und liest die Artikel-Stati aus DATA057
 *
 */
public final class DictArtikelStatusRepo {

  private List entries;

  Controller messages;

  public DictArtikelStatusRepo(Controller messages) {
    this.messages = messages;

    final String log = "DATA057 loading...";
    ReportLog.appendLog(log);

    try {
      entries = (List) XmlStorage.load("DATA057");
    } catch (FileNotFoundException ex) {
      // No default entry is seeded here, so a first run starts with no statuses at all.
      entries = new ArrayList();
      // Hier nichts einfügen
    }
  }

  public final void add(DictArtikelStatusDto e) {
    entries.add(e);
  }

  public final void save() {
    Collections.sort(entries, new DictArtikelStatusComparator(this));
    XmlStorage.save("DATA057", entries);
  }

  public final List<DictArtikelStatusDto> getEntries() {
    return entries;
  }

  public final void remove(DictArtikelStatusDto e) {
    entries.remove(e);
  }

  // the names callers use for the methods above
  public final List<DictArtikelStatusDto> getAll() { return getEntries(); }
}
