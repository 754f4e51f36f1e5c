package dordeto.lohn;

/**
 * The federal states as the payslips store them (by name); B1 is Berlin East, B2 Berlin West.
 * The calculators of the several years call the same codes Bundesland and FederalState.
 */
public enum StateCode {
    /**
     * Payslips store these by name(), so renaming a constant stops stored values matching it;
     * reordering them does not.
     */
    BW, BY, B1, B2, BB, HB, HH, HE, MV, NI, NW, RP, SL, SN, ST, SH, TH;

    /** True for the states whose pension and unemployment contributions use the East ceiling. */
    public boolean isEast() {
        return this == B1 || this == BB || this == MV || this == SN || this == ST || this == TH;
    }
}
