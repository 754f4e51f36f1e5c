/*
 * Hands each action event from the control it listens to, with the invoice editor it was built
 * for, to the static handler InvoiceEditPanel.paidRadioActionPerformed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class PaidRadioActionListener implements ActionListener {

    private InvoiceEditPanel owner;

    PaidRadioActionListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.paidRadioActionPerformed(this.owner, event);
    }
}
