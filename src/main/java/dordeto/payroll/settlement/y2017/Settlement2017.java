package dordeto.payroll.settlement.y2017;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.payroll.settlement.YearRules;

/** The payslip calculation of 2017 (rates and ceilings in YearRules). */
public final class Settlement2017 {
    private Settlement2017() {
    }

    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        // Delegates to YearRules, which reads the year from the slip, not from this class.
        YearRules.calculate(app, employee, slip);
    }
}
