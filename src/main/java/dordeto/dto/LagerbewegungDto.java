/*
 * Holds one Lagerbewegung record as a JavaBean: each value sits in a private field with a getter
 * and setter of the same name, and the no-arg constructor leaves every field at its initializer.
 * Apart from idLagerbewegung, every field is a String set to "", counts, ids and numbers included,
 * so a fresh record never returns null from a getter. Fields come in ...Alt/...Neu pairs for the
 * count, the unit, the Lager id and both Lagerplatz values, beside single fields for the article,
 * the Gevo, the Lieferung, the Rechnung and the creation date and time.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LagerbewegungDto {
    /**
     * anzahlAlt, anzahlNeu and differenz are Strings, not numbers; the class does no arithmetic,
     * so nothing here ties differenz to the two counts.
     */
    private String anzahlAlt = "";
    private String anzahlNeu = "";
    private String artikelid = "";
    private String artikelname = "";
    private String artikelnummer = "";
    private String createdt = "";
    private String createtime = "";
    private String differenz = "";
    private String einheitAlt = "";
    private String einheitNeu = "";
    private String gevoid = "";
    private String gevoname = "";
    /**
     * The only int field; 0 is both its start value and the default XMLEncoder compares against
     * when writing, so a record whose id was never set is written without it and reads back as 0.
     */
    private int idLagerbewegung = 0;
    private String lageridAlt = "";
    private String lageridNeu = "";
    private String lagerplatz2Alt = "";
    private String lagerplatz2Neu = "";
    private String lagerplatzAlt = "";
    private String lagerplatzNeu = "";
    private String lieferungId = "";
    private String lieferungNummer = "";
    private String rechnungId = "";
    private String rechnungNummer = "";

    /**
     * XMLDecoder creates each record here and then calls the setters for the stored properties, so
     * any field not found in the file keeps its initializer value.
     */
    public LagerbewegungDto() {
    }

    public String getAnzahlAlt() {
        return anzahlAlt;
    }

    /**
     * Like every setter in this class, stores the given reference as is, with no check, so passing
     * null replaces the "" default and the matching getter then returns null.
     */
    public void setAnzahlAlt(String anzahlAlt) {
        this.anzahlAlt = anzahlAlt;
    }

    public String getAnzahlNeu() {
        return anzahlNeu;
    }

    public void setAnzahlNeu(String anzahlNeu) {
        this.anzahlNeu = anzahlNeu;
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

    public String getDifferenz() {
        return differenz;
    }

    public void setDifferenz(String differenz) {
        this.differenz = differenz;
    }

    public String getEinheitAlt() {
        return einheitAlt;
    }

    public void setEinheitAlt(String einheitAlt) {
        this.einheitAlt = einheitAlt;
    }

    public String getEinheitNeu() {
        return einheitNeu;
    }

    public void setEinheitNeu(String einheitNeu) {
        this.einheitNeu = einheitNeu;
    }

    public String getGevoid() {
        return gevoid;
    }

    public void setGevoid(String gevoid) {
        this.gevoid = gevoid;
    }

    public String getGevoname() {
        return gevoname;
    }

    public void setGevoname(String gevoname) {
        this.gevoname = gevoname;
    }

    public int getIdLagerbewegung() {
        return idLagerbewegung;
    }

    /**
     * The getter/setter names give the property names written to the file; renaming a pair would
     * leave records stored under the old name unable to fill that field.
     */
    public void setIdLagerbewegung(int idLagerbewegung) {
        this.idLagerbewegung = idLagerbewegung;
    }

    public String getLageridAlt() {
        return lageridAlt;
    }

    public void setLageridAlt(String lageridAlt) {
        this.lageridAlt = lageridAlt;
    }

    public String getLageridNeu() {
        return lageridNeu;
    }

    public void setLageridNeu(String lageridNeu) {
        this.lageridNeu = lageridNeu;
    }

    public String getLagerplatz2Alt() {
        return lagerplatz2Alt;
    }

    public void setLagerplatz2Alt(String lagerplatz2Alt) {
        this.lagerplatz2Alt = lagerplatz2Alt;
    }

    public String getLagerplatz2Neu() {
        return lagerplatz2Neu;
    }

    public void setLagerplatz2Neu(String lagerplatz2Neu) {
        this.lagerplatz2Neu = lagerplatz2Neu;
    }

    public String getLagerplatzAlt() {
        return lagerplatzAlt;
    }

    public void setLagerplatzAlt(String lagerplatzAlt) {
        this.lagerplatzAlt = lagerplatzAlt;
    }

    public String getLagerplatzNeu() {
        return lagerplatzNeu;
    }

    public void setLagerplatzNeu(String lagerplatzNeu) {
        this.lagerplatzNeu = lagerplatzNeu;
    }

    public String getLieferungId() {
        return lieferungId;
    }

    public void setLieferungId(String lieferungId) {
        this.lieferungId = lieferungId;
    }

    public String getLieferungNummer() {
        return lieferungNummer;
    }

    public void setLieferungNummer(String lieferungNummer) {
        this.lieferungNummer = lieferungNummer;
    }

    public String getRechnungId() {
        return rechnungId;
    }

    public void setRechnungId(String rechnungId) {
        this.rechnungId = rechnungId;
    }

    public String getRechnungNummer() {
        return rechnungNummer;
    }

    public void setRechnungNummer(String rechnungNummer) {
        this.rechnungNummer = rechnungNummer;
    }

}
