package dordeto.csvimport;

import dordeto.fromTemplate.Callback;

/** Callback of EuerCreateDialog: reloads the EÜR list after an EÜR was created. */
final class EuerListCallback implements Callback {

    private final OrderTab owner;

    EuerListCallback(OrderTab owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        // The result is ignored; the whole EÜR list is reloaded.
        OrderTab.euerChanged(owner);
    }
}
