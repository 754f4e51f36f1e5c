/*
 * Keeps the ZeZeitkontoDto entries stored under "DATA026" in memory, with lookups by Nummer or
 * Bezeichnung that compare trimmed values and return the first match or null. Without a stored
 * file, the list starts with two entries, "U" and "K", which are persisted only once save() runs.
 * save() sorts the list in place with ZeZeitkontoComparator before writing it.
 */
package dordeto.dto.ze;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class ZeZeitkontoStore
{
    private List entries;
    Controller translations;
    
    @SuppressWarnings("unchecked")
    public ZeZeitkontoStore(Controller translations)
    {
        this.translations = translations;
        ReportLog.appendLog("DATA026 loading...");
        try
        {
            this.entries = (List<ZeZeitkontoDto>) XmlStorage.load("DATA026");
        } catch (FileNotFoundException e)
        {
            entries = new ArrayList<ZeZeitkontoDto>();
            // Standardeinträge für Urlaub und Krankheit
            ZeZeitkontoDto kz = new ZeZeitkontoDto();
            kz.setNummer("U");
            kz.setBezeichnung("Urlaub");
            entries.add(kz);
            
            // A fresh object is needed here. Re-setting the fields of the first one would
            // overwrite the "U" entry and add the same object twice.
            kz = new ZeZeitkontoDto();
            kz.setNummer("K");
            kz.setBezeichnung("Krankheit");
            entries.add(kz);
        }
    }

    public final ZeZeitkontoDto findByNummer(String nummer)
    {
        for (ZeZeitkontoDto e : (List<ZeZeitkontoDto>)entries)
        {
            // Entries with a null Nummer are skipped, and a null argument throws
            // NullPointerException.
            if (e.getNummer() != null && e.getNummer().trim().equals(nummer.trim()))
            {
                return e;
            }
        }
        return null;
    }

    public final ZeZeitkontoDto findByBezeichnung(String bezeichnung)
    {
        for (ZeZeitkontoDto e : (List<ZeZeitkontoDto>)entries)
        {
            if (e.getBezeichnung() != null && e.getBezeichnung().trim().equals(bezeichnung.trim()))
            {
                return e;
            }
        }
        return null;
    }
    
    public final void add(ZeZeitkontoDto eintrag)
    {
        entries.add(eintrag);
    }

    public final void save()
    {
        Collections.sort(entries, new ZeZeitkontoComparator(this));
        XmlStorage.save("DATA026", entries);  
    }
    
    public final List getEntries()
    {
        return entries;
    }

    public final void remove(ZeZeitkontoDto item)
    {
        entries.remove(item);
    }
}
