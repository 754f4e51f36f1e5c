/*
 * Holds a bezeichnung with its texts (adresse, footer, verwendungszweck) and the names of three
 * vorlage strings, plus a layout for seven columns: Betrag, Einheit, Faktor, Kennung, Nummer,
 * Position and Preis. Each column has a boolean anz… flag, a spalte… string, an int width… and a
 * prozWidth… string. Every getter returns its field as it is and every setter stores its argument
 * unchanged, null included, so the bean checks no values and ties no fields together.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RechnungsbezeichnungDto {
    /**
     * Every string field starts as "" rather than null, so a freshly built or partly stored record
     * can be read and concatenated without null checks; a setter can still put null back.
     */
    private String adresse = "";
    /**
     * XMLEncoder writes only properties that differ from a new instance, so these initial values
     * are also what a stored file falls back to for any property it omits; changing an initializer
     * changes how older files read back.
     */
    private boolean anzBetrag = false;
    /**
     * anzCols is stored apart from the seven anz… flags; setting a flag does not update it, so a
     * caller that changes the flags must set the count itself.
     */
    private int anzCols = 0;
    private boolean anzEinheit = false;
    private boolean anzFaktor = false;
    private boolean anzKennung = false;
    private boolean anzNummer = false;
    private boolean anzPosition = false;
    private boolean anzPreis = false;
    private String bezeichnung = "";
    private String emailvorlage = "";
    private String footer = "";
    /**
     * The prozWidth… properties are strings, unlike the int width… properties below, so a value
     * such as "15" or "" is kept verbatim and any parsing is left to the reader.
     */
    private String prozWidthBetrag = "";
    private String prozWidthEinheit = "";
    private String prozWidthFaktor = "";
    private String prozWidthKennung = "";
    private String prozWidthNummer = "";
    private String prozWidthPosition = "";
    private String prozWidthPreis = "";
    /**
     * rechnungsvorlage, textvorlage and emailvorlage are held as plain strings; nothing in this
     * bean resolves them to records or checks that they name anything.
     */
    private String rechnungsvorlage = "";
    private String spalteBetrag = "";
    private String spalteEinheit = "";
    private String spalteFaktor = "";
    private String spalteKennung = "";
    private String spalteNummer = "";
    private String spaltePosition = "";
    private String spaltePreis = "";
    /**
     * standard is a per-record flag; nothing here clears it on other records of this type, so
     * keeping a single standard entry is up to the code that sets it.
     */
    private boolean standard = false;
    private String textvorlage = "";
    private String verwendungszweck = "";
    /**
     * The width… ints default to 0 and accept any value, negatives included, with no upper bound
     * here.
     */
    private int widthBetrag = 0;
    private int widthEinheit = 0;
    private int widthFaktor = 0;
    private int widthKennung = 0;
    private int widthNummer = 0;
    private int widthPosition = 0;
    private int widthPreis = 0;

    /**
     * XMLEncoder output is read back by creating an instance through this public no-arg
     * constructor and then calling the setters, so the constructor has to stay public and without
     * arguments.
     */
    public RechnungsbezeichnungDto() {
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    /**
     * Boolean properties use the is… prefix, which java.beans introspection accepts for boolean
     * getters; changing the part after is/set renames the stored property, and older files would
     * then no longer set it.
     */
    public boolean isAnzBetrag() {
        return anzBetrag;
    }

    public void setAnzBetrag(boolean anzBetrag) {
        this.anzBetrag = anzBetrag;
    }

    /**
     * Property names come from the accessor names, not the field names, so renaming getAnzCols and
     * setAnzCols would rename the stored property even if the field stayed anzCols.
     */
    public int getAnzCols() {
        return anzCols;
    }

    public void setAnzCols(int anzCols) {
        this.anzCols = anzCols;
    }

    public boolean isAnzEinheit() {
        return anzEinheit;
    }

    public void setAnzEinheit(boolean anzEinheit) {
        this.anzEinheit = anzEinheit;
    }

    public boolean isAnzFaktor() {
        return anzFaktor;
    }

    public void setAnzFaktor(boolean anzFaktor) {
        this.anzFaktor = anzFaktor;
    }

    public boolean isAnzKennung() {
        return anzKennung;
    }

    public void setAnzKennung(boolean anzKennung) {
        this.anzKennung = anzKennung;
    }

    public boolean isAnzNummer() {
        return anzNummer;
    }

    public void setAnzNummer(boolean anzNummer) {
        this.anzNummer = anzNummer;
    }

    public boolean isAnzPosition() {
        return anzPosition;
    }

    public void setAnzPosition(boolean anzPosition) {
        this.anzPosition = anzPosition;
    }

    public boolean isAnzPreis() {
        return anzPreis;
    }

    public void setAnzPreis(boolean anzPreis) {
        this.anzPreis = anzPreis;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getEmailvorlage() {
        return emailvorlage;
    }

    public void setEmailvorlage(String emailvorlage) {
        this.emailvorlage = emailvorlage;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getProzWidthBetrag() {
        return prozWidthBetrag;
    }

    public void setProzWidthBetrag(String prozWidthBetrag) {
        this.prozWidthBetrag = prozWidthBetrag;
    }

    public String getProzWidthEinheit() {
        return prozWidthEinheit;
    }

    public void setProzWidthEinheit(String prozWidthEinheit) {
        this.prozWidthEinheit = prozWidthEinheit;
    }

    public String getProzWidthFaktor() {
        return prozWidthFaktor;
    }

    public void setProzWidthFaktor(String prozWidthFaktor) {
        this.prozWidthFaktor = prozWidthFaktor;
    }

    public String getProzWidthKennung() {
        return prozWidthKennung;
    }

    public void setProzWidthKennung(String prozWidthKennung) {
        this.prozWidthKennung = prozWidthKennung;
    }

    public String getProzWidthNummer() {
        return prozWidthNummer;
    }

    public void setProzWidthNummer(String prozWidthNummer) {
        this.prozWidthNummer = prozWidthNummer;
    }

    public String getProzWidthPosition() {
        return prozWidthPosition;
    }

    public void setProzWidthPosition(String prozWidthPosition) {
        this.prozWidthPosition = prozWidthPosition;
    }

    public String getProzWidthPreis() {
        return prozWidthPreis;
    }

    public void setProzWidthPreis(String prozWidthPreis) {
        this.prozWidthPreis = prozWidthPreis;
    }

    public String getRechnungsvorlage() {
        return rechnungsvorlage;
    }

    public void setRechnungsvorlage(String rechnungsvorlage) {
        this.rechnungsvorlage = rechnungsvorlage;
    }

    public String getSpalteBetrag() {
        return spalteBetrag;
    }

    public void setSpalteBetrag(String spalteBetrag) {
        this.spalteBetrag = spalteBetrag;
    }

    public String getSpalteEinheit() {
        return spalteEinheit;
    }

    public void setSpalteEinheit(String spalteEinheit) {
        this.spalteEinheit = spalteEinheit;
    }

    public String getSpalteFaktor() {
        return spalteFaktor;
    }

    public void setSpalteFaktor(String spalteFaktor) {
        this.spalteFaktor = spalteFaktor;
    }

    public String getSpalteKennung() {
        return spalteKennung;
    }

    public void setSpalteKennung(String spalteKennung) {
        this.spalteKennung = spalteKennung;
    }

    public String getSpalteNummer() {
        return spalteNummer;
    }

    public void setSpalteNummer(String spalteNummer) {
        this.spalteNummer = spalteNummer;
    }

    public String getSpaltePosition() {
        return spaltePosition;
    }

    public void setSpaltePosition(String spaltePosition) {
        this.spaltePosition = spaltePosition;
    }

    public String getSpaltePreis() {
        return spaltePreis;
    }

    public void setSpaltePreis(String spaltePreis) {
        this.spaltePreis = spaltePreis;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    public String getTextvorlage() {
        return textvorlage;
    }

    public void setTextvorlage(String textvorlage) {
        this.textvorlage = textvorlage;
    }

    public String getVerwendungszweck() {
        return verwendungszweck;
    }

    public void setVerwendungszweck(String verwendungszweck) {
        this.verwendungszweck = verwendungszweck;
    }

    public int getWidthBetrag() {
        return widthBetrag;
    }

    public void setWidthBetrag(int widthBetrag) {
        this.widthBetrag = widthBetrag;
    }

    public int getWidthEinheit() {
        return widthEinheit;
    }

    public void setWidthEinheit(int widthEinheit) {
        this.widthEinheit = widthEinheit;
    }

    public int getWidthFaktor() {
        return widthFaktor;
    }

    public void setWidthFaktor(int widthFaktor) {
        this.widthFaktor = widthFaktor;
    }

    public int getWidthKennung() {
        return widthKennung;
    }

    public void setWidthKennung(int widthKennung) {
        this.widthKennung = widthKennung;
    }

    public int getWidthNummer() {
        return widthNummer;
    }

    public void setWidthNummer(int widthNummer) {
        this.widthNummer = widthNummer;
    }

    public int getWidthPosition() {
        return widthPosition;
    }

    public void setWidthPosition(int widthPosition) {
        this.widthPosition = widthPosition;
    }

    public int getWidthPreis() {
        return widthPreis;
    }

    public void setWidthPreis(int widthPreis) {
        this.widthPreis = widthPreis;
    }

}
