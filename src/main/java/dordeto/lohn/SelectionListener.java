package dordeto.lohn;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selection in the year overview table: a row selection only marks the row, nothing reloads. */
final class SelectionListener implements ListSelectionListener {
    private final PayrollOverviewPanel owner;

    SelectionListener(PayrollOverviewPanel owner) {
        this.owner = owner;
    }

    /**
     * Empty: a selection change loads nothing, and the marked row is all that changes.
     */
    public void valueChanged(ListSelectionEvent e) {
    }
}
