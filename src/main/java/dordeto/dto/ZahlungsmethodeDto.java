package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class ZahlungsmethodeDto {
    /**
     * isDefault and isMitBankdaten are text, not booleans. With getters named getIsDefault and
     * getIsMitBankdaten, the stored property names keep the "is" prefix.
     */
    private String isDefault = "";
    private String isMitBankdaten = "";
    private String name = "";

    public ZahlungsmethodeDto() {
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsMitBankdaten() {
        return isMitBankdaten;
    }

    public void setIsMitBankdaten(String isMitBankdaten) {
        this.isMitBankdaten = isMitBankdaten;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
