package dordeto.payroll.settlement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.invoice.TaxResult;

/**
 * The BMF wage-tax programme (Programmablaufplan für die maschinelle Berechnung der Lohnsteuer)
 * of 2023 to 2026 for the running wage of one month: wage tax (LSTLZZ), solidarity surcharge
 * (SOLZLZZ) and church-tax base (BK), in cents. Each year's figures are one row of data; the steps
 * and their roundings follow the PAP (MPARA, MRE4JL, MZTABFB, UPEVP/MVSP, MLSTJAHR, UPTAB, MST5_6,
 * MSOLZ). Without special payments, pensions (Versorgungsbezüge), age relief or allowances
 * from the wage-tax card, which the payslips do not have. Later years take the last row.
 */
public final class Lohnsteuerprogramm {
    // year, from month, GFB, end of zone 2, end of zone 3, zone 2 and zone 3 coefficients, zone 3,
    // 4 and 5 constants (§ 32a EStG); W1STKL5, W2STKL5, W3STKL5; child allowance incl. BEA per
    // child (KFB); Soli Freigrenze (SOLZFREI); BBG pension West, East; BBG health/care; average
    // health additional rate %; care % employee, employer, employee and employer in Saxony,
    // childless surcharge %; unemployment % in the Vorsorgepauschale (from 2026)
    private static final double[][] JAHRE = {
        {2023, 1, 10908, 15999, 62809, 979.18, 192.59, 966.53, 9972.98, 18307.73, 13279, 33380, 222260,
            8952, 17543, 87600, 85200, 59850, 1.6, 1.525, 1.525, 2.025, 1.025, 0.35, 0},
        {2023, 7, 10908, 15999, 62809, 979.18, 192.59, 966.53, 9972.98, 18307.73, 13279, 33380, 222260,
            8952, 17543, 87600, 85200, 59850, 1.6, 1.7, 1.7, 2.2, 1.2, 0.6, 0},
        {2024, 1, 11604, 17005, 66760, 922.98, 181.19, 1025.38, 10602.13, 18936.88, 13279, 33380, 222260,
            9312, 18130, 90600, 89400, 62100, 1.7, 1.7, 1.7, 2.2, 1.2, 0.6, 0},
        {2025, 1, 12096, 17443, 68480, 932.30, 176.64, 1015.13, 10911.92, 19246.67, 13785, 34240, 222260,
            9600, 19950, 96600, 96600, 66150, 2.5, 1.8, 1.8, 2.3, 1.3, 0.6, 0},
        {2026, 1, 12348, 17799, 69878, 914.51, 173.10, 1034.87, 11135.63, 19470.38, 14071, 34939, 222260,
            9756, 20350, 101400, 101400, 69750, 2.9, 1.8, 1.8, 2.3, 1.3, 0.6, 1.3},
    };
    /**
     * Arbeitnehmer-Pauschbetrag, Sonderausgaben-Pauschbetrag and the class II relief for single
     * parents, in euros a year.
     */
    private static final BigDecimal ANP = BigDecimal.valueOf(1230);
    private static final BigDecimal SAP = BigDecimal.valueOf(36);
    private static final BigDecimal EFA = BigDecimal.valueOf(4260);
    private static final BigDecimal ZWOELF = BigDecimal.valueOf(12);
    private static final BigDecimal HUNDERT = BigDecimal.valueOf(100);

    private final int jahr;
    private final double[] p;

    // the PAP's inputs; KRV and PKV in the year's own codes
    /** 2023/24: 0 West, 1 East, 2 no pension insurance; from 2025: 0 insured, 1 not. */
    public int krv;
    /** 1 = not insured against unemployment (from 2026). */
    public int alv;
    /**
     * pvs 1 picks the Saxony care rates. pvz 1 adds the childless surcharge; otherwise each pva
     * takes 0.25 points off the employee care rate.
     */
    public int pvs;
    public int pvz;
    public int pva;
    public int r;
    public int stkl = 1;
    /** 0 statutory; 1 private; 2 private with employer subsidy (until 2025). */
    public int pkv;
    /**
     * Health additional rate in percent, of which the employee bears half.
     */
    public double kvz;
    /**
     * Number of child allowances, multiplied by KFB; it may be fractional.
     */
    public double zkf;
    /**
     * Running monthly wage in cents: 300000 gives ZRE4 36000.00.
     */
    public long re4;
    public long pkpv;
    /** Employer's subsidy to the private premiums, monthly cents (from 2026). */
    public long pkpvagz;

    public Lohnsteuerprogramm(int jahr, int monat) {
        // Rows must stay in ascending year and month order. The last row not after the given month
        // wins, so 2023-09 takes the July 2023 row, 2027 takes the 2026 row, and years before 2023
        // take the first row.
        double[] row = JAHRE[0];
        for (double[] j : JAHRE) {
            if (j[0] < jahr || j[0] == jahr && j[1] <= monat) {
                row = j;
            }
        }
        // The year itself is kept, so the year switches (krv codes, 2026 rules) follow the given
        // year, not the row's year.
        this.jahr = jahr;
        this.p = row;
    }

    private BigDecimal d(int i) {
        return BigDecimal.valueOf(p[i]);
    }

    private BigDecimal rate(int i) {
        // A percent column as a fraction: 1.7 becomes 0.017.
        return BigDecimal.valueOf(p[i]).movePointLeft(2);
    }

    public TaxResult berechne() {
        BigDecimal zre4 = BigDecimal.valueOf(re4).multiply(ZWOELF).movePointLeft(2).setScale(2, RoundingMode.DOWN);
        // Class III splitting: half the income is taxed and the tax is doubled.
        BigDecimal kztab = BigDecimal.valueOf(stkl == 3 ? 2 : 1);
        BigDecimal ztabfb = BigDecimal.ZERO;
        BigDecimal kfb = BigDecimal.ZERO;
        if (stkl < 6) {
            // The employee lump sum never exceeds the wage. With ZRE4 36000, ZTABFB is 1230 + 36 =
            // 1266. Class VI gets neither.
            ztabfb = zre4.min(ANP).setScale(0, RoundingMode.UP).add(SAP);
            BigDecimal kinder = BigDecimal.valueOf(zkf).multiply(d(13));
            kfb = (stkl == 4 ? kinder.divide(BigDecimal.valueOf(2)) : stkl == 5 ? BigDecimal.ZERO : kinder)
                    .setScale(0, RoundingMode.DOWN);
        }
        if (stkl == 2) {
            ztabfb = ztabfb.add(EFA);
        }
        BigDecimal vsp = vorsorgepauschale(zre4);
        long lstjahr = jahressteuer(zre4.subtract(ztabfb).subtract(vsp), kztab);
        // The wage tax itself ignores child allowances; they only lower the Soli base and the
        // church-tax base.
        long jbmg = kfb.signum() > 0 ? jahressteuer(zre4.subtract(ztabfb).subtract(kfb).subtract(vsp), kztab) : lstjahr;
        long solzlzz = 0;
        // The Freigrenze doubles in class III.
        BigDecimal solzfrei = d(14).multiply(kztab);
        BigDecimal bmg = BigDecimal.valueOf(jbmg);
        if (bmg.compareTo(solzfrei) > 0) {
            // Soli is the lesser of 5.5 % and 11.9 % of the excess. With the 2024 row, a base of
            // 20000 against 18130 gives 1100.00 and 222.53, so 22253 cents a year and 1854 a
            // month.
            BigDecimal solzj = bmg.multiply(new BigDecimal("5.5")).divide(HUNDERT).setScale(2, RoundingMode.DOWN);
            BigDecimal solzmin = bmg.subtract(solzfrei).multiply(new BigDecimal("11.9")).divide(HUNDERT)
                    .setScale(2, RoundingMode.DOWN);
            solzlzz = anteil(solzj.min(solzmin).multiply(HUNDERT).longValue());
        }
        // The church-tax base is filled only when r is set; otherwise it is 0.
        return new TaxResult(anteil(lstjahr * 100), solzlzz, r > 0 ? anteil(jbmg * 100) : 0);
    }

    /** ANTEIL1 for a monthly pay period: the twelfth of the year's cents, rounded down. */
    private static long anteil(long jw) {
        // Integer division truncates: 100001 cents a year give 8333.
        return jw / 12;
    }

    /** UPEVP with MVSP: the Vorsorgepauschale of the year, VSP. */
    private BigDecimal vorsorgepauschale(BigDecimal zre4) {
        // krv codes differ by year: before 2025, 2 means no pension insurance; from 2025, 1 does.
        boolean keineRv = jahr < 2025 ? krv > 1 : krv > 0;
        BigDecimal zre4vp = zre4;
        BigDecimal vsp1 = BigDecimal.ZERO;
        if (!keineRv) {
            // The East ceiling applies only while krv 1 means East, that is, before 2025.
            zre4vp = zre4vp.min(d(krv == 1 ? 16 : 15));
            vsp1 = zre4vp.multiply(new BigDecimal("0.093")).setScale(2, RoundingMode.DOWN);
        }
        BigDecimal vhb = BigDecimal.valueOf(stkl == 3 ? 3000 : 1900);
        // Rate column 24 is 0 before 2026, so unemployment adds nothing there.
        BigDecimal vspAlv = alv == 0 ? zre4.min(d(15)).multiply(rate(24)).setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
        // Minimum Vorsorgepauschale: 12 % of the wage, at most 1900 euros, or 3000 in class III.
        BigDecimal vsp2 = zre4vp.multiply(new BigDecimal("0.12")).setScale(2, RoundingMode.DOWN).min(vhb);
        BigDecimal vspn = vsp1.add(vsp2).setScale(0, RoundingMode.UP);
        // MVSP: health and care on the wage up to their ceiling
        zre4vp = zre4vp.min(d(17));
        BigDecimal pvan = rate(pvs == 1 ? 21 : 19);
        // The childless surcharge and the child reductions exclude each other.
        pvan = pvz == 1 ? pvan.add(rate(23)) : pvan.subtract(BigDecimal.valueOf(pva).multiply(new BigDecimal("0.0025")));
        BigDecimal vsp3;
        if (pkv > 0) {
            vsp3 = BigDecimal.ZERO;
            if (stkl != 6) {
                // Private premiums are monthly cents, converted to twelve months in euros.
                vsp3 = BigDecimal.valueOf(pkpv).multiply(ZWOELF).movePointLeft(2);
                if (jahr >= 2026) {
                    vsp3 = vsp3.subtract(BigDecimal.valueOf(pkpvagz).multiply(ZWOELF).movePointLeft(2)).max(BigDecimal.ZERO);
                } else if (pkv == 2) {
                    // Employer's share: half the average additional rate, plus 7 %, plus the
                    // employer's care rate.
                    BigDecimal ag = rate(18).divide(BigDecimal.valueOf(2)).add(new BigDecimal("0.07"))
                            .add(rate(pvs == 1 ? 22 : 20));
                    vsp3 = vsp3.subtract(zre4vp.multiply(ag)).setScale(2, RoundingMode.DOWN);
                }
            }
        } else {
            // kvz 1.7 gives 0.0085 + 0.07 = 0.0785 for the employee.
            BigDecimal kvan = BigDecimal.valueOf(kvz).divide(BigDecimal.valueOf(2)).movePointLeft(2).add(new BigDecimal("0.07"));
            vsp3 = zre4vp.multiply(kvan.add(pvan)).setScale(2, RoundingMode.DOWN);
        }
        if (jahr >= 2026) {
            // from 2026 no minimum Vorsorgepauschale; unemployment counts with health and care
            // up to 1,900 / 3,000 euros, health and care in full at least
            return vsp1.add(vsp3.max(vsp3.add(vspAlv).min(vhb))).setScale(0, RoundingMode.UP);
        }
        BigDecimal vsp = vsp1.add(vsp3).setScale(0, RoundingMode.UP);
        // Before 2026, the larger of the minimum and the actual Vorsorgepauschale counts.
        return vspn.compareTo(vsp) > 0 ? vspn : vsp;
    }

    /** MLSTJAHR: the year's tax in euros on ZVE, by the tariff or MST5_6 for classes V and VI. */
    private long jahressteuer(BigDecimal zve, BigDecimal kztab) {
        // Less than one euro of taxable income gives no tax; this includes values that turn
        // negative after deductions.
        if (zve.compareTo(BigDecimal.ONE) < 0) {
            return 0;
        }
        BigDecimal x = zve.divide(kztab).setScale(0, RoundingMode.DOWN);
        if (stkl < 5) {
            return tarif(x).multiply(kztab).longValue();
        }
        BigDecimal w1 = d(10);
        BigDecimal w2 = d(11);
        BigDecimal w3 = d(12);
        BigDecimal q42 = new BigDecimal("0.42");
        BigDecimal st;
        // Classes V and VI: 42 % between W2 and W3, 45 % above W3.
        if (x.compareTo(w2) > 0) {
            st = stkl56(w2);
            if (x.compareTo(w3) > 0) {
                st = st.add(w3.subtract(w2).multiply(q42)).setScale(0, RoundingMode.DOWN);
                st = st.add(x.subtract(w3).multiply(new BigDecimal("0.45"))).setScale(0, RoundingMode.DOWN);
            } else {
                st = st.add(x.subtract(w2).multiply(q42)).setScale(0, RoundingMode.DOWN);
            }
        } else {
            st = stkl56(x);
            // Between W1 and W2, the tax may not exceed the W1 tax plus 42 % of the excess.
            if (x.compareTo(w1) > 0) {
                BigDecimal hoch = stkl56(w1).add(x.subtract(w1).multiply(q42)).setScale(0, RoundingMode.DOWN);
                st = hoch.min(st);
            }
        }
        return st.longValue();
    }

    /** UP5_6: twice the tax difference of 125 % and 75 % of ZX (from 2026 in full euros), at least 14 % of ZX. */
    private BigDecimal stkl56(BigDecimal zx) {
        // From 2026 the 125 % and 75 % amounts are cut to whole euros; before 2026, to cents.
        int scale = jahr >= 2026 ? 0 : 2;
        BigDecimal st1 = tarif(zx.multiply(new BigDecimal("1.25")).setScale(scale, RoundingMode.DOWN));
        BigDecimal st2 = tarif(zx.multiply(new BigDecimal("0.75")).setScale(scale, RoundingMode.DOWN));
        BigDecimal diff = st1.subtract(st2).multiply(BigDecimal.valueOf(2));
        BigDecimal mist = zx.multiply(new BigDecimal("0.14")).setScale(0, RoundingMode.DOWN);
        return mist.max(diff);
    }

    /** UPTAB: the income-tax tariff of § 32a EStG on X, in whole euros. */
    private BigDecimal tarif(BigDecimal x) {
        BigDecimal gfb = d(2);
        BigDecimal st;
        // No tax up to and including GFB.
        if (x.compareTo(gfb.add(BigDecimal.ONE)) < 0) {
            st = BigDecimal.ZERO;
        } else if (x.compareTo(d(3).add(BigDecimal.ONE)) < 0) {
            BigDecimal y = x.subtract(gfb).divide(BigDecimal.valueOf(10000), 6, RoundingMode.DOWN);
            // 2024, X 15000: Y is 0.3396, and the tax (922.98 * Y + 1400) * Y is 581.
            st = y.multiply(d(5)).add(BigDecimal.valueOf(1400)).multiply(y);
        } else if (x.compareTo(d(4).add(BigDecimal.ONE)) < 0) {
            BigDecimal y = x.subtract(d(3)).divide(BigDecimal.valueOf(10000), 6, RoundingMode.DOWN);
            st = y.multiply(d(6)).add(BigDecimal.valueOf(2397)).multiply(y).add(d(7));
        } else if (x.compareTo(BigDecimal.valueOf(277826)) < 0) {
            st = x.multiply(new BigDecimal("0.42")).subtract(d(8));
        } else {
            st = x.multiply(new BigDecimal("0.45")).subtract(d(9));
        }
        return st.setScale(0, RoundingMode.DOWN);
    }
}
