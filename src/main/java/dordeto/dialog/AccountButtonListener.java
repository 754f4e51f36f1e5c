/*
 * Calls the static InvoiceEditPanel.accountButtonActionPerformed with the event and the owner
 * panel given at construction, so the shared handler knows which editor fired.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class AccountButtonListener implements ActionListener {

    private InvoiceEditPanel owner;

    AccountButtonListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.accountButtonActionPerformed(this.owner, event);
    }
}
