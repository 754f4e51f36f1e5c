package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu entry of the editor's "more" button: opens the position-group picker. */
@SuppressWarnings("serial")
final class TableAddAction extends AbstractAction {

    private InvoiceEditPanel owner;

    TableAddAction(InvoiceEditPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Passes only the owner to the static editor method; the event is not passed on.
        InvoiceEditPanel.openPositionGroupDialog(this.owner);
    }
}
