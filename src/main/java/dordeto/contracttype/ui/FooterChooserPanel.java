package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.FooterDto;

/** Picker content listing the FooterDtos; the selected one goes back to the caller. */
public class FooterChooserPanel extends ChooserPanel {

    public FooterChooserPanel(Controller app, String current) {
        super(app.getText(224), 8, app.getDataStore().getFooters().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((FooterDto) entry).getName();
    }
}
