/*
 * Forwards each click to the static SortDialog.savePressed, passing the sort dialog fixed at
 * construction and the triggering event.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button of the sort dialog.
 */
final class SaveListener implements ActionListener {
    private SortDialog dialog;

    SaveListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        SortDialog.savePressed(this.dialog, e);
    }
}
