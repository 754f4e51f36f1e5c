package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape key of the sort dialog: hides it like the cancel button.
 */
final class EscapeAction implements ActionListener {
    private SortDialog dialog;

    EscapeAction(SortDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Routes through cancelPressed, so Escape and the cancel button always behave alike.
     */
    public final void actionPerformed(ActionEvent e) {
        SortDialog.cancelPressed(this.dialog, e);
    }
}
