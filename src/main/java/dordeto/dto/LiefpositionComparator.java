package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the LiefpositionStore list: by IdLieferung then IdLiefposition. The sort dialog offers no choice for this list.
 */
public class LiefpositionComparator implements Comparator {
    LiefpositionStore store;

    public LiefpositionComparator(LiefpositionStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // The delivery id comes first so the positions of one delivery stay together; the position
        // id only breaks ties within it.
        int result = SortKeys.number(((LiefpositionDto) o1).getIdLieferung(), ((LiefpositionDto) o2).getIdLieferung());
        if (result == 0) {
            result = SortKeys.number(((LiefpositionDto) o1).getIdLiefposition(), ((LiefpositionDto) o2).getIdLiefposition());
        }
        return result;
    }
}
