/*
 * Configures the generic chooser for TextvorlageDto text templates: the constructor lists every
 * template from the data store and passes the caller's current value on, form() declares four
 * fields (a name line, two text areas and a default flag), newEntry() supplies a blank template,
 * and save() calls the template store's save() without using the entry argument.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.TextvorlageDto;

/** Picker content listing the TextvorlageDtos; the selected one goes back to the caller. */
public class TextTemplateChooserPanel extends ChooserPanel {

    public TextTemplateChooserPanel(Controller app, String current) {
        super(app.getText(212), 4, app.getDataStore().getTextTemplates().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((TextvorlageDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(1742), "text1", AREA },
                { app.getText(1743), "text2", AREA }, { app.getText(341), "isDefault", DEFAULT } };
    }

    @Override
    protected Object newEntry() {
        TextvorlageDto entry = new TextvorlageDto();
        return entry;
    }

    @Override
    protected void save(Object entry) {
        app.getDataStore().getTextTemplates().save();
    }
}
