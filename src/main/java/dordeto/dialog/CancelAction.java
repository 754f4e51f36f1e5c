/*
 * Swing action that closes the RechnungDialog with result 0, so showDialog reports it as
 * cancelled.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** ESC-Taste: Dialog abbrechen. */
final class CancelAction extends AbstractAction {

    private RechnungDialog dialog;

    CancelAction(RechnungDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.closeWithResult(0);
    }
}
