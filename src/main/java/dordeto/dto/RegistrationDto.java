/*
 * Holds the registration data: email, first and last name and a numeric regid.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RegistrationDto {
    private String email = "";
    private String nachname = "";
    /**
     * RegisterStore creates a new instance when DATA018 cannot be loaded, so regid reads 0 until a
     * setter changes it.
     */
    private int regid = 0;
    private String vorname = "";

    public RegistrationDto() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNachname() {
        return nachname;
    }

    public void setNachname(String nachname) {
        this.nachname = nachname;
    }

    public int getRegid() {
        return regid;
    }

    public void setRegid(int regid) {
        this.regid = regid;
    }

    public String getVorname() {
        return vorname;
    }

    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

}
