/*
 * Lists the stored footers by name and edits them through a form of name, a count, four column
 * text areas and the default flag. Every change writes the footer store.
 */
package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.FooterDto;

/** Picker content listing the FooterDtos; the selected one goes back to the caller. */
public class FooterChooserPanel extends ChooserPanel {

    public FooterChooserPanel(Controller app, String current) {
        super(app.getText(224), 8, app.getDataStore().getFooters().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((FooterDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        // anz is parsed with Integer.parseInt, so text such as "two" shows a warning and leaves
        // the entry as it was.
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(433), "anz", NUMBER },
                { app.getText(1741) + " 1", "col1", AREA }, { app.getText(1741) + " 2", "col2", AREA },
                { app.getText(1741) + " 3", "col3", AREA }, { app.getText(1741) + " 4", "col4", AREA },
                { app.getText(341), "isDefault", DEFAULT } };
    }

    @Override
    protected Object newEntry() {
        FooterDto entry = new FooterDto();
        // "N" starts the default box unticked; ticking it later clears isDefault on every other
        // footer.
        entry.setIsDefault("N");
        return entry;
    }

    @Override
    protected void save(Object entry) {
        app.getDataStore().getFooters().save();
    }
}
