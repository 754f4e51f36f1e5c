/*
 * Holds one time entry as eight text properties; no value is parsed, converted or checked here.
 */
package dordeto.dto.ze;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class ZeErfassungDto {
    /**
     * Empty-string defaults make a fresh bean return "" instead of null. XMLEncoder leaves out
     * properties still equal to a new instance's values, and a decoded bean keeps "" for those.
     */
    private String bemerkung = "";
    private String bis = "";
    private String datum = "";
    private String id = "";
    private String personalNummer = "";
    /**
     * Kept as given: this class does not compute hours from von and bis or check that they agree.
     */
    private String stunden = "";
    private String von = "";
    private String zeitkonto = "";

    public ZeErfassungDto() {
    }

    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    public String getBis() {
        return bis;
    }

    public void setBis(String bis) {
        this.bis = bis;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonalNummer() {
        return personalNummer;
    }

    public void setPersonalNummer(String personalNummer) {
        this.personalNummer = personalNummer;
    }

    public String getStunden() {
        return stunden;
    }

    /**
     * The setters accept any string, including null, which then replaces the empty default.
     */
    public void setStunden(String stunden) {
        this.stunden = stunden;
    }

    public String getVon() {
        return von;
    }

    public void setVon(String von) {
        this.von = von;
    }

    public String getZeitkonto() {
        return zeitkonto;
    }

    public void setZeitkonto(String zeitkonto) {
        this.zeitkonto = zeitkonto;
    }

}
