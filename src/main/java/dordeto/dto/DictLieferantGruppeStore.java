package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Holds the DATA058 list in memory; changes made through add or remove reach the file only when
 * save is called.
 */
public final class DictLieferantGruppeStore {
    private List items; // immer aktuelle Datenliste. Nach Ändern: speichern in die Datei
    Controller context;

    public DictLieferantGruppeStore(Controller c) {
        context = c;
        ReportLog.appendLog("DATA058 loading...");

        // Bei der ersten Benutzung muss ich die noch erzeugen
        try {
            // A missing file on first use is not an error: the list starts empty instead.
            items = (List) XmlStorage.load("DATA058");
        } catch (FileNotFoundException e) {
            items = new ArrayList();
        }
    }

    public final void add(DictLieferantGruppeDto art) {
        items.add(art);
    }

    public final void save() {
        // Sorting happens in place before writing, so getItems shows the sorted order after every
        // save.
        Collections.sort(items, new DictLieferantGruppeComparator(this));
        XmlStorage.save("DATA058", items);
    }

    /**
     * Returns the live list, not a copy; changes through it count as changes to the store.
     */
    public final List<DictLieferantGruppeDto> getItems() {
        return items;
    }

    /**
     * Removes only the first element equal to the argument; does nothing if none matches.
     */
    public final void remove(DictLieferantGruppeDto of) {
        this.items.remove(of);
    }

  // the names callers use for the methods above
  public final List<DictLieferantGruppeDto> getList() { return getItems(); }
}
