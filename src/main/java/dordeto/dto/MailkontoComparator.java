package dordeto.dto;

import java.util.Comparator;

/**
 * Order of the MailkontoStore list: by Name. The sort dialog offers no choice for this list.
 */
public class MailkontoComparator implements Comparator {
    MailkontoStore store;

    public MailkontoComparator(MailkontoStore store) {
        this.store = store;
    }

    public int compare(Object o1, Object o2) {
        // Sorts by the account's name field, not by mail_name.
        return SortKeys.text(((MailkontoDto) o1).getName(), ((MailkontoDto) o2).getName());
    }
}
