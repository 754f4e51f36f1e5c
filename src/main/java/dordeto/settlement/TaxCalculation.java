package dordeto.settlement;

import dordeto.Controller;
import dordeto.invoice.TaxInput;
import dordeto.invoice.TaxResult;
import dordeto.payroll.settlement.Lohnsteuerprogramm;

/**
 * The BMF wage-tax programme from 2026 on for one month: hands the inputs in the 2026
 * calculator's words on to {@link Lohnsteuerprogramm} (later years keep the 2026 figures).
 */
public class TaxCalculation {
    private final TaxInput input;

    public TaxCalculation(Controller controller, TaxInput input) {
        this.input = input;
    }

    /**
     * A new Lohnsteuerprogramm is built per call, so no input or result carries over between
     * calculations; the year is fixed at 2026.
     */
    public TaxResult calculate() {
        Lohnsteuerprogramm pap = new Lohnsteuerprogramm(2026, 1);
        pap.krv = input.thirdFlag;
        pap.alv = input.marriedCode;
        pap.pvs = input.minorsCode;
        pap.pvz = input.niktCode;
        pap.pva = input.specialCode;
        pap.kvz = input.churchTaxRate;
        pap.re4 = input.incomeCents;
        pap.stkl = input.taxClass;
        pap.zkf = input.allowance.toDouble();
        pap.pkv = input.contributionCode;
        // Both contribution fields are passed in cents, the allowance as a double.
        pap.pkpv = input.contributionBase.toCent();
        pap.pkpvagz = input.contributionAmount.toCent();
        pap.r = input.estRateFlag;
        return pap.berechne();
    }
}
