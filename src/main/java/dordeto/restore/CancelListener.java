/*
 * Forwards each click on the sort dialog's cancel button to SortDialog.cancelPressed, the same
 * handler that EscapeAction calls.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of the sort dialog.
 */
final class CancelListener implements ActionListener {
    private SortDialog dialog;

    CancelListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        SortDialog.cancelPressed(this.dialog, e);
    }
}
