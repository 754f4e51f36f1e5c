/*
 * Holds one recipient record as an XMLEncoder bean. Its public no-arg constructor and get/set
 * pairs define the property names in the stored XML, so they must stay as they are. All String
 * fields start as "" and id starts as 0.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class AusgempDto {
    /**
     * AusgempComparator orders the list by empfaenger1 and breaks ties with empfaenger2.
     */
    private String empfaenger1 = "";
    private String empfaenger2 = "";
    /**
     * Nothing here assigns or checks id; it stays 0 until it is set.
     */
    private int id = 0;
    private String land = "";
    private String ort = "";
    private String plz = "";
    private String strasse = "";

    public AusgempDto() {
    }

    public String getEmpfaenger1() {
        return empfaenger1;
    }

    public void setEmpfaenger1(String empfaenger1) {
        this.empfaenger1 = empfaenger1;
    }

    public String getEmpfaenger2() {
        return empfaenger2;
    }

    public void setEmpfaenger2(String empfaenger2) {
        this.empfaenger2 = empfaenger2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLand() {
        return land;
    }

    public void setLand(String land) {
        this.land = land;
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String ort) {
        this.ort = ort;
    }

    public String getPlz() {
        return plz;
    }

    public void setPlz(String plz) {
        this.plz = plz;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

}
