/*
 * Builds a new Lohnsteuerprogramm on each call to berechnen, copies eleven fields of the 2025
 * group of TaxInput into it and returns the TaxResult its berechne yields, so nothing carries over
 * between calls.
 */
package dordeto.invoice.steuer;

import dordeto.Controller;
import dordeto.invoice.TaxInput;
import dordeto.invoice.TaxResult;
import dordeto.payroll.settlement.Lohnsteuerprogramm;

/**
 * The BMF wage-tax programme of 2025 for one month: hands the inputs in the 2025 calculator's
 * words on to {@link Lohnsteuerprogramm}.
 */
public class LohnsteuerBerechnung {
    private final TaxInput input;

    /**
     * Only input is kept and the controller goes unused; input is read when berechnen runs, so
     * changes made to it before that call still count.
     */
    public LohnsteuerBerechnung(Controller controller, TaxInput input) {
        this.input = input;
    }

    public TaxResult berechnen() {
        Lohnsteuerprogramm pap = new Lohnsteuerprogramm(2025, 1);
        pap.krv = input.rvBefreit;
        pap.pvs = input.pflegeSachsen;
        pap.pvz = input.pflegeZuschlag;
        pap.pva = input.konfession;
        pap.kvz = input.kvZusatzbeitrag;
        pap.re4 = input.arbeitslohn;
        pap.stkl = input.steuerklasse;
        pap.zkf = input.kinderfreibetraege.toDouble();
        pap.pkv = input.pkvArt;
        pap.pkpv = input.pkvBeitrag.toCent();
        pap.r = input.kirchensteuerpflicht;
        return pap.berechne();
    }
}
