package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LagerDto {
    /**
     * The initial values matter. XMLEncoder omits properties equal to a new instance's, so a
     * changed default alters what older files decode to.
     */
    private String bez = "";
    private int idLager = 0;
    private int parentId = 0;

    public LagerDto() {
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

    public int getIdLager() {
        return idLager;
    }

    public void setIdLager(int idLager) {
        this.idLager = idLager;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

}
