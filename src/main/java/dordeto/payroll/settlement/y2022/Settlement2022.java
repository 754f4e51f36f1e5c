package dordeto.payroll.settlement.y2022;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.payroll.settlement.YearRules;

/** The payslip calculation of 2022 (rates and ceilings in YearRules). */
public final class Settlement2022 {
    private Settlement2022() {
    }

    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        // Delegates to YearRules, which switches limits and factor from October 2022.
        YearRules.calculate(app, employee, slip);
    }
}
