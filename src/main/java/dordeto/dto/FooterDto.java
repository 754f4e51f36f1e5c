/*
 * Holds one footer: a name, a default marker, four column texts and an int count; every string
 * starts as "" and the count at 0, and each setter stores its argument unchecked.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class FooterDto {
    /**
     * anz is stored apart from the four columns; nothing here keeps it in step with how many col
     * fields are filled.
     */
    private int anz = 0;
    private String col1 = "";
    private String col2 = "";
    private String col3 = "";
    private String col4 = "";
    /**
     * The default marker is text rather than a boolean, so callers must compare its value; a new
     * footer holds "" here.
     */
    private String isDefault = "";
    private String name = "";

    public FooterDto() {
    }

    public int getAnz() {
        return anz;
    }

    public void setAnz(int anz) {
        this.anz = anz;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public String getCol4() {
        return col4;
    }

    public void setCol4(String col4) {
        this.col4 = col4;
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

}
