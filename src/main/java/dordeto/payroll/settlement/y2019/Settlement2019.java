package dordeto.payroll.settlement.y2019;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.payroll.settlement.YearRules;

/** The payslip calculation of 2019 (rates and ceilings in YearRules). */
public final class Settlement2019 {
    private Settlement2019() {
    }

    public static void calculate(Controller app, SettlementRecord employee, SettlementRecord slip) throws Exception {
        // Delegates to YearRules, which also switches the 2019 upper limit by month.
        YearRules.calculate(app, employee, slip);
    }
}
