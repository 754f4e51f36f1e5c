/*
 * Holds one annual EÜR result: the year, two date strings, a saldo, three line amounts as TmBetrag
 * and a raw list of expenses. Besides plain accessors, it derives a display label and the first
 * and last day of the year. It builds those days as day, month and year strings and passes them to
 * DateParser2.createDate.
 */
package dordeto.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dordeto.fromTemplate.DateParser2;

public class EuerDto
{

    /**
     * Year 0 and a fresh TmBetrag per amount by default, so amount getters return non-null values
     * on a new object.
     */
    public EuerDto()
    {
        jahr = 0;
        erstelltam = "";
        anfaDatum = "";
        saldo = new TmBetrag();
        zeile14 = new TmBetrag();
        zeile16 = new TmBetrag();
        zeile17 = new TmBetrag();
        ausgaben = new ArrayList();
    }

    /**
     * The label is the text "EÜR " followed by the year, for example "EÜR 0" for a new object.
     */
    public String ermittleZeitraumAsString()
    {
        return (new StringBuilder()).append("E\u00dcR ").append(getJahr()).toString();
    }

    public TmBetrag getSaldo()
    {
        return saldo;
    }

    public void setSaldo(TmBetrag saldo)
    {
        this.saldo = saldo;
    }

    public String getAnfaDatum()
    {
        return anfaDatum;
    }

    public void setAnfaDatum(String anfaDatum)
    {
        this.anfaDatum = anfaDatum;
    }

    public String getErstelltam()
    {
        return erstelltam;
    }

    public void setErstelltam(String erstelltam)
    {
        this.erstelltam = erstelltam;
    }

    public int getJahr()
    {
        return jahr;
    }

    public void setJahr(int jahr)
    {
        this.jahr = jahr;
    }

    public TmBetrag getZeile14()
    {
        return zeile14;
    }

    public void setZeile14(TmBetrag zeile14)
    {
        this.zeile14 = zeile14;
    }

    public TmBetrag getZeile16()
    {
        return zeile16;
    }

    public void setZeile16(TmBetrag zeile16)
    {
        this.zeile16 = zeile16;
    }

    public TmBetrag getZeile17()
    {
        return zeile17;
    }

    public void setZeile17(TmBetrag zeile17)
    {
        this.zeile17 = zeile17;
    }

    public List getAusgaben()
    {
        return ausgaben;
    }

    public void setAusgaben(List ausgaben)
    {
        this.ausgaben = ausgaben;
    }

    /**
     * Day and month are the constants 1 and 1, turned into text by the nested StringBuilders and
     * padded to "01". The year is not padded, so createDate receives ("01", "01", the year as
     * plain digits).
     */
    public Date ermittleDatumAb()
    {
        String jahr = (new StringBuilder()).append((new StringBuilder()).append(getJahr()).append("").toString()).toString();
        String monat = (new StringBuilder()).append((new StringBuilder()).append(1).append("").toString()).toString();
        String tag = (new StringBuilder()).append((new StringBuilder()).append(1).append("").toString()).toString();
        if(monat.length() < 2)
            monat = (new StringBuilder()).append("0").append(monat).toString();
        if(tag.length() < 2)
            tag = (new StringBuilder()).append("0").append(tag).toString();
        return DateParser2.createDate(tag, monat, jahr);
    }

    /**
     * Uses 31 and 12, which already have two digits, so the padding branches never apply and
     * createDate receives ("31", "12", year).
     */
    public Date ermittleDatumBis()
    {
        String jahr = (new StringBuilder()).append((new StringBuilder()).append(getJahr()).append("").toString()).toString();
        String monat = (new StringBuilder()).append((new StringBuilder()).append(12).append("").toString()).toString();
        String tag = (new StringBuilder()).append((new StringBuilder()).append(31).append("").toString()).toString();
        if(monat.length() < 2)
            monat = (new StringBuilder()).append("0").append(monat).toString();
        if(tag.length() < 2)
            tag = (new StringBuilder()).append("0").append(tag).toString();
        return DateParser2.createDate(tag, monat, jahr);
    }

    private int jahr;
    private String erstelltam;
    private String anfaDatum;
    private TmBetrag saldo;
    private TmBetrag zeile14;
    private TmBetrag zeile16;
    private TmBetrag zeile17;
    private List ausgaben;
}
