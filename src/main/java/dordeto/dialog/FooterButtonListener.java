/*
 * Hands each action event from its button, with the invoice editor it was built for, to the static
 * handler InvoiceEditPanel.footerButtonActionPerformed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class FooterButtonListener implements ActionListener {

    private InvoiceEditPanel owner;

    FooterButtonListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.footerButtonActionPerformed(this.owner, event);
    }
}
