package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DictArtikelKatDto {
    /**
     * A new bean has "" here, never null. The setter accepts any value.
     */
    private String bez = "";

    public DictArtikelKatDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

}
