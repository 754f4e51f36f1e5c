/*
 * Lists the stored cash accounts by name; an account is edited through a form holding only its
 * name, and every change writes the whole cash account store.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.GeldkontoDto;

/** Picker content listing the GeldkontoDtos; the selected one goes back to the caller. */
public class CashAccountChooserPanel extends ChooserPanel {

    public CashAccountChooserPanel(Controller app, String current) {
        super(app.getText(226), 7, app.getDataStore().getCashAccounts().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((GeldkontoDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        // A single line, so the form never refuses input and no default entry is kept.
        return new Object[][] { { app.getText(320), "name", LINE } };
    }

    @Override
    protected Object newEntry() {
        // No value is preset, as the form sets the only property it shows.
        GeldkontoDto entry = new GeldkontoDto();
        return entry;
    }

    @Override
    protected void save(Object entry) {
        app.getDataStore().getCashAccounts().save();
    }
}
