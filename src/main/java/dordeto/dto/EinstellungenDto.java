/*
 * Holds every program setting in one mutable bean: language and formats, currency and tax
 * defaults, running numbers with their prefixes, SEPA and e-invoice sender data, working
 * directories, module data and twelve sort choices with direction flags. Each field has a plain
 * getter and setter. The running numbers and prefixes also have overloads taking a Controller;
 * these ignore the controller and read or write the same field, so both paths share one value.
 * getWaehrungZeichen reads waehrung as well. No method checks, converts or copies its argument.
 */
package dordeto.dto;

import dordeto.Controller;

/**
 * The program settings, stored as one bean in the data file DATA014 (see Settings). Fields on
 * which callers call isEmpty() start as ""; ustSatz and verwendungszweck start as null, since
 * the controller fills them with language defaults when null.
 */
public class EinstellungenDto {

	/**
	 * Each setter stores what it is given, null included, so these "" start values hold only until
	 * a caller passes null; an isEmpty() call on that value would then throw a
	 * NullPointerException.
	 */
	private String lang = "";
	private String formatTmDatum = "";
	private String formatTmZeitLang = "";
	private String landIso2 = "";
	private String waehrung = "";
	private String tmbetragCent = "";
	private String tmbetragTsnd = "";
	private String ustSatz;
	private String verwendungszweck;
	/**
	 * The price mode starts as the text "NETTO"; it is a free string, so any other value passed to
	 * the setter is kept as given.
	 */
	private String preisenart = "NETTO";
	/**
	 * Each new bean builds its own TmBetrag from 1L; getScale returns this stored reference
	 * itself, not a copy.
	 */
	private TmBetrag scale = new TmBetrag(1L);
	/**
	 * Same property names as in InstallationDto, but the two beans hold separate fields; nothing
	 * here copies one into the other.
	 */
	private String installkey = "";
	private String erstellt_tm = "";
	private String dieseVersionWirdAktualisiert = "";
	/**
	 * Starts at 100; no int setter in this class checks a range, so zero or negative values are
	 * stored as given.
	 */
	private int dialogAbstand = 100;
	private boolean showRechnungEingabeOnOpen = false;
	/**
	 * Two amounts kept as text with a dot and two decimals, not as TmBetrag, so whoever reads them
	 * has to parse the string.
	 */
	private String ausgabenBetr1 = "800.00";
	private String ausgabenBetr2 = "250.00";
	/**
	 * The running numbers are ints that start at 0 and change only through their setters; nothing
	 * here increments them. A caller issuing a number must read it, raise it and write it back,
	 * e.g. read 41, use 42, then set 42.
	 */
	private int lastRechnungsNr;
	private String praefixRechnung = "";
	private int lastDokumentNr;
	private String praefixDokument = "";
	private int maxKundenNr;
	private String praefixKunden = "";
	private int lastAusgabenNr;
	private String praefixAusgaben = "";
	private int lastVertragsabrNr;
	private int lastZeId;
	private int lastMvId;
	/**
	 * SEPA sender fields, all free strings; no format check of IBAN, BIC or creditor id happens
	 * here.
	 */
	private String sepaName = "";
	private String sepaIBAN = "";
	private String sepaBIC = "";
	private String sepaGlaebigerid = "";
	private String spalteBeschreibung = "";
	private String spalteBetrag = "";
	private String spalteFaktor = "";
	private String spaltePreis = "";
	/**
	 * Directory settings kept as plain path strings that start as ""; nothing here checks that a
	 * path exists.
	 */
	private String verzAuswertungenSaldo = "";
	private String verzBackup = "";
	private String verzKundenImport = "";
	private String verzRechnungAlsPdf = "";
	private String verzRechnungenExport = "";
	private String verzRechnungenImport = "";
	/**
	 * The zugfred flag starts false and is independent of the seven sender fields below it, which
	 * keep their values while the flag is off.
	 */
	private boolean zugfred = false;
	private String zugfredOrgname = "";
	private String zugfredStr = "";
	private String zugfredPlz = "";
	private String zugfredOrt = "";
	private String zugfredLand = "";
	private String zugfredTaxId = "";
	private String zugfredVatId = "";
	private String module = "";
	private String moduleCode = "";
	/**
	 * Twelve sort groups, each an int column index starting at 0 and a boolean direction flag
	 * starting true. KundeComparator reads group 5 and handles index 0 to 9; any other index lands
	 * in its default branch and makes every pair compare equal.
	 */
	private int sortierung1;
	private boolean sortierung1r = true;
	private int sortierung2;
	private boolean sortierung2r = true;
	private int sortierung3;
	private boolean sortierung3r = true;
	private int sortierung4;
	private boolean sortierung4r = true;
	private int sortierung5;
	private boolean sortierung5r = true;
	private int sortierung6;
	private boolean sortierung6r = true;
	private int sortierung7;
	private boolean sortierung7r = true;
	private int sortierung8;
	private boolean sortierung8r = true;
	private int sortierung9;
	private boolean sortierung9r = true;
	private int sortierung10;
	private boolean sortierung10r = true;
	private int sortierung11;
	private boolean sortierung11r = true;
	private int sortierung12;
	private boolean sortierung12r = true;

	/**
	 * Adds nothing to the field initializers, so a new bean holds exactly the start values above.
	 */
	public EinstellungenDto() {
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getFormatTmDatum() {
		return formatTmDatum;
	}

	public void setFormatTmDatum(String formatTmDatum) {
		this.formatTmDatum = formatTmDatum;
	}

	public String getFormatTmZeitLang() {
		return formatTmZeitLang;
	}

	public void setFormatTmZeitLang(String formatTmZeitLang) {
		this.formatTmZeitLang = formatTmZeitLang;
	}

	public String getLandIso2() {
		return landIso2;
	}

	public void setLandIso2(String landIso2) {
		this.landIso2 = landIso2;
	}

	public String getWaehrung() {
		return waehrung;
	}

	public void setWaehrung(String waehrung) {
		this.waehrung = waehrung;
	}

	public String getTmbetragCent() {
		return tmbetragCent;
	}

	public void setTmbetragCent(String tmbetragCent) {
		this.tmbetragCent = tmbetragCent;
	}

	public String getTmbetragTsnd() {
		return tmbetragTsnd;
	}

	public void setTmbetragTsnd(String tmbetragTsnd) {
		this.tmbetragTsnd = tmbetragTsnd;
	}

	public String getUstSatz() {
		return ustSatz;
	}

	/**
	 * Stored as text; setting it back to null returns the field to the state the controller fills
	 * with its language default.
	 */
	public void setUstSatz(String ustSatz) {
		this.ustSatz = ustSatz;
	}

	public String getVerwendungszweck() {
		return verwendungszweck;
	}

	public void setVerwendungszweck(String verwendungszweck) {
		this.verwendungszweck = verwendungszweck;
	}

	public String getPreisenart() {
		return preisenart;
	}

	public void setPreisenart(String preisenart) {
		this.preisenart = preisenart;
	}

	public TmBetrag getScale() {
		return scale;
	}

	/**
	 * Stores the given reference as is; null is accepted, and later getScale callers then get
	 * null.
	 */
	public void setScale(TmBetrag scale) {
		this.scale = scale;
	}

	public String getInstallkey() {
		return installkey;
	}

	public void setInstallkey(String installkey) {
		this.installkey = installkey;
	}

	public String getErstellt_tm() {
		return erstellt_tm;
	}

	public void setErstellt_tm(String erstellt_tm) {
		this.erstellt_tm = erstellt_tm;
	}

	public String getDieseVersionWirdAktualisiert() {
		return dieseVersionWirdAktualisiert;
	}

	public void setDieseVersionWirdAktualisiert(String dieseVersionWirdAktualisiert) {
		this.dieseVersionWirdAktualisiert = dieseVersionWirdAktualisiert;
	}

	public int getDialogAbstand() {
		return dialogAbstand;
	}

	public void setDialogAbstand(int dialogAbstand) {
		this.dialogAbstand = dialogAbstand;
	}

	public boolean isShowRechnungEingabeOnOpen() {
		return showRechnungEingabeOnOpen;
	}

	public void setShowRechnungEingabeOnOpen(boolean showRechnungEingabeOnOpen) {
		this.showRechnungEingabeOnOpen = showRechnungEingabeOnOpen;
	}

	public String getAusgabenBetr1() {
		return ausgabenBetr1;
	}

	public void setAusgabenBetr1(String ausgabenBetr1) {
		this.ausgabenBetr1 = ausgabenBetr1;
	}

	public String getAusgabenBetr2() {
		return ausgabenBetr2;
	}

	public void setAusgabenBetr2(String ausgabenBetr2) {
		this.ausgabenBetr2 = ausgabenBetr2;
	}

	public int getLastRechnungsNr() {
		return lastRechnungsNr;
	}

	public void setLastRechnungsNr(int lastRechnungsNr) {
		this.lastRechnungsNr = lastRechnungsNr;
	}

	/**
	 * The controller argument is not used, so this returns the same lastRechnungsNr as the no-arg
	 * getter; a value written by either setter is seen by both getters.
	 */
	public int getLastRechnungsNr(Controller controller) {
		return lastRechnungsNr;
	}

	/**
	 * Writes the same field as setLastRechnungsNr(int); after setLastRechnungsNr(c, 41),
	 * getLastRechnungsNr() returns 41.
	 */
	public void setLastRechnungsNr(Controller controller, int lastRechnungsNr) {
		this.lastRechnungsNr = lastRechnungsNr;
	}

	public String getPraefixRechnung() {
		return praefixRechnung;
	}

	public void setPraefixRechnung(String praefixRechnung) {
		this.praefixRechnung = praefixRechnung;
	}

	/**
	 * Same field as getPraefixRechnung(); the controller is ignored.
	 */
	public String getPraefixRechnung(Controller controller) {
		return praefixRechnung;
	}

	public void setPraefixRechnung(Controller controller, String praefixRechnung) {
		this.praefixRechnung = praefixRechnung;
	}

	public int getLastDokumentNr() {
		return lastDokumentNr;
	}

	public void setLastDokumentNr(int lastDokumentNr) {
		this.lastDokumentNr = lastDokumentNr;
	}

	/**
	 * Reads the same lastDokumentNr as the no-arg getter; the controller is ignored.
	 */
	public int getLastDokumentNr(Controller controller) {
		return lastDokumentNr;
	}

	public void setLastDokumentNr(Controller controller, int lastDokumentNr) {
		this.lastDokumentNr = lastDokumentNr;
	}

	public String getPraefixDokument() {
		return praefixDokument;
	}

	public void setPraefixDokument(String praefixDokument) {
		this.praefixDokument = praefixDokument;
	}

	public String getPraefixDokument(Controller controller) {
		return praefixDokument;
	}

	public void setPraefixDokument(Controller controller, String praefixDokument) {
		this.praefixDokument = praefixDokument;
	}

	public int getMaxKundenNr() {
		return maxKundenNr;
	}

	public void setMaxKundenNr(int maxKundenNr) {
		this.maxKundenNr = maxKundenNr;
	}

	/**
	 * Returns the same maxKundenNr as the no-arg getter; both setters write the one field.
	 */
	public int getMaxKundenNr(Controller controller) {
		return maxKundenNr;
	}

	public void setMaxKundenNr(Controller controller, int maxKundenNr) {
		this.maxKundenNr = maxKundenNr;
	}

	public String getPraefixKunden() {
		return praefixKunden;
	}

	public void setPraefixKunden(String praefixKunden) {
		this.praefixKunden = praefixKunden;
	}

	public String getPraefixKunden(Controller controller) {
		return praefixKunden;
	}

	public void setPraefixKunden(Controller controller, String praefixKunden) {
		this.praefixKunden = praefixKunden;
	}

	public int getLastAusgabenNr() {
		return lastAusgabenNr;
	}

	public void setLastAusgabenNr(int lastAusgabenNr) {
		this.lastAusgabenNr = lastAusgabenNr;
	}

	public int getLastAusgabenNr(Controller controller) {
		return lastAusgabenNr;
	}

	public void setLastAusgabenNr(Controller controller, int lastAusgabenNr) {
		this.lastAusgabenNr = lastAusgabenNr;
	}

	public String getPraefixAusgaben() {
		return praefixAusgaben;
	}

	public void setPraefixAusgaben(String praefixAusgaben) {
		this.praefixAusgaben = praefixAusgaben;
	}

	public String getPraefixAusgaben(Controller controller) {
		return praefixAusgaben;
	}

	public void setPraefixAusgaben(Controller controller, String praefixAusgaben) {
		this.praefixAusgaben = praefixAusgaben;
	}

	public int getLastVertragsabrNr() {
		return lastVertragsabrNr;
	}

	public void setLastVertragsabrNr(int lastVertragsabrNr) {
		this.lastVertragsabrNr = lastVertragsabrNr;
	}

	public int getLastVertragsabrNr(Controller controller) {
		return lastVertragsabrNr;
	}

	public void setLastVertragsabrNr(Controller controller, int lastVertragsabrNr) {
		this.lastVertragsabrNr = lastVertragsabrNr;
	}

	public int getLastZeId() {
		return lastZeId;
	}

	public void setLastZeId(int lastZeId) {
		this.lastZeId = lastZeId;
	}

	public int getLastZeId(Controller controller) {
		return lastZeId;
	}

	/**
	 * Writes lastZeId directly; the controller argument has no effect.
	 */
	public void setLastZeId(Controller controller, int lastZeId) {
		this.lastZeId = lastZeId;
	}

	public int getLastMvId() {
		return lastMvId;
	}

	public void setLastMvId(int lastMvId) {
		this.lastMvId = lastMvId;
	}

	public int getLastMvId(Controller controller) {
		return lastMvId;
	}

	public void setLastMvId(Controller controller, int lastMvId) {
		this.lastMvId = lastMvId;
	}

	public String getSepaName() {
		return sepaName;
	}

	public void setSepaName(String sepaName) {
		this.sepaName = sepaName;
	}

	public String getSepaIBAN() {
		return sepaIBAN;
	}

	public void setSepaIBAN(String sepaIBAN) {
		this.sepaIBAN = sepaIBAN;
	}

	public String getSepaBIC() {
		return sepaBIC;
	}

	public void setSepaBIC(String sepaBIC) {
		this.sepaBIC = sepaBIC;
	}

	public String getSepaGlaebigerid() {
		return sepaGlaebigerid;
	}

	public void setSepaGlaebigerid(String sepaGlaebigerid) {
		this.sepaGlaebigerid = sepaGlaebigerid;
	}

	public String getSpalteBeschreibung() {
		return spalteBeschreibung;
	}

	public void setSpalteBeschreibung(String spalteBeschreibung) {
		this.spalteBeschreibung = spalteBeschreibung;
	}

	public String getSpalteBetrag() {
		return spalteBetrag;
	}

	public void setSpalteBetrag(String spalteBetrag) {
		this.spalteBetrag = spalteBetrag;
	}

	public String getSpalteFaktor() {
		return spalteFaktor;
	}

	public void setSpalteFaktor(String spalteFaktor) {
		this.spalteFaktor = spalteFaktor;
	}

	public String getSpaltePreis() {
		return spaltePreis;
	}

	public void setSpaltePreis(String spaltePreis) {
		this.spaltePreis = spaltePreis;
	}

	public String getVerzAuswertungenSaldo() {
		return verzAuswertungenSaldo;
	}

	public void setVerzAuswertungenSaldo(String verzAuswertungenSaldo) {
		this.verzAuswertungenSaldo = verzAuswertungenSaldo;
	}

	public String getVerzBackup() {
		return verzBackup;
	}

	public void setVerzBackup(String verzBackup) {
		this.verzBackup = verzBackup;
	}

	public String getVerzKundenImport() {
		return verzKundenImport;
	}

	public void setVerzKundenImport(String verzKundenImport) {
		this.verzKundenImport = verzKundenImport;
	}

	public String getVerzRechnungAlsPdf() {
		return verzRechnungAlsPdf;
	}

	public void setVerzRechnungAlsPdf(String verzRechnungAlsPdf) {
		this.verzRechnungAlsPdf = verzRechnungAlsPdf;
	}

	public String getVerzRechnungenExport() {
		return verzRechnungenExport;
	}

	public void setVerzRechnungenExport(String verzRechnungenExport) {
		this.verzRechnungenExport = verzRechnungenExport;
	}

	public String getVerzRechnungenImport() {
		return verzRechnungenImport;
	}

	public void setVerzRechnungenImport(String verzRechnungenImport) {
		this.verzRechnungenImport = verzRechnungenImport;
	}

	public boolean isZugfred() {
		return zugfred;
	}

	public void setZugfred(boolean zugfred) {
		this.zugfred = zugfred;
	}

	public String getZugfredOrgname() {
		return zugfredOrgname;
	}

	public void setZugfredOrgname(String zugfredOrgname) {
		this.zugfredOrgname = zugfredOrgname;
	}

	public String getZugfredStr() {
		return zugfredStr;
	}

	public void setZugfredStr(String zugfredStr) {
		this.zugfredStr = zugfredStr;
	}

	public String getZugfredPlz() {
		return zugfredPlz;
	}

	public void setZugfredPlz(String zugfredPlz) {
		this.zugfredPlz = zugfredPlz;
	}

	public String getZugfredOrt() {
		return zugfredOrt;
	}

	public void setZugfredOrt(String zugfredOrt) {
		this.zugfredOrt = zugfredOrt;
	}

	public String getZugfredLand() {
		return zugfredLand;
	}

	public void setZugfredLand(String zugfredLand) {
		this.zugfredLand = zugfredLand;
	}

	public String getZugfredTaxId() {
		return zugfredTaxId;
	}

	public void setZugfredTaxId(String zugfredTaxId) {
		this.zugfredTaxId = zugfredTaxId;
	}

	public String getZugfredVatId() {
		return zugfredVatId;
	}

	public void setZugfredVatId(String zugfredVatId) {
		this.zugfredVatId = zugfredVatId;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public int getSortierung1() {
		return sortierung1;
	}

	public void setSortierung1(int sortierung1) {
		this.sortierung1 = sortierung1;
	}

	/**
	 * The direction flags use is-getters while the column indexes use get-getters; a caller needs
	 * both members of a group to know the column and the direction.
	 */
	public boolean isSortierung1r() {
		return sortierung1r;
	}

	public void setSortierung1r(boolean sortierung1r) {
		this.sortierung1r = sortierung1r;
	}

	public int getSortierung2() {
		return sortierung2;
	}

	public void setSortierung2(int sortierung2) {
		this.sortierung2 = sortierung2;
	}

	public boolean isSortierung2r() {
		return sortierung2r;
	}

	public void setSortierung2r(boolean sortierung2r) {
		this.sortierung2r = sortierung2r;
	}

	public int getSortierung3() {
		return sortierung3;
	}

	public void setSortierung3(int sortierung3) {
		this.sortierung3 = sortierung3;
	}

	public boolean isSortierung3r() {
		return sortierung3r;
	}

	public void setSortierung3r(boolean sortierung3r) {
		this.sortierung3r = sortierung3r;
	}

	public int getSortierung4() {
		return sortierung4;
	}

	public void setSortierung4(int sortierung4) {
		this.sortierung4 = sortierung4;
	}

	public boolean isSortierung4r() {
		return sortierung4r;
	}

	public void setSortierung4r(boolean sortierung4r) {
		this.sortierung4r = sortierung4r;
	}

	public int getSortierung5() {
		return sortierung5;
	}

	public void setSortierung5(int sortierung5) {
		this.sortierung5 = sortierung5;
	}

	public boolean isSortierung5r() {
		return sortierung5r;
	}

	public void setSortierung5r(boolean sortierung5r) {
		this.sortierung5r = sortierung5r;
	}

	public int getSortierung6() {
		return sortierung6;
	}

	public void setSortierung6(int sortierung6) {
		this.sortierung6 = sortierung6;
	}

	public boolean isSortierung6r() {
		return sortierung6r;
	}

	public void setSortierung6r(boolean sortierung6r) {
		this.sortierung6r = sortierung6r;
	}

	public int getSortierung7() {
		return sortierung7;
	}

	public void setSortierung7(int sortierung7) {
		this.sortierung7 = sortierung7;
	}

	public boolean isSortierung7r() {
		return sortierung7r;
	}

	public void setSortierung7r(boolean sortierung7r) {
		this.sortierung7r = sortierung7r;
	}

	public int getSortierung8() {
		return sortierung8;
	}

	public void setSortierung8(int sortierung8) {
		this.sortierung8 = sortierung8;
	}

	public boolean isSortierung8r() {
		return sortierung8r;
	}

	public void setSortierung8r(boolean sortierung8r) {
		this.sortierung8r = sortierung8r;
	}

	public int getSortierung9() {
		return sortierung9;
	}

	public void setSortierung9(int sortierung9) {
		this.sortierung9 = sortierung9;
	}

	public boolean isSortierung9r() {
		return sortierung9r;
	}

	public void setSortierung9r(boolean sortierung9r) {
		this.sortierung9r = sortierung9r;
	}

	public int getSortierung10() {
		return sortierung10;
	}

	public void setSortierung10(int sortierung10) {
		this.sortierung10 = sortierung10;
	}

	public boolean isSortierung10r() {
		return sortierung10r;
	}

	public void setSortierung10r(boolean sortierung10r) {
		this.sortierung10r = sortierung10r;
	}

	public int getSortierung11() {
		return sortierung11;
	}

	public void setSortierung11(int sortierung11) {
		this.sortierung11 = sortierung11;
	}

	public boolean isSortierung11r() {
		return sortierung11r;
	}

	public void setSortierung11r(boolean sortierung11r) {
		this.sortierung11r = sortierung11r;
	}

	/**
	 * The last of the twelve groups; the groups are separate fields with no array or indexed
	 * access, so adding a group needs a new field pair and its accessors.
	 */
	public int getSortierung12() {
		return sortierung12;
	}

	public void setSortierung12(int sortierung12) {
		this.sortierung12 = sortierung12;
	}

	public boolean isSortierung12r() {
		return sortierung12r;
	}

	public void setSortierung12r(boolean sortierung12r) {
		this.sortierung12r = sortierung12r;
	}

	/** the currency is kept in waehrung; the symbol shown is the same value */
	public String getWaehrungZeichen() {
		// Reads waehrung directly, so setWaehrung changes this result too; there is no separate
		// field or setter for the symbol.
		return waehrung;
	}
}
