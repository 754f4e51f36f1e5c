package dordeto.dto.ze;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class ZeZeitkontoDto {
    /**
     * Both fields start as "", so getters return null only after a setter was given null.
     */
    private String bezeichnung = "";
    private String nummer = "";

    public ZeZeitkontoDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

}
