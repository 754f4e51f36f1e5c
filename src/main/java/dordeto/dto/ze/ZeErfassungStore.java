/*
 * Holds the ZeErfassungDto entries stored under the key "DATA027" in a list that the constructor
 * loads once, or starts empty when load throws FileNotFoundException. Lookups, additions and
 * removals change only that list until save() writes it back whole.
 */
package dordeto.dto.ze;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class ZeErfassungStore
{
    private List entries;
    private Controller translations;

    @SuppressWarnings("unchecked")
    public ZeErfassungStore(Controller translations)
    {
        this.translations = translations;
        ReportLog.appendLog("DATA027 loading...");
        try
        {
            this.entries = (List<ZeErfassungDto>) XmlStorage.load("DATA027");
        } catch (FileNotFoundException e)
        {
            entries = new ArrayList<ZeErfassungDto>();
        }
    }

    /**
     * Compares trimmed ids and returns the first hit, skipping entries whose id is null. Returns
     * null when nothing matches.
     */
    public final ZeErfassungDto findById(String id)
    {
        for (ZeErfassungDto e : (List<ZeErfassungDto>) entries)
        {
            if (e.getId() != null && e.getId().trim().equals(id.trim()))
            {
                return e;
            }
        }
        return null;
    }
 
    public final void add(ZeErfassungDto eintrag)
    {
        entries.add(eintrag);
    }

    public final void save()
    {
        XmlStorage.save("DATA027", entries);
    }

    /**
     * Returns the list itself, so edits made through it are also written by the next save().
     */
    public final List getEntries()
    {
        return entries;
    }

    public final void remove(ZeErfassungDto item)
    {
        entries.remove(item);
    }
}
