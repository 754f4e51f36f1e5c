package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LandDto {
    /**
     * The initial values matter. XMLEncoder omits properties equal to a new instance's, so a
     * changed default alters what older files decode to.
     */
    private String iso2 = "";
    private String name = "";
    /**
     * Vorauswahl is text, not a boolean like KundenlandDto.standard, so it is tested by its string
     * value.
     */
    private String vorauswahl = "";

    public LandDto() {
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVorauswahl() {
        return vorauswahl;
    }

    public void setVorauswahl(String vorauswahl) {
        this.vorauswahl = vorauswahl;
    }

}
