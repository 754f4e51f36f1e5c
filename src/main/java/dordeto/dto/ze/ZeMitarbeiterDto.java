package dordeto.dto.ze;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class ZeMitarbeiterDto {
    /**
     * Both fields start as "", so getters return null only after a setter was given null.
     */
    private String name = "";
    private String personalNummer = "";

    public ZeMitarbeiterDto() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonalNummer() {
        return personalNummer;
    }

    public void setPersonalNummer(String personalNummer) {
        this.personalNummer = personalNummer;
    }

}
