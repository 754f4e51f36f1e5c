package dordeto.invoice;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

/**
 * Payroll rules over the stored payslips: whether the care-insurance surcharge for childless
 * employees applies (from the month after the 23rd birthday), and the value of a wage type of one
 * payslip or summed over an employee's payslips of a year.
 *
 * Wage types: 40 gross; 1 wage tax; 2 solidarity surcharge; 3 church tax; 10 taxes total; employee
 * shares 21 pension, 22 unemployment, 23 health, 24 health additional, 25 care, 30 social total;
 * 41 deductions; 42 net; 120 employer subsidies paid with the net; 125 payout; employer 51 pension,
 * 52 unemployment, 53 health, 54 care, 55 U1, 56 U2, 57 insolvency levy, 60 employer total; 111/112/113
 * subsidy for private health/care insurance and their total; 100 total cost (gross, employer
 * total and subsidies).
 */
public final class Eligibility {

    private Eligibility() {
    }

    /**
     * True when the employee completed the 23rd year before the payslip's month began. Without a
     * birth date the surcharge applies.
     */
    public static boolean isEligible(SettlementRecord employee, SettlementRecord payslip) {
        String birth = employee.getAddressOrBirthDate();
        // A blank birth date counts as missing. Anything else is trimmed and handed to the parser.
        Date birthDate = birth == null || birth.trim().isEmpty() ? null : DateFormatter2.parseDate(birth.trim());
        if (birthDate == null) {
            return true;
        }
        Calendar completed = Calendar.getInstance();
        completed.setTime(birthDate);
        // The 23rd year is completed the day before the 23rd birthday. Born on 15 March of year Y:
        // completed 14 March of Y+23, so that March has no surcharge and April has it. Born on 1
        // March: completed on the last day of February, so March already has it.
        completed.add(Calendar.YEAR, 23);
        completed.add(Calendar.DAY_OF_MONTH, -1);
        // Months count as year*12 + month (1 to 12), so a December and the following January
        // differ by 1.
        int completedMonth = completed.get(Calendar.YEAR) * 12 + completed.get(Calendar.MONTH) + 1;
        // An unreadable year reads as 0, so the surcharge is off. An unreadable month reads as 0,
        // which is December of the year before.
        int slipMonth = DialogUtils.parseIntOr(payslip.getYear(), 0) * 12 + DialogUtils.parseIntOr(payslip.getMonth(), 0);
        return slipMonth > completedMonth;
    }

    public static boolean applies(SettlementRecord employee, SettlementRecord payslip) {
        return isEligible(employee, payslip);
    }

    /** The value of wage type code on one payslip. */
    public static TmBetrag calculate(SettlementRecord slip, int code) {
        // Unknown codes give an empty amount, not an error.
        switch (code) {
        case 40: return amount(slip.getGross());
        case 1: return amount(slip.getWageTax());
        case 2: return amount(slip.getSolidarityTax());
        case 3: return amount(slip.getChurchTax());
        case 10: return amount(slip.getTotalTax());
        // Split fields hold the employee share first and the employer share second: "a;b" gives a
        // for 21 and b for 51.
        case 21: return part(slip.getPensionInsurance(), 0);
        case 22: return part(slip.getUnemploymentInsurance(), 0);
        case 23: return part(slip.getHealthInsurance(), 0);
        case 24: return amount(slip.getAdditionalContributionShare());
        case 25: return part(slip.getCareInsurance(), 0);
        case 30: return amount(slip.getEmployeeSocialTotal());
        case 41: return amount(slip.getTotalDeductions());
        case 42: return amount(slip.getNetPay());
        case 120: return amount(slip.getSubsidyTotal());
        case 125: return amount(slip.getPayout());
        case 51: return part(slip.getPensionInsurance(), 1);
        case 52: return part(slip.getUnemploymentInsurance(), 1);
        case 53: return part(slip.getHealthInsurance(), 1);
        case 54: return part(slip.getCareInsurance(), 1);
        case 55: return part(slip.getLevies(), 0);
        case 56: return part(slip.getLevies(), 1);
        case 57: return amount(slip.getInsolvencyLevyAmount());
        case 60: return amount(slip.getEmployerTotal());
        case 111: return part(slip.getPrivateInsuranceSubsidy(), 0);
        case 112: return part(slip.getPrivateInsuranceSubsidy(), 1);
        case 113: return part(slip.getPrivateInsuranceSubsidy(), 2);
        // Total cost is gross plus employer total plus the third subsidy part (113).
        case 100: return amount(slip.getGross()).plus(amount(slip.getEmployerTotal())).plus(part(slip.getPrivateInsuranceSubsidy(), 2));
        default: return new TmBetrag();
        }
    }

    /** Wage type code summed over the employee's payslips of year, months 1 to upToMonth. */
    public static TmBetrag calculate(Controller app, String employeeId, int year, int upToMonth, int code) {
        TmBetrag sum = new TmBetrag();
        for (Iterator it = app.getDataStore().getObjekteStore().getObjects().iterator(); it.hasNext();) {
            SettlementRecord slip = (SettlementRecord) it.next();
            // An unreadable slip year reads as -1 and never matches. An unreadable month reads as
            // 13 and stays out of every sum up to month 12.
            if (SettlementRecord.TYPE_PAYSLIP.equals(slip.getType()) && employeeId.equals(slip.getEmployeeId())
                    && DialogUtils.parseIntOr(slip.getYear(), -1) == year
                    && DialogUtils.parseIntOr(slip.getMonth(), 13) <= upToMonth) {
                sum = sum.plus(calculate(slip, code));
            }
        }
        return sum;
    }

    /** Wage type code summed over the employee's payslips of the slip's year up to its month. */
    public static TmBetrag sumWageType(Controller app, SettlementRecord employee, SettlementRecord slip, int code) {
        // An unreadable slip month sums the whole year (12). An unreadable year sums year 0.
        return calculate(app, employee.getId(), DialogUtils.parseIntOr(slip.getYear(), 0),
                DialogUtils.parseIntOr(slip.getMonth(), 12), code);
    }

    private static TmBetrag amount(String db) {
        return TmBetrag.parseDbToTmbetrag_OhneException(db);
    }

    private static TmBetrag part(String joined, int index) {
        // split drops trailing empty parts. So "a;" has length 1, and its second part reads as an
        // empty amount, like a null field.
        String[] parts = joined == null ? new String[0] : joined.split(";");
        return parts.length > index ? amount(parts[index]) : new TmBetrag();
    }
}
