/*
 * Holds one mail template as four String properties (betreff, isDefault, name, txt), each starting
 * as "" and changed only through its setter.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class MailvorlageDto {
    private String betreff = "";
    /**
     * isDefault is text, not a boolean, so its accessors are getIsDefault and setIsDefault.
     */
    private String isDefault = "";
    private String name = "";
    private String txt = "";

    public MailvorlageDto() {
    }

    public String getBetreff() {
        return betreff;
    }

    public void setBetreff(String betreff) {
        this.betreff = betreff;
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

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

}
