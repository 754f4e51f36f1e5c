package dordeto.restore;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Escape action of the restore dialog: disposes the dialog.
 */
@SuppressWarnings("serial")
final class CloseAction extends AbstractAction {
    private JDialog dialog;

    CloseAction(JDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Disposes rather than hides, releasing the dialog's native resources.
        this.dialog.dispose();
    }
}
