/*
 * Carries one document: type, number, date and status, the customer's address and contact fields,
 * ten RH lines, template and footer texts, logo, four amounts and its list of positions. The plain
 * getters and setters hold the stored state, while each _html getter passes one text field through
 * RechnungDto.stringToHtml for output and leaves the stored value as it is. clone makes a copy
 * that gets its own TmBetrag and RechnungspositionDto objects from their clone methods.
 * cloneRechnung builds a new RechnungDto from the recipient, text, footer and amount fields and
 * copies of the positions; docArt, docNummer, betreff, status and idDokument are not carried over.
 */
package dordeto.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DokumentDto implements Cloneable {
    /**
     * The four amounts start as fresh TmBetrag objects, so a new bean has an object in each of
     * them rather than null; clone and cloneRechnung call clone on all four and so rely on them
     * being set.
     */
    private TmBetrag betragBrutto = new TmBetrag();
    private TmBetrag betragMwst = new TmBetrag();
    private TmBetrag betragMwstSatz = new TmBetrag();
    private TmBetrag betragNetto = new TmBetrag();
    private String betreff = "";
    /**
     * Kept as text; DokumentComparator sorts on it through SortKeys.date when sort column 3 is
     * chosen.
     */
    private String datum = "";
    /**
     * docArt and docNummer are joined by getDocBezOhneSonderzeichen to form the title, and are
     * sort columns 0 and 2 in DokumentComparator.
     */
    private String docArt = "";
    private String docNummer = "";
    private String footer = "";
    private String footerCol1 = "";
    private String footerCol2 = "";
    private String footerCol3 = "";
    private String footerCol4 = "";
    /**
     * Only stored here and copied unchanged into the invoice by cloneRechnung; nothing in this
     * class reads it.
     */
    private int footerColAnz = 0;
    private int idDokument = 0;
    private String internenotiz = "";
    private String kundenAnrede = "";
    private String kundenAnsprechpartner = "";
    private String kundenLand = "";
    private String kundenMail = "";
    private String kundenName1 = "";
    private String kundenName2 = "";
    private String kundenOrt = "";
    private String kundenPlz = "";
    private String kundenStrasse = "";
    private String kundenTelefon = "";
    private String kundennummer = "";
    private String logoName = "";
    private String logoPfad = "";
    /**
     * RHzeile0 to RHzeile9 each have a getter, a setter and an _html getter, and cloneRechnung
     * copies all ten into the same-named invoice fields.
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
     * Starts as an empty ArrayList, and the getter returns this list itself, so a caller that adds
     * or removes positions through it changes this document directly.
     */
    private List<RechnungspositionDto> rechnungsPositionen = new ArrayList<RechnungspositionDto>();
    /**
     * Within this class only cloneRechnung reads it, passing it on as the invoice's
     * RechnungsBezeichnung.
     */
    private String rechnungsart = "";
    private String rh = "";
    private String status = "";
    private String vorlage = "";
    private String vorlageText1 = "";
    private String vorlageText2 = "";

    /**
     * Leaves every field at its declared default: empty strings, zero ints, fresh TmBetrag objects
     * and an empty position list.
     */
    public DokumentDto() {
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

    public String getBetreff() {
        return betreff;
    }

    public void setBetreff(String betreff) {
        this.betreff = betreff;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDocArt() {
        return docArt;
    }

    public void setDocArt(String docArt) {
        this.docArt = docArt;
    }

    public String getDocNummer() {
        return docNummer;
    }

    public void setDocNummer(String docNummer) {
        this.docNummer = docNummer;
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

    public int getIdDokument() {
        return idDokument;
    }

    public void setIdDokument(int idDokument) {
        this.idDokument = idDokument;
    }

    public String getInternenotiz() {
        return internenotiz;
    }

    public void setInternenotiz(String internenotiz) {
        this.internenotiz = internenotiz;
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

    public List<RechnungspositionDto> getRechnungsPositionen() {
        return rechnungsPositionen;
    }

    /**
     * Stores the given list as it is, so the caller and this document then share one list object.
     */
    public void setRechnungsPositionen(List<RechnungspositionDto> rechnungsPositionen) {
        this.rechnungsPositionen = rechnungsPositionen;
    }

    public String getRechnungsart() {
        return rechnungsart;
    }

    public void setRechnungsart(String rechnungsart) {
        this.rechnungsart = rechnungsart;
    }

    public String getRh() {
        return rh;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Each _html getter converts its field anew on every call and caches nothing, so it always
     * follows the current field value; only the footer columns, the contact person, both name
     * lines, the RH lines and the two template texts have one.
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
     * The ten RH lines are converted one by one in the same way, with no joining between them.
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

    public String getVorlageText1_html() {
        return RechnungDto.stringToHtml(getVorlageText1());
    }

    public String getVorlageText2_html() {
        return RechnungDto.stringToHtml(getVorlageText2());
    }

    /**
     * Document type and number with only letters, digits, blanks, '-' and '_' left, as a title.
     */
    public String getDocBezOhneSonderzeichen() {
        // The regex keeps only ASCII letters, digits, '_', '-' and blanks, so accented letters and
        // umlauts are dropped as well; for example "Bestätigung" and "B/17#3" give "Bestätigung
        // B/17#3", then "Bestätigung B173". The trim runs after the replace, so with docNummer
        // empty the trailing blank is removed, and with both fields empty the result is "".
        return (docArt + " " + docNummer).replaceAll("[^A-Za-z0-9_\\- ]", "").trim();
    }

    /**
     * A copy with its own amounts and positions.
     */
    public DokumentDto clone() {
        try {
            // super.clone copies each field by value; the String fields may be shared because
            // Strings are immutable, but the four TmBetrag fields and the list would still point
            // at the original's objects, so the lines below replace them.
            DokumentDto copy = (DokumentDto) super.clone();
            copy.betragNetto = betragNetto.clone();
            copy.betragMwstSatz = betragMwstSatz.clone();
            copy.betragMwst = betragMwst.clone();
            copy.betragBrutto = betragBrutto.clone();
            // A new list is required because the shallow copy still holds the original's list, and
            // adding to that one would change the original document too.
            copy.rechnungsPositionen = new ArrayList<RechnungspositionDto>();
            // Positions are cloned one by one in list order, so the copy keeps the same sequence
            // without sharing any position object.
            for (RechnungspositionDto pos : rechnungsPositionen) {
                copy.rechnungsPositionen.add(pos.clone());
            }
            return copy;
        } catch (CloneNotSupportedException ex) {
            // Since the class implements Cloneable, Object.clone does not throw here; the checked
            // exception is wrapped so that clone needs no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * An invoice with this document's recipient, texts, footer, amounts and copied positions.
     */
    public RechnungDto cloneRechnung() {
        // The invoice starts from RechnungDto's own defaults, and every field not set below keeps
        // that default.
        RechnungDto rg = new RechnungDto();
        rg.setFooter(this.getFooter());
        rg.setFooterCol1(this.getFooterCol1());
        rg.setFooterCol2(this.getFooterCol2());
        rg.setFooterCol3(this.getFooterCol3());
        rg.setFooterCol4(this.getFooterCol4());
        rg.setFooterColAnz(this.getFooterColAnz());
        rg.setKundenAnrede(this.getKundenAnrede());
        rg.setKundenAnsprechpartner(this.getKundenAnsprechpartner());
        rg.setKundenLand(this.getKundenLand());
        rg.setKundenMail(this.getKundenMail());
        rg.setKundenName1(this.getKundenName1());
        rg.setKundenName2(this.getKundenName2());
        rg.setKundenOrt(this.getKundenOrt());
        rg.setKundenPlz(this.getKundenPlz());
        rg.setKundenStrasse(this.getKundenStrasse());
        rg.setKundenTelefon(this.getKundenTelefon());
        rg.setKundennummer(this.getKundennummer());
        rg.setLogoName(this.getLogoName());
        rg.setLogoPfad(this.getLogoPfad());
        rg.setRHzeile0(this.getRHzeile0());
        rg.setRHzeile1(this.getRHzeile1());
        rg.setRHzeile2(this.getRHzeile2());
        rg.setRHzeile3(this.getRHzeile3());
        rg.setRHzeile4(this.getRHzeile4());
        rg.setRHzeile5(this.getRHzeile5());
        rg.setRHzeile6(this.getRHzeile6());
        rg.setRHzeile7(this.getRHzeile7());
        rg.setRHzeile8(this.getRHzeile8());
        rg.setRHzeile9(this.getRHzeile9());
        rg.setRh(this.getRh());
        rg.setVorlage(this.getVorlage());
        rg.setVorlageText1(this.getVorlageText1());
        rg.setVorlageText2(this.getVorlageText2());
        // The date and the internal note go into invoice fields with other names, RechnungsDatum
        // and RechnungsInternenotiz.
        rg.setRechnungsDatum(getDatum());
        rg.setRechnungsInternenotiz(getInternenotiz());
        // When rechnungsart is null or empty the invoice keeps the RechnungsBezeichnung a new
        // RechnungDto has, instead of getting an empty one.
        if (rechnungsart != null && !rechnungsart.isEmpty()) {
            rg.setRechnungsBezeichnung(rechnungsart);
        }
        // The amounts are cloned so that later changes to the invoice's amounts do not alter this
        // document's TmBetrag objects, nor the other way round.
        rg.setBetragNetto(betragNetto.clone());
        rg.setBetragMwstSatz(betragMwstSatz.clone());
        rg.setBetragMwst(betragMwst.clone());
        rg.setBetragBrutto(betragBrutto.clone());
        // Each position is cloned and appended, in order, to the list the invoice's
        // getRechnungsPositionen returns, so document and invoice hold separate position objects.
        for (RechnungspositionDto pos : rechnungsPositionen) {
            rg.getRechnungsPositionen().add(pos.clone());
        }
        return rg;
    }
}
