/*
 * Holds one expense record as mutable fields exposed through getters and setters, with amounts as
 * TmBetrag objects, the tax rate as an int and dates as strings. No setter recomputes another
 * field, so the caller must keep the netto, MwSt and brutto amounts and the rate consistent. The
 * one derived value is the payment date, which ermittleZahlungdatum parses from the datum string
 * on demand.
 */
package dordeto.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dordeto.fromTemplate.DateParser2;

public class AusgabeDto {

	/**
	 * Gives every field except the emp* recipient fields a non-null start value: empty strings, id
	 * 0, rate 0, country "DE", manuell false and a fresh TmBetrag per amount. Amount getters
	 * therefore never return null on a new object. The seven emp* fields stay null until they are
	 * set.
	 */
	public AusgabeDto() {
		idAusgabe = 0;
		quitung = "";
		datum = "";
		name = "";
		land = "DE";
		betragNetto = new TmBetrag();
		mwstSatz = 0;
		betragMwst = new TmBetrag();
		betragBrutto = new TmBetrag();
		kategoryId = "";
		kategoryName = "";
		wirtschaftsgut = "";
		nutzdauer = "";
		geldkonto = "";
		manuell = false;
		extnummer = "";
		// Raw list with no element type; seitenanzahl is kept as separate text and is not derived
		// from this list's size.
		seiten = new ArrayList();
		seitenanzahl = "";
	}

	/**
	 * Parses datum anew on each call through DateParser2, so the result follows the current
	 * string. Nothing is cached, and the accepted format is whatever DateParser2.parseDate
	 * handles.
	 */
	public Date ermittleZahlungdatum() {
		String data = getDatum();
		return DateParser2.parseDate(data);
	}

	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		this.datum = datum;
	}

	public String getKategoryId() {
		return kategoryId;
	}

	/**
	 * setKategoryId and setKategoryName are independent, and nothing keeps the category id and
	 * name in step.
	 */
	public void setKategoryId(String KategoryId) {
		kategoryId = KategoryId;
	}

	public String getKategoryName() {
		return kategoryName;
	}

	public String getSeitenanzahl() {
		return seitenanzahl;
	}

	public void setSeitenanzahl(String seitenanzahl) {
		this.seitenanzahl = seitenanzahl;
	}

	public void setKategoryName(String kategoryName) {
		this.kategoryName = kategoryName;
	}

	public String getName() {
		return name;
	}

	public void setName(String customerName) {
		name = customerName;
	}

	public String getQuitung() {
		return quitung;
	}

	public void setQuitung(String number) {
		quitung = number;
	}

	public TmBetrag getBetragBrutto() {
		return betragBrutto;
	}

	public void setBetragBrutto(TmBetrag bruttoSumme) {
		betragBrutto = bruttoSumme;
	}

	public int getMwstSatz() {
		return mwstSatz;
	}

	public void setMwstSatz(int ustSatz) {
		mwstSatz = ustSatz;
	}

	public TmBetrag getBetragMwst() {
		return betragMwst;
	}

	public void setBetragMwst(TmBetrag ustSumme) {
		betragMwst = ustSumme;
	}

	public TmBetrag getBetragNetto() {
		return betragNetto;
	}

	public int getIdAusgabe() {
		return idAusgabe;
	}

	public void setIdAusgabe(int rechnungID) {
		idAusgabe = rechnungID;
	}

	public void setBetragNetto(TmBetrag nettoSumme) {
		betragNetto = nettoSumme;
	}

	public String getLand() {
		return land;
	}

	public void setLand(String land) {
		this.land = land;
	}

	public String getNutzdauer() {
		return nutzdauer;
	}

	public void setNutzdauer(String nutzdauer) {
		this.nutzdauer = nutzdauer;
	}

	public String getWirtschaftsgut() {
		return wirtschaftsgut;
	}

	public void setWirtschaftsgut(String wirtschaftsgut) {
		this.wirtschaftsgut = wirtschaftsgut;
	}

	public String getGeldkonto() {
		return geldkonto;
	}

	public void setGeldkonto(String geldkonto) {
		this.geldkonto = geldkonto;
	}

	public boolean isManuell() {
		return manuell;
	}

	public void setManuell(boolean manuell) {
		this.manuell = manuell;
	}

	/**
	 * Returns the stored list itself, so additions by the caller change this object; setSeiten
	 * likewise keeps the passed reference.
	 */
	public List getSeiten() {
		return seiten;
	}

	public void setSeiten(List seiten) {
		this.seiten = seiten;
	}

	public String getEmpName1() {
		return empName1;
	}

	public void setEmpName1(String empName1) {
		this.empName1 = empName1;
	}

	public String getEmpName2() {
		return empName2;
	}

	public void setEmpName2(String empName2) {
		this.empName2 = empName2;
	}

	public String getEmpStr() {
		return empStr;
	}

	public void setEmpStr(String empStr) {
		this.empStr = empStr;
	}

	public String getEmpPlz() {
		return empPlz;
	}

	public void setEmpPlz(String empPlz) {
		this.empPlz = empPlz;
	}

	public String getEmpOrt() {
		return empOrt;
	}

	public void setEmpOrt(String empOrt) {
		this.empOrt = empOrt;
	}

	public String getEmpLand() {
		return empLand;
	}

	public void setEmpLand(String empLand) {
		this.empLand = empLand;
	}

	public String getEmpNotiz() {
		return empNotiz;
	}

	public void setEmpNotiz(String empNotiz) {
		this.empNotiz = empNotiz;
	}

	public String getExtnummer() {
		return extnummer;
	}

	public void setExtnummer(String extnummer) {
		this.extnummer = extnummer;
	}

	/**
	 * Amounts are object references: a getter hands out the same TmBetrag this record holds, so
	 * any in-place change to a returned amount affects this record.
	 */
	private int idAusgabe;
	private String quitung;
	private String datum;
	private String name;
	private String land;
	private TmBetrag betragNetto;
	private int mwstSatz;
	private TmBetrag betragMwst;
	private TmBetrag betragBrutto;
	private String kategoryId;
	private String kategoryName;
	private String wirtschaftsgut;
	private String nutzdauer;
	private String geldkonto;
	private boolean manuell;
	private String extnummer;
	private String empName1;
	private String empName2;
	private String empStr;
	private String empPlz;
	private String empOrt;
	private String empLand;
	private String empNotiz;
	private List seiten;
	private String seitenanzahl;
}
