/*
 * Bean with no logic that holds idVertrag, the strings dtAb and dtBis, and one nested
 * RechnungspositionDto. Each field is reached only through its getter/setter pair, which
 * XMLEncoder and XMLDecoder use by name.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragsposDto {
    private String dtAb = "";
    private String dtBis = "";
    private int idVertrag = 0;
    /**
     * Each bean creates its own RechnungspositionDto, so getRechpos returns a distinct object
     * unless setRechpos has replaced it.
     */
    private RechnungspositionDto rechpos = new RechnungspositionDto();

    public VertragsposDto() {
    }

    public String getDtAb() {
        return dtAb;
    }

    public void setDtAb(String dtAb) {
        this.dtAb = dtAb;
    }

    public String getDtBis() {
        return dtBis;
    }

    public void setDtBis(String dtBis) {
        this.dtBis = dtBis;
    }

    public int getIdVertrag() {
        return idVertrag;
    }

    public void setIdVertrag(int idVertrag) {
        this.idVertrag = idVertrag;
    }

    public RechnungspositionDto getRechpos() {
        return rechpos;
    }

    public void setRechpos(RechnungspositionDto rechpos) {
        this.rechpos = rechpos;
    }

}
