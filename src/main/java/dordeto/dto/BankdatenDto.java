/*
 * Holds one bank record as an XMLEncoder bean whose accessor names fix the property names in the
 * stored XML. Every field is a String starting as "".
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class BankdatenDto {
    private String bank = "";
    private String blz = "";
    private String empfaenger = "";
    /**
     * isDefault is a String, not a boolean, and this class never interprets its value.
     */
    private String isDefault = "";
    private String konto = "";
    /**
     * BankdatenComparator sorts the list by name alone.
     */
    private String name = "";

    /**
     * XMLDecoder needs this public no-arg constructor.
     */
    public BankdatenDto() {
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

    public String getEmpfaenger() {
        return empfaenger;
    }

    public void setEmpfaenger(String empfaenger) {
        this.empfaenger = empfaenger;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getKonto() {
        return konto;
    }

    public void setKonto(String konto) {
        this.konto = konto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
