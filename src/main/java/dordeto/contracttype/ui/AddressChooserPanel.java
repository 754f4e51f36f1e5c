package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.MeineAdresseDto;

/** Picker content listing the MeineAdresseDtos; the selected one goes back to the caller. */
public class AddressChooserPanel extends ChooserPanel {

    public AddressChooserPanel(Controller app, String current) {
        super(app.getText(206), 1, app.getDataStore().getMyAddresses().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((MeineAdresseDto) entry).getAdressName();
    }
}
