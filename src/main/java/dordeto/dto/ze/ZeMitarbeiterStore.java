/*
 * Keeps the ZeMitarbeiterDto entries stored under "DATA025" in memory and looks them up by
 * Personalnummer or by name. Each lookup compares trimmed values and takes the first match. When
 * no stored file exists, the list starts with a single seeded entry. save() first sorts the list
 * in place with ZeMitarbeiterComparator and then writes the whole list back.
 */
package dordeto.dto.ze;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class ZeMitarbeiterStore
{
    private List entries;
    Controller translations;
    
    @SuppressWarnings("unchecked")
    public ZeMitarbeiterStore(Controller translations)
    {
        this.translations = translations;
        ReportLog.appendLog("DATA025 loading...");
        try
        {
            this.entries = (List<ZeMitarbeiterDto>) XmlStorage.load("DATA025");
        } catch (FileNotFoundException e)
        {
            // The seeded entry lives only in memory. Until save() is called, every new store built
            // without a stored file seeds it again.
            entries = new ArrayList<ZeMitarbeiterDto>();
            //New Entry with personalnummer 001
            ZeMitarbeiterDto kz = new ZeMitarbeiterDto();
            kz.setPersonalNummer("001");
            // The name comes from the Controller's text 887, so translations must be non-null
            // here.
            kz.setName(translations.getText(887));
            entries.add(kz);
        }
    }
    
    /**
     * Unlike findByPersonalNummer, this returns "" rather than null when no entry matches.
     */
    public final String findNameByPersonalNummer(String nummer)
    {
        for (ZeMitarbeiterDto e : (List<ZeMitarbeiterDto>)entries)
        {
            if (e.getPersonalNummer() != null && e.getPersonalNummer().trim().equals(nummer.trim()))
            {
                return e.getName();
            }
        }
        return "";
    }
    
    public final ZeMitarbeiterDto findByPersonalNummer(String nummer)
    {
        for (ZeMitarbeiterDto e : (List<ZeMitarbeiterDto>)entries)
        {
            if (e.getPersonalNummer() != null && e.getPersonalNummer().trim().equals(nummer.trim()))
            {
                return e;
            }
        }
        return null;
    }

    public final ZeMitarbeiterDto findByName(String bezeichnung)
    {
        for (ZeMitarbeiterDto e : (List<ZeMitarbeiterDto>)entries)
        {
            if (e.getName() != null && e.getName().trim().equals(bezeichnung.trim()))
            {
                return e;
            }
        }
        return null;
    }
    
    public final void add(ZeMitarbeiterDto eintrag)
    {
        entries.add(eintrag);
    }

    public final void save()
    {
        // Sorting reorders the same list that getEntries returns, so positions held by callers can
        // change after save().
        Collections.sort(entries, new ZeMitarbeiterComparator(this));
        XmlStorage.save("DATA025", entries);  
    }
    
    public final List getEntries()
    {
        return entries;
    }

    public final void remove(ZeMitarbeiterDto item)
    {
        entries.remove(item);
    }
}
