/*
 * A plain holder of public fields with no methods: a caller sets the fields of the group its
 * year's calculator reads, and that calculator copies them into its programme object. Fields
 * outside that group are simply left at their start values. The TmBetrag fields are created with
 * the object, so a calculator can read them without a null check unless a caller has set one to
 * null; all other fields start at 0 or 0.0.
 */
package dordeto.invoice;

import dordeto.dto.TmBetrag;

/**
 * The inputs of the BMF wage-tax programme (Programmablaufplan) for one payslip. The calculators
 * of the several years fill it in their own words; each group below is one year's words. Amounts
 * are cents unless typed TmBetrag; codes follow the PAP (LZZ 2 = month, KRV, PVS, PVZ, PKV, R ...).
 */
public class TaxInput {
    // ---- 2023 (TaxComputation) ----
    public int pensionInsuranceCode;
    public int saxony;
    public int careSurcharge;
    public int reducedContribution;
    public double additionalHealthRate;
    public int payPeriod;
    public long annualGross;
    public long monthlyGross;
    public long otherIncome;
    public long annualAllowance;
    public long annualAddition;
    public int ageReliefFlag;
    public long churchTaxPrepaid;
    public int wageTaxClass;
    /**
     * Like every TmBetrag field here, created empty with the object rather than left null.
     */
    public TmBetrag childAllowance = new TmBetrag();
    public int privateInsuranceType;
    public TmBetrag privateContributions = new TmBetrag();
    public double factor;
    public int churchMember;
    public int pensionFlag;
    public long pensionPayments;
    public long compensation;
    public long severancePay;
    public long multiYearPay;
    public long deathBenefit;
    public long pensionBase;
    public long annualPension;
    public long monthlyPension;
    public long specialPayment;
    public long otherSpecialPayment;
    // ---- 2024 (EstCalculator) ----
    public int beitragsgebiet;
    public int sachsen;
    public int igMet;
    public int splitting;
    public double zusatzSatz;
    public int zeitraum;
    public long jahresBetragCent;
    public long monatsBetragCent;
    public long vorjahrCent;
    public long freibetragCent;
    public long hinzurechnungCent;
    public int alter;
    public long entschaedigungCent;
    public int klasse;
    public TmBetrag einmalVerguetung = new TmBetrag();
    public int abzugsArt;
    public TmBetrag zuflussSumme = new TmBetrag();
    public double faktor;
    public int kirchensteuer;
    public int soliFrei;
    public long versorgungCent;
    public long sonstigeBezuegeCent;
    public long sterbegeldCent;
    public long mehrjaehrigCent;
    public long versorgungSonstigCent;
    public long haftpflichtCent;
    public long jahresFreibetragCent;
    public long jahresHinzurechnungCent;
    public long altersvorsorgeCent;
    public long pflegeumlageCent;
    // ---- 2025 (LohnsteuerBerechnung) ----
    public int rvBefreit;
    public int pflegeSachsen;
    public int pflegeZuschlag;
    public int konfession;
    public double kvZusatzbeitrag;
    public int lohnzahlungszeitraum;
    /**
     * Of these two, LohnsteuerBerechnung hands on only arbeitslohn (as re4); a value set only in
     * jahresarbeitslohn does not reach its result.
     */
    public long jahresarbeitslohn;
    public long arbeitslohn;
    /**
     * The int cent fields of this group and the next hold at most 2,147,483,647 cents, that is
     * 21,474,836.47, whereas the long cent fields of the other groups reach much further.
     */
    public int jahresfreibetrag;
    public int jahreshinzurechnung;
    public int versorgungsbezuegeJahr;
    public int altersentlastung;
    public int entschaedigungen;
    public int steuerklasse;
    public TmBetrag kinderfreibetraege = new TmBetrag();
    public int pkvArt;
    /**
     * Handed on in cents, with toCent.
     */
    public TmBetrag pkvBeitrag = new TmBetrag();
    public int kirchensteuerpflicht;
    public int versorgungsMonate;
    public int sonstigeBezuege;
    public int lzzFreibetrag;
    public int lzzHinzurechnung;
    public int sterbegeld;
    public int versorgungsbezug;
    public int versorgungsbezugMonat;
    public int versorgungsbezugSonstig;
    public int versorgungsbezugSonstigJahr;
    public int kapitalauszahlung;
    public int mehrjaehrigeVerguetung;
    // ---- 2026 and later (TaxCalculation) ----
    public int thirdFlag;
    public int marriedCode;
    public int minorsCode;
    public int niktCode;
    public int specialCode;
    public double churchTaxRate;
    public int periodCode;
    public long yearlyIncomeCents;
    public long incomeCents;
    public int yearlyAddition;
    public int monthlyAddition;
    public int yearlyDeduction;
    public int yearCode;
    public int pensionAmount;
    public int taxClass;
    public TmBetrag allowance = new TmBetrag();
    public int contributionCode;
    public TmBetrag contributionBase = new TmBetrag();
    public TmBetrag contributionAmount = new TmBetrag();
    public int estRateFlag;
    public int optionCode;
    public int otherDeduction;
    public int severance;
    public int severancePension;
    public int multiYearIncome;
    public int multiYearPension;
    public int oneTimeIncome;
    public int oneTimePension;
    public int yearlyAllowance;
    public int monthlyAllowance;
}
