/*
 * Lists the store's own addresses by name and offers a form of a name, ten address lines and the
 * default flag. ChooserPanel.edit adds to or removes from that same list, and save then writes the
 * whole store.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.MeineAdresseDto;

/** Picker content listing the MeineAdresseDtos; the selected one goes back to the caller. */
public class AddressChooserPanel extends ChooserPanel {

    public AddressChooserPanel(Controller app, String current) {
        // addEditButtons sets the app field that form, newEntry and save read, so it must be
        // called before any edit.
        super(app.getText(206), 1, app.getDataStore().getMyAddresses().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((MeineAdresseDto) entry).getAdressName();
    }

    @Override
    protected Object[][] form() {
        // Twelve rows: the name, ten lines shown as 1 to 10 for the properties zeile0 to zeile9,
        // and the default flag.
        Object[][] rows = new Object[12][];
        rows[0] = new Object[] { app.getText(320), "adressName", LINE };
        for (int i = 0; i < 10; i++) {
            rows[i + 1] = new Object[] { app.getText(1740) + " " + (i + 1), "zeile" + i, LINE };
        }
        rows[11] = new Object[] { app.getText(341), "isDefault", DEFAULT };
        return rows;
    }

    @Override
    protected Object newEntry() {
        MeineAdresseDto entry = new MeineAdresseDto();
        return entry;
    }

    @Override
    protected void save(Object entry) {
        // The entry is ignored, since the list already holds the change and the whole store is
        // written.
        app.getDataStore().getMyAddresses().save();
    }
}
