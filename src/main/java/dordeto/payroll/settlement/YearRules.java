/*
 * Computes one monthly payslip for 2016 to 2022 from the RULES row matching the slip's year, then
 * writes the results back into the slip. Flags and rates are read from the slip's strings, and
 * social contributions are split into employee and employer shares. The minijob case and the
 * transition zone get their own branches, and levies and the private-insurance subsidy follow.
 * Wage tax comes from the taxcalculator library through wageTax. Every amount is stored as a
 * two-decimal string, with several fields holding semicolon-joined groups.
 */
package dordeto.payroll.settlement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;
import dordeto.invoice.Eligibility;
import dordeto.lohn.StateCode;
import dordeto.util.DialogUtils;
import info.kuechler.bmf.taxcalculator.rw.Reader;
import info.kuechler.bmf.taxcalculator.rw.TaxCalculatorFactory;

/**
 * The payslip calculation for 2016 to 2022: the year's contribution rates and ceilings as data,
 * wage tax, solidarity surcharge and church-tax base from the BMF programme of the served
 * taxcalculator package. Results go into the payslip in the form the later years use.
 */
public final class YearRules {
    // year, health/care ceiling, pension ceiling West, East (monthly), pension %, unemployment %,
    // care %, childless surcharge %, insolvency levy %, transition zone upper limit, factor F,
    // health additional rate shared by employer (1) or paid by the employee alone (0)
    private static final double[][] RULES = {
        {2016, 4237.50, 6200, 5400, 18.7, 3.0, 2.35, 0.25, 0.12, 850, 0.7547, 0},
        {2017, 4350.00, 6350, 5700, 18.7, 3.0, 2.55, 0.25, 0.09, 850, 0.7509, 0},
        {2018, 4425.00, 6500, 5800, 18.6, 3.0, 2.55, 0.25, 0.06, 850, 0.7547, 0},
        {2019, 4537.50, 6700, 6150, 18.6, 2.5, 3.05, 0.25, 0.06, 1300, 0.7566, 1},
        {2020, 4687.50, 6900, 6450, 18.6, 2.4, 3.05, 0.25, 0.06, 1300, 0.7547, 1},
        {2021, 4837.50, 7100, 6700, 18.6, 2.4, 3.05, 0.25, 0.12, 1300, 0.7509, 1},
        {2022, 4837.50, 7050, 6750, 18.6, 2.4, 3.05, 0.35, 0.09, 1300, 0.7009, 1},
    };
    /**
     * Monthly minijob limit in euros; calculate uses 520 instead from October 2022.
     */
    private static final double MINIJOB = 450;

    private YearRules() {
    }

    /**
     * The slip is read and updated in place; employee is only passed to Eligibility for the
     * childless check.
     */
    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        // An unreadable year becomes 0, matches no row and ends in the exception below; a missing
        // month counts as December.
        int year = DialogUtils.parseIntOr(slip.getYear(), 0);
        int month = DialogUtils.parseIntOr(slip.getMonth(), 12);
        double[] r = null;
        for (double[] row : RULES) {
            if ((int) row[0] == year) {
                r = row;
            }
        }
        if (r == null) {
            throw new IllegalArgumentException("keine Regeln für " + year);
        }
        double gross = TmBetrag.parseDbToTmbetrag_OhneException(slip.getGross()).toDouble();
        // Flags are "zone;minijob;pensionRelief", each set only by "1"; missing entries count as
        // off. For example "1;0" means transition zone, no minijob, no relief.
        String[] flags = slip.getEmploymentFlags().split(";");
        boolean zone = flags.length > 0 && flags[0].equals("1");
        boolean minijob = flags.length > 1 && flags[1].equals("1");
        boolean pensionRelief = flags.length > 2 && flags[2].equals("1");
        // Only exactly "J" marks statutory health insurance; anything else counts as private.
        boolean statutory = slip.getStatutory().equals("J");
        StateCode state = stateOf(slip.getState());
        boolean east = state.isEast();
        boolean saxony = state == StateCode.SN;
        boolean childless = !slip.getChildless().equals("0") && Eligibility.isEligible(employee, slip);
        double kvRate = number(slip.getKvRate());
        double addon = number(slip.getAddonRate());
        double churchRate = number(slip.getChurchTaxRate());
        // The string holds "U1;U2" percentages, and a missing part counts as 0.
        String[] levyRates = slip.getU1U2Rates().split(";");
        double u1 = levyRates.length > 0 ? number(levyRates[0]) : 0;
        double u2 = levyRates.length > 1 ? number(levyRates[1]) : 0;
        boolean insolvency = slip.getInsolvencyLevy().equals("J");
        double bbgKv = r[1];
        // The pension and unemployment base uses the East ceiling for eastern states.
        double bbgRv = east ? r[3] : r[2];
        double upper = r[9];
        double f = r[10];
        // From October 2022 the zone ends at 1,600 euros with factor 0.6922.
        if (year == 2022 && month >= 10) {
            upper = 1600;
            f = 0.6922;
        }
        double minijobLimit = year == 2022 && month >= 10 ? 520 : MINIJOB;
        // Before July 2019 the zone still ends at 850, although the row says 1,300.
        if (year == 2019 && month < 7) {
            upper = 850;
        }
        // Both bases are capped at their ceilings, so contributions stop growing above them.
        double kvBase = Math.min(gross, bbgKv);
        double rvBase = Math.min(gross, bbgRv);
        // Gleitzone / Übergangsbereich: the employee's contributions are charged on the reduced
        // base, the employer's on the gross, both with half of each rate; from October 2022 the
        // employee's shares are charged on a base of their own, and the employer pays the rest of
        // the contribution on the reduced base.
        double reduced = gross;
        if (zone && gross > minijobLimit && gross <= upper) {
            // Example for 2020 with gross 1,000: 0.7547 × 450 + (1300/850 − 450/850 × 0.7547) ×
            // 550 ≈ 339.62 + 621.43, so reduced ≈ 961.04.
            reduced = f * minijobLimit + (upper / (upper - minijobLimit) - minijobLimit / (upper - minijobLimit) * f) * (gross - minijobLimit);
        }
        // anRv and agRv are set in both branches below; the others stay 0 where a branch skips
        // them.
        double anKv = 0, agKv = 0, anZus = 0, anPv = 0, agPv = 0, anRv, agRv, anAv = 0, agAv = 0;
        double pvRate = r[6];
        // In Saxony the employer pays half the care rate less 0.5 points, so 3.05 % gives 1.025 %.
        double pvAg = saxony ? pvRate / 2 - 0.5 : pvRate / 2;
        // From 2019 (row flag 1) the employer carries half the additional rate; before that the
        // employee pays all of it.
        double zusAg = r[11] == 1 ? addon / 2 : 0;
        // A minijob has flat employer shares: 13 % health only if statutory, and 15 % pension. The
        // employee tops pension up to the full rate unless relieved, for example 18.6 − 15 = 3.6
        // %. Care and unemployment stay 0.
        if (minijob) {
            agKv = statutory ? round(gross * 0.13) : 0;
            agRv = round(gross * 0.15);
            anRv = pensionRelief ? 0 : round(gross * (r[4] - 15) / 100);
        } else {
            // zoneShare is below 1 only when the zone formula reduced the base.
            double zoneShare = reduced < gross ? reduced / gross : 1;
            // outside the zone each side's share is computed and rounded on its own (§ 2 (1) BVV)
            boolean inZone = zoneShare < 1;
            // From October 2022 the employee's own zone base is 1600/1080 × (gross − 520); for
            // gross 1,000 that is about 711.11.
            double anBase = inZone && year == 2022 && month >= 10 ? upper / (upper - minijobLimit) * (gross - minijobLimit) : 0;
            if (statutory) {
                agKv = round(kvBase * (kvRate / 2 + zusAg) / 100);
                // In the zone the total on the reduced base is computed first and the employer
                // share is taken off it. The employee then gets the rest, which at this point
                // includes the additional rate.
                anKv = inZone ? round(kvBase * zoneShare * (kvRate + addon) / 100) - agKv : round(kvBase * (kvRate / 2 + (addon - zusAg)) / 100);
                anZus = inZone ? round(kvBase * zoneShare * addon / 100) - round(kvBase * zusAg / 100) : round(kvBase * (addon - zusAg) / 100);
                // Takes the additional-rate part out, so anKv keeps only the general rate while
                // anZus is reported on its own.
                anKv -= anZus;
                // From October 2022 the employee pays half of each rate on anBase. The employer
                // carries the rest of the total on the reduced base.
                if (anBase > 0) {
                    anZus = round(anBase * addon / 2 / 100);
                    anKv = round(anBase * kvRate / 2 / 100);
                    agKv = round(kvBase * zoneShare * (kvRate + addon) / 100) - anKv - anZus;
                }
                agPv = round(kvBase * pvAg / 100);
                // The childless surcharge is charged to the employee only.
                anPv = inZone ? round(kvBase * zoneShare * pvRate / 100) - agPv + (childless ? round(kvBase * zoneShare * r[7] / 100) : 0)
                        : round(kvBase * (pvRate - pvAg + (childless ? r[7] : 0)) / 100);
                if (anBase > 0) {
                    agPv = round(kvBase * zoneShare * pvRate / 100) - round(anBase * (pvRate - pvAg) / 100);
                    anPv = round(anBase * (pvRate - pvAg) / 100) + (childless ? round(anBase * r[7] / 100) : 0);
                }
            }
            // Pension and unemployment are due regardless of statutory health insurance. Outside
            // the zone both sides pay the same rounded half.
            agRv = anBase > 0 ? round(rvBase * zoneShare * r[4] / 100) - round(anBase * r[4] / 2 / 100) : round(rvBase * r[4] / 2 / 100);
            anRv = inZone ? (anBase > 0 ? round(anBase * r[4] / 2 / 100) : round(rvBase * zoneShare * r[4] / 100) - agRv) : agRv;
            agAv = anBase > 0 ? round(rvBase * zoneShare * r[5] / 100) - round(anBase * r[5] / 2 / 100) : round(rvBase * r[5] / 2 / 100);
            anAv = inZone ? (anBase > 0 ? round(anBase * r[5] / 2 / 100) : round(rvBase * zoneShare * r[5] / 100) - agAv) : agAv;
        }
        // Levies are charged on the pension-capped base; the insolvency levy uses the row's rate
        // only when the slip says "J".
        double levy1 = round(rvBase * u1 / 100);
        double levy2 = round(rvBase * u2 / 100);
        double insolvencyLevy = insolvency ? round(rvBase * r[8] / 100) : 0;
        // employer subsidy for privately insured employees: half the premium, at most half the
        // statutory contribution on the ceiling
        double subKv = 0, subPv = 0;
        if (!statutory && !minijob) {
            // The slip's premiums are halved and capped at half the statutory contribution on the
            // health ceiling, so the half-premium is only a limit when it is the smaller of the
            // two.
            subKv = Math.min(number(slip.getKvContribution()) / 2, round(bbgKv * (kvRate / 2 + zusAg) / 100));
            subPv = Math.min(number(slip.getPvContribution()) / 2, round(bbgKv * pvAg / 100));
        }
        double lst = 0, soli = 0, church = 0;
        if (minijob) {
            // A minijob gets a flat 2 % tax, with no solidarity surcharge or church tax.
            lst = round(gross * 0.02);
        } else {
            long[] tax = wageTax(year, month, slip, gross, statutory, east, saxony, childless, addon, churchRate > 0);
            lst = tax[0] / 100.0;
            soli = tax[1] / 100.0;
            // BK is in cents; for example BK 10,000 at 9 % gives 900 cents, floored, so 9.00
            // euros.
            church = Math.floor(tax[2] * churchRate / 100) / 100.0;
        }
        double taxes = lst + soli + church;
        double social = anKv + anZus + anPv + anRv + anAv;
        double deductions = taxes + social;
        // Net subtracts only employee taxes and contributions; the subsidy is added afterwards to
        // form the payout.
        double net = gross - deductions;
        double subsidy = subKv + subPv;
        // The employer total excludes the private-insurance subsidy, which is reported separately.
        double employer = agKv + agPv + agRv + agAv + levy1 + levy2 + insolvencyLevy;
        slip.setNetPay(db(net));
        slip.setTotalDeductions(db(deductions));
        slip.setAdditionalContributionShare(db(anZus));
        slip.setLevies(db(levy1) + ";" + db(levy2));
        slip.setInsolvencyLevyAmount(db(insolvencyLevy));
        slip.setEmployerTotal(db(employer));
        slip.setPrivateInsuranceSubsidy(db(subKv) + ";" + db(subPv) + ";" + db(subsidy));
        slip.setTotalTax(db(taxes));
        slip.setEmployeeSocialTotal(db(social));
        // Each insurance field is "employee amount;employer amount;employee %;employer %".
        slip.setCareInsurance(db(anPv) + ";" + db(agPv) + ";" + pct(pvRate - pvAg + (childless ? r[7] : 0)) + ";" + pct(pvAg));
        slip.setUnemploymentInsurance(db(anAv) + ";" + db(agAv) + ";" + pct(r[5] / 2) + ";" + pct(r[5] / 2));
        slip.setPensionInsurance(db(anRv) + ";" + db(agRv) + ";" + pct(minijob ? (pensionRelief ? 0 : r[4] - 15) : r[4] / 2) + ";" + pct(minijob ? 15 : r[4] / 2));
        slip.setHealthInsurance(db(anKv) + ";" + db(agKv) + ";" + pct(statutory && !minijob ? kvRate / 2 : 0) + ";" + pct(minijob ? 13 : statutory ? kvRate / 2 : 0));
        slip.setWageTax(db(lst));
        slip.setChurchTax(db(church));
        slip.setSolidarityTax(db(soli));
        slip.setSubsidyTotal(db(subsidy));
        slip.setPayout(db(net + subsidy));
        // "0.00" unless the transition zone actually lowered the base.
        slip.setReducedBase(db(reduced < gross ? reduced : 0));
    }

    /** LSTLZZ, SOLZLZZ and BK in cents for one month, from the served BMF programme of the year. */
    static long[] wageTax(int year, int month, SettlementRecord slip, double gross, boolean statutory, boolean east,
            boolean saxony, boolean childless, double addon, boolean church) throws Exception {
        // The tax class defaults to 1 when it cannot be read.
        int taxClass = DialogUtils.parseIntOr(slip.getTaxClass(), 1);
        double children = number(slip.getChildAllowance());
        double privatePremium = number(slip.getKvContribution()) + number(slip.getPvContribution());
        // All inputs are zeroed first so unset ones count as 0. LZZ 2 selects a monthly pay
        // period, and RE4 and PKPV are given in cents. PKV 2 means private insurance with employer
        // subsidy.
        Reader out = TaxCalculatorFactory.createWithWriter(month, year).setAllToZero()
                .set("LZZ", 2)
                .set("RE4", BigDecimal.valueOf(Math.round(gross * 100)))
                .set("STKL", taxClass)
                .set("ZKF", BigDecimal.valueOf(children).setScale(1, RoundingMode.HALF_UP))
                .set("KRV", east ? 1 : 0)
                .set("KVZ", BigDecimal.valueOf(addon).setScale(2, RoundingMode.HALF_UP))
                .set("PKV", statutory ? 0 : 2)
                .set("PKPV", BigDecimal.valueOf(statutory ? 0 : Math.round(privatePremium * 100)))
                .set("PVS", saxony ? 1 : 0)
                .set("PVZ", childless ? 1 : 0)
                .set("R", church ? 1 : 0)
                .set("f", 1.0)
                .calculate();
        // The programme's results are in cents; longValue drops any fraction.
        return new long[] {out.getBigDecimal("LSTLZZ").longValue(), out.getBigDecimal("SOLZLZZ").longValue(),
                out.getBigDecimal("BK").longValue()};
    }

    /**
     * An unknown or null code falls back to NW, so the slip counts as western and not Saxony.
     */
    private static StateCode stateOf(String code) {
        try {
            return StateCode.valueOf(code);
        } catch (Exception ex) {
            return StateCode.NW;
        }
    }

    /**
     * A null string is parsed like an empty one instead of failing.
     */
    private static double number(String db) {
        return TmBetrag.parseDbToTmbetrag_OhneException(db == null ? "" : db.trim()).toDouble();
    }

    /**
     * BigDecimal.valueOf works from the double's decimal text, so 2.675 rounds half-up to 2.68.
     */
    private static double round(double euro) {
        return BigDecimal.valueOf(euro).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Gives cents as a plain string without exponent, for example 1234.5 becomes "1234.50".
     */
    private static String db(double euro) {
        return BigDecimal.valueOf(euro).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rates are formatted to two decimals, for example 1.025 becomes "1.03".
     */
    private static String pct(double rate) {
        return BigDecimal.valueOf(rate).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
