package dordeto.tax.calculation;

import dordeto.Controller;
import dordeto.invoice.TaxInput;
import dordeto.invoice.TaxResult;
import dordeto.payroll.settlement.Lohnsteuerprogramm;

/**
 * The BMF wage-tax programme of 2024 for one month: hands the inputs in the 2024 calculator's
 * words on to {@link Lohnsteuerprogramm}.
 */
public class EstCalculator {
    private final TaxInput input;

    public EstCalculator(Controller controller, TaxInput input) {
        this.input = input;
    }

    public TaxResult berechne() {
        // The month is always 1, whatever the input holds.
        Lohnsteuerprogramm pap = new Lohnsteuerprogramm(2024, 1);
        pap.krv = input.beitragsgebiet;
        pap.pvs = input.sachsen;
        pap.pvz = input.igMet;
        pap.pva = input.splitting;
        pap.kvz = input.zusatzSatz;
        pap.re4 = input.monatsBetragCent;
        pap.stkl = input.klasse;
        pap.zkf = input.einmalVerguetung.toDouble();
        pap.pkv = input.abzugsArt;
        pap.pkpv = input.zuflussSumme.toCent();
        pap.r = input.kirchensteuer;
        return pap.berechne();
    }
}
