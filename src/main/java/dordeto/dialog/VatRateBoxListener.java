/*
 * Passes each action event of the VAT rate box unchanged to the editor's static handler, together
 * with the editor it was built for.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class VatRateBoxListener implements ActionListener {

    private InvoiceEditPanel owner;

    VatRateBoxListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.vatRateBoxActionPerformed(this.owner, event);
    }
}
