/*
 * Holds one invoice: customer data, the RHzeile lines, texts, footer, bank and payment details as
 * Strings, four TmBetrag amounts and a list of RechnungspositionDto positions. Besides the
 * accessors it offers derived read-only values: the _html getters run fields through stringToHtml,
 * getRechnungsNummerOhneSonderzeichen strips the number for file names, and ermittleZahlungdatum
 * parses the paid-on date. clone gives a copy whose amounts and positions are new objects, and
 * cloneDokument fills a new DokumentDto from part of the invoice the same way. Both call clone on
 * every amount and position, so none may be null.
 */
package dordeto.dto;

import dordeto.fromTemplate.DateParser2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RechnungDto implements Cloneable {
    /**
     * Bank details are held twice: once as the single text bankdaten and once as the four parts
     * bankdatenBank, bankdatenBlz, bankdatenInhaber and bankdatenKonto. No method here derives one
     * from the other or keeps them in step.
     */
    private String bankdaten = "";
    private String bankdatenBank = "";
    private String bankdatenBlz = "";
    private String bankdatenInhaber = "";
    private String bankdatenKonto = "";
    private String bestellnummer = "";
    /**
     * Each amount starts as its own new TmBetrag, so two fresh invoices never share one. The
     * setters store whatever object they get, null included. Since clone and cloneDokument call
     * clone on all four amounts, each must be non-null by then, or those methods throw a
     * NullPointerException.
     */
    private TmBetrag betragBrutto = new TmBetrag();
    private TmBetrag betragMwst = new TmBetrag();
    private TmBetrag betragMwstSatz = new TmBetrag();
    private TmBetrag betragNetto = new TmBetrag();
    private String erechnungGefragt = "";
    private String footer = "";
    private String footerCol1 = "";
    private String footerCol2 = "";
    private String footerCol3 = "";
    private String footerCol4 = "";
    /**
     * footerColAnz is an int starting at 0. cloneDokument passes it on unchanged, and nothing here
     * checks it against the four footer columns.
     */
    private int footerColAnz = 0;
    private String geldkonto = "";
    /**
     * idRechnung starts at 0. clone keeps it through super.clone, but cloneDokument does not pass
     * it on.
     */
    private int idRechnung = 0;
    private String kundenAnrede = "";
    private String kundenAnsprechpartner = "";
    private String kundenLand = "";
    private String kundenMail = "";
    /**
     * Besides kundenName1 and kundenName2 there is a separate kundenName. Only the numbered two
     * get _html getters and are passed on by cloneDokument, and RechnungComparator sorts on
     * kundenName1.
     */
    private String kundenName = "";
    private String kundenName1 = "";
    private String kundenName2 = "";
    private String kundenOrt = "";
    private String kundenPlz = "";
    private String kundenStrasse = "";
    private String kundenTelefon = "";
    private String kundennummer = "";
    private String lieferscheinnummer = "";
    private String logoName = "";
    private String logoPfad = "";
    private String postversendet = "";
    /**
     * The ten RHzeile lines are separate properties numbered 0 to 9, each with a plain accessor
     * pair and a matching _html getter further down.
     */
    private String RHzeile0 = "";
    private String RHzeile1 = "";
    private String RHzeile2 = "";
    private String RHzeile3 = "";
    private String RHzeile4 = "";
    private String RHzeile5 = "";
    private String RHzeile6 = "";
    private String RHzeile7 = "";
    private String RHzeile8 = "";
    private String RHzeile9 = "";
    /**
     * All dates are kept as text. Only rechnungsBezahltam is turned into a Date here, by
     * ermittleZahlungdatum; rechnungsDatum and rechnungsZahlenBis are read as dates only when
     * RechnungComparator sorts on them through SortKeys.date.
     */
    private String rechnungsBezahltam = "";
    private String rechnungsBezeichnung = "";
    private String rechnungsDatum = "";
    private String rechnungsInternenotiz = "";
    private String rechnungsLeistungAb = "";
    private String rechnungsLeistungBis = "";
    private String rechnungsNummer = "";
    /**
     * Starts as an empty ArrayList, so getRechnungsPositionen returns null only if null was passed
     * to the setter. The getter hands out the list itself, so callers that add or remove entries
     * change this invoice directly. clone and cloneDokument iterate the list, so it must not be
     * null when they run.
     */
    private List<RechnungspositionDto> rechnungsPositionen = new ArrayList<RechnungspositionDto>();
    private String rechnungsZahlenBis = "";
    /**
     * The payment status is free text. RechnungComparator sorts it with SortKeys.text, and nothing
     * here ties it to rechnungsBezahltam.
     */
    private String rechnungsZahlungsstatus = "";
    private String rechnungsZahlvorschlag = "";
    private String rh = "";
    private String verwendungszweck = "";
    private String vorlage = "";
    private String vorlageText1 = "";
    private String vorlageText2 = "";
    private String zahlungsmethode = "";
    private String zahlungsmethodeMitBankdaten = "";

    public RechnungDto() {
    }

    public String getBankdaten() {
        return bankdaten;
    }

    public void setBankdaten(String bankdaten) {
        this.bankdaten = bankdaten;
    }

    public String getBankdatenBank() {
        return bankdatenBank;
    }

    public void setBankdatenBank(String bankdatenBank) {
        this.bankdatenBank = bankdatenBank;
    }

    public String getBankdatenBlz() {
        return bankdatenBlz;
    }

    public void setBankdatenBlz(String bankdatenBlz) {
        this.bankdatenBlz = bankdatenBlz;
    }

    public String getBankdatenInhaber() {
        return bankdatenInhaber;
    }

    public void setBankdatenInhaber(String bankdatenInhaber) {
        this.bankdatenInhaber = bankdatenInhaber;
    }

    public String getBankdatenKonto() {
        return bankdatenKonto;
    }

    public void setBankdatenKonto(String bankdatenKonto) {
        this.bankdatenKonto = bankdatenKonto;
    }

    public String getBestellnummer() {
        return bestellnummer;
    }

    public void setBestellnummer(String bestellnummer) {
        this.bestellnummer = bestellnummer;
    }

    public TmBetrag getBetragBrutto() {
        return betragBrutto;
    }

    public void setBetragBrutto(TmBetrag betragBrutto) {
        this.betragBrutto = betragBrutto;
    }

    public TmBetrag getBetragMwst() {
        return betragMwst;
    }

    public void setBetragMwst(TmBetrag betragMwst) {
        this.betragMwst = betragMwst;
    }

    public TmBetrag getBetragMwstSatz() {
        return betragMwstSatz;
    }

    public void setBetragMwstSatz(TmBetrag betragMwstSatz) {
        this.betragMwstSatz = betragMwstSatz;
    }

    public TmBetrag getBetragNetto() {
        return betragNetto;
    }

    public void setBetragNetto(TmBetrag betragNetto) {
        this.betragNetto = betragNetto;
    }

    public String getErechnungGefragt() {
        return erechnungGefragt;
    }

    public void setErechnungGefragt(String erechnungGefragt) {
        this.erechnungGefragt = erechnungGefragt;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooterCol1() {
        return footerCol1;
    }

    public void setFooterCol1(String footerCol1) {
        this.footerCol1 = footerCol1;
    }

    public String getFooterCol2() {
        return footerCol2;
    }

    public void setFooterCol2(String footerCol2) {
        this.footerCol2 = footerCol2;
    }

    public String getFooterCol3() {
        return footerCol3;
    }

    public void setFooterCol3(String footerCol3) {
        this.footerCol3 = footerCol3;
    }

    public String getFooterCol4() {
        return footerCol4;
    }

    public void setFooterCol4(String footerCol4) {
        this.footerCol4 = footerCol4;
    }

    public int getFooterColAnz() {
        return footerColAnz;
    }

    public void setFooterColAnz(int footerColAnz) {
        this.footerColAnz = footerColAnz;
    }

    public String getGeldkonto() {
        return geldkonto;
    }

    public void setGeldkonto(String geldkonto) {
        this.geldkonto = geldkonto;
    }

    public int getIdRechnung() {
        return idRechnung;
    }

    public void setIdRechnung(int idRechnung) {
        this.idRechnung = idRechnung;
    }

    public String getKundenAnrede() {
        return kundenAnrede;
    }

    public void setKundenAnrede(String kundenAnrede) {
        this.kundenAnrede = kundenAnrede;
    }

    public String getKundenAnsprechpartner() {
        return kundenAnsprechpartner;
    }

    public void setKundenAnsprechpartner(String kundenAnsprechpartner) {
        this.kundenAnsprechpartner = kundenAnsprechpartner;
    }

    public String getKundenLand() {
        return kundenLand;
    }

    public void setKundenLand(String kundenLand) {
        this.kundenLand = kundenLand;
    }

    public String getKundenMail() {
        return kundenMail;
    }

    public void setKundenMail(String kundenMail) {
        this.kundenMail = kundenMail;
    }

    public String getKundenName() {
        return kundenName;
    }

    public void setKundenName(String kundenName) {
        this.kundenName = kundenName;
    }

    public String getKundenName1() {
        return kundenName1;
    }

    public void setKundenName1(String kundenName1) {
        this.kundenName1 = kundenName1;
    }

    public String getKundenName2() {
        return kundenName2;
    }

    public void setKundenName2(String kundenName2) {
        this.kundenName2 = kundenName2;
    }

    public String getKundenOrt() {
        return kundenOrt;
    }

    public void setKundenOrt(String kundenOrt) {
        this.kundenOrt = kundenOrt;
    }

    public String getKundenPlz() {
        return kundenPlz;
    }

    public void setKundenPlz(String kundenPlz) {
        this.kundenPlz = kundenPlz;
    }

    public String getKundenStrasse() {
        return kundenStrasse;
    }

    public void setKundenStrasse(String kundenStrasse) {
        this.kundenStrasse = kundenStrasse;
    }

    public String getKundenTelefon() {
        return kundenTelefon;
    }

    public void setKundenTelefon(String kundenTelefon) {
        this.kundenTelefon = kundenTelefon;
    }

    public String getKundennummer() {
        return kundennummer;
    }

    public void setKundennummer(String kundennummer) {
        this.kundennummer = kundennummer;
    }

    public String getLieferscheinnummer() {
        return lieferscheinnummer;
    }

    public void setLieferscheinnummer(String lieferscheinnummer) {
        this.lieferscheinnummer = lieferscheinnummer;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getLogoPfad() {
        return logoPfad;
    }

    public void setLogoPfad(String logoPfad) {
        this.logoPfad = logoPfad;
    }

    public String getPostversendet() {
        return postversendet;
    }

    public void setPostversendet(String postversendet) {
        this.postversendet = postversendet;
    }

    public String getRHzeile0() {
        return RHzeile0;
    }

    public void setRHzeile0(String RHzeile0) {
        this.RHzeile0 = RHzeile0;
    }

    public String getRHzeile1() {
        return RHzeile1;
    }

    public void setRHzeile1(String RHzeile1) {
        this.RHzeile1 = RHzeile1;
    }

    public String getRHzeile2() {
        return RHzeile2;
    }

    public void setRHzeile2(String RHzeile2) {
        this.RHzeile2 = RHzeile2;
    }

    public String getRHzeile3() {
        return RHzeile3;
    }

    public void setRHzeile3(String RHzeile3) {
        this.RHzeile3 = RHzeile3;
    }

    public String getRHzeile4() {
        return RHzeile4;
    }

    public void setRHzeile4(String RHzeile4) {
        this.RHzeile4 = RHzeile4;
    }

    public String getRHzeile5() {
        return RHzeile5;
    }

    public void setRHzeile5(String RHzeile5) {
        this.RHzeile5 = RHzeile5;
    }

    public String getRHzeile6() {
        return RHzeile6;
    }

    public void setRHzeile6(String RHzeile6) {
        this.RHzeile6 = RHzeile6;
    }

    public String getRHzeile7() {
        return RHzeile7;
    }

    public void setRHzeile7(String RHzeile7) {
        this.RHzeile7 = RHzeile7;
    }

    public String getRHzeile8() {
        return RHzeile8;
    }

    public void setRHzeile8(String RHzeile8) {
        this.RHzeile8 = RHzeile8;
    }

    public String getRHzeile9() {
        return RHzeile9;
    }

    public void setRHzeile9(String RHzeile9) {
        this.RHzeile9 = RHzeile9;
    }

    public String getRechnungsBezahltam() {
        return rechnungsBezahltam;
    }

    public void setRechnungsBezahltam(String rechnungsBezahltam) {
        this.rechnungsBezahltam = rechnungsBezahltam;
    }

    public String getRechnungsBezeichnung() {
        return rechnungsBezeichnung;
    }

    public void setRechnungsBezeichnung(String rechnungsBezeichnung) {
        this.rechnungsBezeichnung = rechnungsBezeichnung;
    }

    public String getRechnungsDatum() {
        return rechnungsDatum;
    }

    public void setRechnungsDatum(String rechnungsDatum) {
        this.rechnungsDatum = rechnungsDatum;
    }

    public String getRechnungsInternenotiz() {
        return rechnungsInternenotiz;
    }

    public void setRechnungsInternenotiz(String rechnungsInternenotiz) {
        this.rechnungsInternenotiz = rechnungsInternenotiz;
    }

    public String getRechnungsLeistungAb() {
        return rechnungsLeistungAb;
    }

    public void setRechnungsLeistungAb(String rechnungsLeistungAb) {
        this.rechnungsLeistungAb = rechnungsLeistungAb;
    }

    public String getRechnungsLeistungBis() {
        return rechnungsLeistungBis;
    }

    public void setRechnungsLeistungBis(String rechnungsLeistungBis) {
        this.rechnungsLeistungBis = rechnungsLeistungBis;
    }

    public String getRechnungsNummer() {
        return rechnungsNummer;
    }

    public void setRechnungsNummer(String rechnungsNummer) {
        this.rechnungsNummer = rechnungsNummer;
    }

    public List<RechnungspositionDto> getRechnungsPositionen() {
        return rechnungsPositionen;
    }

    /**
     * Replaces the list object as given. clone still builds a fresh ArrayList for the copy,
     * whatever list type is passed here.
     */
    public void setRechnungsPositionen(List<RechnungspositionDto> rechnungsPositionen) {
        this.rechnungsPositionen = rechnungsPositionen;
    }

    public String getRechnungsZahlenBis() {
        return rechnungsZahlenBis;
    }

    public void setRechnungsZahlenBis(String rechnungsZahlenBis) {
        this.rechnungsZahlenBis = rechnungsZahlenBis;
    }

    public String getRechnungsZahlungsstatus() {
        return rechnungsZahlungsstatus;
    }

    public void setRechnungsZahlungsstatus(String rechnungsZahlungsstatus) {
        this.rechnungsZahlungsstatus = rechnungsZahlungsstatus;
    }

    public String getRechnungsZahlvorschlag() {
        return rechnungsZahlvorschlag;
    }

    public void setRechnungsZahlvorschlag(String rechnungsZahlvorschlag) {
        this.rechnungsZahlvorschlag = rechnungsZahlvorschlag;
    }

    public String getRh() {
        return rh;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public String getVerwendungszweck() {
        return verwendungszweck;
    }

    public void setVerwendungszweck(String verwendungszweck) {
        this.verwendungszweck = verwendungszweck;
    }

    public String getVorlage() {
        return vorlage;
    }

    public void setVorlage(String vorlage) {
        this.vorlage = vorlage;
    }

    public String getVorlageText1() {
        return vorlageText1;
    }

    public void setVorlageText1(String vorlageText1) {
        this.vorlageText1 = vorlageText1;
    }

    public String getVorlageText2() {
        return vorlageText2;
    }

    public void setVorlageText2(String vorlageText2) {
        this.vorlageText2 = vorlageText2;
    }

    public String getZahlungsmethode() {
        return zahlungsmethode;
    }

    public void setZahlungsmethode(String zahlungsmethode) {
        this.zahlungsmethode = zahlungsmethode;
    }

    public String getZahlungsmethodeMitBankdaten() {
        return zahlungsmethodeMitBankdaten;
    }

    public void setZahlungsmethodeMitBankdaten(String zahlungsmethodeMitBankdaten) {
        this.zahlungsmethodeMitBankdaten = zahlungsmethodeMitBankdaten;
    }


    /**
     * Text as HTML: the markup characters escaped, line breaks as &lt;br /&gt;; null gives "".
     */
    public static String stringToHtml(String s) {
        // Checked first because the field setters accept null and every _html getter ends up here.
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Walks the text one char at a time, so each character is replaced at most once and no
        // output is escaped a second time. Input that already reads &lt; becomes &amp;lt; and
        // shows as the literal text &lt; in the page.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // For "A & B\r\nx<y" the loop gives "A &amp; B<br />x&lt;y": the ampersand and the
            // less-than sign are escaped, the \r is dropped and the \n becomes a break.
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // Dropping \r means a \r\n line end yields one <br /> from its \n, while a lone \r
            // yields no break at all.
            case '\r': break;
            case '\n': sb.append("<br />"); break;
            // Every other character, letters beyond ASCII included, is copied as it is.
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each _html getter passes the current field through stringToHtml on every call and has no
     * setter, so XMLEncoder does not store these derived values. A field set to null comes out as
     * "".
     */
    public String getFooterCol1_html() {
        return RechnungDto.stringToHtml(getFooterCol1());
    }

    public String getFooterCol2_html() {
        return RechnungDto.stringToHtml(getFooterCol2());
    }

    public String getFooterCol3_html() {
        return RechnungDto.stringToHtml(getFooterCol3());
    }

    public String getFooterCol4_html() {
        return RechnungDto.stringToHtml(getFooterCol4());
    }

    /**
     * Only kundenAnsprechpartner and the two numbered customer names get _html variants.
     * kundenName, street, place and the other customer fields have none.
     */
    public String getKundenAnsprechpartner_html() {
        return RechnungDto.stringToHtml(getKundenAnsprechpartner());
    }

    public String getKundenName1_html() {
        return RechnungDto.stringToHtml(getKundenName1());
    }

    public String getKundenName2_html() {
        return RechnungDto.stringToHtml(getKundenName2());
    }

    /**
     * A RHzeile line holding several lines of text comes out as one HTML string with <br />
     * between them; for example, "Line A\nLine B" gives "Line A<br />Line B".
     */
    public String getRHzeile0_html() {
        return RechnungDto.stringToHtml(getRHzeile0());
    }

    public String getRHzeile1_html() {
        return RechnungDto.stringToHtml(getRHzeile1());
    }

    public String getRHzeile2_html() {
        return RechnungDto.stringToHtml(getRHzeile2());
    }

    public String getRHzeile3_html() {
        return RechnungDto.stringToHtml(getRHzeile3());
    }

    public String getRHzeile4_html() {
        return RechnungDto.stringToHtml(getRHzeile4());
    }

    public String getRHzeile5_html() {
        return RechnungDto.stringToHtml(getRHzeile5());
    }

    public String getRHzeile6_html() {
        return RechnungDto.stringToHtml(getRHzeile6());
    }

    public String getRHzeile7_html() {
        return RechnungDto.stringToHtml(getRHzeile7());
    }

    public String getRHzeile8_html() {
        return RechnungDto.stringToHtml(getRHzeile8());
    }

    public String getRHzeile9_html() {
        return RechnungDto.stringToHtml(getRHzeile9());
    }

    /**
     * The template texts are escaped the same way, so markup typed into vorlageText1 or
     * vorlageText2 shows as text in HTML rather than being interpreted.
     */
    public String getVorlageText1_html() {
        return RechnungDto.stringToHtml(getVorlageText1());
    }

    public String getVorlageText2_html() {
        return RechnungDto.stringToHtml(getVorlageText2());
    }

    /**
     * Of the bank fields only bankdatenInhaber has an escaped variant; verwendungszweck below is
     * the only other one among the payment fields.
     */
    public String getBankdatenInhaber_html() {
        return RechnungDto.stringToHtml(getBankdatenInhaber());
    }

    public String getVerwendungszweck_html() {
        return RechnungDto.stringToHtml(getVerwendungszweck());
    }

    /**
     * The invoice number with only letters, digits, '-' and '_' left, for file names.
     */
    public String getRechnungsNummerOhneSonderzeichen() {
        // A null number gives "". The regex removes every char outside ASCII letters, digits, '_'
        // and '-' (the hyphen is escaped so it is not read as a range), so "R 17/A-ü_3" becomes
        // "R17A-_3". A number made only of removed characters, such as "//", yields "", and
        // callers building file names must cope with that.
        return rechnungsNummer == null ? "" : rechnungsNummer.replaceAll("[^A-Za-z0-9_\\-]", "");
    }

    /**
     * The day the invoice was paid (rechnungsBezahltam), or null when none is stored.
     */
    public Date ermittleZahlungdatum() {
        // Parses on each call and caches nothing, so a later change to rechnungsBezahltam shows in
        // the next result. How the text is read is up to DateParser2.parseDate.
        return DateParser2.parseDate(getRechnungsBezahltam());
    }

    /**
     * A copy with its own amounts and positions.
     */
    public RechnungDto clone() {
        try {
            // super.clone copies every field as it stands. That is enough for the Strings and
            // ints, since Strings cannot change, but the amounts and the list would still be the
            // original's objects.
            RechnungDto copy = (RechnungDto) super.clone();
            // Each amount is replaced by its own clone, so changing an amount on the copy leaves
            // the original invoice untouched. A null amount throws here.
            copy.betragNetto = betragNetto.clone();
            copy.betragMwstSatz = betragMwstSatz.clone();
            copy.betragMwst = betragMwst.clone();
            copy.betragBrutto = betragBrutto.clone();
            // A new list is needed because the copied field still points at the original's list,
            // and adding a position to one invoice would otherwise add it to both. The copy always
            // gets an ArrayList, whatever list type the original held.
            copy.rechnungsPositionen = new ArrayList<RechnungspositionDto>();
            for (RechnungspositionDto pos : rechnungsPositionen) {
                // Each position is cloned as well, so the copy's positions can be edited without
                // touching the original's, and their order is kept.
                copy.rechnungsPositionen.add(pos.clone());
            }
            return copy;
        } catch (CloneNotSupportedException ex) {
            // This cannot happen while the class implements Cloneable. Wrapping it in an unchecked
            // exception means clone need not declare it and callers need no try block.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * A document with this invoice's recipient, texts, footer, amounts and copied positions.
     */
    public DokumentDto cloneDokument() {
        // The new DokumentDto starts from its own defaults, and only the properties set below are
        // taken from the invoice.
        DokumentDto doc = new DokumentDto();
        // Footer, customer data, logo, RHzeile lines, rh and template fields keep their names on
        // the document.
        doc.setFooter(this.getFooter());
        doc.setFooterCol1(this.getFooterCol1());
        doc.setFooterCol2(this.getFooterCol2());
        doc.setFooterCol3(this.getFooterCol3());
        doc.setFooterCol4(this.getFooterCol4());
        doc.setFooterColAnz(this.getFooterColAnz());
        doc.setKundenAnrede(this.getKundenAnrede());
        doc.setKundenAnsprechpartner(this.getKundenAnsprechpartner());
        doc.setKundenLand(this.getKundenLand());
        doc.setKundenMail(this.getKundenMail());
        doc.setKundenName1(this.getKundenName1());
        doc.setKundenName2(this.getKundenName2());
        doc.setKundenOrt(this.getKundenOrt());
        doc.setKundenPlz(this.getKundenPlz());
        doc.setKundenStrasse(this.getKundenStrasse());
        doc.setKundenTelefon(this.getKundenTelefon());
        doc.setKundennummer(this.getKundennummer());
        doc.setLogoName(this.getLogoName());
        doc.setLogoPfad(this.getLogoPfad());
        doc.setRHzeile0(this.getRHzeile0());
        doc.setRHzeile1(this.getRHzeile1());
        doc.setRHzeile2(this.getRHzeile2());
        doc.setRHzeile3(this.getRHzeile3());
        doc.setRHzeile4(this.getRHzeile4());
        doc.setRHzeile5(this.getRHzeile5());
        doc.setRHzeile6(this.getRHzeile6());
        doc.setRHzeile7(this.getRHzeile7());
        doc.setRHzeile8(this.getRHzeile8());
        doc.setRHzeile9(this.getRHzeile9());
        doc.setRh(this.getRh());
        doc.setVorlage(this.getVorlage());
        doc.setVorlageText1(this.getVorlageText1());
        doc.setVorlageText2(this.getVorlageText2());
        // Three fields change name on the way: rechnungsDatum becomes datum, rechnungsInternenotiz
        // becomes internenotiz and rechnungsBezeichnung becomes rechnungsart.
        doc.setDatum(getRechnungsDatum());
        doc.setInternenotiz(getRechnungsInternenotiz());
        doc.setRechnungsart(getRechnungsBezeichnung());
        // The amounts are cloned, not shared, so editing the document's totals leaves the
        // invoice's totals as they were. Each amount must be non-null.
        doc.setBetragNetto(betragNetto.clone());
        doc.setBetragMwstSatz(betragMwstSatz.clone());
        doc.setBetragMwst(betragMwst.clone());
        doc.setBetragBrutto(betragBrutto.clone());
        // Positions are added to the list the new document already holds, so this relies on a
        // fresh DokumentDto having a list that accepts add. Each position is a clone, kept in the
        // invoice's order.
        for (RechnungspositionDto pos : rechnungsPositionen) {
            doc.getRechnungsPositionen().add(pos.clone());
        }
        // Not carried over: idRechnung, rechnungsNummer, kundenName, bestellnummer,
        // lieferscheinnummer, geldkonto, erechnungGefragt, postversendet, verwendungszweck, the
        // five bank fields, both zahlungsmethode fields, rechnungsBezahltam, rechnungsZahlenBis,
        // rechnungsLeistungAb, rechnungsLeistungBis, rechnungsZahlungsstatus and
        // rechnungsZahlvorschlag.
        return doc;
    }
}
