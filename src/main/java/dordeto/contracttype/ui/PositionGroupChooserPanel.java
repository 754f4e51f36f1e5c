/*
 * Configures the generic chooser for RpgruppeDto position groups: the constructor loads every
 * group from the data store, form() declares a name line and a position list field, and newEntry()
 * supplies a blank group.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.RpgruppeDto;

/** Picker content listing the RpgruppeDtos; the selected one goes back to the caller. */
public class PositionGroupChooserPanel extends ChooserPanel {

    public PositionGroupChooserPanel(Controller app) {
        super(app.getText(214), 9, app.getDataStore().getPositionGroups().getAll(), null);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RpgruppeDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(311), "liste", POSITIONS } };
    }

    @Override
    protected Object newEntry() {
        RpgruppeDto entry = new RpgruppeDto();
        return entry;
    }

    @Override
    protected void save(Object entry) {
        // Calls the store's save() without the entry, so the entry argument itself is not used
        // here.
        app.getDataStore().getPositionGroups().save();
    }
}
