package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu entry of the editor's "more" button: opens the scan-code input. */
@SuppressWarnings("serial")
final class ScanCodeAction extends AbstractAction {

    private InvoiceEditPanel owner;

    ScanCodeAction(InvoiceEditPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Passes only the owner to the static editor method; the event is not passed on.
        InvoiceEditPanel.openScanCodeDialog(this.owner);
    }
}
