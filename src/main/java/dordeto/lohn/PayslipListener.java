package dordeto.lohn;

import dordeto.fromTemplate.Callback;

/** Told about a payslip NewPayslipDialog has just stored. */
interface PayslipListener extends Callback {
}
