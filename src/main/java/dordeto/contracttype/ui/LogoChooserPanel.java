package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.LogoDto;

/** Picker content listing the LogoDtos; the selected one goes back to the caller. */
public class LogoChooserPanel extends ChooserPanel {

    public LogoChooserPanel(Controller app, String current) {
        super(app.getText(205), 2, app.getDataStore().getLogos().getEntries(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((LogoDto) entry).getName();
    }
}
