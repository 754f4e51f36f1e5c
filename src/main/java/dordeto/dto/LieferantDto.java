/*
 * Holds one supplier record as a JavaBean whose fields are each read and written through a getter
 * and setter of the same name. Every field except idLieferant is a String starting at "", so a new
 * record returns no null from its getters until a setter stores one. LieferantComparator reads
 * nummer, name1 to name3, lieferantenname, lieferantengruppe, status, adr_4 to adr_7, tel and mail
 * as sort keys, all through SortKeys.text.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LieferantDto {
    /**
     * adr_1 to adr_7 are seven separate properties rather than an array, so each is stored under
     * its own name; only adr_4 to adr_7 are offered as sort columns.
     */
    private String adr_1 = "";
    private String adr_2 = "";
    private String adr_3 = "";
    private String adr_4 = "";
    private String adr_5 = "";
    private String adr_6 = "";
    private String adr_7 = "";
    private String anrede = "";
    /**
     * Creation and update date and time are four separate Strings; nothing in this class fills
     * them, so they stay "" unless a caller sets them.
     */
    private String createdt = "";
    private String createtime = "";
    /**
     * idLieferant is the only int; 0 is its start value and, being the default, is not written by
     * XMLEncoder, so an unset id reads back as 0.
     */
    private int idLieferant = 0;
    private String internenotiz = "";
    private String kommentar = "";
    private String lieferantengruppe = "";
    private String lieferantenname = "";
    private String mail = "";
    private String name1 = "";
    private String name2 = "";
    private String name3 = "";
    private String nummer = "";
    private String status = "";
    private String steuernummer = "";
    private String tel = "";
    private String updatedt = "";
    private String updatetime = "";

    /**
     * XMLDecoder builds each record through this constructor and then applies the stored
     * properties one by one, so a field missing from the file keeps its initializer.
     */
    public LieferantDto() {
    }

    public String getAdr_1() {
        return adr_1;
    }

    /**
     * Setters store the argument unchecked; a null is kept and later returned by the getter, and
     * SortKeys.text then receives it when that column is the sort key.
     */
    public void setAdr_1(String adr_1) {
        this.adr_1 = adr_1;
    }

    public String getAdr_2() {
        return adr_2;
    }

    public void setAdr_2(String adr_2) {
        this.adr_2 = adr_2;
    }

    public String getAdr_3() {
        return adr_3;
    }

    public void setAdr_3(String adr_3) {
        this.adr_3 = adr_3;
    }

    public String getAdr_4() {
        return adr_4;
    }

    public void setAdr_4(String adr_4) {
        this.adr_4 = adr_4;
    }

    public String getAdr_5() {
        return adr_5;
    }

    public void setAdr_5(String adr_5) {
        this.adr_5 = adr_5;
    }

    public String getAdr_6() {
        return adr_6;
    }

    public void setAdr_6(String adr_6) {
        this.adr_6 = adr_6;
    }

    public String getAdr_7() {
        return adr_7;
    }

    public void setAdr_7(String adr_7) {
        this.adr_7 = adr_7;
    }

    public String getAnrede() {
        return anrede;
    }

    public void setAnrede(String anrede) {
        this.anrede = anrede;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIdLieferant() {
        return idLieferant;
    }

    public void setIdLieferant(int idLieferant) {
        this.idLieferant = idLieferant;
    }

    public String getInternenotiz() {
        return internenotiz;
    }

    public void setInternenotiz(String internenotiz) {
        this.internenotiz = internenotiz;
    }

    public String getKommentar() {
        return kommentar;
    }

    public void setKommentar(String kommentar) {
        this.kommentar = kommentar;
    }

    public String getLieferantengruppe() {
        return lieferantengruppe;
    }

    public void setLieferantengruppe(String lieferantengruppe) {
        this.lieferantengruppe = lieferantengruppe;
    }

    public String getLieferantenname() {
        return lieferantenname;
    }

    public void setLieferantenname(String lieferantenname) {
        this.lieferantenname = lieferantenname;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSteuernummer() {
        return steuernummer;
    }

    public void setSteuernummer(String steuernummer) {
        this.steuernummer = steuernummer;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

}
