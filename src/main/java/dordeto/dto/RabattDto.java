/*
 * Holds one discount as three String properties and an int typ, all with empty or zero starting
 * values and no logic beyond the accessors.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RabattDto {
    private String betrag = "";
    private String bezeichnung = "";
    private String prozent = "";
    /**
     * typ is an int starting at 0, so a stored discount without this property reads back as 0;
     * nothing here limits its range.
     */
    private int typ = 0;

    public RabattDto() {
    }

    public String getBetrag() {
        return betrag;
    }

    public void setBetrag(String betrag) {
        this.betrag = betrag;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getProzent() {
        return prozent;
    }

    public void setProzent(String prozent) {
        this.prozent = prozent;
    }

    public int getTyp() {
        return typ;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

}
