package dordeto.invoice;

/**
 * The outputs of the BMF wage-tax programme for one pay period, in cents: wage tax (LSTLZZ),
 * solidarity surcharge (SOLZLZZ) and the church-tax base (BK). The calculators of the several
 * years read them under their own names; every name of one value holds the same number.
 */
public class TaxResult {
    // wage tax LSTLZZ
    public long wageTax;
    public long lohnsteuer;
    public long zuschlagCent;
    public long rstCents;
    // solidarity surcharge SOLZLZZ
    public long solidarityTax;
    public long soli;
    public long steuerCent;
    public long lstCents;
    // church-tax base BK
    public long churchTaxBase;
    public long kirchensteuerBasis;
    public long kirchensteuerBasisCent;
    public long stCents;

    /**
     * All four names of a value are set once here. Assigning one field later does not change its
     * siblings, so they agree only until someone writes one.
     */
    public TaxResult(long lstlzz, long solzlzz, long bk) {
        wageTax = lohnsteuer = zuschlagCent = rstCents = lstlzz;
        solidarityTax = soli = steuerCent = lstCents = solzlzz;
        churchTaxBase = kirchensteuerBasis = kirchensteuerBasisCent = stCents = bk;
    }
}
