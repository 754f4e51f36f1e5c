/*
 * Lists the stored discounts by description, with none preselected, and edits them through a form
 * of description, type flag, amount and percentage. Every change writes the discount store.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.RabattDto;

/** Picker content listing the RabattDtos; the selected one goes back to the caller. */
public class DiscountChooserPanel extends ChooserPanel {

    public DiscountChooserPanel(Controller app) {
        // A null current value leaves the list without a selection.
        super(app.getText(215), 10, app.getDataStore().getDiscounts().getAll(), null);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RabattDto) entry).getBezeichnung();
    }

    @Override
    protected Object[][] form() {
        // Both amounts go through TmBetrag: shown in GUI form and stored back in DB form; text
        // TmBetrag can't parse refuses the whole form. There is no default row.
        return new Object[][] { { app.getText(8), "bezeichnung", LINE }, { app.getText(1745), "typ", FLAG },
                { app.getText(53), "betrag", AMOUNT }, { app.getText(1746), "prozent", AMOUNT } };
    }

    @Override
    protected Object newEntry() {
        RabattDto entry = new RabattDto();
        return entry;
    }

    @Override
    protected void save(Object entry) {
        app.getDataStore().getDiscounts().save();
    }
}
