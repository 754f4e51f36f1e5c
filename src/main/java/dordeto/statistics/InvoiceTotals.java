package dordeto.statistics;

import dordeto.dto.TmBetrag;

/** Net, tax and gross sums of the invoice positions an invoice-position report shows. */
public final class InvoiceTotals {

    /**
     * Each sum starts as a new TmBetrag, so a report with no matching position returns these
     * starting values, never null.
     */
    private TmBetrag netto = new TmBetrag();
    private TmBetrag ust = new TmBetrag();
    private TmBetrag brutto = new TmBetrag();

    public TmBetrag getNetto() { return netto; }
    public void setNetto(TmBetrag netto) { this.netto = netto; }
    public TmBetrag getUst() { return ust; }
    public void setUst(TmBetrag ust) { this.ust = ust; }
    public TmBetrag getBrutto() { return brutto; }
    public void setBrutto(TmBetrag brutto) { this.brutto = brutto; }
}
