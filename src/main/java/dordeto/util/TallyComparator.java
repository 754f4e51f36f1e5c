/*
 * Compares tallies by amount plus extraAmount, putting the larger sum first.
 */
package dordeto.util;

import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

import dordeto.dto.TmBetrag;

final class TallyComparator implements Comparator {
    private static int compareTallies(Tally a, Tally b) {
        try {
            TmBetrag tt1 = a.getAmount().plus(a.getExtraAmount());
            TmBetrag tt2 = b.getAmount().plus(b.getExtraAmount());
            if (tt1.istGroesse(tt2)) {
                return -1;
            } else {
                return tt1.istKleiner(tt2) ? 1 : 0;
            }
        } catch (Exception e) {
            Logger.getLogger(Tally.class.getName()).log(Level.SEVERE, null, e);
            return 0;
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        return compareTallies((Tally) a, (Tally) b);
    }
}
