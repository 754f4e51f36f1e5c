package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the LogoStore list: by Name. The sort dialog offers no choice for this list.
 */
public class LogoComparator implements Comparator {
    LogoStore store;

    public LogoComparator(LogoStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Equal names compare as 0, which leaves such logos in whatever order the sort keeps.
        return SortKeys.text(((LogoDto) o1).getName(), ((LogoDto) o2).getName());
    }
}
