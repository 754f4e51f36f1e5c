/*
 * Hands each action event from its button, with the invoice editor it was built for, to the static
 * handler InvoiceEditPanel.bankButtonActionPerformed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class BankButtonListener implements ActionListener {

    private InvoiceEditPanel owner;

    BankButtonListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.bankButtonActionPerformed(this.owner, event);
    }
}
