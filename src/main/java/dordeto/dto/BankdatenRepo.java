/*
 * Keeps the bank data records in memory as a list read from the XML store under the key DATA005,
 * and writes them back on save. When no stored file exists, the list starts with one record
 * flagged as default, whose name, receiver and bank texts come from the controller. add and remove
 * change only the in-memory list until save sorts and stores it.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Speichert und liest die Bankdaten aus DATA005
 *
 */
public final class BankdatenRepo {

  /**
   * The same list object is handed out by getEntries, so callers' changes to it are written by the
   * next save.
   */
  private List entries;

  Controller messages;

  public BankdatenRepo(Controller messages) {
    this.messages = messages;

    final String log = "DATA005 loading...";
    ReportLog.appendLog(log);

    try {
      // Only a missing file leads to the seeded record below; an existing file is used as stored.
      entries = (List) XmlStorage.load("DATA005");
    } catch (FileNotFoundException ex) {
      // erzeuge neues Bankdaten Objekt
      entries = new ArrayList();
      BankdatenDto b = new BankdatenDto();
      b.setName(messages.getText(909));
      b.setIsDefault("J");
      b.setEmpfaenger(messages.getText(102));
      b.setKonto("5550011");
      b.setBlz("110011");
      b.setBank(messages.getText(139));
      entries.add(b);
    }
  }

  public final void save() {
    // Sorts in place, so the order callers see through getEntries changes after each save.
    Collections.sort(entries, new BankdatenComparator(this));
    XmlStorage.save("DATA005", entries);
  }

  public final void add(BankdatenDto e) {
    entries.add(e);
  }

  public final void remove(BankdatenDto e) {
    entries.remove(e);
  }

  public final BankdatenDto findByName(String name) {
    for (Iterator it = entries.iterator(); it.hasNext();) {

      BankdatenDto m = (BankdatenDto) it.next();
      // Records without a name are skipped; with duplicate names the first one in list order is
      // returned.
      if (m.getName() != null && m.getName().equals(name)) {
        return m;
      }
    }
    return null;
  }

  public final List<BankdatenDto> getEntries() {
    return entries;
  }

  /**
   * Wenn eine Default Bank Datenatz existiert, wird das geliefert. Sonst: null.
   */
  public final BankdatenDto findDefault() // Bedeutet IsDefault = ja
  {
    for (Iterator it = entries.iterator(); it.hasNext();) {

      BankdatenDto m;
      // Returns the first record whose flag is "J", the same value set on the seeded record.
      if ((m = (BankdatenDto) it.next()).getIsDefault().equals("J")) {
        return m;
      }
    }

    return null;
  }

  // the names callers use for the methods above
  public final List<BankdatenDto> getAll() { return getEntries(); }
  public final BankdatenDto find(String name) { return findByName(name); }
}
