package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DokumentenvorlageDto {
    /**
     * For entries seeded by IndexStore, the name is one of the DokumentVorlagen type constants.
     */
    private String name = "";
    /**
     * Seeded entries all start with the same text1 and text2.
     */
    private String text1 = "";
    private String text2 = "";

    public DokumentenvorlageDto() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

}
