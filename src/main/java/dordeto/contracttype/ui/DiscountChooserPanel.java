package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.RabattDto;

/** Picker content listing the RabattDtos; the selected one goes back to the caller. */
public class DiscountChooserPanel extends ChooserPanel {

    public DiscountChooserPanel(Controller app) {
        super(app.getText(215), 10, app.getDataStore().getDiscounts().getAll(), null);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RabattDto) entry).getBezeichnung();
    }
}
