package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.GeldkontoDto;

/** Picker content listing the GeldkontoDtos; the selected one goes back to the caller. */
public class CashAccountChooserPanel extends ChooserPanel {

    public CashAccountChooserPanel(Controller app, String current) {
        super(app.getText(226), 7, app.getDataStore().getCashAccounts().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((GeldkontoDto) entry).getName();
    }
}
