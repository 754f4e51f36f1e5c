/*
 * Computes one month's payroll settlement and writes every result back into the given record as
 * formatted strings. The flow is: parse gross pay, month and flag fields; pick the care insurance
 * rates; cap the contribution bases at monthly ceilings; and derive a reduced base for flag class
 * 1. It then fills a TaxInput for TaxComputation, splits health, care, pension and unemployment
 * contributions into employee and employer shares, and totals net pay, payout and employer cost.
 * percentOf rounds every rate-based amount to cents, and percentWert turns rates into the
 * displayed percent strings.
 */
package dordeto.tax.settlement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.Controller;
import dordeto.dto.TmBetrag;
import dordeto.dto.SettlementRecord;
import dordeto.invoice.TaxResult;
import dordeto.invoice.TaxInput;
import dordeto.invoice.Eligibility;
import dordeto.lohn.StateCode;
import dordeto.util.ReportLog;
import dordeto.util.DialogUtils;

/**
 * Calculates the ESt23 settlement for a single month: social insurance shares,
 * taxes and net pay, written back into the settlement record.
 */
public final class SettlementCalculator {
    
    /**
     * Rate in percent applied to the pension/unemployment base when the levy flag of the record is set.
     */
    private static final TmBetrag fixedRate = new TmBetrag(0L, 6);
    
    /** Calculate the ESt 23 settlement for a single month.
    *
    * @param controller the controller used for parsing and the tax computation
    * @param person the person the settlement belongs to
    * @param record the settlement record to compute (modified in place)
    */
    public static void calculate(Controller controller, SettlementRecord person, SettlementRecord record) {
        ReportLog.appendLog("[ESt23] Abrechnung " + record.getMonth() + "-" + record.getYear() + " für " + person.getName() + " " + person.getMonth());

        // Parse monthly gross salary
        TmBetrag gross = TmBetrag.parseDbToTmbetrag_OhneException(record.getGrossSalary());
        // The month is passed to TaxComputation and chooses the care rates, with 12 given as the
        // fallback value, so a fallback month gets the higher rates for months 7 and later.
        int monthNr = DialogUtils.parseIntOr(record.getMonth(), 12);

        // Parse employment flags from the "t" field (format: "1;0;0")
        String rawTaxClass = record.getEmploymentFlags();
        // A null flags string throws NullPointerException here. Fields missing at the end of the
        // string leave their defaults of class 0 and no senior flag.
        String[] taxClassParts = rawTaxClass.split(";");
        int taxClass = 0;
        // The second flag wins over the first, so "1;1;0" gives taxClass 2, and "0;0;1" gives
        // taxClass 0 with senior set.
        if (taxClassParts.length > 0 && taxClassParts[0].equals("1")) taxClass = 1;
        if (taxClassParts.length > 1 && taxClassParts[1].equals("1")) taxClass = 2;

        boolean senior = false;
        if (taxClassParts.length > 2 && taxClassParts[2].equals("1")) senior = true;

        // hasKinder is true only for the value "J" and selects the statutory insurance branch;
        // when it is false, the private contribution branch below is used instead.
        boolean hasKinder = record.getStatutoryInsured().equals("J");
        boolean saxony = record.getState().equals("SN");
        String state = record.getState();
        // SN appears both here and in saxony, so a Saxony record gets both the lower
        // pension/unemployment ceiling and the Saxony care rates.
        boolean sachsenCarningFree = state.equals(StateCode.B1.toString()) ||
                                     state.equals(StateCode.BB.toString()) ||
                                     state.equals(StateCode.MV.toString()) ||
                                     state.equals(StateCode.SN.toString()) ||
                                     state.equals(StateCode.ST.toString()) ||
                                     state.equals(StateCode.TH.toString());
        boolean parent = false;
        // Eligibility is asked only when the surcharge flag is not "0"; otherwise parent stays
        // false and the surcharge rates never apply.
        if (!record.getCareSurchargeFlag().equals("0")) {
            parent = Eligibility.isEligible(person,record);
        }
        double beitrag;
        double betrag;

        // Care insurance rates depend on the month (from month 7 on the higher rates apply):
        // beitrag is the employer share, betrag the employee share.
        if(monthNr>=7) {
            beitrag = 0.017;
            if (saxony) {
                beitrag = 0.012;
            }
        }else {
            beitrag = 0.01525;
            if (saxony) {
                beitrag = 0.01025;
            }
        }
        // The employee rate is picked from month half, Saxony and parent. For example, month 8 in
        // Saxony with parent set gives 0.028, while month 3 outside Saxony without parent gives
        // 0.01525.
        if(monthNr>=7) {
            betrag = 0.017;
            if(saxony) {
                betrag = 0.022;
                if(parent) {
                    betrag = 0.028;
                }
            }else {
                if(parent) {
                    betrag = 0.023;
                }
            }
        }else {
            betrag = 0.01525;
            if(saxony) {
                betrag = 0.02025;
                if(parent) {
                    betrag = 0.02375;
                }
            }else {
                if(parent) {
                    betrag = 0.01875;
                }
            }
        }
        TmBetrag monthlyGross = gross.clone();

        // Health + care (KV+PV): base = min(monthly_gross, assessment_ceiling / 12).
        final TmBetrag kvPvBase = new TmBetrag(59850L).dividieren(12L);

        // Gross above the monthly ceiling is replaced by the ceiling. The uncapped gross is still
        // used for the annual tax input and for net pay.
        if(monthlyGross.istGroesse(kvPvBase)) {
            monthlyGross = kvPvBase.clone();
        }

        // Pension + unemployment (RV+ALV): different ceiling depending on the federal state
        TmBetrag rvAlvBase = gross.clone();
        //Mitteldeutschland ALV-Grenze
        final TmBetrag rvAlvCeiling = sachsenCarningFree? new TmBetrag(85200L).dividieren(12L):new TmBetrag(87600L).dividieren(12L);
        // The pension/unemployment ceiling comes from the 85200 variant for the listed states and
        // from the 87600 variant otherwise, and it caps rvAlvBase the same way.
        if(rvAlvBase.istGroesse(rvAlvCeiling)) {
            rvAlvBase = rvAlvCeiling.clone();
        }

        // Reduced assessment base for taxClass 1: 359.944 + 1.108145945945946 * (gross - 520),
        // otherwise 0.  Set to 0 if result < 0.
        TmBetrag minijob = new TmBetrag();
        // Worked example: a gross of 1000.00 gives 359.944 + 1.108145945945946 × 480 = 891.854…,
        // which is rounded to 891.85. A gross of 100.00 gives about −105.48, which is clamped to
        // zero.
        if (taxClass == 1){
            double basis = 2000.0/1480.0;
            double basis2 = 520.0/1480.0;
            double teil = 359.944 + 1.108145945945946*(gross.toDouble()-520.0);
            // After setScale(2) and movePointRight(2), the value has scale 0, so longValueExact
            // receives a whole number of cents.
            minijob = TmBetrag.CentStringToTmBetrag(BigDecimal.valueOf(teil).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact());
            if(minijob.istKleiner(new TmBetrag())) {
                minijob = new TmBetrag();
            }
        }

            final TmBetrag kirchensteuerN = TmBetrag.parseDbToTmbetrag_OhneException(record.getPrivateHealthContribution());
            final TmBetrag kirchensteuerO = TmBetrag.parseDbToTmbetrag_OhneException(record.getPrivateCareContribution());
            TmBetrag kvBase = new TmBetrag();
            TmBetrag pvBase = new TmBetrag();
            TmBetrag pvMitKinder = new TmBetrag();
            
            // Only for records that are not statutory insured: 8.1% of the capped gross, limited
            // to half the private health contribution. For example, 4000.00 gives 324.00, but with
            // a private contribution of 500.00 the result is capped at 250.00.
            if(!hasKinder) {
                kvBase = percentOf(monthlyGross, 0.081);
                TmBetrag indiv = kirchensteuerN.dividieren(2);
                if(kvBase.istGroesse(indiv)) {
                    kvBase  = indiv.clone();
                }

                // The care part uses the employer rate beitrag and is limited to half the private
                // care contribution. The sum of both parts becomes the subsidy that is added to
                // the payout.
                pvBase = percentOf(monthlyGross, beitrag);
                indiv = kirchensteuerO.dividieren(2);
                if(pvBase.istGroesse(indiv)) {
                    pvBase  = indiv.clone();
                }

                pvMitKinder = kvBase.plus(pvBase);
            }

            TaxInput input = new TaxInput();
            // A senior record always gets code 2; otherwise the code is 1 for the listed states
            // and 0 for all others.
            if (senior) {
                input.pensionInsuranceCode = 2;
            }else {
                input.pensionInsuranceCode = sachsenCarningFree ? 1 : 0;
            }
            
            if(saxony) {
                input.saxony = 1;
            }else {
                input.saxony = 0;
            }

            if(parent) {
                input.careSurcharge = 1;
            }else {
                input.careSurcharge = 0;
            }

            input.reducedContribution = 0;
            input.additionalHealthRate = TmBetrag.parseDbToTmbetrag_OhneException(record.getAdditionalContributionRate()).toDouble();

            input.payPeriod = 2;

            // Gross income (cents) — gross * 12 for annualized
            input.annualGross = gross.multiplizieren(12L).toCent();
            input.monthlyGross = gross.toCent();
            input.otherIncome = 0L;

            input.annualAllowance = 0L;

            input.annualAddition = 0L;
            input.ageReliefFlag = 0;

            input.churchTaxPrepaid = 0L;

            // An unparseable wage tax class falls back to 1.
            input.wageTaxClass = DialogUtils.parseIntOr(record.getWageTaxClass(),1);
            input.childAllowance = TmBetrag.parseGuiToTmbetrag_OhneException(controller,record.getChildAllowance());

            // 0 when statutory insured, otherwise 2 if an employer subsidy applies, else 1
            if(hasKinder) {
                input.privateInsuranceType = 0;
                input.privateContributions = new TmBetrag();
            }else {
                // A privately insured record whose subsidy sum is zero gets type 1, and a positive
                // sum gets type 2. Statutory records send no private contributions.
                if(pvMitKinder.istGroesse(new TmBetrag())) {
                    input.privateInsuranceType = 2;
                }else {
                    input.privateInsuranceType = 1;
                }
                input.privateContributions =  kirchensteuerN.plus(kirchensteuerO);
            }

                input.factor = 1.0;


            // The church tax rate sets the membership flag here and is later used as the
            // multiplier for the church tax amount.
            TmBetrag kirchensteuer = TmBetrag.parseGuiToTmbetrag_OhneException(controller,record.getChurchTaxRate());
            if(kirchensteuer.istGleich(new TmBetrag())) {
                input.churchMember = 0;
            }else {
                input.churchMember = 1;
            }

            input.pensionFlag = 0;
            
            input.pensionPayments = 0L;
            
            input.compensation = 0L;
            input.severancePay = 0L;
            input.multiYearPay = 0L;
            input.deathBenefit = 0L;
            
            input.pensionBase = 0L;
            input.annualPension = 0L;
            input.monthlyPension = 0L;
            input.specialPayment = 0L;
            input.otherSpecialPayment = 0L;

            // The month number is passed to the computation so that its result matches the month
            // being settled.
            TaxComputation taxComputation = new TaxComputation(controller,input,monthNr);

            TaxResult wage  = taxComputation.compute();
            TmBetrag brutto = new TmBetrag();
            TmBetrag kst = new TmBetrag();
            TmBetrag soli = new TmBetrag();
            TmBetrag totalTax = new TmBetrag();
            // In this branch, brutto holds the solidarity tax and soli holds the church tax, and
            // they are stored that way at the end. Class 2 skips the computed result, so wage,
            // church and solidarity tax stay zero and only the flat 2% counts.
            if (taxClass == 1 || taxClass == 0) {
                brutto = TmBetrag.CentToTmBetrag(wage.solidarityTax + "");
                kst = TmBetrag.CentToTmBetrag(wage.wageTax + "");
                soli = TmBetrag.CentStringToTmBetrag(wage.churchTaxBase);
                // Church tax is the church tax base multiplied by the rate, divided by 100 in
                // cents. The long division truncates, so any fraction of a cent is dropped.
                soli = TmBetrag.CentStringToTmBetrag(soli.multiplizieren(kirchensteuer).toCent() / 100);
                totalTax = kst.plus(soli).plus(brutto);
            }else if (taxClass ==2) {
                // taxClass 2: flat 2% tax on gross
                totalTax = percentOf(gross, .02);
            }

            // Statutory health and care insurance: employee and employer shares
            TmBetrag recBr = new TmBetrag();
            TmBetrag recS = new TmBetrag();
            TmBetrag recK = new TmBetrag();
            TmBetrag recBrAG = new TmBetrag();
            TmBetrag recSAG = new TmBetrag();
            String percBr = "";
            String percAG = "";
            String percS = "";
            String percSAG = "";

            if(hasKinder) {
                TmBetrag centKinder = TmBetrag.parseDbToTmbetrag_OhneException(record.getHealthInsuranceRate());

                // Class 0 splits the full rate evenly on the capped gross. For example, a rate of
                // 14.6 on 3000.00 gives 219.00 each to employee and employer.
                if(taxClass == 0) {
                    recBr = monthlyGross.multiplizieren(centKinder).dividieren(2).dividieren(100);
                    recBrAG = recBr.clone();
                    percBr= centKinder.dividieren(2).toString();
                    percAG = centKinder.dividieren(2).toString();
                }else if(taxClass == 1) {
                    // The employer pays half the rate on the capped gross,
            // the employee pays the rest of the full rate on the reduced base.
            TmBetrag everything = minijob.multiplizieren(centKinder).dividieren(100);
                    // The employer half is based on the capped gross, but the full rate uses the
                    // reduced base. With a reduced base of 891.85, gross 1000.00 and a rate of
                    // 14.6, the full amount is about 130.21, the employer pays 73.00 and the
                    // employee about 57.21.
                    TmBetrag justAG = monthlyGross.multiplizieren(centKinder).dividieren(2).dividieren(100);
                    recBr = everything.minus(justAG);
                    recBrAG =  justAG.clone();
                    percBr= "-";
                    percAG = centKinder.dividieren(2).toString();
                }else if(taxClass == 2){
                    recBr = new TmBetrag();
                    // Class 2 puts a fixed 13% of the capped gross on the employer only; the
                    // employee share and the additional contribution stay zero.
                    recBrAG = percentOf(monthlyGross, 0.13);
                    percBr= "0,00";
                    percAG = "13,00";
                }

                TmBetrag all = TmBetrag.parseDbToTmbetrag_OhneException(record.getAdditionalContributionRate());

                if(taxClass == 0 ) {
                    recK =  monthlyGross.multiplizieren(all).dividieren(100).dividieren(2);
                }else if(taxClass == 1) {
                    recK =  minijob.multiplizieren(all).dividieren(100).dividieren(2);
                }

                // The additional contribution half is added to the employer health share and is
                // also included in the employee social total, so each side carries one half.
                recBrAG =recBrAG.plus(recK);

                if(taxClass == 0) {
                    recS = percentOf(monthlyGross,betrag);
                    recSAG = percentOf(monthlyGross,beitrag);
                    percS = percentWert(betrag);
                    percSAG=  percentWert(beitrag);
                }else if(taxClass== 1) {
                    // As with health, the combined care rates on the reduced base minus the
                    // employer share on the capped gross give the employee share.
                    TmBetrag ab = percentOf(minijob,betrag+beitrag);
                    recSAG = percentOf(monthlyGross,beitrag);
                    recS = ab.minus(recSAG);
                    percS= "-";
                    percSAG = percentWert(beitrag);
                }
            }

            // -- RV: employee vs employer split --
            TmBetrag non = new TmBetrag();
            TmBetrag noo = new TmBetrag();
            String ans = "-";
            String aso = "-";
            // Senior records in classes 0 and 1 leave both pension shares at zero with "-" as the
            // percent. In class 2, the employer still pays 15%.
            if(taxClass == 0 && !senior) {
                non = percentOf(rvAlvBase,.093);
                noo = percentOf(rvAlvBase,.093);
                // percentWert(0.093) yields "9,30" for the displayed rate.
                ans = percentWert(0.093);
                aso = percentWert(0.093);
            }else if(taxClass == 1 && !senior) {
                // 18.6% of the reduced base minus the employer's 9.3% of the capped pension base
                // gives the employee pension share.
                TmBetrag ab = percentOf(minijob,0.186);
                noo = percentOf(rvAlvBase,.093);
                non = ab.minus(noo);
            }else if(taxClass == 2) {
                noo = percentOf(rvAlvBase,.15);
                aso = percentWert(0.15);
                if(!senior) {
                    non = percentOf(rvAlvBase,0.036);
                    ans = percentWert(0.036);
                }
            }

            // -- ALV: employee vs employer split --
            TmBetrag nzo = new TmBetrag();
            TmBetrag nzn = new TmBetrag();
            String zo = "-";
            String zn = "-";
            // Class 0 splits 1.3% evenly; class 2 pays no unemployment insurance, so both shares
            // and the percent strings stay at zero and "-".
            if(taxClass == 0 ) {
                nzo = percentOf(rvAlvBase,0.013);
                nzn = percentOf(rvAlvBase,0.013);
                zo = percentWert(0.013);
                zn = percentWert(0.013);
            }else if(taxClass == 1) {
                TmBetrag ab = percentOf(minijob,0.026);
                nzn = percentOf(rvAlvBase,0.013);
                nzo = ab.minus(nzn);
            }

            // -- Employee social insurance total --
            TmBetrag brutto2 = recS.plus(nzo).plus(non).plus(recBr).plus(recK);
            // The levy field is read as two semicolon-separated rates; a missing entry leaves that
            // rate, and so its levy, at zero. Both levies go only into the employer total.
            String[] rz = record.getLevyRates().split(";");
            TmBetrag rvEmployee = new TmBetrag();
            
            if(rz.length > 0) {
                rvEmployee = TmBetrag.parseDbToTmbetrag_OhneException(rz[0]);
            }
            TmBetrag rv = rvAlvBase.multiplizieren(rvEmployee).dividieren(100);
            TmBetrag alvEmployee = new TmBetrag();
            
            if(rz.length > 1) {
                alvEmployee = TmBetrag.parseDbToTmbetrag_OhneException(rz[1]);
            }
            TmBetrag av = rvAlvBase.multiplizieren(alvEmployee).dividieren(100);
            TmBetrag ums = new TmBetrag();
            
            // The insolvency levy is charged only when the flag is "J", using fixedRate on the
            // capped pension base, and it goes into the employer total.
            if(record.getInsolvencyLevyFlag().equals("J")) {
                ums = rvAlvBase.multiplizieren(fixedRate).dividieren(100);
            }

            // Post-processing: total deductions, net pay, payout and employer total
            TmBetrag dnt = totalTax.plus(brutto2);
            // Net pay is the uncapped gross minus all taxes and the employee social insurance
            // total.
            TmBetrag nt = gross.minus(dnt);
            TmBetrag kvEffektiv = pvMitKinder.clone();
            // The payout is net pay plus the private insurance subsidy, which is zero for
            // statutory insured records.
            TmBetrag mnt = nt.plus(kvEffektiv);
            
            // The employer total adds every employer share, the additional contribution half, both
            // levies and the insolvency levy.
            TmBetrag bez = recSAG.plus(nzn).plus(noo).plus(recBrAG).plus(rv).plus(av).plus(ums);
            record.setNetPay(nt.toString());
            record.setTotalDeductions(dnt.toString());
            record.setAdditionalContributionShare(recK.toString());
            record.setLevies(rv.toString()+";"+av.toString());
            record.setInsolvencyLevyAmount(ums.toString());
            record.setEmployerTotal(bez.toString());
            // The three private subsidy values are joined in the order health;care;sum, and the
            // last one is turned into text by string concatenation.
            record.setPrivateInsuranceSubsidy(kvBase.toString()+";"+pvBase.toString()+";"+pvMitKinder);
            record.setTotalTax(totalTax.toString());
            record.setEmployeeSocialTotal(brutto2.toString());
            // Each insurance field is stored as employee;employer;employee percent;employer
            // percent, where "-" marks a percent that cannot be shown as one rate.
            record.setCareInsurance(recS.toString()+";"+recSAG.toString()+";"+percS+";"+percSAG );
            record.setUnemploymentInsurance(nzo.toString()+";"+nzn.toString()+";"+ zo+";"+ zn );
            record.setPensionInsurance(non.toString()+";"+ noo.toString()+";"+ans+";"+ aso );
            record.setHealthInsurance(recBr.toString()+";"+recBrAG.toString()+";"+percBr+";"+percAG);
            record.setWageTax(kst.toString());
            record.setChurchTax(soli.toString());
            record.setSolidarityTax(brutto.toString());
            record.setSubsidyTotal(kvEffektiv.toString());
            record.setPayout(mnt.toString());
            record.setReducedBase(minijob.toString());
    }


    /**
     * The amount is multiplied by the rate in BigDecimal and rounded half-up to cents. For
     * example, 4987.50 × 0.093 = 463.8375 gives 463.84, which is passed on as 46384 cents.
     */
    private static TmBetrag percentOf(TmBetrag base, double rate) {
        return TmBetrag.CentStringToTmBetrag(base.toBigDecimal()
                .multiply(BigDecimal.valueOf(rate))
                .setScale(2, RoundingMode.HALF_UP)
                .movePointRight(2)
                .longValueExact());
    }
    /** Formats a rate as a percent string with comma, e.g. 0.093 → "9,30". */
    private static String percentWert(double dec) {
        // Scaling by 100000 gives thousandths of a percent, and rounding absorbs floating-point
        // error. Two decimals are shown unless the third is nonzero: 0.093 gives 9300, which
        // becomes "9,30"; 0.01525 gives 1525, which becomes "1,525"; 0.01025 gives "1,025"; and
        // 0.02 gives "2,00".
        long milli = Math.round(dec * 100_000);
        long wert = milli / 1000;
        long rest = milli % 1000;
        String dp;
        if (rest % 10 == 0) {
            rest /= 10;
            dp = rest < 10 ? "0" + rest : String.valueOf(rest);
        } else {
            dp = rest < 10 ? "00" + rest : rest < 100 ? "0" + rest : String.valueOf(rest);
        }
        return wert + "," + dp;
    }
}
