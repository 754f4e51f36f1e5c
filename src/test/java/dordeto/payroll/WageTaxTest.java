package dordeto.payroll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.dto.SettlementRecord;

/**
 * Wage tax, solidarity surcharge and the employee's contributions of a monthly wage, in tax
 * classes I and III, through the year calculators the payslip calls. The expected figures are
 * worked by hand by the BMF programme (PAP) of the year: annual wage 12 x RE4; ZTABFB = employee
 * allowance (1,000 in 2019, 1,230 from 2023) + 36; Vorsorgepauschale VSP = pension part (2019: 76 %
 * of the wage x 9.3 %; later 9.3 %) + health and care (7 % + half the additional rate + the care
 * share with the childless surcharge) on the wage up to the ceilings, rounded up, when above the
 * minimum (12 %, at most 1,900 / 3,000); X = (wage - ZTABFB - VSP) / KZTAB (2 in class III); the
 * tariff of § 32a EStG on X, times KZTAB, rounded down; a twelfth of it in cents, rounded down.
 */
class WageTaxTest {
    /**
     * JUnit hands each test a new empty folder.
     */
    @TempDir
    Path dir;
    Controller app;
    SettlementRecord employee;

    @BeforeEach
    void setUp() {
        // The temp folder is set before the Controller is built.
        DordeTo.dataDir = dir.toString();
        app = new Controller();
        employee = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
        // Born in 1980, the employee is over 23 in every tested year, so the childless surcharge
        // on care applies.
        employee.setAddressOrBirthDate("1980-01-01");
    }

    @AfterEach
    void close() {
        // Closes the database connection after each test, also after a failed one.
        DbConnection.close();
    }

    /** A statutorily insured, childless employee in NRW, no church tax, no children. */
    private static SettlementRecord slip(String year, String taxClass, String gross, String addonRate) {
        SettlementRecord s = SettlementRecord.create(SettlementRecord.TYPE_PAYSLIP);
        s.setYear(year);
        // All slips are for March, and the monthly results are a twelfth of the annual figures.
        s.setMonth("3");
        s.setGross(gross);
        s.setTaxClass(taxClass);
        s.setStatutory("J");
        s.setState("NW");
        s.setChildless("1");
        s.setKvRate("14.60");
        s.setAddonRate(addonRate);
        s.setChurchTaxRate("0");
        // All three employment flags are cleared, unlike in the transition-zone case of
        // PayslipRulesTest.
        s.setEmploymentFlags("0;0;0");
        // The insolvency levy is switched off with "N".
        s.setInsolvencyLevy("N");
        return s;
    }

    private static void assertContributions(SettlementRecord s, String kv, String addon, String rv, String av, String pv) {
        // Each contribution field holds several amounts separated by ';', and only the first is
        // compared.
        assertEquals(kv, s.getHealthInsurance().split(";")[0]);
        assertEquals(addon, s.getAdditionalContributionShare());
        assertEquals(rv, s.getPensionInsurance().split(";")[0]);
        assertEquals(av, s.getUnemploymentInsurance().split(";")[0]);
        assertEquals(pv, s.getCareInsurance().split(";")[0]);
    }

    /**
     * 2019 (served taxcalculator package), 3,000 a month, additional rate 0.9 %, care 1.525 +
     * 0.25 %: VSP = 2,544.48 + 36,000 x 9.225 % = 5,866 (minimum 4,445). I: X = 36,000 - 1,036 -
     * 5,866 = 29,098, tax 4,999, 416.58 a month; Soli 5.5 % = 274.94 a year (above the 972 limit),
     * 22.91. III: X = 14,549, 2 x 1,036 = 2,072, 172.66; Soli min(113.96, 20 % of 2,072 - 1,944)
     * = 25.60, 2.13.
     */
    @Test
    void wageTax2019InClassesOneAndThree() throws Exception {
        SettlementRecord one = slip("2019", "1", "3000.00", "0.90");
        // Each year's calculator is called directly rather than through YearRules.
        dordeto.payroll.settlement.y2019.Settlement2019.calculate(app, employee, one);
        assertEquals("416.58", one.getWageTax());
        assertEquals("22.91", one.getSolidarityTax());
        SettlementRecord three = slip("2019", "3", "3000.00", "0.90");
        dordeto.payroll.settlement.y2019.Settlement2019.calculate(app, employee, three);
        assertEquals("172.66", three.getWageTax());
        assertEquals("2.13", three.getSolidarityTax());
    }

    /**
     * 2024 (GFB 11,604), 3,000 a month, additional rate 1.7 %, care 1.7 + 0.6 %: VSP = 3,348 +
     * 36,000 x 10.15 % = 7,002. I: X = 36,000 - 1,266 - 7,002 = 27,732, z = 1.0727,
     * (181.19 z + 2,397) z + 1,025.38 = 3,805, 317.08 a month. III: X = 13,866, y = 0.2262,
     * (922.98 y + 1,400) y = 363, x 2 = 726, 60.50. No Soli below the 18,130 limit.
     * Contributions: 7.3 %, 0.85 %, 9.3 %, 1.3 %, 2.3 % of 3,000.
     */
    @Test
    void wageTaxAndContributions2024InClassesOneAndThree() {
        SettlementRecord one = slip("2024", "1", "3000.00", "1.70");
        dordeto.tax.calculation.Est24Calculator.calculate(app, employee, one);
        assertEquals("317.08", one.getWageTax());
        assertEquals("0.00", one.getSolidarityTax());
        // Contributions on 3,000: 7.3 % = 219.00, 0.85 % = 25.50, 9.3 % = 279.00, 1.3 % = 39.00
        // and 2.3 % = 69.00.
        assertContributions(one, "219.00", "25.50", "279.00", "39.00", "69.00");
        SettlementRecord three = slip("2024", "3", "3000.00", "1.70");
        dordeto.tax.calculation.Est24Calculator.calculate(app, employee, three);
        assertEquals("60.50", three.getWageTax());
        assertContributions(three, "219.00", "25.50", "279.00", "39.00", "69.00");
    }

    /**
     * 2026 (GFB 12,348), additional rate 2.9 %, care 1.8 + 0.6 %; health and care (10.85 %) are
     * above 1,900, so unemployment adds nothing to the VSP. 3,000: VSP = 3,348 + 3,906 = 7,254.
     * I: X = 27,480, z = 0.9681, (173.10 z + 2,397) z + 1,034.87 = 3,517, 293.08. III: X = 13,740,
     * y = 0.1392, (914.51 y + 1,400) y = 212, x 2 = 424, 35.33. 8,000 in class I: VSP = 8,928 +
     * 69,750 x 10.85 % = 16,496, X = 78,238, 0.42 X - 11,135.63 = 21,724, 1,810.33; Soli
     * min(1,194.82, 11.9 % of 21,724 - 20,350) = 163.50 a year, 13.62 a month.
     */
    @Test
    void wageTaxAndContributions2026InClassesOneAndThree() {
        SettlementRecord one = slip("2026", "1", "3000.00", "2.90");
        dordeto.settlement.SettlementCalculator.calculate(app, employee, one);
        assertEquals("293.08", one.getWageTax());
        // 2026 differs in two shares: half of 2.9 % is 1.45 % = 43.50, and care of 1.8 + 0.6 = 2.4
        // % is 72.00.
        assertContributions(one, "219.00", "43.50", "279.00", "39.00", "72.00");
        SettlementRecord three = slip("2026", "3", "3000.00", "2.90");
        dordeto.settlement.SettlementCalculator.calculate(app, employee, three);
        assertEquals("35.33", three.getWageTax());
        assertEquals("0.00", three.getSolidarityTax());
        // 8,000 lies above the contribution ceilings, so the VSP takes the capped 69,750 a year,
        // and the tax is high enough for Soli.
        SettlementRecord high = slip("2026", "1", "8000.00", "2.90");
        dordeto.settlement.SettlementCalculator.calculate(app, employee, high);
        assertEquals("1810.33", high.getWageTax());
        assertEquals("13.62", high.getSolidarityTax());
    }

    /**
     * Class V: 2024 with W1STKL5 13,279 (programme from January 2024), 491.58; 2026 with 125 % and
     * 75 % of ZX in full euros (UP5_6), 634.33. Care 2021: each side's share rounded on its own
     * (§ 2 (1) BVV), 1.775 % of 3,500 = 62.125, 62.13. Church tax 2024, class III: 8 % of 102.33 =
     * 8.1864, the fraction of a cent dropped as up to 2022, 8.18.
     */
    @Test
    void classFiveCareSharesAndChurchTaxRoundAsTheRules() throws Exception {
        SettlementRecord s = slip("2024", "5", "2500.00", "1.70");
        dordeto.tax.calculation.Est24Calculator.calculate(app, employee, s);
        assertEquals("491.58", s.getWageTax());
        s = slip("2026", "5", "3030.00", "2.90");
        dordeto.settlement.SettlementCalculator.calculate(app, employee, s);
        assertEquals("634.33", s.getWageTax());
        s = slip("2021", "1", "3500.00", "1.10");
        dordeto.payroll.settlement.y2021.Settlement2021.calculate(app, employee, s);
        assertEquals("62.13", s.getCareInsurance().split(";")[0]);
        s = slip("2024", "3", "3268.00", "1.70");
        s.setChurchTaxRate("8");
        dordeto.tax.calculation.Est24Calculator.calculate(app, employee, s);
        assertEquals("8.18", s.getChurchTax());
    }
}
