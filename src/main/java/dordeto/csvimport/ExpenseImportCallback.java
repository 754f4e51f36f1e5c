package dordeto.csvimport;

import dordeto.fromTemplate.Callback;

/** Callback of the expense import: reloads the expense list once the import is done. */
public final class ExpenseImportCallback implements Callback {

    private final OrderTab owner;

    ExpenseImportCallback(OrderTab owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        // Also used for ExpenseDialog saves; the result is ignored and the assets reload too.
        OrderTab.expensesChanged(owner);
    }
}
