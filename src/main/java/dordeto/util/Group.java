/*
 * Accumulates a TmBetrag total under a name; sortGroups lists the values of a map of groups,
 * ordered largest amount first by GroupComparator.
 */
package dordeto.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordeto.dto.TmBetrag;

public final class Group {
    private String name = "";
    private TmBetrag amount = new TmBetrag();

    public Group(String name) {
        this.name = name;
    }

    public static List sortGroups(Map groups) {
        List groupList = new ArrayList();
        Iterator iterator = groups.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            groupList.add((Group) entry.getValue());
        }

        // Map keys are ignored; Collections.sort is stable, so groups that compare equal keep the
        // map's iteration order.
        Collections.sort(groupList, new GroupComparator());
        return groupList;
    }

    public final void addAmount(TmBetrag amount) {
        this.amount = this.amount.plus(amount);
    }

    public final String getName() {
        return this.name;
    }

    public final TmBetrag getAmount() {
        return this.amount;
    }
}
