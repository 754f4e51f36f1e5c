/*
 * Holds DictLieferungStatusDto entries as one in-memory list, loaded from XmlStorage under key
 * DATA061 when constructed and written back by save. Changes made with add, remove or through the
 * returned list stay in memory until save is called.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class DictLieferungStatusStore {
    private List items; // immer aktuelle Datenliste. Nach Ändern: speichern in die Datei
    Controller context;

    public DictLieferungStatusStore(Controller c) {
        context = c;
        ReportLog.appendLog("DATA061 loading...");
        // Bei der ersten Benutzung muss ich die noch erzeugen
        try {
            items = (List) XmlStorage.load("DATA061");
        } catch (FileNotFoundException e) {
            items = new ArrayList();
        }
    }

    public final void add(DictLieferungStatusDto leistgruppe) {
        items.add(leistgruppe);
    }

    public final void save() {
        // Sorts the live list in place, so a list obtained earlier from getItems shows the new
        // order too.
        Collections.sort(items, new DictLieferungStatusComparator(this));
        XmlStorage.save("DATA061", items);
    }

    public final List<DictLieferungStatusDto> getItems() {
        return items;
    }

    /**
     * List.remove(Object) drops only the first element equal to p and does nothing if none
     * matches.
     */
    public final void remove(DictLieferungStatusDto p) {
        this.items.remove(p);
    }
  public final List<DictLieferungStatusDto> getList() { return getItems(); }
}
