/*
 * Computes a monthly settlement for one person and writes every derived amount back onto the
 * settlement record as strings. calculate reads the income, flags and rates from the record and
 * caps the income at two monthly limits. When the first income-type flag decides, it also derives
 * an adjusted base, invertiert, from a linear formula. It builds a TaxInput that TaxCalculation
 * turns into tax amounts, then splits several contributions into a first share and a second share
 * that feed separate totals. percentOf does the rate-times-amount rounding to cents, and
 * formatPercent turns rate fractions into comma-decimal labels stored beside the amounts.
 */
package dordeto.settlement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.Controller;
import dordeto.dto.TmBetrag;
import dordeto.dto.SettlementRecord;
import dordeto.invoice.TaxResult;
import dordeto.invoice.TaxInput;
import dordeto.invoice.Eligibility;
import dordeto.util.ReportLog;
import dordeto.util.DialogUtils;

/**
 * Settlement calculator for income tax (ESt) settlement records.
 */
public final class SettlementCalculator {
    /**
     * Rate applied as a percentage of the capped rv/av base, and only when the Grenzgaenger flag
     * is "J".
     */
    private static final TmBetrag surchargeRate = new TmBetrag(0L, 15);

    /**
     * Reads everything it needs from person and settlement and mutates only settlement through its
     * setters. Steps run in a fixed order because later shares reuse the capped bases, invertiert,
     * the tax result and the non-married caps. Nothing is returned.
     */
    public static void calculate(Controller controller, SettlementRecord person, SettlementRecord settlement) {
        ReportLog.appendLog("[ESt26] Abrechnung " + settlement.getName() + "-" + settlement.getNumber() + " f\u00fcr "
                + person.getFirstName() + " " + person.getName());

        // All later bases and totals start from this income; yearlyIncomeCents below multiplies it
        // by 12, so it is handled as a monthly amount.
        TmBetrag incomeBefore = TmBetrag.parseDbToTmbetrag_OhneException(settlement.getIncome());

        // 0 = no flag, 1 = first flag set, 2 = second flag set (takes precedence)
        int incomeType = 0;
        boolean incomeType50 = false;

        // The flags are a ";"-separated list read by position. For example "1;0;1" gives
        // incomeType 1 with incomeType50 set, and "1;1" gives incomeType 2. An empty string splits
        // to a single empty element, so no flag is set.
        String[] incomeTypes = settlement.getIncomeTypeFlags().split(";");
        if (incomeTypes.length > 0 && incomeTypes[0].equals("1")) {
            incomeType = 1;
        }
        if (incomeTypes.length > 1 && incomeTypes[1].equals("1")) {
            incomeType = 2;
        }
        if (incomeTypes.length > 2 && incomeTypes[2].equals("1")) {
            incomeType50 = true;
        }

        // Only the exact codes "J" and "SN" count; any other value is treated as not married or no
        // minors.
        boolean married = settlement.getMarried().equals("J");
        boolean minorsYes = settlement.getMinors().equals("SN");

        // The && short-circuits, so Eligibility.applies is consulted only when the Nikt field is
        // not "0".
        boolean niktEnabled = !settlement.getNikt().equals("0")
                && Eligibility.applies(person, settlement);

        // The base is cloned before any capping so incomeBefore keeps the full income for the tax
        // input and the final balance. The limit is an annual constant divided by 12 to match the
        // monthly income.
        TmBetrag kv_pv_bem = incomeBefore.clone();
        TmBetrag kv_pv_bem_Grenzwert = new TmBetrag(69750L).dividieren(12L);
        if (kv_pv_bem.istGroesse(kv_pv_bem_Grenzwert)) {
            kv_pv_bem = kv_pv_bem_Grenzwert.clone();
        }

        // Second, higher cap, used for the rv, av, Zusatz and Grenzgaenger shares instead of
        // kv_pv_bem.
        TmBetrag rv_avbem = incomeBefore.clone();
        TmBetrag rv_avbem_Grenzwert = new TmBetrag(101400L).dividieren(12L);
        if (rv_avbem.istGroesse(rv_avbem_Grenzwert)) {
            rv_avbem = rv_avbem_Grenzwert.clone();
        }

        // Stays zero unless incomeType is 1, so the incomeType 1 branches further down are the
        // only readers that see a non-zero value.
        TmBetrag invertiert = new TmBetrag();
        if (incomeType == 1) {
            double invertiertfaktor = 2000d / (2000d - 603d);
            double schnittpunkt = 603d / (2000d - 603d);

            double altEinkunft = incomeBefore.toDouble();
            // Linear in the income. At 603 it gives 399.1257, which becomes 399.13 after HALF_UP
            // rounding and 39913 cents. At 1000 it gives 854.0628, which rounds to 854.06.
            double invertiertfunktion = 399.12570000000005d
                    + 1.1459372226198998d * (altEinkunft - 603d);
            BigDecimal bigDecimalRunden = BigDecimal.valueOf(invertiertfunktion)
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal bigDecimalUmrechnung = bigDecimalRunden
                    .movePointRight(2);
            long longCentUmgerechnet = bigDecimalUmrechnung
                    .longValueExact();

            invertiert = TmBetrag.CentStringToTmBetrag(longCentUmgerechnet);

            // Low incomes make the formula negative; at 0 it gives about -291.87. Such results are
            // clamped to zero.
            if (invertiert.istKleiner(new TmBetrag())) {
                invertiert = new TmBetrag();
            }
        }

        String stAbzLtRefString = settlement.getStAbzLtRef();
        String reNettBFfaktString = settlement.getReNettBFfakt();

        TmBetrag steuerklasseAbzuegeInklPausch = TmBetrag
                .parseDbToTmbetrag_OhneException(
                        stAbzLtRefString);

        TmBetrag reNettBFfakt = TmBetrag
                .parseDbToTmbetrag_OhneException(
                        reNettBFfaktString);

        TmBetrag kvBeitObergr = new TmBetrag();
        TmBetrag pvBeitObergr = new TmBetrag();
        TmBetrag pvBeitObergr_gesamt = new TmBetrag();

        // The kv and pv caps are computed only for unmarried records. For married records they
        // stay zero, so contributionAmount and the amount added back in errechnEinnachSt are zero
        // too.
        if (!married) {
            double kt = 0.0875d;
            BigDecimal btkv1 = BigDecimal.valueOf(kt);
            // For a base of 2000.00 this gives 175.00, which is then limited to half of
            // steuerklasseAbzuegeInklPausch.
            BigDecimal btkv2 = kv_pv_bem.toBigDecimal().multiply(btkv1);
            BigDecimal btkv3 = btkv2.setScale(2, RoundingMode.HALF_UP);
            BigDecimal btkv4 = btkv3.movePointRight(2);
            kvBeitObergr = TmBetrag.CentStringToTmBetrag(btkv4.longValueExact());

            TmBetrag obergrenze = steuerklasseAbzuegeInklPausch
                    .dividieren(2L);
            if (kvBeitObergr.istGroesse(obergrenze)) {
                kvBeitObergr = obergrenze.clone();
            }

            double satzfaktor = 0;

            // With the minors code "SN" the pv rate is 1.3% instead of 1.8%, so a 2000.00 base
            // gives 26.00 rather than 36.00, before the cap at half of reNettBFfakt.
            if (!minorsYes) {
                satzfaktor = 0.018d;
            } else {
                satzfaktor = 0.013d;
            }

            BigDecimal bigDecimalSatzfaktor = BigDecimal
                    .valueOf(satzfaktor);
            BigDecimal bigDecimalBtpv = kv_pv_bem.toBigDecimal().multiply(
                    bigDecimalSatzfaktor);
            BigDecimal bigDecimalRundewert = bigDecimalBtpv.setScale(2,
                    RoundingMode.HALF_UP);

            BigDecimal bigDecimalCent = bigDecimalRundewert.movePointRight(2);

            pvBeitObergr = TmBetrag.CentStringToTmBetrag(bigDecimalCent
                    .longValueExact());
            TmBetrag obergrenze1 = reNettBFfakt.dividieren(2L);
            if (pvBeitObergr.istGroesse(obergrenze1)) {
                pvBeitObergr = obergrenze1.clone();
            }

            pvBeitObergr_gesamt = kvBeitObergr.plus(pvBeitObergr);
        }

        // Every TaxInput field is set explicitly, and most are fixed codes or zeros. Only the
        // flags, church tax rate, incomes, tax class, allowance, contribution fields and
        // estRateFlag vary with the record.
        TaxInput input = new TaxInput();

        if (incomeType50) {
            input.thirdFlag = 1;
        } else {
            input.thirdFlag = 0;
        }

        if (married) {
            input.marriedCode = 0;
        } else {
            input.marriedCode = 0;
        }

        if (minorsYes) {
            input.minorsCode = 1;
        } else {
            input.minorsCode = 0;
        }

        if (niktEnabled) {
            input.niktCode = 1;
        } else {
            input.niktCode = 0;
        }

        input.specialCode = 0;

        input.churchTaxRate = TmBetrag
                .parseDbToTmbetrag_OhneException(
                        settlement.getAddonRate()).toDouble();

        input.periodCode = 2;
        // periodCode 2 is paired with both the monthly income in cents and twelve times that
        // income as the yearly figure.
        input.yearlyIncomeCents = incomeBefore.multiplizieren(12L).toCent();
        input.incomeCents = incomeBefore.toCent();
        input.yearlyAddition = 0;
        input.monthlyAddition = 0;

        input.yearlyDeduction = 0;
        input.yearCode = 0;
        input.pensionAmount = 0;
        // A tax-class string that parseIntOr cannot use falls back to the value 1 passed here.
        input.taxClass = DialogUtils.parseIntOr(settlement.getTaxClass(), 1);

        input.allowance = TmBetrag.parseGuiToTmbetrag_OhneException(
                controller, settlement.getChildAllowance());

        // For unmarried records the contribution base is the sum of the two record values used for
        // the caps, and the amount is the combined kv and pv figure computed above.
        if (married) {
            input.contributionCode = 0;
            input.contributionBase = new TmBetrag();
            input.contributionAmount = new TmBetrag();
        } else {
            input.contributionCode = 1;
            input.contributionBase = steuerklasseAbzuegeInklPausch.plus(reNettBFfakt);
            input.contributionAmount = pvBeitObergr_gesamt.clone();
        }

        input.factor = 1.0;

        TmBetrag estSatz = TmBetrag
                .parseGuiToTmbetrag_OhneException(controller,
                        settlement.getEstRate());
        // The flag only reports whether an EST rate is present. The rate itself is applied to the
        // result further down.
        if (estSatz.istGleich(new TmBetrag())) {
            input.estRateFlag = 0;
        } else {
            input.estRateFlag = 1;
        }

        input.optionCode = 0;

        input.otherIncome = 0;
        input.otherDeduction = 0;
        input.severance = 0;
        input.severancePension = 0;
        input.multiYearIncome = 0;
        input.multiYearPension = 0;
        input.oneTimeIncome = 0;
        input.oneTimePension = 0;
        input.yearlyAllowance = 0;
        input.monthlyAllowance = 0;

        // This is the only call into the tax computation. Its result is read only for incomeType 0
        // and 1.
        TaxCalculation calculatorReal = new TaxCalculation(controller, input);
        TaxResult taxResult = calculatorReal.calculate();

        TmBetrag lst_vor = new TmBetrag();
        TmBetrag rst_vor = new TmBetrag();
        TmBetrag est_vor = new TmBetrag();
        TmBetrag est_gesamt = new TmBetrag();

        if (incomeType == 0 || incomeType == 1) {
            lst_vor = TmBetrag.CentToTmBetrag(taxResult.lstCents + "");
            rst_vor = TmBetrag.CentToTmBetrag(taxResult.rstCents + "");

            TmBetrag st = TmBetrag.CentStringToTmBetrag(taxResult.stCents);

            // estSatz is used as a percentage. The product of the tax amount and the rate is taken
            // in cents and then divided by 100 before it is converted back.
            est_vor = TmBetrag.CentStringToTmBetrag(st.multiplizieren(estSatz).toCent() / 100);

            est_gesamt = rst_vor.plus(est_vor)
                    .plus(lst_vor);
        } else if (incomeType == 2) {
            // For incomeType 2 the tax result is ignored and the tax total is 2% of the uncapped
            // income; lst_vor, rst_vor and est_vor stay zero.
            est_gesamt = percentOf(incomeBefore, 0.02);
        }

        TmBetrag splAnteil1 = new TmBetrag();
        String splAnteil1Vomhundret = "";

        TmBetrag splAnteil2 = new TmBetrag();
        String splAnteil2Vomhundret = "";

        TmBetrag anteilKonfession1 = new TmBetrag();
        TmBetrag anteilKonfession2 = new TmBetrag();
        TmBetrag anteilKirchensteuer = new TmBetrag();

        String anteilKonfession1TextNummer = "";

        String anteilKirchensteuerTextNummer = "";

        // All split, church-tax and Konfession shares are computed only for married records.
        // Otherwise they remain zero with empty label strings.
        if (married) {
            TmBetrag konfessionsnummer = TmBetrag
                    .parseDbToTmbetrag_OhneException(
                            settlement.getKonfessionsnummer());

            // konfessionsnummer is used as a percentage of the capped base, halved between the two
            // sides. For example, 2000.00 at 9 gives 90.00 on each side, labelled with half the
            // rate.
            if (incomeType == 0) {
                splAnteil1 = kv_pv_bem
                        .multiplizieren(konfessionsnummer)
                        .dividieren(2L)
                        .dividieren(100L);

                splAnteil2 = splAnteil1.clone();

                splAnteil1Vomhundret = konfessionsnummer.dividieren(2L).toString();
                splAnteil2Vomhundret = konfessionsnummer.dividieren(2L).toString();
            } else if (incomeType == 1) {
                // The total comes from invertiert, the second side keeps the normal half share of
                // the capped base, and the first side takes the remainder. That is why its label
                // is "-".
                TmBetrag splGesamt = invertiert
                        .multiplizieren(konfessionsnummer)
                        .dividieren(100L);
                splAnteil2 = kv_pv_bem
                        .multiplizieren(konfessionsnummer)
                        .dividieren(2L)
                        .dividieren(100L);
                splAnteil1 = splGesamt.minus(splAnteil2);

                splAnteil1Vomhundret = "-";
                splAnteil2Vomhundret = konfessionsnummer.dividieren(2L).toString();
            } else if (incomeType == 2) {
                splAnteil1 = new TmBetrag();
                splAnteil2 = percentOf(kv_pv_bem, 0.13);

                splAnteil1Vomhundret = "0,00";
                splAnteil2Vomhundret = "13,00";
            }

            TmBetrag kirchensteuer_demnach = TmBetrag
                    .parseDbToTmbetrag_OhneException(
                            settlement.getAddonRate());

            if (incomeType == 0) {
                // The church-tax share follows the same rule, half of the rate as a percentage of
                // the base. incomeType 1 uses invertiert as the base, and incomeType 2 leaves it
                // zero.
                anteilKirchensteuer = kv_pv_bem.multiplizieren(kirchensteuer_demnach)
                        .dividieren(100L).dividieren(2L);
            } else if (incomeType == 1) {
                anteilKirchensteuer = invertiert.multiplizieren(kirchensteuer_demnach)
                        .dividieren(100L).dividieren(2L);
            }

            // The additional-contribution share is added to the second split share and also counted in the
            // first-side sum below, so it appears on both sides.
            splAnteil2 = splAnteil2.plus(anteilKirchensteuer);

            double nicht_niktFaktor;
            double niktFaktor1;

            // The first-side rate depends on both the minors code and Nikt: 1.8% or 2.4% without
            // minors, 2.3% or 2.9% with them. The second-side rate is 1.8% or 1.3%.
            if (!minorsYes) {
                nicht_niktFaktor = 0.018d;
                if (niktEnabled) {
                    niktFaktor1 = 0.024d;
                } else {
                    niktFaktor1 = 0.018d;
                }
            } else {
                nicht_niktFaktor = 0.013d;
                if (niktEnabled) {
                    niktFaktor1 = 0.029d;
                } else {
                    niktFaktor1 = 0.023d;
                }
            }

            if (incomeType == 0) {
                anteilKonfession1 = percentOf(kv_pv_bem, niktFaktor1);
                anteilKonfession2 = percentOf(kv_pv_bem, nicht_niktFaktor);

                anteilKonfession1TextNummer = formatPercent(niktFaktor1);
                anteilKirchensteuerTextNummer = formatPercent(nicht_niktFaktor);
            } else if (incomeType == 1) {
                // Same remainder scheme as the split shares. The combined rate is applied to
                // invertiert, and the first side is that total minus the second side's share of
                // the capped base.
                TmBetrag anteilKonfessionGesamt = percentOf(invertiert, niktFaktor1 + nicht_niktFaktor);

                anteilKonfession2 = percentOf(kv_pv_bem, nicht_niktFaktor);
                anteilKonfession1 = anteilKonfessionGesamt.minus(anteilKonfession2);

                anteilKonfession1TextNummer = "-";
                anteilKirchensteuerTextNummer = formatPercent(nicht_niktFaktor);
            }
        }

        TmBetrag rvAntErst = new TmBetrag();
        TmBetrag rvAntZweit = new TmBetrag();

        String rvAntErstPr = "-";
        String rvAntZweitPr = "-";

        // When incomeType50 is set, incomeType 0 and 1 leave both rv shares zero with "-" labels.
        // For incomeType 2 it only drops the first side's 3.6%.
        if (incomeType == 0 && !incomeType50) {
            rvAntErst = percentOf(rv_avbem, 0.093);
            rvAntZweit = percentOf(rv_avbem, 0.093);

            rvAntErstPr = formatPercent(0.093);
            rvAntZweitPr = formatPercent(0.093);
        } else if (incomeType == 1 && !incomeType50) {
            // The first side is 18.6% of invertiert minus the second side's 9.3% of the capped
            // base, and its label stays "-".
            TmBetrag AND2 = percentOf(invertiert, 0.186);

            rvAntZweit = percentOf(rv_avbem, 0.093);

            rvAntErst = AND2.minus(rvAntZweit);
        } else if (incomeType == 2) {
            rvAntZweit = percentOf(rv_avbem, 0.15);
            rvAntZweitPr = formatPercent(0.15);

            if (!incomeType50) {
                rvAntErst = percentOf(rv_avbem, 0.036);
                rvAntErstPr = formatPercent(0.036);
            }
        }

        TmBetrag avAntErst = new TmBetrag();
        TmBetrag avAntZweit = new TmBetrag();

        String avAntErstPr = "-";
        String avAntZweitPr = "-";

        // The av shares exist only for incomeType 0, at 1.3% each side, and for incomeType 1,
        // where the first side again takes the remainder of a 2.6% total. incomeType 2 leaves them
        // zero.
        if (incomeType == 0) {
            avAntErst = percentOf(rv_avbem, 0.013);
            avAntZweit = percentOf(rv_avbem, 0.013);

            avAntErstPr = formatPercent(0.013);
            avAntZweitPr = formatPercent(0.013);
        } else if (incomeType == 1) {
            TmBetrag AND4 = percentOf(invertiert, 0.026);

            avAntZweit = percentOf(rv_avbem, 0.013);

            avAntErst = AND4.minus(avAntZweit);
        }

        // Only first-side amounts go into this sum, together with the church-tax share, and the
        // sum is deducted from the income below.
        TmBetrag sumKrankenPflege = anteilKonfession1.plus(avAntErst).plus(rvAntErst)
                .plus(splAnteil1).plus(anteilKirchensteuer);

        // The Zusatz rates are positional ";"-separated percentages. A missing entry leaves its
        // rate, and so its share, at zero.
        String[] zusatzArr = settlement.getZusatzSaetze().split(";");
        TmBetrag zusatz1 = new TmBetrag();
        if (zusatzArr.length > 0) {
            zusatz1 = TmBetrag
                    .parseDbToTmbetrag_OhneException(zusatzArr[0]);
        }
        TmBetrag zusatz1Anteil = rv_avbem.multiplizieren(zusatz1)
                .dividieren(100L);

        TmBetrag zusatz2 = new TmBetrag();
        if (zusatzArr.length > 1) {
            zusatz2 = TmBetrag
                    .parseDbToTmbetrag_OhneException(zusatzArr[1]);
        }
        TmBetrag zusatz2Anteil = rv_avbem.multiplizieren(zusatz2)
                .dividieren(100L);

        TmBetrag grenzgaenger = new TmBetrag();
        if (settlement.getGrenzgaengerFlag().equals("J")) {
            grenzgaenger = rv_avbem.multiplizieren(surchargeRate)
                    .dividieren(100L);
        }

        TmBetrag sumSteuern = est_gesamt.plus(sumKrankenPflege);

        // Income minus the tax total and the first-side sum. errechnEinnachSt then adds back the
        // kv/pv total, which is zero for married records.
        TmBetrag errechStEinsOhneTransfer = incomeBefore
                .minus(sumSteuern);

        TmBetrag pvBeitObergrGesamtKopie = pvBeitObergr_gesamt.clone();
        TmBetrag errechnEinnachSt = errechStEinsOhneTransfer
                .plus(pvBeitObergrGesamtKopie);
        // Sum of every second-side share plus the Zusatz and Grenzgaenger amounts, stored as the
        // paid-out figure.
        TmBetrag errechAusbezueg = anteilKonfession2.plus(avAntZweit).plus(rvAntZweit).plus(splAnteil2)
                .plus(zusatz1Anteil).plus(zusatz2Anteil).plus(grenzgaenger);

        settlement.setErrechStEinsOhneTransfer(errechStEinsOhneTransfer.toString());
        settlement.setSumSteuern(sumSteuern.toString());
        settlement.setAnteilKirchensteuer(anteilKirchensteuer.toString());
        // The multi-value fields are stored as ";"-joined strings in a fixed order: amounts first,
        // then their labels. Anything reading them must split in the same order.
        settlement.setZusatzAnteile(zusatz1Anteil.toString() + ";" + zusatz2Anteil.toString());
        settlement.setGrenzgaengerBetrag(grenzgaenger.toString());
        settlement.setErrechAusbezueg(errechAusbezueg.toString());
        settlement.setPvBeitObergr(kvBeitObergr.toString() + ";" + pvBeitObergr.toString()
                + ";" + pvBeitObergr_gesamt);
        settlement.setEstGesamt(est_gesamt.toString());
        settlement.setSumKrankenPflege(sumKrankenPflege.toString());
        settlement.setAnteilKonfession(anteilKonfession1.toString() + ";" + anteilKonfession2.toString()
                + ";" + anteilKonfession1TextNummer + ";" + anteilKirchensteuerTextNummer);
        settlement.setAvAnteil(avAntErst.toString() + ";" + avAntZweit.toString()
                + ";" + avAntErstPr + ";" + avAntZweitPr);
        settlement.setRvAnteil(rvAntErst.toString() + ";" + rvAntZweit.toString()
                + ";" + rvAntErstPr + ";" + rvAntZweitPr);
        settlement.setSplAnteil(splAnteil1.toString() + ";" + splAnteil2.toString()
                + ";" + splAnteil1Vomhundret + ";" + splAnteil2Vomhundret);
        settlement.setRstVor(rst_vor.toString());
        settlement.setEstVor(est_vor.toString());
        settlement.setLstVor(lst_vor.toString());
        settlement.setPvBeitObergrGesamt(pvBeitObergrGesamtKopie.toString());
        settlement.setErrechnEinnachSt(errechnEinnachSt.toString());
        settlement.setInvertiert(invertiert.toString());
    }

    /**
     * Multiplies exactly in BigDecimal, rounds HALF_UP to two decimals and converts to whole
     * cents. For example, 1234.56 at 0.093 gives 114.81408, which becomes 114.81 and 11481 cents.
     * longValueExact throws ArithmeticException only if the cents exceed the long range.
     */
    private static TmBetrag percentOf(TmBetrag basis, double percentage) {
        BigDecimal bigDecimalBetrag = basis.toBigDecimal();
        BigDecimal bigDecimalSatz = BigDecimal.valueOf(percentage);

        BigDecimal bigDecimalWert = bigDecimalBetrag
                .multiply(
                        bigDecimalSatz)
                .setScale(
                        2,
                        RoundingMode.HALF_UP);

        BigDecimal bigDecimalWertCent = bigDecimalWert
                .movePointRight(2);

        return TmBetrag.CentStringToTmBetrag(bigDecimalWertCent
                .longValueExact());
    }

    /**
     * Turns a fraction into a percent label with a comma and two decimals. 0.093 becomes 930, so
     * "9,30"; 0.15 becomes "15,00". A remainder below 10 is padded, so 0.0105 becomes 105 and then
     * "1,05".
     */
    private static String formatPercent(double percent) {
        long gerundet = Math.round(percent * 10_000.0);
        long ganzterVomhundert = gerundet / 100;
        long nachKommaStellen = gerundet % 100;

        String nachKommaText;
        if (nachKommaStellen < 10) {
            nachKommaText = "0" + nachKommaStellen;
        } else {
            nachKommaText = "" + nachKommaStellen;
        }

        return ganzterVomhundert + "," + nachKommaText;
    }
}
