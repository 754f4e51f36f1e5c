/*
 * Lists the stored payment methods by name and edits them through a form of name, a with-bank-data
 * flag and the default flag. After each change the store's sort is called.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.ZahlungsmethodeDto;

/** Picker content listing the ZahlungsmethodeDtos; the selected one goes back to the caller. */
public class PaymentMethodChooserPanel extends ChooserPanel {

    public PaymentMethodChooserPanel(Controller app, String current) {
        super(app.getText(128), 5, app.getDataStore().getPaymentMethods().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((ZahlungsmethodeDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        // isMitBankdaten is a plain FLAG, written back as "J"/"N", 1/0 or true/false to match its
        // property type.
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(1744), "isMitBankdaten", FLAG },
                { app.getText(341), "isDefault", DEFAULT } };
    }

    @Override
    protected Object newEntry() {
        ZahlungsmethodeDto entry = new ZahlungsmethodeDto();
        // "N" starts the default box unticked.
        entry.setIsDefault("N");
        return entry;
    }

    @Override
    protected void save(Object entry) {
        // The entry is ignored; only the store's sort is called.
        app.getDataStore().getPaymentMethods().sort();
    }
}
