package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class EinheitDto {
    /**
     * Starts as "" rather than null; XMLEncoder leaves out values equal to this default.
     */
    private String einheit = "";

    public EinheitDto() {
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

}
