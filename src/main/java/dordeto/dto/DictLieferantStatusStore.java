package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Holds the DATA059 list in memory; add and remove change only memory until save writes the file.
 */
public final class DictLieferantStatusStore {
    private List items; // immer aktuelle Datenliste. Nach Ändern: speichern in die Datei
    Controller context;

    public DictLieferantStatusStore(Controller c) {
        context = c;
        ReportLog.appendLog("DATA059 loading...");
        // Bei der ersten Benutzung muss ich die noch erzeugen
        try {
            // When the file does not exist yet, an empty list is created instead of failing.
            items = (List) XmlStorage.load("DATA059");
        } catch (FileNotFoundException e) {
            items = new ArrayList();
        }
    }

    public final void add(DictLieferantStatusDto g) {
        items.add(g);
    }

    public final void save() {
        // The list is sorted in place first, so the saved file and later getItems calls share this
        // order.
        Collections.sort(items, new DictLieferantStatusComparator(this));
        XmlStorage.save("DATA059", items);
    }

    /**
     * Gives out the live list itself; edits made by callers change the store directly.
     */
    public final List<DictLieferantStatusDto> getItems() {
        return items;
    }

    /**
     * Removes the first equal element only; an unknown entry leaves the list unchanged.
     */
    public final void remove(DictLieferantStatusDto g) {
        this.items.remove(g);
    }

  // the names callers use for the methods above
  public final List<DictLieferantStatusDto> getList() { return getItems(); }
}
