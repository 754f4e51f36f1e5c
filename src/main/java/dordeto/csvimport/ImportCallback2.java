package dordeto.csvimport;

import dordeto.fromTemplate.Callback;

/** Callback of the expense import: reloads the expense list once the import is done. */
public final class ImportCallback2 implements Callback {

    private final OrderTab owner;

    ImportCallback2(OrderTab owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        OrderTab.expensesChanged(owner);
    }
}
