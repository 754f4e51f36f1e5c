/*
 * Works like Group but keeps two running totals per name, amount and extraAmount, each grown by
 * its own add method. sortTallies takes a map's values and sorts them with TallyComparator by the
 * sum of both totals, largest first.
 */
package dordeto.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordeto.dto.TmBetrag;

public class Tally {

    private String name = "";
    private TmBetrag amount = new TmBetrag();
    private TmBetrag extraAmount = new TmBetrag();

    public Tally(String name) {
        this.name = name;
    }

    public static List sortTallies(Map tallies) {
        List tallyList = new ArrayList();
        Iterator iterator = tallies.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            tallyList.add((Tally) entry.getValue());
        }

        // Keys are dropped; the stable sort keeps the map's iteration order among tallies whose
        // sums compare equal.
        Collections.sort(tallyList, new TallyComparator());
        return tallyList;
    }

    public final void addAmount(TmBetrag amount) {
        this.amount = this.amount.plus(amount);
    }

    public final void addExtraAmount(TmBetrag extraAmount) {
        this.extraAmount = this.extraAmount.plus(extraAmount);
    }

    public final String getName() {
        return this.name;
    }

    public final TmBetrag getAmount() {
        return this.amount;
    }

    public final TmBetrag getExtraAmount() {
        return this.extraAmount;
    }
}
