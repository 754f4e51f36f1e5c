/*
 * Computes all payroll amounts for one settlement record and writes them back into that record as
 * display strings. The amounts cover taxes, the health, care, pension and unemployment
 * contributions, the employer shares, the net amount and the payout. calculate reads flags and
 * amounts from abr, uses kopf for the log line and the eligibility check, and derives two capped
 * bases. It then fills a TaxInput for EstCalculator and combines the result with contribution
 * figures computed locally. percentOf and formatPercent are the shared helpers for
 * rate-times-amount with half-up cent rounding and for rendering rates as comma decimals. No state
 * is kept between calls, and abr is only written after every value has been computed.
 */
package dordeto.tax.calculation;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.Controller;
import dordeto.dto.TmBetrag;
import dordeto.dto.SettlementRecord;
import dordeto.lohn.StateCode;
import dordeto.invoice.TaxResult;
import dordeto.invoice.TaxInput;
import dordeto.invoice.Eligibility;
import dordeto.util.ReportLog;
import dordeto.util.DialogUtils;

/*
 * BERECHNET SÄMTLICHE WERTE, DIE IN EINEM ABRECHNUNGSSATZ AM SCHLUSS EINGEFÜGT WERDEN
 */

public final class Est24Calculator {

    /**
     * Rate constant used only for the Arbeitskraft amount at the end of calculate, where it is
     * multiplied in and then divided by 100.
     */
    private static final TmBetrag sixPercent = new TmBetrag(0L, 6);

    /**
     * Reads every input from abr, computes all amounts in local variables and then stores them
     * through abr's setters; controller is only handed on to the GUI parsers and to EstCalculator.
     * The order of the sections matters because later ones reuse earlier values: kst_spitz feeds
     * the contribution splits, linksteuer_sum decides the deduction type, and the contribution sum
     * feeds the net amount.
     */
    public static void calculate(
            Controller controller,
            SettlementRecord kopf,
            SettlementRecord abr) {

        ReportLog.appendLog("[ESt24] Abrechnung " + abr.getName() + "-" + abr.getNummer()
                                    + " für " + kopf.getVorname() + " " + kopf.getName());

        int kennzAbzug = 0;
        int kennzBetriebsaufgabe = 0;

        TmBetrag vergü = TmBetrag.parseDbToTmbetrag_OhneException(abr.getVerguetung());

        // Kennzeichen is a ';'-separated flag list, and a missing position leaves its flag at 0.
        // The second flag is checked after the first, so "1;1" yields kennzAbzug 2, not 1; the
        // third flag is independent of both.
        String[] ess = abr.getKennzeichen().split(";");
        if (ess.length > 0 && ess[0].equals("1")) kennzAbzug = 1;
        if (ess.length > 1 && ess[1].equals("1")) kennzAbzug = 2;
        if (ess.length > 2 && ess[2].equals("1")) kennzBetriebsaufgabe = 1;

        // Both comparisons are exact and case-sensitive: only "J" counts as owner and only "SN" as
        // Saxony, which later selects the lower spSt rate, the Saxony care rates and
        // TaxInput.sachsen.
        boolean tmEigentuemer = abr.getTmEigentuemer().equals("J");
        boolean tmSachsen = abr.getBundesland().equals("SN");

        // 0 für die östlichen Bundesländer (B1, BB, MV, SN, ST, TH), sonst 1
        String bl = abr.getBundesland();
        int bundesland;
        bundesland = (
                bl.equals(StateCode.B1.toString()) ||
                        bl.equals(StateCode.BB.toString()) ||
                        bl.equals(StateCode.MV.toString()) ||
                        bl.equals(StateCode.SN.toString()) ||
                        bl.equals(StateCode.ST.toString()) ||
                        bl.equals(StateCode.TH.toString())
                ) ? 0 : 1;

        int kennzIGMET;
        // Partner status "0" forces 0 without consulting Eligibility; any other value defers to
        // Eligibility.isEligible with both records.
        kennzIGMET = (abr.getPartnerStatus().equals("0"))
                ? 0
                : (Eligibility.isEligible(kopf, abr) ? 1 : 0);

        // tmu_ges_betrag is the compensation capped at one twelfth of 62100, i.e. 5175 per month.
        // It is the base for kiSt/spSt, health, care and the employer halves in the kennzAbzug 1
        // split. A value is only replaced when istGroesse reports it larger than the cap.
        TmBetrag tmu_ges_betrag = vergü.clone();

        TmBetrag maxBeitrag = new TmBetrag(62100L);
        maxBeitrag = maxBeitrag.dividieren(12L); // monatlich

        TmBetrag differenzBetrag = maxBeitrag.clone();

        if (tmu_ges_betrag.istGroesse(maxBeitrag)) tmu_ges_betrag = differenzBetrag.clone();

        // esttek uses a second, higher monthly cap that depends on the region: 90600/12 = 7550 for
        // bundesland 1 and 89400/12 = 7450 for bundesland 0. It is the base for pension,
        // unemployment, the share amounts and Arbeitskraft.
        maxBeitrag = new TmBetrag(90600L);    // westliche Bundesländer
        if (bundesland == 0) maxBeitrag = new TmBetrag(89400L);    // östliche Bundesländer

        // Maximalbetrag
        maxBeitrag = maxBeitrag.dividieren(12L); // monatlich
        differenzBetrag = maxBeitrag.clone();

        TmBetrag esttek = vergü.clone();
        if (esttek.istGroesse(maxBeitrag)) esttek = differenzBetrag.clone();

        // reduzierte Bemessungsgrundlage bei kennzAbzug == 1
        TmBetrag kst_spitz = new TmBetrag();
        // Only for kennzAbzug 1 is a reduced base computed, as a linear function of the uncapped
        // compensation. For 1000 it is 368.3148 + 1.1160637482900138 × 462 ≈ 883.9363, rounded
        // half-up to 883.94. Below roughly 208 the formula turns negative, so the result is
        // clamped to zero; for other flag values kst_spitz stays empty.
        if (kennzAbzug == 1) {
            double kstDouble;
            double anteilZiel = 2000.0 / 1462.0;
            double anteilRest = 538.0 / 1462.0;

            kstDouble = 368.3148 + 1.1160637482900138 * (vergü.toDouble() - (538.00));

            BigDecimal kstGerundet = BigDecimal.valueOf(kstDouble).setScale(2, RoundingMode.HALF_UP);
            // After setScale(2) the shifted value has no fraction, so longValueExact only throws
            // if the cent count exceeds the long range.
            kst_spitz = TmBetrag.CentStringToTmBetrag(kstGerundet.movePointRight(2).longValueExact());
            if (kst_spitz.istKleiner(new TmBetrag())) kst_spitz = new TmBetrag();
        }

        String lzufl_verg = abr.getZuflussVerguetung(); // Zufl. Vergütung
        TmBetrag zufl_verg = TmBetrag.parseDbToTmbetrag_OhneException(lzufl_verg);  // Zufl. Vergütung
        String linksteuer = abr.getLinksteuer();
        TmBetrag dummySteuer = TmBetrag.parseDbToTmbetrag_OhneException(linksteuer);
        TmBetrag kiSt = new TmBetrag();
        TmBetrag spSt = new TmBetrag();
        TmBetrag linksteuer_sum = new TmBetrag();

        // Owners get no kiSt/spSt. For everyone else kiSt is 8.15 % of the capped base, limited to
        // half the inflow compensation, and spSt is 1.70 % (1.20 % in Saxony), limited to half the
        // linksteuer amount. Example: base 5175 gives kiSt 421.7625 → 421.76 unless half of
        // zufl_verg is smaller.
        if (!tmEigentuemer) {

            kiSt = percentOf(tmu_ges_betrag, 0.0815);

            TmBetrag halb = zufl_verg.dividieren(2L);
            if (kiSt.istGroesse(halb)) kiSt = halb.clone();

            if (!tmSachsen) {
                spSt = percentOf(tmu_ges_betrag, 0.0170);
            } else {
                spSt = percentOf(tmu_ges_betrag, 0.0120);
            }

            halb = dummySteuer.dividieren(2L);
            if (spSt.istGroesse(halb)) spSt = halb.clone();

            linksteuer_sum = kiSt.plus(spSt);
        }

        TaxInput input = new TaxInput();

        // beitragsgebiet uses the opposite encoding from the local bundesland flag: 0 for
        // bundesland 1 and 1 for bundesland 0. It is 2 whenever the Betriebsaufgabe flag is set,
        // regardless of region.
        if (kennzBetriebsaufgabe != 0) {
            input.beitragsgebiet = 2;
        } else {
            if (bundesland != 0) {           // westliche Bundesländer
                input.beitragsgebiet = 0;
            } else {
                input.beitragsgebiet = 1;
            }
        }
        if (tmSachsen) {
            input.sachsen = 1;
        } else {
            input.sachsen = 0;
        }

        if (kennzIGMET != 0) {
            input.igMet = 1;
        } else {
            input.igMet = 0;
        }

        input.splitting = 0;
        input.zusatzSatz = TmBetrag.parseDbToTmbetrag_OhneException(abr.getZusatzSatz()).toDouble();
        input.zeitraum = 2;
        // The annual amount is twelve times the uncapped monthly compensation, and both are handed
        // over in cents.
        input.jahresBetragCent = vergü.multiplizieren(12L).toCent();
        input.monatsBetragCent = vergü.toCent();

        input.vorjahrCent = 0L;
        input.freibetragCent = 0L;
        input.hinzurechnungCent = 0L;
        input.alter = 0;
        input.entschaedigungCent = 0L;
        input.klasse = DialogUtils.parseIntOr(abr.getKlasse(), 1);

        input.einmalVerguetung = TmBetrag.parseGuiToTmbetrag_OhneException(controller, abr.getEinmalVerguetung());
        // abzugsArt is 0 for owners, 2 when the kiSt+spSt sum is positive, and 1 otherwise, e.g.
        // when both were capped to zero. zuflussSumme is inflow compensation plus linksteuer for
        // non-owners and empty for owners.
        if (tmEigentuemer)
        {
            input.abzugsArt = 0;
            input.zuflussSumme = new TmBetrag();
        } else
        {
            if (linksteuer_sum.istGroesse(new TmBetrag())) {
                input.abzugsArt = 2;
            } else {
                input.abzugsArt = 1;
            }
            input.zuflussSumme = zufl_verg.plus(dummySteuer);
        }
        input.faktor = 1.0;
        TmBetrag mB = TmBetrag.parseGuiToTmbetrag_OhneException(controller, abr.getKirchensteuerSatz());

        // Any non-zero church tax rate switches TaxInput.kirchensteuer on, and the same rate mB
        // scales the church tax base below.
        if (mB.istGleich(new TmBetrag())) {
            input.kirchensteuer = 0;
        } else {
            input.kirchensteuer = 1;
        }
        input.soliFrei = 0;
        input.versorgungCent = 0L;
        input.sonstigeBezuegeCent = 0L;
        input.sterbegeldCent = 0L;
        input.mehrjaehrigCent = 0L;
        input.versorgungSonstigCent = 0L;
        input.haftpflichtCent = 0L;
        input.jahresFreibetragCent = 0L;
        input.jahresHinzurechnungCent = 0L;
        input.altersvorsorgeCent = 0L;
        input.pflegeumlageCent = 0L;

        EstCalculator calc = new EstCalculator(controller, input);
        TaxResult esto_res = calc.berechne();

        TmBetrag kst_spm = new TmBetrag();
        TmBetrag kist_spitz_int = new TmBetrag();
        TmBetrag kist_spitz_ab_verg_voll = new TmBetrag();
        TmBetrag kiSt_gesamt_spitz = new TmBetrag();
        // kennzAbzug 0 and 1 add up tax, surcharge and rate-scaled church tax from the
        // EstCalculator result. kennzAbzug 2 ignores that result and uses a flat 2 % of the
        // uncapped compensation, leaving the three separate tax components at their initial
        // values.
        if ((kennzAbzug == 0) || (kennzAbzug == 1)) {
            kst_spm = TmBetrag.CentToTmBetrag(esto_res.steuerCent + "");
            kist_spitz_int = TmBetrag.CentToTmBetrag(esto_res.zuschlagCent + "");

            // The base times mB is converted to cents and then divided by 100 with long division,
            // which truncates toward zero instead of rounding.
            TmBetrag fak = TmBetrag.CentStringToTmBetrag(esto_res.kirchensteuerBasisCent);

            // Basis * Kirchensteuersatz / 100
            kist_spitz_ab_verg_voll = TmBetrag.CentStringToTmBetrag(fak.multiplizieren(mB).toCent() / 100);

            kiSt_gesamt_spitz = kist_spitz_int.plus(kist_spitz_ab_verg_voll).plus(kst_spm);
        } else if (kennzAbzug == 2) {
            kiSt_gesamt_spitz = percentOf(vergü, 0.02);
        }

        // Kranken- und Pflegeversicherung (Arbeitnehmer- / Arbeitgeberanteil)
        TmBetrag kv_an = new TmBetrag();
        TmBetrag kv_ag = new TmBetrag();
        String kv_an_satz = "";
        String kv_ag_satz = "";
        TmBetrag kv_zusatz = new TmBetrag();
        TmBetrag pv_an = new TmBetrag();
        TmBetrag pv_ag = new TmBetrag();
        String pv_an_satz = "";
        String pv_ag_satz = "";

        // Health and care contributions are only computed for owners. For everyone else all KV/PV
        // amounts stay empty and their rate strings are "".
        if (tmEigentuemer) {
            TmBetrag kvSatz = TmBetrag.parseDbToTmbetrag_OhneException(abr.getBeitragsSatz());
            if (kennzAbzug == 0) {
                // Each side pays half the rate on the capped base, so kv_ag starts equal to kv_an.
                kv_an = tmu_ges_betrag.multiplizieren(kvSatz).dividieren(2L).dividieren(100L);
                kv_ag = kv_an.clone();
                kv_an_satz = kvSatz.dividieren(2L).toString();
                kv_ag_satz = kvSatz.dividieren(2L).toString();
            } else if (kennzAbzug == 1) {
                // The full rate is charged on the reduced base kst_spitz, while the employer still
                // pays half the rate on the capped base. The employee carries the difference,
                // shown with "-" instead of a rate.
                TmBetrag kv_gesamt = kst_spitz.multiplizieren(kvSatz).dividieren(100L);
                kv_ag = tmu_ges_betrag.multiplizieren(kvSatz).dividieren(2L).dividieren(100L);
                kv_an = kv_gesamt.minus(kv_ag);
                kv_an_satz = "-";
                kv_ag_satz = kvSatz.dividieren(2L).toString();
            } else if (kennzAbzug == 2) {
                kv_an = new TmBetrag();
                kv_ag = percentOf(tmu_ges_betrag, 0.13);
                kv_an_satz = "0,00";
                kv_ag_satz = "13,00";
            }

            TmBetrag zusatzSatz = TmBetrag.parseDbToTmbetrag_OhneException(abr.getZusatzSatz());
            // The additional rate is halved on the same base as the main rate, and it stays empty
            // for kennzAbzug 2. kv_zusatz is added to kv_ag here and is also part of the employee
            // sum further down, so both sides carry it.
            if (kennzAbzug == 0) {
                kv_zusatz = tmu_ges_betrag.multiplizieren(zusatzSatz).dividieren(100L).dividieren(2L);
            } else if (kennzAbzug == 1) {
                kv_zusatz = kst_spitz.multiplizieren(zusatzSatz).dividieren(100L).dividieren(2L);
            }
            kv_ag = kv_ag.plus(kv_zusatz);

            double pvSatzAg;
            double pvSatzAn;
            // The employer care rate is 1.7 % (1.2 % in Saxony). The employee rate is 1.7 %/2.2 %,
            // raised to 2.3 %/2.8 % when kennzIGMET is set. With kennzAbzug 2 neither rate is
            // applied.
            if (!tmSachsen) {
                pvSatzAg = 0.017;
                if (kennzIGMET != 0) {
                    pvSatzAn = 0.023;
                } else {
                    pvSatzAn = 0.017;
                }
            } else {
                pvSatzAg = 0.012;
                if (kennzIGMET != 0) {
                    pvSatzAn = 0.028;
                } else {
                    pvSatzAn = 0.022;
                }
            }

            if (kennzAbzug == 0) {
                pv_an = percentOf(tmu_ges_betrag, pvSatzAn);
                pv_ag = percentOf(tmu_ges_betrag, pvSatzAg);
                pv_an_satz = formatPercent(pvSatzAn);
                pv_ag_satz = formatPercent(pvSatzAg);
            } else if (kennzAbzug == 1) {
                TmBetrag pv_gesamt = percentOf(kst_spitz, pvSatzAn + pvSatzAg);
                pv_ag = percentOf(tmu_ges_betrag, pvSatzAg);
                pv_an = pv_gesamt.minus(pv_ag);
                pv_an_satz = "-";
                pv_ag_satz = formatPercent(pvSatzAg);
            }
        }

        // Rentenversicherung
        TmBetrag rv_an = new TmBetrag();
        TmBetrag rv_ag = new TmBetrag();
        String rv_an_satz = "-";
        String rv_ag_satz = "-";
        // For kennzAbzug 0, pension is 9.3 % + 9.3 % of esttek. For kennzAbzug 1, the employee
        // gets the 18.6 % total on kst_spitz minus the 9.3 % employer share. For kennzAbzug 2, the
        // employer pays 15 % and the employee pays 3.6 % only without Betriebsaufgabe. kennzAbzug
        // 0 or 1 with Betriebsaufgabe leaves both sides empty with "-" rates.
        if (kennzAbzug == 0 && kennzBetriebsaufgabe == 0) {
            rv_an = percentOf(esttek, 0.093);
            rv_ag = percentOf(esttek, 0.093);
            rv_an_satz = formatPercent(0.093);
            rv_ag_satz = formatPercent(0.093);
        } else if (kennzAbzug == 1 && kennzBetriebsaufgabe == 0) {
            TmBetrag rv_gesamt = percentOf(kst_spitz, 0.186);
            rv_ag = percentOf(esttek, 0.093);
            rv_an = rv_gesamt.minus(rv_ag);
        } else if (kennzAbzug == 2) {
            rv_ag = percentOf(esttek, 0.15);
            rv_ag_satz = formatPercent(0.15);
            if (kennzBetriebsaufgabe == 0) {
                rv_an = percentOf(esttek, 0.036);
                rv_an_satz = formatPercent(0.036);
            }
        }

        // Arbeitslosenversicherung
        TmBetrag av_an = new TmBetrag();
        TmBetrag av_ag = new TmBetrag();
        String av_an_satz = "-";
        String av_ag_satz = "-";
        // Follows the pension split at 1.3 % per side but ignores the Betriebsaufgabe flag;
        // kennzAbzug 2 leaves both sides empty.
        if (kennzAbzug == 0) {
            av_an = percentOf(esttek, 0.013);
            av_ag = percentOf(esttek, 0.013);
            av_an_satz = formatPercent(0.013);
            av_ag_satz = formatPercent(0.013);
        } else if (kennzAbzug == 1) {
            TmBetrag av_gesamt = percentOf(kst_spitz, 0.026);
            av_ag = percentOf(esttek, 0.013);
            av_an = av_gesamt.minus(av_ag);
        }

        // Holds only the employee's social contributions, including the health additional
        // contribution; the employer amounts are collected separately in ag_gesamt.
        TmBetrag sum = pv_an.plus(av_an).plus(rv_an).plus(kv_an).plus(kv_zusatz);

        // Two ';'-separated percentages are applied to esttek and divided by 100, and a missing
        // entry leaves its percentage empty.
        String gaStr = abr.getAnteilSaetze();
        String[] sarray = gaStr.split(";");

        TmBetrag gA = new TmBetrag();

        if (sarray.length > 0) gA = TmBetrag.parseDbToTmbetrag_OhneException(sarray[0]);

        TmBetrag gA_eur = esttek.multiplizieren(gA).dividieren(100L);

        TmBetrag gA_folge = new TmBetrag();

        if (sarray.length > 1) gA_folge = TmBetrag.parseDbToTmbetrag_OhneException(sarray[1]);

        TmBetrag gA_folge_eur = esttek.multiplizieren(gA_folge).dividieren(100L);

        // Arbeitskraft
        TmBetrag ArbK_eur = new TmBetrag();

        // Only the exact value "J" enables the Arbeitskraft amount on esttek.
        if (abr.getArbeitskraftKennz().equals("J")) {
            ArbK_eur = esttek.multiplizieren(sixPercent).dividieren(100L);
        }

        // Net is the uncapped compensation minus taxes and employee contributions. The payout then
        // adds back the kiSt+spSt sum, which is empty for owners.
        TmBetrag kiSt_gesamt = kiSt_gesamt_spitz.plus(sum);

        TmBetrag faktEombd_1 = vergü.minus(kiSt_gesamt);

        TmBetrag linksteuer_kopie = linksteuer_sum.clone();

        TmBetrag faktEombd_2 = faktEombd_1.plus(linksteuer_kopie);

        // The employer total combines the employer contribution shares (kv_ag already includes the
        // additional contribution), both share amounts and Arbeitskraft.
        TmBetrag ag_gesamt = pv_ag.plus(av_ag).plus(rv_ag).plus(kv_ag).plus(gA_eur).plus(gA_folge_eur)
                .plus(ArbK_eur);

        // Report speichern
        abr.setNetto(faktEombd_1.toString());
        abr.setAbzugGesamt(kiSt_gesamt.toString());
        abr.setKvZusatz(kv_zusatz.toString());

        abr.setAnteilBetraege(gA_eur.toString() + ";" + gA_folge_eur.toString());

        abr.setArbeitskraftBetrag(ArbK_eur.toString());
        abr.setArbeitgeberGesamt(ag_gesamt.toString());

        // The employer subsidy for private insurance is stored as "kiSt;spSt;sum".
        abr.setPrivateInsuranceSubsidy(kiSt.toString() + ";" + spSt.toString() + ";" + linksteuer_sum.toString());

        abr.setSteuerGesamt(kiSt_gesamt_spitz.toString());
        abr.setSvGesamt(sum.toString());

        // Each insurance field is stored as "employee;employer;employee rate;employer rate", where
        // a rate may be "-" or, for non-owners in KV/PV, empty.
        abr.setPflegeversicherung(pv_an.toString() + ";" + pv_ag.toString() + ";" +
                      pv_an_satz + ";" + pv_ag_satz);

        abr.setArbeitslosenversicherung(av_an.toString() + ";" + av_ag.toString() + ";" +
                      av_an_satz + ";" + av_ag_satz);

        abr.setRentenversicherung(rv_an.toString() + ";" + rv_ag.toString() + ";" +
                      rv_an_satz + ";" + rv_ag_satz);

        abr.setKrankenversicherung(kv_an.toString() + ";" + kv_ag.toString() + ";" +
                      kv_an_satz + ";" + kv_ag_satz);

        abr.setZuschlag(kist_spitz_int.toString());
        abr.setKirchensteuer(kist_spitz_ab_verg_voll.toString());
        abr.setSteuer(kst_spm.toString());

        abr.setLinksteuerSumme(linksteuer_kopie.toString());
        abr.setAuszahlung(faktEombd_2.toString());
        abr.setReduzierteBasis(kst_spitz.toString());
    }

    /**
     * Multiplies the amount by the rate as BigDecimal, rounds half-up to cents and converts the
     * result to a cent count. BigDecimal.valueOf uses the double's shortest decimal form, so 5175
     * × 0.0815 = 421.7625 → 421.76.
     */
    private static TmBetrag percentOf(TmBetrag base, double rate) {
        BigDecimal bd = base.toBigDecimal()
                .multiply(BigDecimal.valueOf(rate))
                .setScale(2, RoundingMode.HALF_UP);
        return TmBetrag.CentStringToTmBetrag(bd.movePointRight(2).longValueExact());
    }

    /**
     * Renders a fractional rate as a percentage with a comma and two decimals, e.g. 0.017 → 170
     * hundredths → "1,70" and 0.0105 → "1,05" thanks to the zero padding. Rounding to hundredths
     * first absorbs binary error in rate × 10000.
     */
    private static String formatPercent(double rate) {
        long hundredths = Math.round(rate * 10000);
        long whole = hundredths / 100;
        long frac = hundredths % 100;
        return whole + "," + (frac < 10 ? "0" + frac : frac);
    }
}
