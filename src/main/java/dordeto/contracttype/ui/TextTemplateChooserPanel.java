package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.TextvorlageDto;

/** Picker content listing the TextvorlageDtos; the selected one goes back to the caller. */
public class TextTemplateChooserPanel extends ChooserPanel {

    public TextTemplateChooserPanel(Controller app, String current) {
        super(app.getText(212), 4, app.getDataStore().getTextTemplates().getAll(), current);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((TextvorlageDto) entry).getName();
    }
}
