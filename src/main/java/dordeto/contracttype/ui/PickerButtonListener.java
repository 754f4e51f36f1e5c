/*
 * Connects the picker dialog's select and cancel buttons to that dialog.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Select (ok) or cancel button of the generic picker. */
final class PickerButtonListener implements ActionListener {

    private CountrySelectionDialog owner;
    private boolean ok;

    PickerButtonListener(CountrySelectionDialog owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ok) {
            // With nothing selected, activate returns early and the dialog stays open.
            owner.activate();
        } else {
            // Cancel closes the dialog without calling its callback.
            owner.dispose();
        }
    }
}
