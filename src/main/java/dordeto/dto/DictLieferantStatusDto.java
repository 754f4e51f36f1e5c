package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DictLieferantStatusDto {
    private String bez = "";
    /**
     * This is a boolean, unlike the "J" text markers of other beans. Nothing here keeps it true on
     * only one entry.
     */
    private boolean standard = false;

    public DictLieferantStatusDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

}
