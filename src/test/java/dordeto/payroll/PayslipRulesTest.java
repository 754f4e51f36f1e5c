package dordeto.payroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dordeto.dto.SettlementRecord;
import dordeto.invoice.Eligibility;
import dordeto.payroll.settlement.YearRules;

/** The payslip rules: surcharge age, one field per meaning, the contributions of 2019 and of the 2022 transition zone. */
class PayslipRulesTest {

    /**
     * Builds an empty payslip of the given year and month, both as text; each test sets the other
     * fields it needs.
     */
    private static SettlementRecord slip(String year, String month) {
        SettlementRecord s = SettlementRecord.create(SettlementRecord.TYPE_PAYSLIP);
        s.setYear(year);
        s.setMonth(month);
        return s;
    }

    @Test
    void childlessSurchargeStartsTheMonthAfterThe23rdBirthday() {
        SettlementRecord emp = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
        emp.setAddressOrBirthDate("2000-05-15");
        // Born 2000-05-15, the 23rd birthday is 2023-05-15, so May is not yet eligible and June
        // is.
        assertFalse(Eligibility.isEligible(emp, slip("2023", "5")));
        assertTrue(Eligibility.isEligible(emp, slip("2023", "6")));
        emp.setAddressOrBirthDate("2000-05-01");
        // With the birthday on the first of the month, May 2023 already counts.
        assertTrue(Eligibility.isEligible(emp, slip("2023", "5")));
    }

    @Test
    void theCalculatorsNamesOfOneValueShareItsField() {
        SettlementRecord s = slip("2024", "3");
        s.setAuszahlungsbetrag("1800.00");
        // getNet reads what setAuszahlungsbetrag wrote.
        assertEquals("1800.00", s.getNet());
        s.setKrankenversicherung("1;2;3;4");
        assertEquals("1;2;3;4", s.getHealthInsurance());
        s.setInsolvencyLevy("J");
        s.setInsolvencyLevyAmount("4.50");
        // Setting the levy amount leaves the J flag readable under the German getter.
        assertEquals("J", s.getInsolvenzgeldumlage());
    }

    @Test
    void contributions2019ForAStatutoryEmployeeInTwoTaxClasses() throws Exception {
        SettlementRecord emp = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
        emp.setAddressOrBirthDate("1980-01-01");
        java.math.BigDecimal[] tax = new java.math.BigDecimal[2];
        for (String taxClass : new String[] {"1", "3"}) {
            SettlementRecord s = slip("2019", "6");
            s.setGross("3000.00");
            s.setTaxClass(taxClass);
            s.setStatutory("J");
            s.setState("NW");
            s.setChildless("1");
            s.setKvRate("14.6");
            s.setAddonRate("0.9");
            s.setChurchTaxRate("0");
            s.setInsolvencyLevy("J");
            YearRules.calculate(null, emp, s);
            // Of 3,000: 7.3 % = 219.00, half the 0.9 % additional rate = 13.50, 9.3 % = 279.00,
            // 1.25 % = 37.50, 1.775 % = 53.25 and 0.06 % = 1.80; only the first part of each
            // string is compared.
            assertEquals("219.00", s.getHealthInsurance().split(";")[0]);
            assertEquals("13.50", s.getAdditionalContributionShare());
            assertEquals("279.00", s.getPensionInsurance().split(";")[0]);
            assertEquals("37.50", s.getUnemploymentInsurance().split(";")[0]);
            assertEquals("53.25", s.getCareInsurance().split(";")[0]);
            assertEquals("1.80", s.getInsolvencyLevyAmount());
            tax[taxClass.equals("1") ? 0 : 1] = new java.math.BigDecimal(s.getWageTax());
        }
        // Class III must pay some wage tax, but less than class I.
        assertTrue(tax[1].signum() > 0 && tax[1].compareTo(tax[0]) < 0);
    }

    /** From October 2022 the employee's shares in the transition zone come from a base of their own. */
    @Test
    void transitionZoneFromOctober2022ChargesTheEmployeeOnHisOwnBase() throws Exception {
        SettlementRecord emp = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
        emp.setAddressOrBirthDate("1980-01-01");
        SettlementRecord s = slip("2022", "10");
        s.setGross("1000.00");
        s.setEmploymentFlags("1;0;0");
        s.setTaxClass("1");
        s.setStatutory("J");
        s.setState("NW");
        s.setKvRate("14.6");
        s.setAddonRate("1.3");
        s.setChurchTaxRate("0");
        YearRules.calculate(null, emp, s);
        // Only the leading characters are compared, which cover the first two figures of the
        // pension and unemployment strings.
        assertEquals("66.13;103.33", s.getPensionInsurance().substring(0, 12));
        assertEquals("8.53;13.34", s.getUnemploymentInsurance().substring(0, 10));
        assertEquals("51.91", s.getHealthInsurance().split(";")[0]);
        assertEquals("4.62", s.getAdditionalContributionShare());
    }
}
