package dordeto.selection.dialog;

import dordeto.Controller;
import dordeto.contracttype.ui.ChooserPanel;
import dordeto.dto.KundenlandDto;

/** Picker content listing the countries (KundenlandDto); used by the recipient dialog. */
public class CountrySelectionModel extends ChooserPanel {

    public CountrySelectionModel(Controller app, String current) {
        super(app.getText(25), 11, app.getDataStore().getCountries().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        // Every entry of the countries store must be a KundenlandDto; any other type fails the
        // cast.
        return ((KundenlandDto) entry).getBezeichnung();
    }
}
