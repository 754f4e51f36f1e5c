/*
 * Holds one stock entry as an XMLEncoder bean. The public no-arg constructor and the get/set pairs
 * define the property names in the stored XML, so renaming one stops older files from filling it.
 * Every field except the int idBestand is a String starting as "", so a new entry has no nulls,
 * and XMLEncoder omits values that are still at their defaults.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class BestandDto {
    /**
     * artikelid is a String while idBestand is an int, and nothing here links or checks the two.
     */
    private String artikelid = "";
    private String artikelname = "";
    private String artikelnummer = "";
    /**
     * Date and time are kept in separate fields, createdt with createtime and updatedt with
     * updatetime, and this class sets none of them itself.
     */
    private String createdt = "";
    private String createtime = "";
    private String einheit = "";
    private String faktor = "";
    private int idBestand = 0;
    /**
     * The underscore is part of the property name: getLager_id and setLager_id give the XML
     * property lager_id.
     */
    private String lager_id = "";
    private String lagername = "";
    private String lagerort = "";
    /**
     * preis, faktor and summe are stored as given, and this class computes nothing from them.
     */
    private String preis = "";
    private String summe = "";
    private String updatedt = "";
    private String updatetime = "";

    public BestandDto() {
    }

    public String getArtikelid() {
        return artikelid;
    }

    public void setArtikelid(String artikelid) {
        this.artikelid = artikelid;
    }

    public String getArtikelname() {
        return artikelname;
    }

    public void setArtikelname(String artikelname) {
        this.artikelname = artikelname;
    }

    public String getArtikelnummer() {
        return artikelnummer;
    }

    public void setArtikelnummer(String artikelnummer) {
        this.artikelnummer = artikelnummer;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public String getFaktor() {
        return faktor;
    }

    public void setFaktor(String faktor) {
        this.faktor = faktor;
    }

    public int getIdBestand() {
        return idBestand;
    }

    public void setIdBestand(int idBestand) {
        this.idBestand = idBestand;
    }

    public String getLager_id() {
        return lager_id;
    }

    public void setLager_id(String lager_id) {
        this.lager_id = lager_id;
    }

    public String getLagername() {
        return lagername;
    }

    public void setLagername(String lagername) {
        this.lagername = lagername;
    }

    public String getLagerort() {
        return lagerort;
    }

    public void setLagerort(String lagerort) {
        this.lagerort = lagerort;
    }

    public String getPreis() {
        return preis;
    }

    public void setPreis(String preis) {
        this.preis = preis;
    }

    public String getSumme() {
        return summe;
    }

    public void setSumme(String summe) {
        this.summe = summe;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

}
