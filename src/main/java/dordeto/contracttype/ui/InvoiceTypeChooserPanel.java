package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.RechnungsbezeichnungDto;

/** Picker content listing the RechnungsbezeichnungDtos; the selected one goes back to the caller. */
public class InvoiceTypeChooserPanel extends ChooserPanel {

    public InvoiceTypeChooserPanel(Controller app, String current) {
        super(app.getText(178), 3, app.getDataStore().getInvoiceTypes().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RechnungsbezeichnungDto) entry).getBezeichnung();
    }
}
