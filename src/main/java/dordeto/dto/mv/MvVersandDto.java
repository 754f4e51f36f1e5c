/*
 * Holds one send entry as five text properties; nothing is parsed or checked, the date included.
 */
package dordeto.dto.mv;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class MvVersandDto {
    /**
     * Every field starts as an empty string, so a fresh bean returns "" rather than null.
     * XMLEncoder omits properties that are still equal to a new instance's values.
     */
    private String betreff = "";
    private String datum = "";
    private String id = "";
    private String status = "";
    private String text = "";

    public MvVersandDto() {
    }

    public String getBetreff() {
        return betreff;
    }

    public void setBetreff(String betreff) {
        this.betreff = betreff;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
