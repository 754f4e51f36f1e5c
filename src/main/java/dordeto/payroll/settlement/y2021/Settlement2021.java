package dordeto.payroll.settlement.y2021;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.payroll.settlement.YearRules;

/** The payslip calculation of 2021 (rates and ceilings in YearRules). */
public final class Settlement2021 {
    private Settlement2021() {
    }

    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        // Delegates to YearRules, which reads the year from the slip, not from this class.
        YearRules.calculate(app, employee, slip);
    }
}
