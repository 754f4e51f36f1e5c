/*
 * Action listener for RecipientDialog's country button; it forwards the event to
 * selectButtonActionPerformed on the dialog.
 */
package dordeto.csvimport;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

/** Listener of RecipientDialog: opens the country selection. */
final class SelectCountryAction implements ActionListener {

    private final RecipientDialog owner;

    SelectCountryAction(RecipientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectButtonActionPerformed(e);
    }
}
