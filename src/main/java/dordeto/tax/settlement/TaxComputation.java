package dordeto.tax.settlement;

import dordeto.Controller;
import dordeto.invoice.TaxInput;
import dordeto.invoice.TaxResult;
import dordeto.payroll.settlement.Lohnsteuerprogramm;

/**
 * The BMF wage-tax programme of 2023 for one month (the care rates change in July): hands the
 * inputs in the 2023 calculator's words on to {@link Lohnsteuerprogramm}.
 */
public class TaxComputation {
    private final TaxInput input;
    private final int month;

    public TaxComputation(Controller controller, TaxInput input, int month) {
        this.input = input;
        // The month is kept because the 2023 programme uses different care rates before and from
        // July.
        this.month = month;
    }

    public TaxResult compute() {
        // Month is 1 to 12 and selects the rate set of that part of 2023.
        Lohnsteuerprogramm pap = new Lohnsteuerprogramm(2023, month);
        pap.krv = input.pensionInsuranceCode;
        pap.pvs = input.saxony;
        pap.pvz = input.careSurcharge;
        pap.pva = input.reducedContribution;
        pap.kvz = input.additionalHealthRate;
        pap.re4 = input.monthlyGross;
        pap.stkl = input.wageTaxClass;
        // zkf takes a double, while pkpv below takes cents.
        pap.zkf = input.childAllowance.toDouble();
        pap.pkv = input.privateInsuranceType;
        pap.pkpv = input.privateContributions.toCent();
        pap.r = input.churchMember;
        // All fields must be set before berechne reads them.
        return pap.berechne();
    }
}
