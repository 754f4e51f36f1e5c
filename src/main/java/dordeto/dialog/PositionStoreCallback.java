package dordeto.dialog;

import dordeto.dto.RechnungspositionDto;
import dordeto.fromTemplate.Callback;

/** Receives a stored position saved in InvoicePositionDialog and hands it to the PositionPanel. */
final class PositionStoreCallback implements Callback {

    private PositionPanel owner;
    private boolean isNew;

    PositionStoreCallback(PositionPanel owner, boolean isNew) {
        this.owner = owner;
        this.isNew = isNew;
    }

    @Override
    public void accept(Object position) {
        // The argument must be a RechnungspositionDto or the cast throws; isNew is passed through
        // exactly as given at construction.
        owner.positionSaved((RechnungspositionDto) position, isNew);
    }
}
