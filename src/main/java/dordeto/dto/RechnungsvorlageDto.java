/*
 * Holds one invoice template as a bezeichnung, two CSS strings, one HTML string and a standard
 * flag, all starting empty or false; the accessors store and return values unchanged.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RechnungsvorlageDto {
    private String bezeichnung = "";
    private String css1 = "";
    private String css2 = "";
    private String html1 = "";
    /**
     * Nothing here clears standard on other templates; keeping one standard template is left to
     * the caller.
     */
    private boolean standard = false;

    public RechnungsvorlageDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getCss1() {
        return css1;
    }

    public void setCss1(String css1) {
        this.css1 = css1;
    }

    public String getCss2() {
        return css2;
    }

    public void setCss2(String css2) {
        this.css2 = css2;
    }

    public String getHtml1() {
        return html1;
    }

    public void setHtml1(String html1) {
        this.html1 = html1;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

}
