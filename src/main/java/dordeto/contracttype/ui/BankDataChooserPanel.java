package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.BankdatenDto;

/** Picker content listing the BankdatenDtos; the selected one goes back to the caller. */
public class BankDataChooserPanel extends ChooserPanel {

    public BankDataChooserPanel(Controller app, String current) {
        super(app.getText(222), 6, app.getDataStore().getBankData().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((BankdatenDto) entry).getName();
    }
}
