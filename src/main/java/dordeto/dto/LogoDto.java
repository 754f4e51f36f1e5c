/*
 * Holds one logo entry as four String properties, all starting as "", with no logic beyond the
 * accessors; LogoComparator sorts these beans by name.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LogoDto {
    /**
     * isDefault is a String, not a boolean, so its accessors are getIsDefault and setIsDefault and
     * the bean property is named isDefault.
     */
    private String isDefault = "";
    private String name = "";
    private String pfad = "";
    private String pfadDatabox = "";

    public LogoDto() {
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPfad() {
        return pfad;
    }

    public void setPfad(String pfad) {
        this.pfad = pfad;
    }

    public String getPfadDatabox() {
        return pfadDatabox;
    }

    public void setPfadDatabox(String pfadDatabox) {
        this.pfadDatabox = pfadDatabox;
    }

}
