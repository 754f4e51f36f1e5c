/*
 * Holds one summary row as mutable fields behind plain getters and setters; each field starts
 * non-null, the two texts as empty strings and the four amounts as new TmBetrag objects.
 */
package dordeto.ui.tabs;

import dordeto.dto.TmBetrag;

/** One row of the per-item summary of invoice positions: item code and name with their sums. */
public final class SummaryRow {

    private String kennung = "";
    private String name = "";
    /**
     * The setters store the given object itself, so a row shares any amount passed in with its
     * caller.
     */
    private TmBetrag faktor = new TmBetrag();
    private TmBetrag netto = new TmBetrag();
    private TmBetrag ust = new TmBetrag();
    private TmBetrag brutto = new TmBetrag();

    public String getKennung() { return kennung; }
    public void setKennung(String kennung) { this.kennung = kennung; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public TmBetrag getFaktor() { return faktor; }
    public void setFaktor(TmBetrag faktor) { this.faktor = faktor; }
    public TmBetrag getNetto() { return netto; }
    public void setNetto(TmBetrag netto) { this.netto = netto; }
    public TmBetrag getUst() { return ust; }
    public void setUst(TmBetrag ust) { this.ust = ust; }
    public TmBetrag getBrutto() { return brutto; }
    public void setBrutto(TmBetrag brutto) { this.brutto = brutto; }
}
