/*
 * Passes each action event of the zoom button unchanged to the editor's static handler, together
 * with the editor it was built for.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the event to the invoice editor. */
final class ZoomButtonListener implements ActionListener {

    private InvoiceEditPanel owner;

    ZoomButtonListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InvoiceEditPanel.zoomButtonActionPerformed(this.owner, event);
    }
}
