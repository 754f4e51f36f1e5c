/*
 * Holds one contract record as plain properties: customer and bank details, amounts and dates kept
 * as text, flags, counters and a list of VertragsposDto entries. Because amounts and dates are
 * Strings, not TmBetrag or Date, their format is whatever callers write; VertragComparator parses
 * them back with TmBetrag's database parser and a date parser when it sorts. Every field has a
 * non-null starting value, so a new bean reads as empty text, false, 0 or an empty list until it
 * is set.
 */
package dordeto.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragDto {
    private int abrFreq = 0;
    private boolean abrNeueLastschrift = false;
    private boolean abrNeueMail = false;
    private String abrNeueRart = "";
    private boolean abrNeueRechnung = false;
    private String abrNeueZahlstatus = "";
    private boolean abrVorbeginn = false;
    private boolean autoVerl = false;
    /**
     * Gross amount as text; VertragComparator case 8 parses it with TmBetrag's database parser,
     * which accepts a point or a comma as decimal mark and ranks empty or unparsable text as 0.00.
     */
    private String betragBrutto = "";
    /**
     * Net amount as text, parsed the same way for sort case 7.
     */
    private String betragNetto = "";
    private String betragSatz = "";
    private String betragUst = "";
    /**
     * dauerAnz is text while dauerEinheit is an int, so callers must parse dauerAnz before doing
     * any arithmetic with it.
     */
    private String dauerAnz = "";
    private int dauerEinheit = 0;
    /**
     * Dates are kept as text; dtBeginn, dtKuendZum, dtLast and dtNext are parsed for sort cases 3
     * to 6, where blank or unparsable text ranks before any real date.
     */
    private String dtBeginn = "";
    private String dtEnde = "";
    private String dtKuendZum = "";
    private String dtLast = "";
    private String dtNext = "";
    /**
     * id is text and separate from the numeric idVertrag; sort case 0 uses only idVertrag,
     * compared as a number.
     */
    private String id = "";
    private int idVertrag = 0;
    private String kuendGrund = "";
    private boolean kuendVormerken = false;
    private String kundenAnrede = "";
    private String kundenAnsprechpartner = "";
    private String kundenBank = "";
    private String kundenBic = "";
    /**
     * Sort case 10 compares this as text, ignoring case.
     */
    private String kundenEmp1 = "";
    private String kundenEmp2 = "";
    private String kundenIban = "";
    private String kundenKontoinhaber = "";
    private String kundenLand = "";
    private String kundenMail = "";
    private String kundenMandant = "";
    /**
     * Sort case 9 compares this as text, ignoring case.
     */
    private String kundenNr = "";
    private String kundenOrt = "";
    /**
     * Sort case 11 joins this with kundenOrt, separated by a space, and compares the result as
     * text.
     */
    private String kundenPlz = "";
    private String kundenStr = "";
    private String kundenTel = "";
    private String kundenUnterschrift = "";
    /**
     * Sort case 1 compares this as text, ignoring case.
     */
    private String nummer = "";
    /**
     * Starts as an empty list so callers can add entries at once without a null check.
     */
    private List<VertragsposDto> positionen = new ArrayList<VertragsposDto>();
    private int status = 0;
    /**
     * Sort case 2 compares this as text, ignoring case.
     */
    private String vertragsart = "";

    public VertragDto() {
    }

    public int getAbrFreq() {
        return abrFreq;
    }

    public void setAbrFreq(int abrFreq) {
        this.abrFreq = abrFreq;
    }

    public boolean isAbrNeueLastschrift() {
        return abrNeueLastschrift;
    }

    public void setAbrNeueLastschrift(boolean abrNeueLastschrift) {
        this.abrNeueLastschrift = abrNeueLastschrift;
    }

    public boolean isAbrNeueMail() {
        return abrNeueMail;
    }

    public void setAbrNeueMail(boolean abrNeueMail) {
        this.abrNeueMail = abrNeueMail;
    }

    public String getAbrNeueRart() {
        return abrNeueRart;
    }

    public void setAbrNeueRart(String abrNeueRart) {
        this.abrNeueRart = abrNeueRart;
    }

    public boolean isAbrNeueRechnung() {
        return abrNeueRechnung;
    }

    public void setAbrNeueRechnung(boolean abrNeueRechnung) {
        this.abrNeueRechnung = abrNeueRechnung;
    }

    public String getAbrNeueZahlstatus() {
        return abrNeueZahlstatus;
    }

    public void setAbrNeueZahlstatus(String abrNeueZahlstatus) {
        this.abrNeueZahlstatus = abrNeueZahlstatus;
    }

    public boolean isAbrVorbeginn() {
        return abrVorbeginn;
    }

    public void setAbrVorbeginn(boolean abrVorbeginn) {
        this.abrVorbeginn = abrVorbeginn;
    }

    public boolean isAutoVerl() {
        return autoVerl;
    }

    public void setAutoVerl(boolean autoVerl) {
        this.autoVerl = autoVerl;
    }

    public String getBetragBrutto() {
        return betragBrutto;
    }

    /**
     * Stored exactly as given; this setter does not keep it in step with betragNetto or betragUst,
     * so callers set each of them themselves.
     */
    public void setBetragBrutto(String betragBrutto) {
        this.betragBrutto = betragBrutto;
    }

    public String getBetragNetto() {
        return betragNetto;
    }

    public void setBetragNetto(String betragNetto) {
        this.betragNetto = betragNetto;
    }

    public String getBetragSatz() {
        return betragSatz;
    }

    public void setBetragSatz(String betragSatz) {
        this.betragSatz = betragSatz;
    }

    public String getBetragUst() {
        return betragUst;
    }

    public void setBetragUst(String betragUst) {
        this.betragUst = betragUst;
    }

    public String getDauerAnz() {
        return dauerAnz;
    }

    public void setDauerAnz(String dauerAnz) {
        this.dauerAnz = dauerAnz;
    }

    public int getDauerEinheit() {
        return dauerEinheit;
    }

    public void setDauerEinheit(int dauerEinheit) {
        this.dauerEinheit = dauerEinheit;
    }

    public String getDtBeginn() {
        return dtBeginn;
    }

    /**
     * The text is stored without any date check; a value the parser cannot read is only noticed
     * when sorting, where it ranks first.
     */
    public void setDtBeginn(String dtBeginn) {
        this.dtBeginn = dtBeginn;
    }

    public String getDtEnde() {
        return dtEnde;
    }

    public void setDtEnde(String dtEnde) {
        this.dtEnde = dtEnde;
    }

    public String getDtKuendZum() {
        return dtKuendZum;
    }

    public void setDtKuendZum(String dtKuendZum) {
        this.dtKuendZum = dtKuendZum;
    }

    public String getDtLast() {
        return dtLast;
    }

    public void setDtLast(String dtLast) {
        this.dtLast = dtLast;
    }

    public String getDtNext() {
        return dtNext;
    }

    public void setDtNext(String dtNext) {
        this.dtNext = dtNext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdVertrag() {
        return idVertrag;
    }

    public void setIdVertrag(int idVertrag) {
        this.idVertrag = idVertrag;
    }

    public String getKuendGrund() {
        return kuendGrund;
    }

    public void setKuendGrund(String kuendGrund) {
        this.kuendGrund = kuendGrund;
    }

    public boolean isKuendVormerken() {
        return kuendVormerken;
    }

    public void setKuendVormerken(boolean kuendVormerken) {
        this.kuendVormerken = kuendVormerken;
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

    public String getKundenBank() {
        return kundenBank;
    }

    public void setKundenBank(String kundenBank) {
        this.kundenBank = kundenBank;
    }

    public String getKundenBic() {
        return kundenBic;
    }

    public void setKundenBic(String kundenBic) {
        this.kundenBic = kundenBic;
    }

    public String getKundenEmp1() {
        return kundenEmp1;
    }

    public void setKundenEmp1(String kundenEmp1) {
        this.kundenEmp1 = kundenEmp1;
    }

    public String getKundenEmp2() {
        return kundenEmp2;
    }

    public void setKundenEmp2(String kundenEmp2) {
        this.kundenEmp2 = kundenEmp2;
    }

    public String getKundenIban() {
        return kundenIban;
    }

    public void setKundenIban(String kundenIban) {
        this.kundenIban = kundenIban;
    }

    public String getKundenKontoinhaber() {
        return kundenKontoinhaber;
    }

    public void setKundenKontoinhaber(String kundenKontoinhaber) {
        this.kundenKontoinhaber = kundenKontoinhaber;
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

    public String getKundenMandant() {
        return kundenMandant;
    }

    public void setKundenMandant(String kundenMandant) {
        this.kundenMandant = kundenMandant;
    }

    public String getKundenNr() {
        return kundenNr;
    }

    public void setKundenNr(String kundenNr) {
        this.kundenNr = kundenNr;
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

    public String getKundenStr() {
        return kundenStr;
    }

    public void setKundenStr(String kundenStr) {
        this.kundenStr = kundenStr;
    }

    public String getKundenTel() {
        return kundenTel;
    }

    public void setKundenTel(String kundenTel) {
        this.kundenTel = kundenTel;
    }

    public String getKundenUnterschrift() {
        return kundenUnterschrift;
    }

    public void setKundenUnterschrift(String kundenUnterschrift) {
        this.kundenUnterschrift = kundenUnterschrift;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

    public List<VertragsposDto> getPositionen() {
        // Returns the stored list itself, not a copy, so adding to or removing from it changes
        // this contract's positions directly.
        return positionen;
    }

    public void setPositionen(List<VertragsposDto> positionen) {
        // Keeps the caller's list object, so later changes made through that reference show up
        // here; passing null makes getPositionen return null instead of the empty starting list.
        this.positionen = positionen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Any int is accepted; the value is not checked here.
        this.status = status;
    }

    public String getVertragsart() {
        return vertragsart;
    }

    public void setVertragsart(String vertragsart) {
        this.vertragsart = vertragsart;
    }

}
