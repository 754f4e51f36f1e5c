package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DokumentMerkmalDto {
    /**
     * Starts as "" rather than null; XMLEncoder leaves out values equal to this default.
     */
    private String name = "";

    public DokumentMerkmalDto() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
