package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DictArtikelSubkatDto {
    private String bez = "";
    /**
     * kat is plain text; nothing here checks it against any other list.
     */
    private String kat = "";

    public DictArtikelSubkatDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

    public String getKat() {
        return kat;
    }

    public void setKat(String kat) {
        this.kat = kat;
    }

}
