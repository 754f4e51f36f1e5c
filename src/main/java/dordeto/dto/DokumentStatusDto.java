package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DokumentStatusDto {
    private String status = "";
    /**
     * Stays "" for statuses that are not predefined; only the two-argument constructor or the
     * setter makes it "J".
     */
    private String vordefiniert = "";

    /**
     * XMLDecoder needs this constructor, and both fields keep "" until the setters run.
     */
    public DokumentStatusDto() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVordefiniert() {
        return vordefiniert;
    }

    public void setVordefiniert(String vordefiniert) {
        this.vordefiniert = vordefiniert;
    }

    /** A status; vordefiniert is "J" for the predefined ones. */
    public DokumentStatusDto(String status, String vordefiniert) {
        this.status = status;
        this.vordefiniert = vordefiniert;
    }
}
