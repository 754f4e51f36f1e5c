package dordeto.csvimport;

import dordeto.dto.AusgempDto;
import dordeto.fromTemplate.Callback;

/** Callback of RecipientDialog opened from ExpenseDialog: takes the saved payee over. */
final class PayeeCallback implements Callback {

    private final ExpenseDialog owner;

    PayeeCallback(ExpenseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        // The result must be an AusgempDto; any other type fails the cast here.
        ExpenseDialog.payeeChosen(owner, (AusgempDto) result);
    }
}
