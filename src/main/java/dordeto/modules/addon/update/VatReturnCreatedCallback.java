package dordeto.modules.addon.update;

import dordeto.fromTemplate.Callback;

/**
 * Reloads the VAT return list after the creation dialog stored a new return.
 */
final class VatReturnCreatedCallback implements Callback {
    private UpdateTab tab;

    VatReturnCreatedCallback(UpdateTab tab) {
        this.tab = tab;
    }

    /**
     * The created return itself is not used; the whole list is reloaded instead.
     */
    public final void accept(Object result) {
        this.tab.refreshTable();
    }
}
