package dordeto.dialog;

import dordeto.fromTemplate.Callback;

/**
 * Callback fuer den CustomerDialog aus dem RechnungDialog heraus.
 * Baut den Kunden-Info-Block des Dialogs neu auf.
 */
final class CustomerInfoRefreshListener implements Callback {

    /**
     * Holds the dialog so a change in the customer dialog can rebuild its customer block.
     */
    private RechnungDialog dialog;

    /**
     * Each dialog gets its own listener, so a customer change rebuilds only that dialog's block.
     */
    CustomerInfoRefreshListener(RechnungDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object data) {
        // The passed data is ignored; the block reloads the customer by its number.
        dialog.refreshKundeInfo();
    }
}
