/*
 * Dispatches PositionDialog events: a source equal to artikelBox fills fields from the article,
 * the "save" command saves, and every other event, cancel included, only hides the dialog.
 */
package dordeto.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the buttons and the article choice of PositionDialog to its static handlers. */
final class PositionDialogListener implements ActionListener {
    private final PositionDialog dialog;

    PositionDialogListener(PositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == dialog.artikelBox) {
            PositionDialog.artikelSelected(dialog);
        } else if ("save".equals(e.getActionCommand())) {
            PositionDialog.save(dialog);
        } else {
            PositionDialog.cancel(dialog);
        }
    }
}
