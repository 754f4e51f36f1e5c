/*
 * Holds one delivery record as a JavaBean: each private field has a getter and setter of the same
 * name, and every field except idLieferung is a String starting at "". Besides the delivery's own
 * date, type, numbers, status, payment fields, amounts and cash account, the record carries the
 * liefenranten... fields, the meineadr0 to meineadr9 lines with meineadrbez, a logo name and path,
 * footer columns and a text template. LieferungComparator reads fourteen of these properties as
 * sort keys.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class LieferungDto {
    /**
     * bezahltam, zahlenbis and lieferdatum hold dates as Strings; LieferungComparator compares
     * them with SortKeys.date, so their format matters for sorting, but nothing in this class
     * checks it.
     */
    private String bezahltam = "";
    /**
     * brutto and netto are Strings compared by SortKeys.amount; the class does not derive one from
     * the other, so keeping them consistent rests with whoever sets them.
     */
    private String brutto = "";
    private String createdt = "";
    private String createtime = "";
    private String erhaltenInLager = "";
    private String externenummer = "";
    /**
     * footerbez, footercol1 to footercol4 and footercolanz are six plain Strings; footercolanz is
     * text too, so any count stored there is not checked against the four column fields.
     */
    private String footerbez = "";
    private String footercol1 = "";
    private String footercol2 = "";
    private String footercol3 = "";
    private String footercol4 = "";
    private String footercolanz = "";
    /**
     * geldkonto holds text, not a GeldkontoDto reference, so it stays as set even if the matching
     * entry in LedgerStore changes later.
     */
    private String geldkonto = "";
    /**
     * idLieferung is the only int field; its 0 start value equals the default XMLEncoder compares
     * against, so an unset id is not written and reads back as 0.
     */
    private int idLieferung = 0;
    private String internenotiz = "";
    /**
     * The accessor names give the property names in the stored file, so renaming the
     * liefenranten... accessors would leave files written before the rename unable to fill these
     * fields.
     */
    private String liefenrantenadr1 = "";
    private String liefenrantenadr2 = "";
    private String liefenrantenadr3 = "";
    private String liefenrantenadr4 = "";
    private String liefenrantenadr5 = "";
    private String liefenrantenadr6 = "";
    private String liefenrantenadr7 = "";
    private String liefenrantenanrede = "";
    private String liefenrantenmail = "";
    private String liefenrantenname1 = "";
    private String liefenrantenname2 = "";
    private String liefenrantenname3 = "";
    /**
     * liefenrantennr and lieferantenname are the supplier columns the delivery list can sort by,
     * at indexes 8 and 9 of LieferungComparator.
     */
    private String liefenrantennr = "";
    private String liefenrantentel = "";
    private String lieferantenname = "";
    private String lieferdatum = "";
    private String lieferungsart = "";
    /**
     * logoname and logopfad are plain Strings; nothing here reads the path or checks that a file
     * exists there.
     */
    private String logoname = "";
    private String logopfad = "";
    /**
     * meineadr0 to meineadr9 are ten separate properties, each stored under its own name, with
     * meineadrbez beside them as an eleventh String.
     */
    private String meineadr0 = "";
    private String meineadr1 = "";
    private String meineadr2 = "";
    private String meineadr3 = "";
    private String meineadr4 = "";
    private String meineadr5 = "";
    private String meineadr6 = "";
    private String meineadr7 = "";
    private String meineadr8 = "";
    private String meineadr9 = "";
    private String meineadrbez = "";
    private String netto = "";
    private String nummer = "";
    private String status = "";
    /**
     * textvorlagebez, textvorlagetxt1 and textvorlagetxt2 are held as set, so they change only
     * through their own setters.
     */
    private String textvorlagebez = "";
    private String textvorlagetxt1 = "";
    private String textvorlagetxt2 = "";
    /**
     * updatedt and updatetime, like createdt and createtime, are separate date and time Strings
     * that this class never fills itself.
     */
    private String updatedt = "";
    private String updatetime = "";
    private String verwendungszweck = "";
    private String zahlenbis = "";
    private String zahlungsmethode = "";
    private String zahlungsstatus = "";

    /**
     * XMLDecoder creates each record with this constructor and then runs the setters for the
     * stored properties, so anything absent from the file keeps its initializer value, "" or 0.
     */
    public LieferungDto() {
    }

    public String getBezahltam() {
        return bezahltam;
    }

    /**
     * Every setter stores the argument reference unchecked; null replaces the "" default, and the
     * getter then returns null, which LieferungComparator passes on to SortKeys when that column
     * is chosen.
     */
    public void setBezahltam(String bezahltam) {
        this.bezahltam = bezahltam;
    }

    public String getBrutto() {
        return brutto;
    }

    public void setBrutto(String brutto) {
        this.brutto = brutto;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getErhaltenInLager() {
        return erhaltenInLager;
    }

    public void setErhaltenInLager(String erhaltenInLager) {
        this.erhaltenInLager = erhaltenInLager;
    }

    public String getExternenummer() {
        return externenummer;
    }

    public void setExternenummer(String externenummer) {
        this.externenummer = externenummer;
    }

    public String getFooterbez() {
        return footerbez;
    }

    public void setFooterbez(String footerbez) {
        this.footerbez = footerbez;
    }

    public String getFootercol1() {
        return footercol1;
    }

    public void setFootercol1(String footercol1) {
        this.footercol1 = footercol1;
    }

    public String getFootercol2() {
        return footercol2;
    }

    public void setFootercol2(String footercol2) {
        this.footercol2 = footercol2;
    }

    public String getFootercol3() {
        return footercol3;
    }

    public void setFootercol3(String footercol3) {
        this.footercol3 = footercol3;
    }

    public String getFootercol4() {
        return footercol4;
    }

    public void setFootercol4(String footercol4) {
        this.footercol4 = footercol4;
    }

    public String getFootercolanz() {
        return footercolanz;
    }

    public void setFootercolanz(String footercolanz) {
        this.footercolanz = footercolanz;
    }

    public String getGeldkonto() {
        return geldkonto;
    }

    public void setGeldkonto(String geldkonto) {
        this.geldkonto = geldkonto;
    }

    public int getIdLieferung() {
        return idLieferung;
    }

    /**
     * Only this field changes; the bean updates no other record or store.
     */
    public void setIdLieferung(int idLieferung) {
        this.idLieferung = idLieferung;
    }

    public String getInternenotiz() {
        return internenotiz;
    }

    public void setInternenotiz(String internenotiz) {
        this.internenotiz = internenotiz;
    }

    public String getLiefenrantenadr1() {
        return liefenrantenadr1;
    }

    public void setLiefenrantenadr1(String liefenrantenadr1) {
        this.liefenrantenadr1 = liefenrantenadr1;
    }

    public String getLiefenrantenadr2() {
        return liefenrantenadr2;
    }

    public void setLiefenrantenadr2(String liefenrantenadr2) {
        this.liefenrantenadr2 = liefenrantenadr2;
    }

    public String getLiefenrantenadr3() {
        return liefenrantenadr3;
    }

    public void setLiefenrantenadr3(String liefenrantenadr3) {
        this.liefenrantenadr3 = liefenrantenadr3;
    }

    public String getLiefenrantenadr4() {
        return liefenrantenadr4;
    }

    public void setLiefenrantenadr4(String liefenrantenadr4) {
        this.liefenrantenadr4 = liefenrantenadr4;
    }

    public String getLiefenrantenadr5() {
        return liefenrantenadr5;
    }

    public void setLiefenrantenadr5(String liefenrantenadr5) {
        this.liefenrantenadr5 = liefenrantenadr5;
    }

    public String getLiefenrantenadr6() {
        return liefenrantenadr6;
    }

    public void setLiefenrantenadr6(String liefenrantenadr6) {
        this.liefenrantenadr6 = liefenrantenadr6;
    }

    public String getLiefenrantenadr7() {
        return liefenrantenadr7;
    }

    public void setLiefenrantenadr7(String liefenrantenadr7) {
        this.liefenrantenadr7 = liefenrantenadr7;
    }

    public String getLiefenrantenanrede() {
        return liefenrantenanrede;
    }

    public void setLiefenrantenanrede(String liefenrantenanrede) {
        this.liefenrantenanrede = liefenrantenanrede;
    }

    public String getLiefenrantenmail() {
        return liefenrantenmail;
    }

    public void setLiefenrantenmail(String liefenrantenmail) {
        this.liefenrantenmail = liefenrantenmail;
    }

    public String getLiefenrantenname1() {
        return liefenrantenname1;
    }

    public void setLiefenrantenname1(String liefenrantenname1) {
        this.liefenrantenname1 = liefenrantenname1;
    }

    public String getLiefenrantenname2() {
        return liefenrantenname2;
    }

    public void setLiefenrantenname2(String liefenrantenname2) {
        this.liefenrantenname2 = liefenrantenname2;
    }

    public String getLiefenrantenname3() {
        return liefenrantenname3;
    }

    public void setLiefenrantenname3(String liefenrantenname3) {
        this.liefenrantenname3 = liefenrantenname3;
    }

    public String getLiefenrantennr() {
        return liefenrantennr;
    }

    public void setLiefenrantennr(String liefenrantennr) {
        this.liefenrantennr = liefenrantennr;
    }

    public String getLiefenrantentel() {
        return liefenrantentel;
    }

    public void setLiefenrantentel(String liefenrantentel) {
        this.liefenrantentel = liefenrantentel;
    }

    public String getLieferantenname() {
        return lieferantenname;
    }

    public void setLieferantenname(String lieferantenname) {
        this.lieferantenname = lieferantenname;
    }

    /**
     * Returned as stored; any parsing happens in SortKeys.date when sorting by column 0.
     */
    public String getLieferdatum() {
        return lieferdatum;
    }

    public void setLieferdatum(String lieferdatum) {
        this.lieferdatum = lieferdatum;
    }

    public String getLieferungsart() {
        return lieferungsart;
    }

    public void setLieferungsart(String lieferungsart) {
        this.lieferungsart = lieferungsart;
    }

    public String getLogoname() {
        return logoname;
    }

    public void setLogoname(String logoname) {
        this.logoname = logoname;
    }

    public String getLogopfad() {
        return logopfad;
    }

    public void setLogopfad(String logopfad) {
        this.logopfad = logopfad;
    }

    public String getMeineadr0() {
        return meineadr0;
    }

    public void setMeineadr0(String meineadr0) {
        this.meineadr0 = meineadr0;
    }

    public String getMeineadr1() {
        return meineadr1;
    }

    public void setMeineadr1(String meineadr1) {
        this.meineadr1 = meineadr1;
    }

    public String getMeineadr2() {
        return meineadr2;
    }

    public void setMeineadr2(String meineadr2) {
        this.meineadr2 = meineadr2;
    }

    public String getMeineadr3() {
        return meineadr3;
    }

    public void setMeineadr3(String meineadr3) {
        this.meineadr3 = meineadr3;
    }

    public String getMeineadr4() {
        return meineadr4;
    }

    public void setMeineadr4(String meineadr4) {
        this.meineadr4 = meineadr4;
    }

    public String getMeineadr5() {
        return meineadr5;
    }

    public void setMeineadr5(String meineadr5) {
        this.meineadr5 = meineadr5;
    }

    public String getMeineadr6() {
        return meineadr6;
    }

    public void setMeineadr6(String meineadr6) {
        this.meineadr6 = meineadr6;
    }

    public String getMeineadr7() {
        return meineadr7;
    }

    public void setMeineadr7(String meineadr7) {
        this.meineadr7 = meineadr7;
    }

    public String getMeineadr8() {
        return meineadr8;
    }

    public void setMeineadr8(String meineadr8) {
        this.meineadr8 = meineadr8;
    }

    public String getMeineadr9() {
        return meineadr9;
    }

    public void setMeineadr9(String meineadr9) {
        this.meineadr9 = meineadr9;
    }

    public String getMeineadrbez() {
        return meineadrbez;
    }

    public void setMeineadrbez(String meineadrbez) {
        this.meineadrbez = meineadrbez;
    }

    /**
     * Returned as stored text, with no rounding or parsing in the bean.
     */
    public String getNetto() {
        return netto;
    }

    public void setNetto(String netto) {
        this.netto = netto;
    }

    public String getNummer() {
        return nummer;
    }

    public void setNummer(String nummer) {
        this.nummer = nummer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTextvorlagebez() {
        return textvorlagebez;
    }

    public void setTextvorlagebez(String textvorlagebez) {
        this.textvorlagebez = textvorlagebez;
    }

    public String getTextvorlagetxt1() {
        return textvorlagetxt1;
    }

    public void setTextvorlagetxt1(String textvorlagetxt1) {
        this.textvorlagetxt1 = textvorlagetxt1;
    }

    public String getTextvorlagetxt2() {
        return textvorlagetxt2;
    }

    public void setTextvorlagetxt2(String textvorlagetxt2) {
        this.textvorlagetxt2 = textvorlagetxt2;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVerwendungszweck() {
        return verwendungszweck;
    }

    public void setVerwendungszweck(String verwendungszweck) {
        this.verwendungszweck = verwendungszweck;
    }

    public String getZahlenbis() {
        return zahlenbis;
    }

    public void setZahlenbis(String zahlenbis) {
        this.zahlenbis = zahlenbis;
    }

    public String getZahlungsmethode() {
        return zahlungsmethode;
    }

    /**
     * zahlungsmethode, zahlungsstatus and geldkonto are sort columns 12, 4 and 13 of
     * LieferungComparator, all compared as text.
     */
    public void setZahlungsmethode(String zahlungsmethode) {
        this.zahlungsmethode = zahlungsmethode;
    }

    public String getZahlungsstatus() {
        return zahlungsstatus;
    }

    public void setZahlungsstatus(String zahlungsstatus) {
        this.zahlungsstatus = zahlungsstatus;
    }

}
