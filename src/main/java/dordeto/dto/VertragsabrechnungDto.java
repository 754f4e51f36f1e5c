/*
 * Holds one Vertragsabrechnung entry as a bean with no logic of its own: each of its fifteen
 * private fields is read and written only through a getter/setter pair, which XMLEncoder and
 * XMLDecoder match by property name. The nummer property is the key VertragsabrechnungComparator
 * hands to SortKeys.text.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragsabrechnungDto {
    /**
     * Every String field starts as "" rather than null. XMLEncoder writes only properties that
     * differ from a freshly built instance, so an empty field is left out of the file and reads
     * back as "". Changing one of these initializers therefore also changes what omitted fields in
     * existing files load as.
     */
    private String ab = "";
    private String bis = "";
    /**
     * Each new bean builds its own TmBetrag, so two fresh beans never share an amount object;
     * netto gets a separate instance in the same way.
     */
    private TmBetrag brutto = new TmBetrag();
    private String createTimestamp = "";
    /**
     * Starts at 0 and, like the two booleans, is left out of the XMLEncoder output while it keeps
     * that default.
     */
    private int idAbrechnung = 0;
    private String kundenName = "";
    private String kundenNummer = "";
    private boolean mailVerschickt = false;
    private TmBetrag netto = new TmBetrag();
    private String nummer = "";
    private String rechnungsnummer = "";
    private boolean sepaErstellt = false;
    private String vertragsart = "";
    private String vertragsid = "";
    private String vertragsnummer = "";

    public VertragsabrechnungDto() {
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getBis() {
        return bis;
    }

    public void setBis(String bis) {
        this.bis = bis;
    }

    public TmBetrag getBrutto() {
        return brutto;
    }

    /**
     * Keeps the passed reference itself rather than a copy, so later changes to that object show
     * through getBrutto; setNetto behaves the same way.
     */
    public void setBrutto(TmBetrag brutto) {
        this.brutto = brutto;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public int getIdAbrechnung() {
        return idAbrechnung;
    }

    public void setIdAbrechnung(int idAbrechnung) {
        this.idAbrechnung = idAbrechnung;
    }

    public String getKundenName() {
        return kundenName;
    }

    public void setKundenName(String kundenName) {
        this.kundenName = kundenName;
    }

    public String getKundenNummer() {
        return kundenNummer;
    }

    public void setKundenNummer(String kundenNummer) {
        this.kundenNummer = kundenNummer;
    }

    /**
     * The "is" prefix on a boolean getter is what lets bean introspection treat mailVerschickt as
     * a property for XMLEncoder; isSepaErstellt relies on the same rule.
     */
    public boolean isMailVerschickt() {
        return mailVerschickt;
    }

    public void setMailVerschickt(boolean mailVerschickt) {
        this.mailVerschickt = mailVerschickt;
    }

    public TmBetrag getNetto() {
        return netto;
    }

    public void setNetto(TmBetrag netto) {
        this.netto = netto;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

    public String getRechnungsnummer() {
        return rechnungsnummer;
    }

    public void setRechnungsnummer(String rechnungsnummer) {
        this.rechnungsnummer = rechnungsnummer;
    }

    public boolean isSepaErstellt() {
        return sepaErstellt;
    }

    public void setSepaErstellt(boolean sepaErstellt) {
        this.sepaErstellt = sepaErstellt;
    }

    public String getVertragsart() {
        return vertragsart;
    }

    public void setVertragsart(String vertragsart) {
        this.vertragsart = vertragsart;
    }

    public String getVertragsid() {
        return vertragsid;
    }

    public void setVertragsid(String vertragsid) {
        this.vertragsid = vertragsid;
    }

    public String getVertragsnummer() {
        return vertragsnummer;
    }

    public void setVertragsnummer(String vertragsnummer) {
        this.vertragsnummer = vertragsnummer;
    }

}
