package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DictLieferungStatusDto {
    /**
     * A new bean has "" here, never null.
     */
    private String bez = "";

    public DictLieferungStatusDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

}
