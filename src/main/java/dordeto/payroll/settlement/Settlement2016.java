package dordeto.payroll.settlement;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;


/** The payslip calculation of 2016 (rates and ceilings in YearRules). */
public final class Settlement2016 {
    private Settlement2016() {
    }

    /**
     * Delegates to YearRules, which picks the rates by the slip's own year, not by this class.
     */
    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        YearRules.calculate(app, employee, slip);
    }
}
