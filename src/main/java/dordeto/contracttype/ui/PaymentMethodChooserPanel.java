package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.ZahlungsmethodeDto;

/** Picker content listing the ZahlungsmethodeDtos; the selected one goes back to the caller. */
public class PaymentMethodChooserPanel extends ChooserPanel {

    public PaymentMethodChooserPanel(Controller app, String current) {
        super(app.getText(128), 5, app.getDataStore().getPaymentMethods().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((ZahlungsmethodeDto) entry).getName();
    }
}
