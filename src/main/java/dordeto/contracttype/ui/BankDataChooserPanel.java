/*
 * Lists the stored bank data by name and lets it be edited through a form of name, recipient,
 * bank, account, bank code and default flag. Each add, change or delete writes the whole bank data
 * store.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.BankdatenDto;

/** Picker content listing the BankdatenDtos; the selected one goes back to the caller. */
public class BankDataChooserPanel extends ChooserPanel {

    public BankDataChooserPanel(Controller app, String current) {
        super(app.getText(222), 6, app.getDataStore().getBankData().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((BankdatenDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        // Rows appear in this order; ticking the DEFAULT row clears isDefault on every other entry
        // before this one is set.
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(133), "empfaenger", LINE },
                { app.getText(136), "bank", LINE }, { app.getText(134), "konto", LINE }, { app.getText(135), "blz", LINE },
                { app.getText(341), "isDefault", DEFAULT } };
    }

    @Override
    protected Object newEntry() {
        BankdatenDto entry = new BankdatenDto();
        // "N" shows as an unticked box, since the form ticks only "J", true or 1.
        entry.setIsDefault("N");
        return entry;
    }

    @Override
    protected void save(Object entry) {
        app.getDataStore().getBankData().save();
    }
}
