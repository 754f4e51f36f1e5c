/*
 * Holds one delivery position as a flat JavaBean. Every value is a String except the two int ids,
 * and no method does more than read or write its own field. LiefpositionComparator orders these
 * beans by idLieferung and then idLiefposition, so those two ids place a position in the
 * LiefpositionStore list. XMLEncoder writes each property under the name derived from its getter
 * and setter pair, so renaming a pair changes the stored key, and values saved under the old name
 * are not read back.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LiefpositionDto {
    /**
     * Every String field starts as "" rather than null. XMLEncoder omits a property whose value
     * still equals the one on a freshly constructed bean, so these initializers are also what an
     * omitted property decodes to.
     */
    private String artikelid = "";
    private String artikelname = "";
    private String artikelnummer = "";
    /**
     * The amounts and the rate are kept as text, like preis and faktor below. No method here
     * parses or checks them, so any conversion to numbers happens in the code that reads them.
     */
    private String betrBrutto = "";
    private String betrNetto = "";
    private String betrSatz = "";
    private String betrUst = "";
    /**
     * Creation and update stamps are each split into a date string and a time string, and nothing
     * here links the two or fills them in.
     */
    private String createdt = "";
    private String createtime = "";
    private String einheit = "";
    private String erhaltenInLager = "";
    private String faktor = "";
    /**
     * Both ids are plain ints that start at 0. In LiefpositionComparator the first id decides, and
     * idLiefposition is compared only when two positions share the same idLieferung.
     */
    private int idLieferung = 0;
    private int idLiefposition = 0;
    /**
     * The accessors getLager_id and setLager_id keep the underscore, so the bean property is named
     * lager_id. Renaming the accessors renames that stored property as well.
     */
    private String lager_id = "";
    private String lagername = "";
    private String lagerort = "";
    private String nettobrutto = "";
    private String preis = "";
    private String updatedt = "";
    private String updatetime = "";

    public LiefpositionDto() {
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

    public String getBetrBrutto() {
        return betrBrutto;
    }

    public void setBetrBrutto(String betrBrutto) {
        this.betrBrutto = betrBrutto;
    }

    public String getBetrNetto() {
        return betrNetto;
    }

    public void setBetrNetto(String betrNetto) {
        this.betrNetto = betrNetto;
    }

    public String getBetrSatz() {
        return betrSatz;
    }

    public void setBetrSatz(String betrSatz) {
        this.betrSatz = betrSatz;
    }

    public String getBetrUst() {
        return betrUst;
    }

    public void setBetrUst(String betrUst) {
        this.betrUst = betrUst;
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

    public String getErhaltenInLager() {
        return erhaltenInLager;
    }

    public void setErhaltenInLager(String erhaltenInLager) {
        this.erhaltenInLager = erhaltenInLager;
    }

    public String getFaktor() {
        return faktor;
    }

    public void setFaktor(String faktor) {
        this.faktor = faktor;
    }

    public int getIdLieferung() {
        return idLieferung;
    }

    public void setIdLieferung(int idLieferung) {
        this.idLieferung = idLieferung;
    }

    public int getIdLiefposition() {
        return idLiefposition;
    }

    public void setIdLiefposition(int idLiefposition) {
        this.idLiefposition = idLiefposition;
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

    public String getNettobrutto() {
        return nettobrutto;
    }

    public void setNettobrutto(String nettobrutto) {
        this.nettobrutto = nettobrutto;
    }

    public String getPreis() {
        return preis;
    }

    public void setPreis(String preis) {
        this.preis = preis;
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
