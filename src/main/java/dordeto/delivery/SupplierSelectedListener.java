package dordeto.delivery;

import dordeto.dto.LieferantDto;
import dordeto.fromTemplate.Callback;

/** Receives the supplier chosen in SelectSupplierDialog and copies it into the delivery form. */
final class SupplierSelectedListener implements Callback {
    private final DeliveryPanel panel;

    SupplierSelectedListener(DeliveryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Object result) {
        // A null or other result changes nothing and does not mark the form changed.
        if (result instanceof LieferantDto) {
            panel.setSupplier((LieferantDto) result);
            panel.formContext.fireChange(0);
        }
    }
}
