/*
 * Computes one monthly settlement and writes every result back into rec as strings. Gross pay is
 * capped at two monthly ceilings, employer subsidies are derived from it, and a TaxInput is filled
 * and passed to LohnsteuerBerechnung for income tax, solidarity surcharge and the church tax base.
 * Social contributions are then split into employee and employer shares according to the type
 * flag. Several result fields are packed as ";"-separated lists of amounts and percent codes,
 * which percentOf and formatPercent produce. emp is used only for the log line and the eligibility
 * check.
 */
package dordeto.invoice.steuer;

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
 * Berechnung für ESt25-Abrechnungen.
 */
public final class Est25Settlement {

    /**
     * Multiplied into the capped gross and then divided by 100 for the insolvency levy, so it
     * holds a percent figure rather than a fraction.
     */
    private static final TmBetrag ratePercent = new TmBetrag(0L, 15);

    /**
     * Every rec getter used with equals or split is dereferenced directly, so those fields must be
     * non-null or a NullPointerException is thrown before anything is written back.
     */
    public static void calculate(Controller ctrl, SettlementRecord emp, SettlementRecord rec) {
        ReportLog.appendLog("[ESt25] Abrechnung " + rec.getName() + "-" + rec.getMonat()
                + " für " + emp.getVorname() + " " + emp.getName());

        TmBetrag gross = TmBetrag.parseDbToTmbetrag_OhneException(rec.getBrutto());
        
        // Kennzeichen: Stelle 0 -> typeFlag 1, Stelle 1 -> typeFlag 2, Stelle 2 -> noSocialFlag
        String[] pensionCode;
        int typeFlag = 0;
        // The code is split on ";" and only the exact text "1" sets a flag. The second test runs
        // after the first, so "1;1" ends as typeFlag 2. An empty code splits to a single empty
        // element and leaves typeFlag 0.
        if ((pensionCode = rec.getSvKennzeichen().split(";")).length >0 && pensionCode[0].equals("1"))
            typeFlag = 1;
        if ((pensionCode.length > 1) && pensionCode[1].equals("1"))
            typeFlag = 2;
        
        int noSocialFlag = 0;
        if ((pensionCode.length > 2) && pensionCode[2].equals("1"))
            noSocialFlag = 1;

        // Only the exact strings "J" and "SN" switch these on. No trimming or case folding is
        // applied.
        boolean minijob = rec.getGesetzlichVersichert().equals("J");
        boolean sn = rec.getBundesland().equals("SN");
        // Because of short-circuit evaluation, Eligibility.isEligible is only called when the
        // surcharge field is not "0".
        boolean paushal = !rec.getPvZuschlag().equals("0") && Eligibility.isEligible(emp, rec);
        
        // Bemessungsgrundlage wegen Beitragsbemessungsgrenze
        TmBetrag berech = gross.clone();
        TmBetrag limit = new TmBetrag(66150L).dividieren(12L); // 5512,50 € Grenze
        // berech feeds the health and care shares and cuu feeds pension, unemployment and levies.
        // For a gross of 6000, berech becomes 5512,50 while cuu stays 6000.
        if (berech.istGroesse(limit)) {
            berech = limit.clone();
        }
        TmBetrag cuu = gross.clone();
        TmBetrag berGrenz = new TmBetrag(96600L).dividieren(12L); // 8050 € Grenze
        
        if (cuu.istGroesse(berGrenz)) {
            cuu = berGrenz.clone();
        }
        
        // Reduzierte Bemessungsgrundlage für typeFlag 1
        TmBetrag lohnsteuer = new TmBetrag();
        if (typeFlag == 1) {
            double factor = 2000.0 / (2000.0 - 556.0);
            double offset = 556.0 / (2000.0 - 556.0);
    
            // The gross amount is mapped linearly. For a gross of 1000: 371.5748 +
            // 1.1277182825484766 × 444 = 872.2817, stored as 872.28 after HALF_UP rounding to
            // cents. This amount is the base of the typeFlag 1 contribution totals below.
            double result = 371.5748 + 1.1277182825484766 * (gross.toDouble() - 556.0);
            BigDecimal lohnsteuerD = BigDecimal.valueOf(result)
                .setScale(2, RoundingMode.HALF_UP);
            
            // Moving the point two places after setScale(2) yields whole cents. longValueExact
            // throws ArithmeticException only if the value exceeds a long.
            lohnsteuer = TmBetrag.CentStringToTmBetrag(lohnsteuerD.movePointRight(2).longValueExact());
            
            // For a gross below about 226.50 the formula turns negative, so the result is clamped
            // to zero.
            if (lohnsteuer.istKleiner(new TmBetrag())) {
                lohnsteuer = new TmBetrag();
            }
        }
        
        TmBetrag zusatzA = TmBetrag.parseDbToTmbetrag_OhneException(rec.getPkvBeitrag());
        TmBetrag zusatzB = TmBetrag.parseDbToTmbetrag_OhneException(rec.getPpvBeitrag());
        TmBetrag anteilA = new TmBetrag();
        TmBetrag anteilB = new TmBetrag();
        TmBetrag anteilGes = new TmBetrag();
        // The employer subsidy is a percentage of berech, capped at half of each private
        // contribution. Example: berech 4000 gives 342.00 at 8.55 %; with zusatzA 500 the cap of
        // 250.00 applies. All three subsidy amounts stay zero when minijob is true.
        if (!minijob) {
            anteilA = percentOf(berech, 0.0855); // 8,55 %, höchstens die Hälfte von zusatzA
            TmBetrag halfZusatzA = zusatzA.dividieren(2L);
            if (anteilA.istGroesse(halfZusatzA)) {
                anteilA = halfZusatzA.clone();
            }
            if (!sn) {
                anteilB = percentOf(berech, 0.018); // 1,8 %
            } else {
                anteilB = percentOf(berech, 0.013); // 1,3 %
            }
            
            TmBetrag halfZusatzB = zusatzB.dividieren(2L);
            if (anteilB.istGroesse(halfZusatzB)) {
                anteilB = halfZusatzB.clone();
            }
            
            anteilGes = anteilA.plus(anteilB);
        }
        
        //Werte für Lohnsteuer Berechnung
        TaxInput input = new TaxInput();
        if (noSocialFlag != 0){
            input.rvBefreit = 1;
        }else{
            input.rvBefreit = 0;
        }
        if (sn){
            input.pflegeSachsen = 1;
        }else{
            input.pflegeSachsen = 0;
        }
        
        if (paushal) {
            input.pflegeZuschlag = 1;
        }else {
            input.pflegeZuschlag = 0;
        }
        input.konfession = 0;
        
        input.kvZusatzbeitrag = TmBetrag.parseDbToTmbetrag_OhneException(  
            rec.getKvZusatzbeitrag()).toDouble();
        
        input.lohnzahlungszeitraum = 2;
        
        // Jahresbetrag in Cent
        input.jahresarbeitslohn = gross.multiplizieren(12L).toCent();
        
        // Monatsbetrag in Cent
        input.arbeitslohn = gross.toCent();
        input.jahresfreibetrag = 0;
        input.jahreshinzurechnung  = 0;
        input.versorgungsbezuegeJahr = 0;
        input.altersentlastung = 0;
        input.entschaedigungen = 0;
        
        // 1 is passed as the fallback tax class.
        input.steuerklasse = DialogUtils.parseIntOr(rec.getSteuerklasse(), 1);
        
        input.kinderfreibetraege = TmBetrag.parseGuiToTmbetrag_OhneException(ctrl, rec.getKinderfreibetraege());
        
        // pkvArt is 0 when minijob is true. Otherwise it is 2 when a positive subsidy exists and 1
        // when it does not; the reported contribution is the sum of both private amounts.
        if (minijob) {
            input.pkvArt = 0;
            input.pkvBeitrag = new TmBetrag(); 
        }else {
            if (anteilGes.istGroesse(new TmBetrag())) {
                input.pkvArt = 2;
            } else {
                input.pkvArt = 1; 
            }
            
            input.pkvBeitrag = zusatzA.plus(zusatzB); 
        }
        
        input.faktor = 1.0;
        TmBetrag zuschuss = TmBetrag.parseGuiToTmbetrag_OhneException(ctrl, rec.getKirchensteuersatz());
        // A zero church tax rate marks the case as not liable. Any other rate sets the flag, and
        // the same rate scales the church tax base further down.
        if (zuschuss.istGleich(new TmBetrag())) {
            input.kirchensteuerpflicht = 0;
        }else {
            input.kirchensteuerpflicht = 1;
        }
        input.versorgungsMonate = 0;
        
        input.sonstigeBezuege = 0;
        input.lzzFreibetrag = 0;
        input.lzzHinzurechnung = 0; 
        input.sterbegeld = 0;
        input.versorgungsbezug = 0;
        input.versorgungsbezugMonat = 0;
        input.versorgungsbezugSonstig = 0;
        input.versorgungsbezugSonstigJahr = 0;
        input.kapitalauszahlung = 0;
        input.mehrjaehrigeVerguetung = 0;

        
        LohnsteuerBerechnung lsmethode = new LohnsteuerBerechnung(ctrl, input);
        TaxResult lohnabgabe = lsmethode.berechnen();
        
        TmBetrag SteuerBisHundert = new TmBetrag();
        TmBetrag SteuerFuenfHundert = new TmBetrag();
        TmBetrag lohnsteueranteilZusatz = new TmBetrag();
        TmBetrag lohnsteuerSonstige = new TmBetrag();
        // The calculator's results are in cents. Church tax is base × rate, taken in cents and
        // divided by 100 with truncating long division; a base of 300,00 at rate 9 gives 2700
        // cents, i.e. 27,00. For typeFlag 2 only a flat 2 % of gross is charged (gross 520 gives
        // 10.40), and the separate tax, church tax and surcharge fields stay zero.
        if (typeFlag == 0 || typeFlag == 1) {
            SteuerBisHundert = TmBetrag.CentToTmBetrag(String.valueOf(lohnabgabe.soli));
            SteuerFuenfHundert = TmBetrag.CentToTmBetrag(String.valueOf(lohnabgabe.lohnsteuer));
            TmBetrag scale = TmBetrag.CentStringToTmBetrag(lohnabgabe.kirchensteuerBasis);
            lohnsteueranteilZusatz = TmBetrag.CentStringToTmBetrag(scale.multiplizieren(zuschuss).toCent() / 100);
            lohnsteuerSonstige = SteuerFuenfHundert.plus(lohnsteueranteilZusatz).plus(SteuerBisHundert);
        } else if (typeFlag == 2) {
            lohnsteuerSonstige = percentOf(gross, 0.02); 
        }
        
        TmBetrag zuschuss1ZA = new TmBetrag();
        TmBetrag zuschuss2ZA = new TmBetrag();
        String zuschuss1ZACode = "";
        String zuschuss2ZACode = "";
        TmBetrag kvZusatzbeitrag = new TmBetrag();
        TmBetrag eigenRA = new TmBetrag();
        TmBetrag eigenAK = new TmBetrag();
        String eigenRACode = "";
        String eigenAKCode = "";
        
        // Health insurance shares are computed only when minijob is true; otherwise they stay
        // zero. typeFlag 0 splits the rate equally: berech 3000 at 14.6 gives 219.00 per side.
        // typeFlag 1 computes the total on the formula amount and gives the employee whatever
        // remains after the employer half. typeFlag 2 charges the employer 13 % only.
        if (minijob) {
            TmBetrag pauschalBetrag = TmBetrag.parseDbToTmbetrag_OhneException(rec.getKvBeitragssatz());
            if (typeFlag == 0) {
                zuschuss1ZA = berech.multiplizieren(pauschalBetrag).dividieren(2L).dividieren(100L);
                zuschuss2ZA = zuschuss1ZA.clone();
                zuschuss1ZACode = pauschalBetrag.dividieren(2L).toString();
                zuschuss2ZACode = pauschalBetrag.dividieren(2L).toString();
            } else if (typeFlag == 1) {
                TmBetrag kvGesamt = lohnsteuer.multiplizieren(pauschalBetrag).dividieren(100L);
                zuschuss2ZA = berech.multiplizieren(pauschalBetrag).dividieren(2L).dividieren(100L);
                zuschuss1ZA = kvGesamt.minus(zuschuss2ZA);
                zuschuss1ZACode = "-";
                zuschuss2ZACode = pauschalBetrag.dividieren(2L).toString();
            } else if (typeFlag == 2) {
                zuschuss1ZA = new TmBetrag();
                zuschuss2ZA = percentOf(berech,0.13);
                zuschuss1ZACode = "0,00";
                zuschuss2ZACode = "13,00";
            }
            
            TmBetrag zusatzSatz = TmBetrag.parseDbToTmbetrag_OhneException(rec.getKvZusatzbeitrag());
            // Half of the additional rate is charged for typeFlags 0 and 1 only. The amount is
            // added to the employer side here and is also counted in the employee total further
            // down.
            if (typeFlag == 0) {
                kvZusatzbeitrag = berech.multiplizieren(zusatzSatz).dividieren(100L).dividieren(2L);
            } else if (typeFlag == 1) {
                kvZusatzbeitrag = lohnsteuer.multiplizieren(zusatzSatz).dividieren(100L).dividieren(2L);
            }
            zuschuss2ZA = zuschuss2ZA.plus(kvZusatzbeitrag);
            
            double pvSatzAG;
            double pvSatzAN;
            // The employee care rate is raised when paushal is true, and both rates differ for the
            // SN state.
            if (!sn) {
                pvSatzAG = 0.018;
                if (paushal) {
                    pvSatzAN = 0.024;
                } else {
                    pvSatzAN = 0.018;
                }
            } else {
                pvSatzAG = 0.013;
                if (paushal) {
                    pvSatzAN = 0.029;
                } else {
                    pvSatzAN = 0.023;
                }
            }
            // Care shares follow the same split as health. With typeFlag 1 the employee pays the
            // combined rate on the formula amount minus the employer share on berech, so it can
            // come out negative. typeFlag 2 leaves both at zero.
            if (typeFlag == 0) {
                eigenRA = percentOf(berech, pvSatzAN);
                eigenAK = percentOf(berech, pvSatzAG);
                eigenRACode = formatPercent(pvSatzAN);
                eigenAKCode = formatPercent(pvSatzAG);
            } else if (typeFlag == 1) {
                TmBetrag pvGesamt = percentOf(lohnsteuer, pvSatzAN + pvSatzAG);
                eigenAK = percentOf(berech, pvSatzAG);
                eigenRA = pvGesamt.minus(eigenAK);
                eigenRACode = "-";
                eigenAKCode = formatPercent(pvSatzAG);
            }
        }
        
        TmBetrag zuschuss1KA = new TmBetrag();
        TmBetrag zuschuss2KA = new TmBetrag();
        String zuschuss1KACode = "-";
        String zuschuss2KACode = "-";
        // Pension shares are based on cuu. Example for typeFlag 0: cuu 2000 gives 186.00 per side
        // with codes "9,30". typeFlag 1 takes 18.6 % of the formula amount minus the employer 9.3
        // %. typeFlag 2 always charges the employer 15 %, and the employee 3.6 % only without the
        // exemption flag. With the exemption flag set, typeFlags 0 and 1 leave both shares zero.
        if (typeFlag == 0 && noSocialFlag == 0) {
            zuschuss1KA = percentOf(cuu, 0.093);
            zuschuss2KA = percentOf(cuu, 0.093);
            zuschuss1KACode = formatPercent(0.093);
            zuschuss2KACode = formatPercent(0.093);
        } else if (typeFlag == 1 && noSocialFlag == 0) {
            TmBetrag rvGesamt = percentOf(lohnsteuer, 0.186);
            zuschuss2KA = percentOf(cuu, 0.093);
            zuschuss1KA = rvGesamt.minus(zuschuss2KA);
        } else if (typeFlag == 2) {
            zuschuss2KA = percentOf(cuu, 0.15);
            zuschuss2KACode = formatPercent(0.15);
            if (noSocialFlag == 0) {
                zuschuss1KA = percentOf(cuu, 0.036);
                zuschuss1KACode = formatPercent(0.036);
            }
        }
        
        TmBetrag dienrAL = new TmBetrag();
        TmBetrag fdrenteoAK = new TmBetrag();
        String zuschuss1RACode = "-";
        String zuschuss2RACode = "-";
        // Unemployment shares follow the same pattern at 1.3 % per side. typeFlag 2 leaves both at
        // zero.
        if (typeFlag == 0) {
            dienrAL = percentOf(cuu, 0.013);
            fdrenteoAK = percentOf(cuu, 0.013);
            zuschuss1RACode = formatPercent(0.013);
            zuschuss2RACode = formatPercent(0.013);
        } else if (typeFlag == 1) {
            TmBetrag alvGesamt = percentOf(lohnsteuer, 0.026);
            fdrenteoAK = percentOf(cuu, 0.013);
            dienrAL = alvGesamt.minus(fdrenteoAK);
        }
        
        // These employee shares, plus the tax total, are what is deducted from gross.
        TmBetrag arbeitnehmerAnteil = eigenRA.plus(dienrAL).plus(zuschuss1KA).plus(zuschuss1ZA).plus(kvZusatzbeitrag);
        
        // Umlagesätze, durch ";" getrennt
        String[] umlageSaetze = rec.getUmlageSaetze().split(";");
        TmBetrag umlage1Satz = new TmBetrag();
        if (umlageSaetze.length > 0) {
            umlage1Satz = TmBetrag.parseDbToTmbetrag_OhneException(umlageSaetze[0]);
        }
        TmBetrag umlage1 = cuu.multiplizieren(umlage1Satz).dividieren(100L);
        TmBetrag umlage2Satz = new TmBetrag();
        if (umlageSaetze.length > 1) {
            umlage2Satz = TmBetrag.parseDbToTmbetrag_OhneException(umlageSaetze[1]);
        }
        TmBetrag umlage2 = cuu.multiplizieren(umlage2Satz).dividieren(100L);
        TmBetrag ArgeLehr = new TmBetrag();
        // The insolvency levy is charged only when the field is exactly "J".
        if (rec.getInsolvenzgeldumlage().equals("J")) {
            ArgeLehr = cuu.multiplizieren(ratePercent).dividieren(100L);
        }
        
        // The payout is gross minus tax and employee shares, and the subsidy is added only in the
        // separate with-subsidy amount. Employer cost sums the employer shares and all levies.
        TmBetrag abzuege = lohnsteuerSonstige.plus(arbeitnehmerAnteil);
        TmBetrag auszahlungsbetrag = gross.minus(abzuege);
        TmBetrag zuschussGesamt = anteilGes.clone();
        TmBetrag auszahlungMitZuschuss = auszahlungsbetrag.plus(zuschussGesamt);
        TmBetrag nebenkosten = eigenAK.plus(fdrenteoAK).plus(zuschuss2KA).plus(zuschuss2ZA).plus(umlage1).plus(umlage2)
                .plus(ArgeLehr);
        
        // The packed fields are ordered as employee amount, employer amount, employee code,
        // employer code. The subsidy field holds the health part, the care part and their sum.
        rec.setAuszahlungsbetrag(auszahlungsbetrag.toString());
        rec.setAbzuege(abzuege.toString());
        rec.setKvZusatzbeitragBetrag(kvZusatzbeitrag.toString());
        rec.setUmlagen(umlage1.toString() + ";" + umlage2.toString());
        rec.setInsolvenzgeldumlageBetrag(ArgeLehr.toString());
        rec.setArbeitgeberkosten(nebenkosten.toString());    
        rec.setArbeitgeberzuschuss(anteilA.toString() + ";" +  anteilB.toString()  + ";" + anteilGes);
        rec.setSteuern(lohnsteuerSonstige.toString());
        rec.setSozialabgaben(arbeitnehmerAnteil.toString());
        rec.setPflegeversicherung(eigenRA.toString() + ";" + eigenAK.toString()  + ";" + eigenRACode + ";" +
                eigenAKCode);
        rec.setArbeitslosenversicherung(dienrAL.toString() + ";" + fdrenteoAK.toString() + ";" + zuschuss1RACode + ";"
                + zuschuss2RACode);
        rec.setRentenversicherung(zuschuss1KA.toString() + ";" +zuschuss2KA.toString() + ";" + zuschuss1KACode + ";" 
                + zuschuss2KACode);
        rec.setKrankenversicherung(zuschuss1ZA.toString() + ";" +zuschuss2ZA.toString() + ";" + zuschuss1ZACode + ";" 
                + zuschuss2ZACode);
        rec.setLohnsteuer(SteuerFuenfHundert.toString());
        rec.setKirchensteuer(lohnsteueranteilZusatz.toString());
        rec.setSolidaritaetszuschlag(SteuerBisHundert.toString());
        rec.setZuschussGesamt(zuschussGesamt.toString());
        rec.setAuszahlungMitZuschuss(auszahlungMitZuschuss.toString());
        // This field receives the formula amount, which is non-zero only for typeFlag 1.
        rec.setUebergangsbereichEntgelt(lohnsteuer.toString());
    }

    /**
     * The amount is multiplied by a fraction, not by a percent figure, and rounded HALF_UP to
     * cents. Example: 1234.56 × 0.093 = 114.81408 gives 114.81.
     */
    private static TmBetrag percentOf(TmBetrag base, double percent) {
        BigDecimal b = base.toBigDecimal();
        BigDecimal p = BigDecimal.valueOf(percent);
        BigDecimal result = b.multiply(p).setScale(2, RoundingMode.HALF_UP);
        return TmBetrag.CentStringToTmBetrag(result.movePointRight(2).longValueExact());
    }

    /**
     * A fraction is rendered as a percent with a comma and two decimals. 0.093 gives 930
     * hundredths and prints "9,30"; 0.15 prints "15,00". Math.round absorbs floating error such as
     * 0.013 × 10000 not being exactly 130, and frac below 10 is zero-padded.
     */
    private static String formatPercent(double value) {
        long cents = Math.round(value * 10_000L);
        long whole = cents / 100;
        long frac = cents % 100;
        return whole + "," + (frac < 10 ? "0" + frac : String.valueOf(frac));
    }
}
