/*
 * Holds one of the user's own addresses as a named set of ten text lines plus a default marker,
 * all Strings starting as "". The lines are separate numbered properties zeile0 to zeile9 rather
 * than a list. Each line therefore has its own accessor pair, the bean cannot hold more than ten
 * lines, and code that goes over them must call each getter by name.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class MeineAdresseDto {
    private String adressName = "";
    /**
     * isDefault is a String, not a boolean. Nothing here limits which values it may hold or checks
     * how many addresses carry it.
     */
    private String isDefault = "";
    /**
     * Lines are numbered from 0, so zeile0 is the first line and zeile9 the tenth. An unused line
     * stays "" until a setter changes it.
     */
    private String zeile0 = "";
    private String zeile1 = "";
    private String zeile2 = "";
    private String zeile3 = "";
    private String zeile4 = "";
    private String zeile5 = "";
    private String zeile6 = "";
    private String zeile7 = "";
    private String zeile8 = "";
    private String zeile9 = "";

    public MeineAdresseDto() {
    }

    public String getAdressName() {
        return adressName;
    }

    public void setAdressName(String adressName) {
        this.adressName = adressName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getZeile0() {
        return zeile0;
    }

    public void setZeile0(String zeile0) {
        this.zeile0 = zeile0;
    }

    public String getZeile1() {
        return zeile1;
    }

    public void setZeile1(String zeile1) {
        this.zeile1 = zeile1;
    }

    public String getZeile2() {
        return zeile2;
    }

    public void setZeile2(String zeile2) {
        this.zeile2 = zeile2;
    }

    public String getZeile3() {
        return zeile3;
    }

    public void setZeile3(String zeile3) {
        this.zeile3 = zeile3;
    }

    public String getZeile4() {
        return zeile4;
    }

    public void setZeile4(String zeile4) {
        this.zeile4 = zeile4;
    }

    public String getZeile5() {
        return zeile5;
    }

    public void setZeile5(String zeile5) {
        this.zeile5 = zeile5;
    }

    public String getZeile6() {
        return zeile6;
    }

    public void setZeile6(String zeile6) {
        this.zeile6 = zeile6;
    }

    public String getZeile7() {
        return zeile7;
    }

    public void setZeile7(String zeile7) {
        this.zeile7 = zeile7;
    }

    public String getZeile8() {
        return zeile8;
    }

    public void setZeile8(String zeile8) {
        this.zeile8 = zeile8;
    }

    public String getZeile9() {
        return zeile9;
    }

    public void setZeile9(String zeile9) {
        this.zeile9 = zeile9;
    }

}
