package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.RpgruppeDto;

/** Picker content listing the RpgruppeDtos; the selected one goes back to the caller. */
public class PositionGroupChooserPanel extends ChooserPanel {

    public PositionGroupChooserPanel(Controller app) {
        super(app.getText(214), 9, app.getDataStore().getPositionGroups().getAll(), null);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RpgruppeDto) entry).getName();
    }
}
