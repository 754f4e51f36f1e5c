/*
 * Holds one picture entry's label, size text, path and the int idAusgabe, each starting as an
 * empty string or zero, so a bean that XMLDecoder fills only partly still gives empty text rather
 * than null.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class BildDto {
    private String bezeichnung = "";
    private String groesse = "";
    /**
     * Zero stays here until setIdAusgabe is called with another value.
     */
    private int idAusgabe = 0;
    private String pfad = "";

    public BildDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getGroesse() {
        return groesse;
    }

    public void setGroesse(String groesse) {
        this.groesse = groesse;
    }

    public int getIdAusgabe() {
        return idAusgabe;
    }

    public void setIdAusgabe(int idAusgabe) {
        this.idAusgabe = idAusgabe;
    }

    public String getPfad() {
        return pfad;
    }

    public void setPfad(String pfad) {
        this.pfad = pfad;
    }

}
