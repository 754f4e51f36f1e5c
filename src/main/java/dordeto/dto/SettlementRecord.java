/*
 * Stores one OBJEKTE row as six string columns plus fifty numbered text fields, and gives each
 * slot several names so callers can use their own terms. The numbered fields live in one array
 * indexed 1 to 50; every feldN and named getter reads that array directly, and every feldN and
 * named setter writes through setFeld, which turns null into "". Because names of different
 * meanings share a slot, what a slot means depends on typ: on an employee (101) field 2 is the
 * last name, on a payslip (102) the month. A payslip points to its employee by holding the
 * employee's id in parent.
 */
package dordeto.dto;

/**
 * One row of the generic OBJEKTE table: id, type, created, updated, parent link, number and the
 * fields feld1 to feld50. Type "102" is a payslip whose parent is its employee; type "101" is an
 * employee. The named accessors below read and write these fields; the calculators of the
 * several years, the payslip panel and the payslip filler each use their own names, and every
 * name of one meaning maps onto the same field (see the list at the end of this class).
 */
public class SettlementRecord {
    /**
     * Type codes are strings and must be compared with equals; nothing here checks typ, so a
     * record of any other code is stored and read the same way.
     */
    public static final String TYPE_EMPLOYEE = "101";
    public static final String TYPE_PAYSLIP = "102";

    /**
     * The six columns start as "" and their setters store null unchanged, unlike the numbered
     * fields.
     */
    private String id = "";
    private String typ = "";
    private String cr = "";
    private String upd = "";
    private String parent = "";
    private String nr = "";
    /**
     * Slot 0 is never filled and no accessor reads it; the array has 51 entries so that field n
     * sits at index n, and the constructor fills slots 1 to 50 with "", leaving slot 0 null.
     */
    private String[] felder = new String[51];

    public SettlementRecord() {
        for (int i = 1; i <= 50; i++) {
            felder[i] = "";
        }
    }

    /** A new record of the given type, with a fresh id and the creation time set. */
    public static SettlementRecord create(String typ) {
        // The id is a random UUID string, so records made here need no central counter.
        SettlementRecord record = new SettlementRecord();
        record.setId(java.util.UUID.randomUUID().toString());
        record.setTyp(typ);
        record.setCr(dordeto.util.Timestamps.currentTimestamp());
        // upd is set to the same string as cr, so a record that has not been updated since
        // creation has equal cr and upd.
        record.setUpd(record.getCr());
        return record;
    }

    /** Field n (1 to 50); never null. */
    public String getFeld(int n) {
        // No range check is made: getFeld(0) returns null, and getFeld(51) or a negative index
        // throws ArrayIndexOutOfBoundsException, so callers must keep n between 1 and 50.
        return felder[n];
    }

    public void setFeld(int n, String value) {
        // Mapping null to "" here is what keeps fields 1 to 50 non-null, since every feldN and
        // named setter routes through this method; a write straight to the array would bypass it.
        felder[n] = value == null ? "" : value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // setId replaces the id that payslips link through; payslips already holding the old id in
        // parent keep it, since nothing here updates them.
        this.id = id;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    /**
     * getType is a read-only alias of typ with no matching setter; the type is changed through
     * setTyp.
     */
    public String getType() {
        return typ;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getUpd() {
        return upd;
    }

    public void setUpd(String upd) {
        this.upd = upd;
    }

    /** The parent link: for a payslip the id of its employee. */
    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        // setParent and setEmployeeId write the same field, so whichever is called last decides
        // the link.
        this.parent = parent;
    }

    /**
     * getEmployeeId, setEmployeeId and getLinkedPeriod all read or write parent, so setting the
     * employee id also changes the linked period and the parent link.
     */
    public String getEmployeeId() {
        return parent;
    }

    public void setEmployeeId(String employeeId) {
        this.parent = employeeId;
    }

    /**
     * Example: an employee with id "e7" returns "e7" from getPeriod; a payslip given
     * setEmployeeId("e7") returns "e7" from getLinkedPeriod, so comparing the two finds the
     * employee's payslips.
     */
    public String getLinkedPeriod() {
        return parent;
    }

    /** The employee's id, by which its payslips are linked. */
    public String getPeriod() {
        // getPeriod returns id, not parent, so on a payslip it gives the payslip's own id rather
        // than its employee's.
        return id;
    }

    public String getNr() {
        // getNr reads the nr column, which is separate from getNummer and getNumber on field 1;
        // setting one leaves the other unchanged.
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    /**
     * getFeld1 to getFeld50 read the array directly and setFeld1 to setFeld50 delegate to setFeld,
     * so each behaves like getFeld(n) and setFeld(n, value) with a fixed n, and java.beans sees
     * them as properties feld1 to feld50.
     */
    public String getFeld1() {
        return felder[1];
    }

    public void setFeld1(String value) {
        setFeld(1, value);
    }

    public String getFeld2() {
        return felder[2];
    }

    public void setFeld2(String value) {
        setFeld(2, value);
    }

    public String getFeld3() {
        return felder[3];
    }

    public void setFeld3(String value) {
        setFeld(3, value);
    }

    public String getFeld4() {
        return felder[4];
    }

    public void setFeld4(String value) {
        setFeld(4, value);
    }

    public String getFeld5() {
        return felder[5];
    }

    public void setFeld5(String value) {
        setFeld(5, value);
    }

    public String getFeld6() {
        return felder[6];
    }

    public void setFeld6(String value) {
        setFeld(6, value);
    }

    public String getFeld7() {
        return felder[7];
    }

    public void setFeld7(String value) {
        setFeld(7, value);
    }

    public String getFeld8() {
        return felder[8];
    }

    public void setFeld8(String value) {
        setFeld(8, value);
    }

    public String getFeld9() {
        return felder[9];
    }

    public void setFeld9(String value) {
        setFeld(9, value);
    }

    public String getFeld10() {
        return felder[10];
    }

    public void setFeld10(String value) {
        setFeld(10, value);
    }

    public String getFeld11() {
        return felder[11];
    }

    public void setFeld11(String value) {
        setFeld(11, value);
    }

    public String getFeld12() {
        return felder[12];
    }

    public void setFeld12(String value) {
        setFeld(12, value);
    }

    public String getFeld13() {
        return felder[13];
    }

    public void setFeld13(String value) {
        setFeld(13, value);
    }

    public String getFeld14() {
        return felder[14];
    }

    public void setFeld14(String value) {
        setFeld(14, value);
    }

    public String getFeld15() {
        return felder[15];
    }

    public void setFeld15(String value) {
        setFeld(15, value);
    }

    public String getFeld16() {
        return felder[16];
    }

    public void setFeld16(String value) {
        setFeld(16, value);
    }

    public String getFeld17() {
        return felder[17];
    }

    public void setFeld17(String value) {
        setFeld(17, value);
    }

    public String getFeld18() {
        return felder[18];
    }

    public void setFeld18(String value) {
        setFeld(18, value);
    }

    public String getFeld19() {
        return felder[19];
    }

    public void setFeld19(String value) {
        setFeld(19, value);
    }

    public String getFeld20() {
        return felder[20];
    }

    public void setFeld20(String value) {
        setFeld(20, value);
    }

    public String getFeld21() {
        return felder[21];
    }

    public void setFeld21(String value) {
        setFeld(21, value);
    }

    public String getFeld22() {
        return felder[22];
    }

    public void setFeld22(String value) {
        setFeld(22, value);
    }

    public String getFeld23() {
        return felder[23];
    }

    public void setFeld23(String value) {
        setFeld(23, value);
    }

    public String getFeld24() {
        return felder[24];
    }

    public void setFeld24(String value) {
        setFeld(24, value);
    }

    public String getFeld25() {
        return felder[25];
    }

    public void setFeld25(String value) {
        setFeld(25, value);
    }

    public String getFeld26() {
        return felder[26];
    }

    public void setFeld26(String value) {
        setFeld(26, value);
    }

    public String getFeld27() {
        return felder[27];
    }

    public void setFeld27(String value) {
        setFeld(27, value);
    }

    public String getFeld28() {
        return felder[28];
    }

    public void setFeld28(String value) {
        setFeld(28, value);
    }

    public String getFeld29() {
        return felder[29];
    }

    public void setFeld29(String value) {
        setFeld(29, value);
    }

    public String getFeld30() {
        return felder[30];
    }

    public void setFeld30(String value) {
        setFeld(30, value);
    }

    public String getFeld31() {
        return felder[31];
    }

    public void setFeld31(String value) {
        setFeld(31, value);
    }

    public String getFeld32() {
        return felder[32];
    }

    public void setFeld32(String value) {
        setFeld(32, value);
    }

    public String getFeld33() {
        return felder[33];
    }

    public void setFeld33(String value) {
        setFeld(33, value);
    }

    public String getFeld34() {
        return felder[34];
    }

    public void setFeld34(String value) {
        setFeld(34, value);
    }

    public String getFeld35() {
        return felder[35];
    }

    public void setFeld35(String value) {
        setFeld(35, value);
    }

    public String getFeld36() {
        return felder[36];
    }

    public void setFeld36(String value) {
        setFeld(36, value);
    }

    public String getFeld37() {
        return felder[37];
    }

    public void setFeld37(String value) {
        setFeld(37, value);
    }

    public String getFeld38() {
        return felder[38];
    }

    public void setFeld38(String value) {
        setFeld(38, value);
    }

    public String getFeld39() {
        return felder[39];
    }

    public void setFeld39(String value) {
        setFeld(39, value);
    }

    public String getFeld40() {
        return felder[40];
    }

    public void setFeld40(String value) {
        setFeld(40, value);
    }

    public String getFeld41() {
        return felder[41];
    }

    public void setFeld41(String value) {
        setFeld(41, value);
    }

    public String getFeld42() {
        return felder[42];
    }

    public void setFeld42(String value) {
        setFeld(42, value);
    }

    public String getFeld43() {
        return felder[43];
    }

    public void setFeld43(String value) {
        setFeld(43, value);
    }

    public String getFeld44() {
        return felder[44];
    }

    public void setFeld44(String value) {
        setFeld(44, value);
    }

    public String getFeld45() {
        return felder[45];
    }

    public void setFeld45(String value) {
        setFeld(45, value);
    }

    public String getFeld46() {
        return felder[46];
    }

    public void setFeld46(String value) {
        setFeld(46, value);
    }

    public String getFeld47() {
        return felder[47];
    }

    public void setFeld47(String value) {
        setFeld(47, value);
    }

    public String getFeld48() {
        return felder[48];
    }

    public void setFeld48(String value) {
        setFeld(48, value);
    }

    public String getFeld49() {
        return felder[49];
    }

    public void setFeld49(String value) {
        setFeld(49, value);
    }

    public String getFeld50() {
        return felder[50];
    }

    public void setFeld50(String value) {
        setFeld(50, value);
    }

    // ---- named accessors: field number and meaning ----

    // feld1: year, employee: salutation

    public String getYear() {
        // getYear, getSalutation, getNummer and getNumber all return field 1, so on an employee
        // getYear gives the salutation and on a payslip getSalutation gives the year; a write
        // through any of the four setters replaces what the others read.
        return felder[1];
    }

    public void setYear(String value) {
        // Like every named setter this goes through setFeld, so setYear(null) stores "" and
        // getSalutation then returns "" as well.
        setFeld(1, value);
    }

    public String getSalutation() {
        return felder[1];
    }

    public void setSalutation(String value) {
        setFeld(1, value);
    }

    public String getNummer() {
        return felder[1];
    }

    public void setNummer(String value) {
        setFeld(1, value);
    }

    public String getNumber() {
        return felder[1];
    }

    public void setNumber(String value) {
        setFeld(1, value);
    }

    // feld2: month, employee: last name

    public String getMonth() {
        // Month, Monat, MonthOrLastName, LastName and Name all share field 2; the meaning comes
        // from typ, not from the accessor used, so getName on a payslip returns the month.
        return felder[2];
    }

    public void setMonth(String value) {
        setFeld(2, value);
    }

    public String getMonat() {
        return felder[2];
    }

    public void setMonat(String value) {
        setFeld(2, value);
    }

    public String getMonthOrLastName() {
        return felder[2];
    }

    public void setMonthOrLastName(String value) {
        setFeld(2, value);
    }

    public String getLastName() {
        return felder[2];
    }

    public void setLastName(String value) {
        setFeld(2, value);
    }

    public String getName() {
        return felder[2];
    }

    public void setName(String value) {
        // setName writes field 2 on any record type; on a payslip it replaces the month.
        setFeld(2, value);
    }

    // feld3: payslip date, employee: first name

    public String getDate() {
        // Date, DateOrFirstName, FirstName and Vorname share field 3, so on an employee getDate
        // returns the first name as stored.
        return felder[3];
    }

    public void setDate(String value) {
        setFeld(3, value);
    }

    public String getDateOrFirstName() {
        return felder[3];
    }

    public void setDateOrFirstName(String value) {
        setFeld(3, value);
    }

    public String getFirstName() {
        return felder[3];
    }

    public void setFirstName(String value) {
        setFeld(3, value);
    }

    public String getVorname() {
        return felder[3];
    }

    public void setVorname(String value) {
        setFeld(3, value);
    }

    // feld4: employee address on the payslip, employee: birth date

    public String getPersonalAddress() {
        // PersonalAddress, AddressOrBirthDate and CompanyName share field 4, so a payslip's
        // employee address and a company name set here overwrite each other.
        return felder[4];
    }

    public void setPersonalAddress(String value) {
        setFeld(4, value);
    }

    public String getAddressOrBirthDate() {
        return felder[4];
    }

    public void setAddressOrBirthDate(String value) {
        setFeld(4, value);
    }

    public String getCompanyName() {
        return felder[4];
    }

    public void setCompanyName(String value) {
        setFeld(4, value);
    }

    // feld5: company address on the payslip, employee: entry date

    public String getCompanyAddress() {
        // CompanyAddress, CustomerOrEntryDate and Address share field 5; on an employee getAddress
        // returns whatever the entry date holds.
        return felder[5];
    }

    public void setCompanyAddress(String value) {
        setFeld(5, value);
    }

    public String getCustomerOrEntryDate() {
        return felder[5];
    }

    public void setCustomerOrEntryDate(String value) {
        setFeld(5, value);
    }

    public String getAddress() {
        return felder[5];
    }

    public void setAddress(String value) {
        setFeld(5, value);
    }

    // feld6: tax class, employee: tax number

    public String getTaxClass() {
        // Six names map to field 6: TaxClass, WageTaxClass, Klasse, Steuerklasse, TaxTypeOrNumber
        // and TaxNumber. The value is free text, so a class such as "1" and a tax number are told
        // apart only by typ. The employee's own tax class in field 50 is a separate slot.
        return felder[6];
    }

    public void setTaxClass(String value) {
        setFeld(6, value);
    }

    public String getWageTaxClass() {
        return felder[6];
    }

    public void setWageTaxClass(String value) {
        setFeld(6, value);
    }

    public String getKlasse() {
        return felder[6];
    }

    public void setKlasse(String value) {
        setFeld(6, value);
    }

    public String getSteuerklasse() {
        return felder[6];
    }

    public void setSteuerklasse(String value) {
        setFeld(6, value);
    }

    public String getTaxTypeOrNumber() {
        return felder[6];
    }

    public void setTaxTypeOrNumber(String value) {
        setFeld(6, value);
    }

    public String getTaxNumber() {
        return felder[6];
    }

    public void setTaxNumber(String value) {
        setFeld(6, value);
    }


    // feld7: gross wage

    public String getGross() {
        // Seven names map to field 7, Overtime and Income among them, so setOvertime("100")
        // replaces the gross that getBrutto reads. Amounts are kept as text, and formatting and
        // parsing are left to the callers.
        return felder[7];
    }

    public void setGross(String value) {
        setFeld(7, value);
    }

    public String getGrossSalary() {
        return felder[7];
    }

    public void setGrossSalary(String value) {
        setFeld(7, value);
    }

    public String getVerguetung() {
        return felder[7];
    }

    public void setVerguetung(String value) {
        setFeld(7, value);
    }

    public String getBrutto() {
        return felder[7];
    }

    public void setBrutto(String value) {
        setFeld(7, value);
    }

    public String getIncome() {
        return felder[7];
    }

    public void setIncome(String value) {
        setFeld(7, value);
    }

    public String getGrossTotal() {
        return felder[7];
    }

    public void setGrossTotal(String value) {
        setFeld(7, value);
    }

    public String getOvertime() {
        return felder[7];
    }

    public void setOvertime(String value) {
        setFeld(7, value);
    }

    // feld8: salary components "rest;c1;c2;c3;c4;E"

    public String getSalaryComponents() {
        // SalaryComponents, WageAmounts and TaxData share field 8, held as one string of six
        // ";"-separated parts in the order rest, c1, c2, c3, c4, E. This class never splits or
        // checks it, so split(";") gives the rest at index 0 and the last part at index 5, and
        // writers must keep that order.
        return felder[8];
    }

    public void setSalaryComponents(String value) {
        setFeld(8, value);
    }

    public String getWageAmounts() {
        return felder[8];
    }

    public void setWageAmounts(String value) {
        setFeld(8, value);
    }

    public String getTaxData() {
        return felder[8];
    }

    public void setTaxData(String value) {
        setFeld(8, value);
    }

    // feld9: child allowances

    public String getChildAllowance() {
        // ChildAllowance, Kinderfreibetraege, EinmalVerguetung, ChildCount and Zip all share field
        // 9, so a write through any one of them replaces the value the others return.
        return felder[9];
    }

    public void setChildAllowance(String value) {
        setFeld(9, value);
    }

    public String getKinderfreibetraege() {
        return felder[9];
    }

    public void setKinderfreibetraege(String value) {
        setFeld(9, value);
    }

    public String getEinmalVerguetung() {
        return felder[9];
    }

    public void setEinmalVerguetung(String value) {
        setFeld(9, value);
    }

    public String getChildCount() {
        return felder[9];
    }

    public void setChildCount(String value) {
        setFeld(9, value);
    }

    public String getZip() {
        return felder[9];
    }

    public void setZip(String value) {
        setFeld(9, value);
    }

    // feld10: church-tax rate (8/9, 0 = none)

    public String getChurchTaxRate() {
        // The rate is text such as "8" or "9", with "0" for none; a fresh record holds "" instead,
        // so a reader has to handle "" as well as "0". EstRate and CostCenter share the same slot.
        return felder[10];
    }

    public void setChurchTaxRate(String value) {
        setFeld(10, value);
    }

    public String getKirchensteuerSatz() {
        return felder[10];
    }

    public void setKirchensteuerSatz(String value) {
        setFeld(10, value);
    }

    public String getKirchensteuersatz() {
        return felder[10];
    }

    public void setKirchensteuersatz(String value) {
        setFeld(10, value);
    }

    public String getEstRate() {
        return felder[10];
    }

    public void setEstRate(String value) {
        setFeld(10, value);
    }

    public String getCostCenter() {
        return felder[10];
    }

    public void setCostCenter(String value) {
        setFeld(10, value);
    }

    // feld11: employment flags "transition zone;mini job;pension relief" (1/0)

    public String getEmploymentFlags() {
        // The three flags are one string in the label's order, so "1;0;1" means transition zone 1,
        // mini job 0, pension relief 1. SvKennzeichen, Kennzeichen, IncomeTypeFlags, TaxBasisData
        // and City read and write the same string.
        return felder[11];
    }

    public void setEmploymentFlags(String value) {
        setFeld(11, value);
    }

    public String getSvKennzeichen() {
        return felder[11];
    }

    public void setSvKennzeichen(String value) {
        setFeld(11, value);
    }

    public String getKennzeichen() {
        return felder[11];
    }

    public void setKennzeichen(String value) {
        setFeld(11, value);
    }

    public String getIncomeTypeFlags() {
        return felder[11];
    }

    public void setIncomeTypeFlags(String value) {
        setFeld(11, value);
    }

    public String getTaxBasisData() {
        return felder[11];
    }

    public void setTaxBasisData(String value) {
        setFeld(11, value);
    }

    public String getCity() {
        return felder[11];
    }

    public void setCity(String value) {
        setFeld(11, value);
    }

    // feld12: childless surcharge for care insurance (1 = yes, 0 = no)

    public String getChildless() {
        // Field 12 holds "1" or "0"; seven names share it, PartnerStatus, Nikt and Phone among
        // them, so a value set through any of them is what getChildless returns.
        return felder[12];
    }

    public void setChildless(String value) {
        setFeld(12, value);
    }

    public String getCareSurchargeFlag() {
        return felder[12];
    }

    public void setCareSurchargeFlag(String value) {
        setFeld(12, value);
    }

    public String getPartnerStatus() {
        return felder[12];
    }

    public void setPartnerStatus(String value) {
        setFeld(12, value);
    }

    public String getPvZuschlag() {
        return felder[12];
    }

    public void setPvZuschlag(String value) {
        setFeld(12, value);
    }

    public String getNikt() {
        return felder[12];
    }

    public void setNikt(String value) {
        setFeld(12, value);
    }

    public String getChildFlag() {
        return felder[12];
    }

    public void setChildFlag(String value) {
        setFeld(12, value);
    }

    public String getPhone() {
        return felder[12];
    }

    public void setPhone(String value) {
        setFeld(12, value);
    }

    // feld13: federal state code (StateCode name)

    public String getState() {
        // The value is a StateCode name kept as text; Bundesland, Minors and Fax share the slot,
        // and nothing here checks the value against StateCode.
        return felder[13];
    }

    public void setState(String value) {
        setFeld(13, value);
    }

    public String getBundesland() {
        return felder[13];
    }

    public void setBundesland(String value) {
        setFeld(13, value);
    }

    public String getMinors() {
        return felder[13];
    }

    public void setMinors(String value) {
        setFeld(13, value);
    }

    public String getFax() {
        return felder[13];
    }

    public void setFax(String value) {
        setFeld(13, value);
    }

    // feld14: health insurer

    public String getInsurerName() {
        // InsurerName, InsuranceType and Email share field 14, and the text is stored unchanged.
        return felder[14];
    }

    public void setInsurerName(String value) {
        setFeld(14, value);
    }

    public String getInsuranceType() {
        return felder[14];
    }

    public void setInsuranceType(String value) {
        setFeld(14, value);
    }

    public String getEmail() {
        return felder[14];
    }

    public void setEmail(String value) {
        setFeld(14, value);
    }

    // feld15: U1/U2 levy rates "u1;u2"

    public String getU1U2Rates() {
        // The two rates are one string "u1;u2", so "1.1;0.24" splits into the U1 rate at index 0
        // and the U2 rate at index 1. LevyRates, UmlageSaetze, AnteilSaetze, ZusatzSaetze and Iban
        // share the slot.
        return felder[15];
    }

    public void setU1U2Rates(String value) {
        setFeld(15, value);
    }

    public String getLevyRates() {
        return felder[15];
    }

    public void setLevyRates(String value) {
        setFeld(15, value);
    }

    public String getUmlageSaetze() {
        return felder[15];
    }

    public void setUmlageSaetze(String value) {
        setFeld(15, value);
    }

    public String getAnteilSaetze() {
        return felder[15];
    }

    public void setAnteilSaetze(String value) {
        setFeld(15, value);
    }

    public String getZusatzSaetze() {
        return felder[15];
    }

    public void setZusatzSaetze(String value) {
        setFeld(15, value);
    }

    public String getIban() {
        return felder[15];
    }

    public void setIban(String value) {
        setFeld(15, value);
    }

    // feld16: insolvency levy due (J/N)

    public String getInsolvencyLevy() {
        // This flag uses "J" or "N", not "1" or "0" as fields 11 and 12 do, so readers must
        // compare against the right letters; five other names, Bic among them, share the slot.
        return felder[16];
    }

    public void setInsolvencyLevy(String value) {
        setFeld(16, value);
    }

    public String getInsolvencyLevyFlag() {
        return felder[16];
    }

    public void setInsolvencyLevyFlag(String value) {
        setFeld(16, value);
    }

    public String getInsolvenzgeldumlage() {
        return felder[16];
    }

    public void setInsolvenzgeldumlage(String value) {
        setFeld(16, value);
    }

    public String getArbeitskraftKennz() {
        return felder[16];
    }

    public void setArbeitskraftKennz(String value) {
        setFeld(16, value);
    }

    public String getGrenzgaengerFlag() {
        return felder[16];
    }

    public void setGrenzgaengerFlag(String value) {
        setFeld(16, value);
    }

    public String getBic() {
        return felder[16];
    }

    public void setBic(String value) {
        setFeld(16, value);
    }

    // feld17: statutory insured (J) or private (N)

    public String getStatutory() {
        // Field 17 holds "J" for statutory or "N" for private; TmEigentuemer,
        // GesetzlichVersichert, Married and Bank share the slot, so any of them can change which
        // value is read here.
        return felder[17];
    }

    public void setStatutory(String value) {
        setFeld(17, value);
    }

    public String getStatutoryInsured() {
        return felder[17];
    }

    public void setStatutoryInsured(String value) {
        setFeld(17, value);
    }

    public String getTmEigentuemer() {
        return felder[17];
    }

    public void setTmEigentuemer(String value) {
        setFeld(17, value);
    }

    public String getGesetzlichVersichert() {
        return felder[17];
    }

    public void setGesetzlichVersichert(String value) {
        setFeld(17, value);
    }

    public String getMarried() {
        return felder[17];
    }

    public void setMarried(String value) {
        setFeld(17, value);
    }

    public String getBank() {
        return felder[17];
    }

    public void setBank(String value) {
        setFeld(17, value);
    }

    // feld18: health-insurance rate
    public String getStreet() {
        // getStreet is the first of six names on field 18; Street, KvRate, HealthInsuranceRate,
        // BeitragsSatz, KvBeitragssatz and Konfessionsnummer all read and write the same string.
        return felder[18];
    }

    public void setStreet(String value) {
        setFeld(18, value);
    }

    public String getKvRate() {
        return felder[18];
    }

    public void setKvRate(String value) {
        setFeld(18, value);
    }

    public String getHealthInsuranceRate() {
        return felder[18];
    }

    public void setHealthInsuranceRate(String value) {
        setFeld(18, value);
    }

    public String getBeitragsSatz() {
        return felder[18];
    }

    public void setBeitragsSatz(String value) {
        setFeld(18, value);
    }

    public String getKvBeitragssatz() {
        return felder[18];
    }

    public void setKvBeitragssatz(String value) {
        setFeld(18, value);
    }

    public String getKonfessionsnummer() {
        return felder[18];
    }

    public void setKonfessionsnummer(String value) {
        setFeld(18, value);
    }


    // feld19: health-insurance additional rate
    public String getTaxOffice() {
        // getTaxOffice is one of six names on field 19, so a value written through setTaxOffice is
        // what getAddonRate and getKvZusatzbeitrag then return.
        return felder[19];
    }

    public void setTaxOffice(String value) {
        setFeld(19, value);
    }

    public String getAddonRate() {
        return felder[19];
    }

    public void setAddonRate(String value) {
        setFeld(19, value);
    }

    public String getAdditionalContributionRate() {
        return felder[19];
    }

    public void setAdditionalContributionRate(String value) {
        setFeld(19, value);
    }

    public String getKvZusatzbeitrag() {
        return felder[19];
    }

    public void setKvZusatzbeitrag(String value) {
        setFeld(19, value);
    }

    public String getZusatzSatz() {
        return felder[19];
    }

    public void setZusatzSatz(String value) {
        setFeld(19, value);
    }

    public String getHealthSurchargeRate() {
        return felder[19];
    }

    public void setHealthSurchargeRate(String value) {
        setFeld(19, value);
    }

    // feld20: private health-insurance premium

    public String getKvContribution() {
        // KvContribution, PrivateHealthContribution and PkvBeitrag name the private premium;
        // ZuflussVerguetung, StAbzLtRef and Workplace share the same slot.
        return felder[20];
    }

    public void setKvContribution(String value) {
        setFeld(20, value);
    }

    public String getPrivateHealthContribution() {
        return felder[20];
    }

    public void setPrivateHealthContribution(String value) {
        setFeld(20, value);
    }

    public String getPkvBeitrag() {
        return felder[20];
    }

    public void setPkvBeitrag(String value) {
        setFeld(20, value);
    }

    public String getZuflussVerguetung() {
        return felder[20];
    }

    public void setZuflussVerguetung(String value) {
        setFeld(20, value);
    }

    public String getStAbzLtRef() {
        return felder[20];
    }

    public void setStAbzLtRef(String value) {
        setFeld(20, value);
    }

    public String getWorkplace() {
        return felder[20];
    }

    public void setWorkplace(String value) {
        setFeld(20, value);
    }

    // feld21: private care-insurance premium

    public String getPvContribution() {
        // Six names share field 21, from PvContribution to PayslipType, so one record holds only
        // one value for all of them at a time.
        return felder[21];
    }

    public void setPvContribution(String value) {
        setFeld(21, value);
    }

    public String getPrivateCareContribution() {
        return felder[21];
    }

    public void setPrivateCareContribution(String value) {
        setFeld(21, value);
    }

    public String getLinksteuer() {
        return felder[21];
    }

    public void setLinksteuer(String value) {
        setFeld(21, value);
    }

    public String getPpvBeitrag() {
        return felder[21];
    }

    public void setPpvBeitrag(String value) {
        setFeld(21, value);
    }

    public String getReNettBFfakt() {
        return felder[21];
    }

    public void setReNettBFfakt(String value) {
        setFeld(21, value);
    }

    public String getPayslipType() {
        return felder[21];
    }

    public void setPayslipType(String value) {
        setFeld(21, value);
    }

    // feld22: additional information

    public String getAdditionalInfo() {
        // AdditionalInfo is the only named accessor on field 22, so this slot is not shared with
        // any other name.
        return felder[22];
    }

    public void setAdditionalInfo(String value) {
        setFeld(22, value);
    }

    // feld23: title of wage component 1

    public String getWageTitle1() {
        // Fields 23 to 27 hold the titles of wage components 1 to 5, one each; only field 23 has a
        // second name, Description.
        return felder[23];
    }

    public void setWageTitle1(String value) {
        setFeld(23, value);
    }

    public String getDescription() {
        return felder[23];
    }

    public void setDescription(String value) {
        setFeld(23, value);
    }

    // feld24: title of wage component 2

    public String getWageTitle2() {
        return felder[24];
    }

    public void setWageTitle2(String value) {
        setFeld(24, value);
    }

    // feld25: title of wage component 3

    public String getWageTitle3() {
        return felder[25];
    }

    public void setWageTitle3(String value) {
        setFeld(25, value);
    }

    // feld26: title of wage component 4

    public String getWageTitle4() {
        return felder[26];
    }

    public void setWageTitle4(String value) {
        setFeld(26, value);
    }

    // feld27: title of wage component 5

    public String getWageTitle5() {
        return felder[27];
    }

    public void setWageTitle5(String value) {
        setFeld(27, value);
    }

    // feld28: allowances "tax allowance;child allowances" copied from the employee

    public String getAllowance() {
        // Allowance holds "tax allowance;child allowances" as a separate string on this record, so
        // later changes on the employee record do not reach it unless it is copied again.
        return felder[28];
    }

    public void setAllowance(String value) {
        setFeld(28, value);
    }

    // feld29: result: net wage

    public String getNet() {
        // Seven names share the net wage in field 29, Deduction and ErrechStEinsOhneTransfer among
        // them; getAuszahlungsbetrag also reads this field, not the payout in field 46.
        return felder[29];
    }

    public void setNet(String value) {
        setFeld(29, value);
    }

    public String getNetPay() {
        return felder[29];
    }

    public void setNetPay(String value) {
        setFeld(29, value);
    }

    public String getNetto() {
        return felder[29];
    }

    public void setNetto(String value) {
        setFeld(29, value);
    }

    public String getAuszahlungsbetrag() {
        return felder[29];
    }

    public void setAuszahlungsbetrag(String value) {
        setFeld(29, value);
    }

    public String getErrechStEinsOhneTransfer() {
        return felder[29];
    }

    public void setErrechStEinsOhneTransfer(String value) {
        setFeld(29, value);
    }

    public String getNetSum() {
        return felder[29];
    }

    public void setNetSum(String value) {
        setFeld(29, value);
    }

    public String getDeduction() {
        return felder[29];
    }

    public void setDeduction(String value) {
        setFeld(29, value);
    }

    // feld30: result: total deductions

    public String getTotalDeductions() {
        // TotalDeductions, Abzuege, AbzugGesamt, SumSteuern and DeductionsSum are five names for
        // field 30.
        return felder[30];
    }

    public void setTotalDeductions(String value) {
        setFeld(30, value);
    }

    public String getAbzuege() {
        return felder[30];
    }

    public void setAbzuege(String value) {
        setFeld(30, value);
    }

    public String getAbzugGesamt() {
        return felder[30];
    }

    public void setAbzugGesamt(String value) {
        setFeld(30, value);
    }

    public String getSumSteuern() {
        return felder[30];
    }

    public void setSumSteuern(String value) {
        setFeld(30, value);
    }

    public String getDeductionsSum() {
        return felder[30];
    }

    public void setDeductionsSum(String value) {
        setFeld(30, value);
    }

    // feld31: result: employee share of the health additional contribution

    public String getAdditionalContributionShare() {
        // The employee share in field 31 also answers to AnteilKirchensteuer and HealthSurcharge,
        // among five names.
        return felder[31];
    }

    public void setAdditionalContributionShare(String value) {
        setFeld(31, value);
    }

    public String getKvZusatz() {
        return felder[31];
    }

    public void setKvZusatz(String value) {
        setFeld(31, value);
    }

    public String getKvZusatzbeitragBetrag() {
        return felder[31];
    }

    public void setKvZusatzbeitragBetrag(String value) {
        setFeld(31, value);
    }

    public String getAnteilKirchensteuer() {
        return felder[31];
    }

    public void setAnteilKirchensteuer(String value) {
        setFeld(31, value);
    }

    public String getHealthSurcharge() {
        return felder[31];
    }

    public void setHealthSurcharge(String value) {
        setFeld(31, value);
    }

    // feld32: result: levies "u1;u2"

    public String getLevies() {
        // Levies take field 15's form "u1;u2" but hold amounts instead of rates; for example
        // "33.00;7.20" gives the U1 amount at index 0 and the U2 amount at index 1.
        return felder[32];
    }

    public void setLevies(String value) {
        setFeld(32, value);
    }

    public String getUmlagen() {
        return felder[32];
    }

    public void setUmlagen(String value) {
        setFeld(32, value);
    }

    public String getAnteilBetraege() {
        return felder[32];
    }

    public void setAnteilBetraege(String value) {
        setFeld(32, value);
    }

    public String getZusatzAnteile() {
        return felder[32];
    }

    public void setZusatzAnteile(String value) {
        setFeld(32, value);
    }

    // feld33: result: insolvency levy

    public String getInsolvencyLevyAmount() {
        // Four names, ArbeitskraftBetrag and GrenzgaengerBetrag among them, hold the insolvency
        // levy amount that goes with the J/N flag in field 16.
        return felder[33];
    }

    public void setInsolvencyLevyAmount(String value) {
        setFeld(33, value);
    }

    public String getInsolvenzgeldumlageBetrag() {
        return felder[33];
    }

    public void setInsolvenzgeldumlageBetrag(String value) {
        setFeld(33, value);
    }

    public String getArbeitskraftBetrag() {
        return felder[33];
    }

    public void setArbeitskraftBetrag(String value) {
        setFeld(33, value);
    }

    public String getGrenzgaengerBetrag() {
        return felder[33];
    }

    public void setGrenzgaengerBetrag(String value) {
        setFeld(33, value);
    }

    // feld34: result: employer total

    public String getEmployerTotal() {
        // Five names share the employer total in field 34, ErrechAusbezueg and SummeAg among them.
        return felder[34];
    }

    public void setEmployerTotal(String value) {
        setFeld(34, value);
    }

    public String getArbeitgeberkosten() {
        return felder[34];
    }

    public void setArbeitgeberkosten(String value) {
        setFeld(34, value);
    }

    public String getArbeitgeberGesamt() {
        return felder[34];
    }

    public void setArbeitgeberGesamt(String value) {
        setFeld(34, value);
    }

    public String getErrechAusbezueg() {
        return felder[34];
    }

    public void setErrechAusbezueg(String value) {
        setFeld(34, value);
    }

    public String getSummeAg() {
        return felder[34];
    }

    public void setSummeAg(String value) {
        setFeld(34, value);
    }

    // feld35: result: employer subsidy for private insurance "kv;pv;total"

    public String getPrivateInsuranceSubsidy() {
        // The subsidy is three ";"-separated parts in the order kv, pv, total, for example
        // "200;40;240" with the total last; PvBeitObergr and PrivateEmployerSubsidy share the
        // slot.
        return felder[35];
    }

    public void setPrivateInsuranceSubsidy(String value) {
        setFeld(35, value);
    }

    public String getArbeitgeberzuschuss() {
        return felder[35];
    }

    public void setArbeitgeberzuschuss(String value) {
        setFeld(35, value);
    }

    public String getPvBeitObergr() {
        return felder[35];
    }

    public void setPvBeitObergr(String value) {
        setFeld(35, value);
    }

    public String getPrivateEmployerSubsidy() {
        return felder[35];
    }

    public void setPrivateEmployerSubsidy(String value) {
        setFeld(35, value);
    }

    // feld36: result: total tax

    public String getTotalTax() {
        // TotalTax, Steuern, SteuerGesamt, EstGesamt and TaxBaseSum all share field 36, while the
        // single tax amounts sit in fields 42 to 44.
        return felder[36];
    }

    public void setTotalTax(String value) {
        setFeld(36, value);
    }

    public String getSteuern() {
        return felder[36];
    }

    public void setSteuern(String value) {
        setFeld(36, value);
    }

    public String getSteuerGesamt() {
        return felder[36];
    }

    public void setSteuerGesamt(String value) {
        setFeld(36, value);
    }

    public String getEstGesamt() {
        return felder[36];
    }

    public void setEstGesamt(String value) {
        setFeld(36, value);
    }

    public String getTaxBaseSum() {
        return felder[36];
    }

    public void setTaxBaseSum(String value) {
        setFeld(36, value);
    }

    // feld37: result: employee social-insurance total

    public String getEmployeeSocialTotal() {
        // Five names share the employee social-insurance total in field 37, SumKrankenPflege and
        // InsuranceSum among them.
        return felder[37];
    }

    public void setEmployeeSocialTotal(String value) {
        setFeld(37, value);
    }

    public String getSozialabgaben() {
        return felder[37];
    }

    public void setSozialabgaben(String value) {
        setFeld(37, value);
    }

    public String getSvGesamt() {
        return felder[37];
    }

    public void setSvGesamt(String value) {
        setFeld(37, value);
    }

    public String getSumKrankenPflege() {
        return felder[37];
    }

    public void setSumKrankenPflege(String value) {
        setFeld(37, value);
    }

    public String getInsuranceSum() {
        return felder[37];
    }

    public void setInsuranceSum(String value) {
        setFeld(37, value);
    }

    // feld38: result: care insurance "employee;employer;employee %;employer %"

    public String getCareInsurance() {
        // Care insurance is four ";"-separated parts: employee amount, employer amount, employee
        // percent, employer percent. Fields 39 to 41 use the same order, so one way of splitting
        // fits all four; AnteilKonfession also maps to field 38.
        return felder[38];
    }

    public void setCareInsurance(String value) {
        setFeld(38, value);
    }

    public String getPflegeversicherung() {
        return felder[38];
    }

    public void setPflegeversicherung(String value) {
        setFeld(38, value);
    }

    public String getAnteilKonfession() {
        return felder[38];
    }

    public void setAnteilKonfession(String value) {
        setFeld(38, value);
    }

    // feld39: result: unemployment insurance, same form

    public String getUnemploymentInsurance() {
        // Arbeitslosenversicherung and AvAnteil share field 39 in the four-part form.
        return felder[39];
    }

    public void setUnemploymentInsurance(String value) {
        setFeld(39, value);
    }

    public String getArbeitslosenversicherung() {
        return felder[39];
    }

    public void setArbeitslosenversicherung(String value) {
        setFeld(39, value);
    }

    public String getAvAnteil() {
        return felder[39];
    }

    public void setAvAnteil(String value) {
        setFeld(39, value);
    }

    // feld40: result: pension insurance, same form

    public String getPensionInsurance() {
        // Rentenversicherung and RvAnteil share field 40 in the four-part form.
        return felder[40];
    }

    public void setPensionInsurance(String value) {
        setFeld(40, value);
    }

    public String getRentenversicherung() {
        return felder[40];
    }

    public void setRentenversicherung(String value) {
        setFeld(40, value);
    }

    public String getRvAnteil() {
        return felder[40];
    }

    public void setRvAnteil(String value) {
        setFeld(40, value);
    }

    // feld41: result: health insurance, same form

    public String getHealthInsurance() {
        // Krankenversicherung and SplAnteil share field 41 in the four-part form.
        return felder[41];
    }

    public void setHealthInsurance(String value) {
        setFeld(41, value);
    }

    public String getKrankenversicherung() {
        return felder[41];
    }

    public void setKrankenversicherung(String value) {
        setFeld(41, value);
    }

    public String getSplAnteil() {
        return felder[41];
    }

    public void setSplAnteil(String value) {
        setFeld(41, value);
    }

    // feld42: result: wage tax

    public String getWageTax() {
        // Five names share the wage tax, Zuschlag and RstVor among them, so getZuschlag returns
        // field 42, not the solidarity surcharge kept in field 44.
        return felder[42];
    }

    public void setWageTax(String value) {
        setFeld(42, value);
    }

    public String getLohnsteuer() {
        return felder[42];
    }

    public void setLohnsteuer(String value) {
        setFeld(42, value);
    }

    public String getZuschlag() {
        return felder[42];
    }

    public void setZuschlag(String value) {
        setFeld(42, value);
    }

    public String getRstVor() {
        return felder[42];
    }

    public void setRstVor(String value) {
        setFeld(42, value);
    }

    public String getIncomeTax() {
        return felder[42];
    }

    public void setIncomeTax(String value) {
        setFeld(42, value);
    }

    // feld43: result: church tax

    public String getChurchTax() {
        // ChurchTax, Kirchensteuer and EstVor are the three names on field 43.
        return felder[43];
    }

    public void setChurchTax(String value) {
        setFeld(43, value);
    }

    public String getKirchensteuer() {
        return felder[43];
    }

    public void setKirchensteuer(String value) {
        setFeld(43, value);
    }

    public String getEstVor() {
        return felder[43];
    }

    public void setEstVor(String value) {
        setFeld(43, value);
    }

    // feld44: result: solidarity surcharge

    public String getSolidarityTax() {
        // Five names share the solidarity surcharge, Steuer and LstVor among them; getSteuer
        // returns this field, while the total tax is in field 36.
        return felder[44];
    }

    public void setSolidarityTax(String value) {
        setFeld(44, value);
    }

    public String getSolidaritaetszuschlag() {
        return felder[44];
    }

    public void setSolidaritaetszuschlag(String value) {
        setFeld(44, value);
    }

    public String getSteuer() {
        return felder[44];
    }

    public void setSteuer(String value) {
        setFeld(44, value);
    }

    public String getLstVor() {
        return felder[44];
    }

    public void setLstVor(String value) {
        setFeld(44, value);
    }

    public String getSolidaritySurcharge() {
        return felder[44];
    }

    public void setSolidaritySurcharge(String value) {
        setFeld(44, value);
    }

    // feld45: result: employer subsidies total

    public String getSubsidyTotal() {
        // Five names share the employer subsidies total in field 45, LinksteuerSumme and
        // DeductionsOutsideNet among them.
        return felder[45];
    }

    public void setSubsidyTotal(String value) {
        setFeld(45, value);
    }

    public String getZuschussGesamt() {
        return felder[45];
    }

    public void setZuschussGesamt(String value) {
        setFeld(45, value);
    }

    public String getLinksteuerSumme() {
        return felder[45];
    }

    public void setLinksteuerSumme(String value) {
        setFeld(45, value);
    }

    public String getPvBeitObergrGesamt() {
        return felder[45];
    }

    public void setPvBeitObergrGesamt(String value) {
        setFeld(45, value);
    }

    public String getDeductionsOutsideNet() {
        return felder[45];
    }

    public void setDeductionsOutsideNet(String value) {
        setFeld(45, value);
    }

    // feld46: result: payout

    public String getPayout() {
        // Payout, AuszahlungMitZuschuss, Auszahlung, ErrechnEinnachSt and PayoutSum share field
        // 46, which is separate from the net wage in field 29 that getAuszahlungsbetrag reads.
        return felder[46];
    }

    public void setPayout(String value) {
        setFeld(46, value);
    }

    public String getAuszahlungMitZuschuss() {
        return felder[46];
    }

    public void setAuszahlungMitZuschuss(String value) {
        setFeld(46, value);
    }

    public String getAuszahlung() {
        return felder[46];
    }

    public void setAuszahlung(String value) {
        setFeld(46, value);
    }

    public String getErrechnEinnachSt() {
        return felder[46];
    }

    public void setErrechnEinnachSt(String value) {
        setFeld(46, value);
    }

    public String getPayoutSum() {
        return felder[46];
    }

    public void setPayoutSum(String value) {
        setFeld(46, value);
    }

    // feld47: result: wage in the transition zone

    public String getReducedBase() {
        // Five names share the transition-zone wage in field 47, ReducedBase and Invertiert among
        // them.
        return felder[47];
    }

    public void setReducedBase(String value) {
        setFeld(47, value);
    }

    public String getReduzierteBasis() {
        return felder[47];
    }

    public void setReduzierteBasis(String value) {
        setFeld(47, value);
    }

    public String getUebergangsbereichEntgelt() {
        return felder[47];
    }

    public void setUebergangsbereichEntgelt(String value) {
        setFeld(47, value);
    }

    public String getInvertiert() {
        return felder[47];
    }

    public void setInvertiert(String value) {
        setFeld(47, value);
    }

    public String getTransitionZoneAmount() {
        return felder[47];
    }

    public void setTransitionZoneAmount(String value) {
        setFeld(47, value);
    }

    // feld48: employee: personnel number

    public String getCustomerNumber() {
        // The personnel number answers only to CustomerNumber and getFeld48.
        return felder[48];
    }

    public void setCustomerNumber(String value) {
        setFeld(48, value);
    }

    // feld49: employee: postal address

    public String getPostalAddress() {
        // PostalAddress is the only name on field 49, separate from the addresses in fields 4 and
        // 5.
        return felder[49];
    }

    public void setPostalAddress(String value) {
        setFeld(49, value);
    }

    // feld50: employee: tax class

    public String getEmployeeTaxClass() {
        // This tax class is a separate slot from the six tax-class names on field 6, so
        // getTaxClass on an employee returns field 6, not this one.
        return felder[50];
    }

    public void setEmployeeTaxClass(String value) {
        setFeld(50, value);
    }

}
