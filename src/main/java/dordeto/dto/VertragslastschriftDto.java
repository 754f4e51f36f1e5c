/*
 * Holds one Vertragslastschrift entry as a bean with no logic: eighteen private fields, each read
 * and written only through its own getter and setter so that XMLEncoder and XMLDecoder can map
 * them by name. The nummer property is the key VertragslastschriftComparator sorts by through
 * SortKeys.text.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragslastschriftDto {
    /**
     * All String fields default to "" instead of null. XMLEncoder skips properties that equal the
     * value in a newly constructed bean, so these empty values are not written and come back as ""
     * when loaded. Editing a default here changes what omitted fields in existing files decode to.
     */
    private String abrechnungsnummer = "";
    private String bank = "";
    /**
     * Each bean creates its own TmBetrag, so a new entry never shares an amount object with
     * another one.
     */
    private TmBetrag betrag = new TmBetrag();
    private String bic = "";
    private String createTimestamp = "";
    private String dateiName = "";
    private String dtSignatur = "";
    /**
     * The boolean starts false and the id at 0; while they keep these defaults, XMLEncoder leaves
     * them out of the file.
     */
    private boolean generiert = false;
    private String iban = "";
    private int idLatschrift = 0;
    private String inhaber = "";
    private String mandant = "";
    private String nummer = "";
    private String rechnungsnummer = "";
    private String sequenz = "";
    private String vertragsnummer = "";
    private String verwendungszweck = "";
    private String waehrung = "";

    /**
     * XMLDecoder first calls this constructor and then the setters for each stored property, so
     * the field initializers above apply first and stored values replace them.
     */
    public VertragslastschriftDto() {
    }

    public String getAbrechnungsnummer() {
        return abrechnungsnummer;
    }

    public void setAbrechnungsnummer(String abrechnungsnummer) {
        this.abrechnungsnummer = abrechnungsnummer;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public TmBetrag getBetrag() {
        return betrag;
    }

    /**
     * Stores the given reference without copying it, so changes made later through the caller's
     * object are visible via getBetrag.
     */
    public void setBetrag(TmBetrag betrag) {
        this.betrag = betrag;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getDateiName() {
        return dateiName;
    }

    public void setDateiName(String dateiName) {
        this.dateiName = dateiName;
    }

    public String getDtSignatur() {
        return dtSignatur;
    }

    public void setDtSignatur(String dtSignatur) {
        this.dtSignatur = dtSignatur;
    }

    /**
     * The "is" prefix is what bean introspection requires of a boolean getter; with a "get" name,
     * generiert would not be recognised as a property for XMLEncoder.
     */
    public boolean isGeneriert() {
        return generiert;
    }

    public void setGeneriert(boolean generiert) {
        this.generiert = generiert;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public int getIdLatschrift() {
        return idLatschrift;
    }

    /**
     * Accepts any int without a check; the value is stored exactly as given.
     */
    public void setIdLatschrift(int idLatschrift) {
        this.idLatschrift = idLatschrift;
    }

    public String getInhaber() {
        return inhaber;
    }

    public void setInhaber(String inhaber) {
        this.inhaber = inhaber;
    }

    public String getMandant() {
        return mandant;
    }

    public void setMandant(String mandant) {
        this.mandant = mandant;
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

    public String getSequenz() {
        return sequenz;
    }

    public void setSequenz(String sequenz) {
        this.sequenz = sequenz;
    }

    public String getVertragsnummer() {
        return vertragsnummer;
    }

    public void setVertragsnummer(String vertragsnummer) {
        this.vertragsnummer = vertragsnummer;
    }

    public String getVerwendungszweck() {
        return verwendungszweck;
    }

    public void setVerwendungszweck(String verwendungszweck) {
        this.verwendungszweck = verwendungszweck;
    }

    public String getWaehrung() {
        return waehrung;
    }

    public void setWaehrung(String waehrung) {
        this.waehrung = waehrung;
    }

}
