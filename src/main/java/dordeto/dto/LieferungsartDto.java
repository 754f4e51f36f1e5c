package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LieferungsartDto {
    /**
     * Starts as "" so a new record reads back an empty Bez, not null.
     */
    private String bez = "";

    public LieferungsartDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

}
