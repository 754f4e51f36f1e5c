package dordeto.lohn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.SettlementRecord;
import dordeto.dto.db.DbConnection;
import dordeto.invoice.Eligibility;

/**
 * The payroll tab's jobs as the program joins them (needs a display): a new payslip takes the
 * employee's master data, the payslip panel calculates it by its year's rules when the gross is
 * entered, and the year overview sums it.
 */
class PayrollTabTest {
    @TempDir
    Path dir;

    @AfterEach
    void close() {
        DbConnection.close();
    }

    @Test
    void newPayslipIsCalculatedFromTheEmployeeAndSummedInTheYearOverview() {
        DordeTo.dataDir = dir.toString();
        DordeTo.language = "de";
        DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
        DordeTo.noUpdate = true;
        Controller app = new Controller();
        new MainFrame(app);
        // a childless employee in NRW, class I, statutorily insured, no church tax (as WageTaxTest)
        SettlementRecord emp = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
        emp.setLastName("Schmidt");
        // Born in 1980, the employee is past 23 in 2026, so the childless surcharge applies.
        emp.setAddressOrBirthDate("1980-01-01");
        emp.setEmployeeTaxClass("1");
        emp.setChildAllowance("0");
        emp.setChurchTaxRate("0");
        emp.setChildless("1");
        emp.setState("NW");
        emp.setStatutory("J");
        emp.setInsolvencyLevy("N");
        emp.setKvRate("14.60");
        emp.setAddonRate("2.90");
        app.getDataStore().getObjekteStore().insert(emp);
        PayslipController view = new PayslipController(app, emp.getId());

        List<Object> made = new ArrayList<Object>();
        // save hands the new slip to made::add; the slip carries the employee's id and KV rate.
        new NewPayslipDialog(app, view, made::add).save();
        SettlementRecord slip = (SettlementRecord) made.get(0);
        assertEquals(emp.getId(), slip.getEmployeeId());
        assertEquals("14.60", slip.getKvRate());
        // Year and month are set after saving, and the year picks the 2026 rules.
        slip.setYear("2026");
        slip.setMonth("3");

        PayslipPanel panel = new PayslipPanel(app, view, emp, slip);
        // The gross is entered in German form; onAction(0) runs the calculation.
        panel.setGrossAmount("3.000,00");
        panel.onAction(0);
        assertEquals("293.08", slip.getWageTax());
        assertEquals("219.00", slip.getHealthInsurance().split(";")[0]);
        // With one slip in 2026 the year totals equal that month: 40 gives the gross, 1 the wage
        // tax.
        assertEquals("3000.00", Eligibility.calculate(app, emp.getId(), 2026, 12, 40).toString());
        assertEquals("293.08", Eligibility.calculate(app, emp.getId(), 2026, 12, 1).toString());
    }
}
