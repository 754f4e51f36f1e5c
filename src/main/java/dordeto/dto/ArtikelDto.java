/*
 * Holds one article as a bean that XMLEncoder writes and XMLDecoder reads back. For that reason
 * the public no-arg constructor and the matching get/set pairs must stay: the property names
 * derived from them are the element names in the stored XML, so renaming an accessor stops older
 * files from filling that property. Every String field starts as "" and idArtikel starts as 0, so
 * a freshly built article has no null fields, and XMLEncoder leaves out properties that still
 * equal those defaults.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class ArtikelDto {
    private String barcode = "";
    private String bes = "";
    private String bez = "";
    private String createdt = "";
    private String detbes = "";
    private String einheit = "";
    /**
     * idArtikel is the one int field, so it defaults to 0 and is omitted from the XML while it is
     * 0. Nothing here assigns ids or checks that they are unique.
     */
    private int idArtikel = 0;
    private String kat = "";
    /**
     * lagerAnz, lagerDelta, lagerEK, lagerVK1, lagerVK2, mindestbestandmenge, vk1 and vk2 are
     * Strings, but ArtikelComparator sorts them with SortKeys.amount (settings 4 to 11).
     */
    private String lagerAnz = "";
    private String lagerDelta = "";
    private String lagerEK = "";
    private String lagerVK1 = "";
    private String lagerVK2 = "";
    private String mindestbestandmenge = "";
    /**
     * nummer is setting 0 of the article sort; bez, kat and subkat are settings 1 to 3, and zus1
     * is setting 12, all compared as text.
     */
    private String nummer = "";
    private String status = "";
    private String subkat = "";
    private String umsatzsteuersatz = "";
    private String updatedt = "";
    private String vk1 = "";
    private String vk2 = "";
    private String zus1 = "";
    private String zus2 = "";
    private String zus3 = "";

    /**
     * XMLDecoder needs this constructor: it builds the bean first and then calls the setters with
     * the stored values.
     */
    public ArtikelDto() {
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBes() {
        return bes;
    }

    public void setBes(String bes) {
        this.bes = bes;
    }

    public String getBez() {
        return bez;
    }

    public void setBez(String bez) {
        this.bez = bez;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getDetbes() {
        return detbes;
    }

    public void setDetbes(String detbes) {
        this.detbes = detbes;
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public int getIdArtikel() {
        return idArtikel;
    }

    public void setIdArtikel(int idArtikel) {
        this.idArtikel = idArtikel;
    }

    public String getKat() {
        return kat;
    }

    public void setKat(String kat) {
        this.kat = kat;
    }

    public String getLagerAnz() {
        return lagerAnz;
    }

    public void setLagerAnz(String lagerAnz) {
        this.lagerAnz = lagerAnz;
    }

    public String getLagerDelta() {
        return lagerDelta;
    }

    public void setLagerDelta(String lagerDelta) {
        this.lagerDelta = lagerDelta;
    }

    public String getLagerEK() {
        return lagerEK;
    }

    public void setLagerEK(String lagerEK) {
        this.lagerEK = lagerEK;
    }

    public String getLagerVK1() {
        return lagerVK1;
    }

    public void setLagerVK1(String lagerVK1) {
        this.lagerVK1 = lagerVK1;
    }

    public String getLagerVK2() {
        return lagerVK2;
    }

    public void setLagerVK2(String lagerVK2) {
        this.lagerVK2 = lagerVK2;
    }

    public String getMindestbestandmenge() {
        return mindestbestandmenge;
    }

    public void setMindestbestandmenge(String mindestbestandmenge) {
        this.mindestbestandmenge = mindestbestandmenge;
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

    public String getSubkat() {
        return subkat;
    }

    public void setSubkat(String subkat) {
        this.subkat = subkat;
    }

    public String getUmsatzsteuersatz() {
        return umsatzsteuersatz;
    }

    public void setUmsatzsteuersatz(String umsatzsteuersatz) {
        this.umsatzsteuersatz = umsatzsteuersatz;
    }

    /**
     * createdt and updatedt are plain strings, and nothing in this class sets them on create or
     * update.
     */
    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getVk1() {
        return vk1;
    }

    public void setVk1(String vk1) {
        this.vk1 = vk1;
    }

    public String getVk2() {
        return vk2;
    }

    public void setVk2(String vk2) {
        this.vk2 = vk2;
    }

    public String getZus1() {
        return zus1;
    }

    public void setZus1(String zus1) {
        this.zus1 = zus1;
    }

    public String getZus2() {
        return zus2;
    }

    public void setZus2(String zus2) {
        this.zus2 = zus2;
    }

    public String getZus3() {
        return zus3;
    }

    /**
     * The setters take any value, null included, and nothing here validates or trims it.
     */
    public void setZus3(String zus3) {
        this.zus3 = zus3;
    }

}
