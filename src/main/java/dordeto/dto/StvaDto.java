/*
 * Holds one VAT advance return: a period given by year, a 1-based month or quarter number and a
 * type flag, a creation text, and eight TmBetrag totals, with three helpers that turn the period
 * into a label and into start and end Dates. ermittleDatumBis builds on ermittleDatumAb, so both
 * depend on jahr, type and zeitraum being set together. Type 1 selects quarters; every other type
 * value is handled as a month by all three helpers.
 */
package dordeto.dto;

import java.util.Calendar;
import java.util.Date;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class StvaDto {
    private String anfaDatum = "";
    /**
     * Each TmBetrag field starts as its own zero amount, so unset totals read as 0.00, not null,
     * and no two beans share one mutable TmBetrag object.
     */
    private TmBetrag betrag = new TmBetrag();
    private String erstelltam = "";
    private int jahr = 0;
    private TmBetrag summeMwst19 = new TmBetrag();
    private TmBetrag summeMwst7 = new TmBetrag();
    private TmBetrag summeMwstAusgaben = new TmBetrag();
    private TmBetrag summeMwstRest = new TmBetrag();
    private TmBetrag summeNetto19 = new TmBetrag();
    private TmBetrag summeNetto7 = new TmBetrag();
    private TmBetrag summeNettoRest = new TmBetrag();
    private int type = 0;
    /**
     * zeitraum is 1-based (month 1 to 12 or quarter 1 to 4), while Calendar counts months from 0,
     * so the date helpers subtract 1.
     */
    private int zeitraum = 0;

    public StvaDto() {
    }

    public String getAnfaDatum() {
        return anfaDatum;
    }

    public void setAnfaDatum(String anfaDatum) {
        this.anfaDatum = anfaDatum;
    }

    /**
     * Returns the stored object itself, so a caller that changes it, for example with runden5Cent
     * or setZeichen, changes this return's amount too.
     */
    public TmBetrag getBetrag() {
        return betrag;
    }

    public void setBetrag(TmBetrag betrag) {
        this.betrag = betrag;
    }

    public String getErstelltam() {
        return erstelltam;
    }

    public void setErstelltam(String erstelltam) {
        this.erstelltam = erstelltam;
    }

    public int getJahr() {
        return jahr;
    }

    public void setJahr(int jahr) {
        this.jahr = jahr;
    }

    public TmBetrag getSummeMwst19() {
        return summeMwst19;
    }

    public void setSummeMwst19(TmBetrag summeMwst19) {
        this.summeMwst19 = summeMwst19;
    }

    public TmBetrag getSummeMwst7() {
        return summeMwst7;
    }

    public void setSummeMwst7(TmBetrag summeMwst7) {
        this.summeMwst7 = summeMwst7;
    }

    public TmBetrag getSummeMwstAusgaben() {
        return summeMwstAusgaben;
    }

    public void setSummeMwstAusgaben(TmBetrag summeMwstAusgaben) {
        this.summeMwstAusgaben = summeMwstAusgaben;
    }

    public TmBetrag getSummeMwstRest() {
        return summeMwstRest;
    }

    public void setSummeMwstRest(TmBetrag summeMwstRest) {
        this.summeMwstRest = summeMwstRest;
    }

    public TmBetrag getSummeNetto19() {
        return summeNetto19;
    }

    public void setSummeNetto19(TmBetrag summeNetto19) {
        this.summeNetto19 = summeNetto19;
    }

    public TmBetrag getSummeNetto7() {
        return summeNetto7;
    }

    public void setSummeNetto7(TmBetrag summeNetto7) {
        this.summeNetto7 = summeNetto7;
    }

    public TmBetrag getSummeNettoRest() {
        return summeNettoRest;
    }

    public void setSummeNettoRest(TmBetrag summeNettoRest) {
        this.summeNettoRest = summeNettoRest;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZeitraum() {
        return zeitraum;
    }

    public void setZeitraum(int zeitraum) {
        this.zeitraum = zeitraum;
    }


    /**
     * The period as a label, e.g. "UStVA 03/2024" for a month (type 0) or "UStVA Q1/2024" for a
     * quarter (type 1).
     */
    public String ermittleZeitraumAsString() {
        if (type == 1) {
            return "UStVA Q" + zeitraum + "/" + jahr;
        }
        // Months below 10 get a leading zero, so month 3 prints as "03"; quarter numbers are
        // printed as stored.
        return "UStVA " + (zeitraum < 10 ? "0" : "") + zeitraum + "/" + jahr;
    }

    /** First day of the period, 00:00. */
    public Date ermittleDatumAb() {
        Calendar cal = Calendar.getInstance();
        // clear() wipes the time fields that getInstance() filled with the current time, so the
        // result is exactly midnight.
        cal.clear();
        // Quarter q starts at month index (q-1)*3, so quarter 2 gives index 3, which is April;
        // month m gives index m-1, so 3 gives March.
        cal.set(jahr, type == 1 ? (zeitraum - 1) * 3 : zeitraum - 1, 1);
        return cal.getTime();
    }

    /** Last day of the period, 23:59:59.999, so every moment of that day lies within. */
    public Date ermittleDatumBis() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(ermittleDatumAb());
        // One period length is added and then one millisecond taken off: quarter 4 starts October
        // 1, plus 3 months is January 1 of the next year, minus 1 ms is December 31, 23:59:59.999.
        // Calendar handles month lengths and the year rollover.
        cal.add(Calendar.MONTH, type == 1 ? 3 : 1);
        cal.add(Calendar.MILLISECOND, -1);
        return cal.getTime();
    }
}
