package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class KundenlandDto {
    /**
     * The initial values matter. XMLEncoder leaves out properties equal to a new instance's, so
     * changing a default changes how older files read back.
     */
    private String bezeichnung = "";
    private boolean standard = false;

    public KundenlandDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

}
