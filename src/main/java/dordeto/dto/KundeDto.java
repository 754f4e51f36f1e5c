/*
 * Plain data holder for one customer record: id, customer number, two recipient lines, address,
 * contact data, note, bank details, two GLN values and a VAT id. Every String field starts as an
 * empty string and the id as 0. Only the setters for gln, glnLieferort and ustId turn null into an
 * empty string; all other setters store null as given, so their getters can then return null.
 */
package dordeto.dto;

public class KundeDto {
    /**
     * Starts at 0, and nothing in this class checks or assigns uniqueness.
     */
    private int idKunde = 0;
    private String kundennr = "";
    private String empfaenger1 = "";
    private String empfaenger2 = "";
    private String strasse = "";
    private String plz = "";
    private String ort = "";
    private String land = "";

    private String kundenAnrede = "";
    private String kundenAnsprechpartner = "";
    private String kundenMail = "";
    private String kundenTelefon = "";
    private String notiz = "";

    private String bankInhaber = "";
    private String bankIBAN = "";
    private String bankBIC = "";
    private String bankBankname = "";

    private String gln = "";
    private String glnLieferort = "";

    
    private String ustId = ""; // entspricht USTIdNr
    
    public String getGln() {
		return gln;
	}

	/**
	 * Null becomes an empty string, so getGln never returns null and callers can compare or
	 * concatenate without a null check.
	 */
	public void setGln(String gln) {
		if (gln == null)
			gln = "";
		this.gln = gln;
	}

	public String getGlnLieferort() {
		return glnLieferort;
	}

	/**
	 * Same null handling as setGln.
	 */
	public void setGlnLieferort(String glnLieferort) {
		if (glnLieferort == null)
			glnLieferort = "";

		this.glnLieferort = glnLieferort;
	}

	public String getUstId() {
		return ustId;
	}

	/**
	 * Null is stored as an empty string, as in the GLN setters.
	 */
	public void setUstId(String ustId) {
		if (ustId == null)
			ustId = "";
		this.ustId = ustId;
	}

    


	public String getEmpfaenger1() {
        return this.empfaenger1;
    }

    /**
     * Unlike setGln, null is stored as is, so getEmpfaenger1 may then return null; the same holds
     * for every setter from here down.
     */
    public void setEmpfaenger1(String m) {
        this.empfaenger1 = m;
    }

    public String getEmpfaenger2() {
        return this.empfaenger2;
    }

    public void setEmpfaenger2(String m) {
        this.empfaenger2 = m;
    }

    public String getKundennr() {
        return this.kundennr;
    }

    public int getIdKunde() {
        return this.idKunde;
    }

    /**
     * Any int is accepted, including 0 and negative values; no check is made.
     */
    public void setIdKunde(int x) {
        this.idKunde = x;
    }

    /**
     * No null or format check; the value is stored unchanged.
     */
    public void setKundennr(String m) {
        this.kundennr = m;
    }

    public String getLand() {
        return this.land;
    }

    public void setLand(String m) {
        this.land = m;
    }

    public String getOrt() {
        return this.ort;
    }

    public void setOrt(String m) {
        this.ort = m;
    }

    public String getPlz() {
        return this.plz;
    }

    public void setPlz(String m) {
        this.plz = m;
    }

    public String getStrasse() {
        return this.strasse;
    }

    public void setStrasse(String m) {
        this.strasse = m;
    }

    public String getKundenAnrede() {
        return this.kundenAnrede;
    }

    public void setKundenAnrede(String m) {
        this.kundenAnrede = m;
    }

    public String getKundenAnsprechpartner() {
        return this.kundenAnsprechpartner;
    }

    public void setKundenAnsprechpartner(String m) {
        this.kundenAnsprechpartner = m;
    }

    public String getKundenMail() {
        return this.kundenMail;
    }

    public void setKundenMail(String m) {
        this.kundenMail = m;
    }

    public String getKundenTelefon() {
        return this.kundenTelefon;
    }

    public void setKundenTelefon(String m) {
        this.kundenTelefon = m;
    }

    public String getNotiz() {
        return this.notiz;
    }

    public void setNotiz(String m) {
        this.notiz = m;
    }

    public String getBankInhaber() {
        return this.bankInhaber;
    }

    public void setBankInhaber(String m) {
        this.bankInhaber = m;
    }

    public String getBankIBAN() {
        return this.bankIBAN;
    }

    /**
     * Stored unchanged: no IBAN format or checksum check happens here.
     */
    public void setBankIBAN(String m) {
        this.bankIBAN = m;
    }

    public String getBankBIC() {
        return this.bankBIC;
    }

    public void setBankBIC(String m) {
        this.bankBIC = m;
    }

    public String getBankBankname() {
        return this.bankBankname;
    }

    public void setBankBankname(String m) {
        this.bankBankname = m;
    }



}
