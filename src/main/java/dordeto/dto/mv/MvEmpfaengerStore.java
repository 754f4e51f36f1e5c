/*
 * Loads a list of MvEmpfaengerDto entries from XmlStorage under a key built from a fixed prefix
 * and the given mandant id, and keeps it in memory for add, getEntries and setEntries. Nothing is
 * written back until save() stores the whole current list under that same key.
 */
package dordeto.dto.mv;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class MvEmpfaengerStore
{
    private final String storageKey = "DATA029_EMP";
    private String fileName = "";
    private List entries = null;

    @SuppressWarnings("unchecked")
    public MvEmpfaengerStore(String mandantId)
    {
        // The id is appended without a separator: mandantId "7" gives the key "DATA029_EMP7", and
        // a null id gives "DATA029_EMPnull".
        fileName = storageKey + mandantId;
        ReportLog.appendLog(fileName + " loading...");
        try
        {
            // If no file exists yet, entries starts as an empty list.
            this.entries = (List<MvEmpfaengerDto>) XmlStorage.load(fileName);
        } catch (FileNotFoundException e)
        {
            // no stored file yet; start with an empty list
            this.entries = new ArrayList<MvEmpfaengerDto>();
        }
    }

    public final void add(MvEmpfaengerDto eintrag)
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

    public final void setEntries(List items)
    {
        entries = items;
    }
}
