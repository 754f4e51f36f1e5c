/*
 * Describes one document type: its name, a standard flag kept as the text "J" or "N", and three
 * string lists of stati, vorlagen and merkmale, each with an initial-value string, plus e-mail and
 * rechnungsart text. The list helpers join entries into comma-separated text, test membership
 * ignoring case, and add or remove entries directly on the held lists. Setters store references as
 * given, so lists passed in are shared with the caller.
 */
package dordeto.dto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dordeto.util.ReportLog;

public class DokumentTypDto
{

    /**
     * Starts with an empty name, standart "N" and empty lists, so isStandard is false and the list
     * helpers work on a new object.
     */
    public DokumentTypDto()
    {
        bezeichnung = "";
        standart = "N";
        stati = new ArrayList();
        statiInitial = "";
        vorlagen = new ArrayList();
        vorlageInitial = "";
        merkmale = new ArrayList();
        emailInitial = "";
        rechnungsart = "";
    }

    /**
     * The text form is the name alone, so it is empty for an object made with the default
     * constructor.
     */
    public String toString()
    {
        return getBezeichnung();
    }

    /**
     * Repeats the default field setup, then takes the name. standart becomes "J" only when
     * standard is true; otherwise it keeps "N".
     */
    public DokumentTypDto(String bezeichnung, boolean standard)
    {
        this.bezeichnung = "";
        standart = "N";
        stati = new ArrayList();
        statiInitial = "";
        vorlagen = new ArrayList();
        vorlageInitial = "";
        merkmale = new ArrayList();
        emailInitial = "";
        rechnungsart = "";
        ReportLog.appendLog(" Punkt 20");
        this.bezeichnung = bezeichnung;
        if(standard)
            standart = "J";
    }

    /**
     * Adds the separator only once result is non-empty: ["A", "B"] gives "A, B", and an empty list
     * gives "". ["", "B"] gives "B" because the empty first entry leaves result empty.
     */
    public String getStatiAsString()
    {
        String result = "";
        for(Iterator iterator = stati.iterator(); iterator.hasNext();)
        {
            String statiItem = (String)iterator.next();
            if(result.isEmpty())
            {
                result = statiItem;
                continue;
            }
            result = result + ", " + statiItem;
        }

        return result;
    }

    /**
     * Joins merkmale the same way as getStatiAsString, for example ["X", "Y"] gives "X, Y".
     */
    public String getMerkmaleAsString()
    {
        String result = "";
        for(Iterator iterator = merkmale.iterator(); iterator.hasNext();)
        {
            String merkmal = (String)iterator.next();
            if(result.isEmpty())
            {
                result = merkmal;
                continue;
            }
            result = result + ", " + merkmal;
        }

        return result;
    }

    /**
     * Matches ignoring case, so "a" finds "A". A null argument finds nothing, while a null entry
     * in the list throws NullPointerException.
     */
    public boolean hasStatus(String status)
    {
        for(Iterator iterator = stati.iterator(); iterator.hasNext();)
        {
            String statusItem = (String)iterator.next();
            if(statusItem.equalsIgnoreCase(status))
                return true;
        }

        return false;
    }

    public boolean hasVorlage(String vorlage)
    {
        for(Iterator iterator = vorlagen.iterator(); iterator.hasNext();)
        {
            String v = (String)iterator.next();
            if(v.equalsIgnoreCase(vorlage))
                return true;
        }

        return false;
    }

    public boolean hasMerkmal(String merkmal)
    {
        for(Iterator iterator = merkmale.iterator(); iterator.hasNext();)
        {
            String m = (String)iterator.next();
            if(m.equalsIgnoreCase(merkmal))
                return true;
        }

        return false;
    }

    /**
     * Uses List.remove, which compares case-sensitively and removes only the first equal entry. An
     * entry that hasStatus reports under a different case therefore stays in the list.
     */
    public void removeStatus(String status)
    {
        stati.remove(status);
    }

    /**
     * Appends without a duplicate check; the same holds for addVorlage and addMerkmal.
     */
    public void addStatus(String status)
    {
        stati.add(status);
    }

    public void removeVorlage(String v)
    {
        vorlagen.remove(v);
    }

    public void addVorlage(String vorlage)
    {
        vorlagen.add(vorlage);
    }

    public void removeMerkmal(String historieMerkmal)
    {
        merkmale.remove(historieMerkmal);
    }

    public void addMerkmal(String historieMerkmal)
    {
        merkmale.add(historieMerkmal);
    }

    /**
     * Only "J" or "j" count as standard and any other text gives false. A null standart set
     * through setStandart throws NullPointerException here.
     */
    public boolean isStandard()
    {
        return standart.equalsIgnoreCase("J");
    }

    public String getBezeichnung()
    {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung)
    {
        this.bezeichnung = bezeichnung;
    }

    public String getStandart()
    {
        return standart;
    }

    public void setStandart(String standart)
    {
        this.standart = standart;
    }

    public List getMerkmale()
    {
        return merkmale;
    }

    public void setMerkmale(List merkmale)
    {
        this.merkmale = merkmale;
    }

    public List getStati()
    {
        return stati;
    }

    public void setStati(List stati)
    {
        this.stati = stati;
    }

    public String getStatiInitial()
    {
        return statiInitial;
    }

    public void setStatiInitial(String statiInitial)
    {
        this.statiInitial = statiInitial;
    }

    public String getVorlageInitial()
    {
        return vorlageInitial;
    }

    public void setVorlageInitial(String vorlageInitial)
    {
        this.vorlageInitial = vorlageInitial;
    }

    public List getVorlagen()
    {
        return vorlagen;
    }

    public void setVorlagen(List vorlagen)
    {
        this.vorlagen = vorlagen;
    }

    public String getEmailInitial()
    {
        return emailInitial;
    }

    public void setEmailInitial(String emailInitial)
    {
        this.emailInitial = emailInitial;
    }

    public String getRechnungsart()
    {
        return rechnungsart;
    }

    public void setRechnungsart(String rechnungsart)
    {
        this.rechnungsart = rechnungsart;
    }

    private String bezeichnung;
    private String standart;
    private List stati;
    private String statiInitial;
    private List vorlagen;
    private String vorlageInitial;
    private List merkmale;
    private String emailInitial;
    private String rechnungsart;
}
