package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragsartDto {
    private String bezeichnung = "";

    /**
     * Public and argument-free so that XMLDecoder can rebuild the entry from its file.
     */
    public VertragsartDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

}
