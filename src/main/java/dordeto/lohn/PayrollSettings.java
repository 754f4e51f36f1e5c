package dordeto.lohn;

/** What the payslip panel is opened from: the employee view (PayslipController). */
interface PayrollSettings {
}
