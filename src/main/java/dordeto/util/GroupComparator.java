/*
 * Orders groups by amount descending: a group whose amount istGroesse the other's comes first, and
 * amounts where neither check holds compare as 0.
 */
package dordeto.util;

import java.util.Comparator;

final class GroupComparator implements Comparator {
    @Override
    public final int compare(Object groupA, Object groupB) {
        Group g1 = (Group) groupA;
        Group g2 = (Group) groupB;
        if (g1.getAmount().istGroesse(g2.getAmount())) {
            return -1;
        } else if (g1.getAmount().istKleiner(g2.getAmount())) {
            return 1;
        } else {
            return 0;
        }
    }
}
