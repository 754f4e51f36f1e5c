/*
 * Keeps the MvVersandDto entries stored under the key "DATA029" in one in-memory list, loaded once
 * by the constructor. add, remove and findById all work on that list, and save() writes the whole
 * list back under the same key.
 */
package dordeto.dto.mv;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class MvVersandStore
{
    private String fileName = "DATA029";
    private List entries;

    @SuppressWarnings("unchecked")
    public MvVersandStore()
    {
        ReportLog.appendLog(fileName + " loading...");
        try
        {
            entries = (List<MvVersandDto>) XmlStorage.load(fileName);
        } catch (FileNotFoundException e)
        {
            entries = new ArrayList<MvVersandDto>();
        }
    }

    /**
     * Both sides are trimmed before comparing, so " 12" matches "12". Entries with a null id are
     * skipped, the first match wins, and null means no match. A null argument throws
     * NullPointerException.
     */
    public final MvVersandDto findById(String id)
    {
        for (MvVersandDto eintrag : (List<MvVersandDto>) entries)
        {
            if (eintrag.getId() != null && eintrag.getId().trim().equals(id.trim()))
            {
                return eintrag;
            }
        }
        return null;
    }

    public final void add(MvVersandDto eintrag)
    {
        entries.add(eintrag);
    }

    public final void save()
    {
        XmlStorage.save(fileName, entries);
    }

    public final List getEntries()
    {
        return entries;
    }

    public final void remove(MvVersandDto eintrag)
    {
        entries.remove(eintrag);
    }
}
