package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.dto.LogoDto;
import dordeto.image.ImageImporter;

/** Picker content listing the LogoDtos; the selected one goes back to the caller. */
public class LogoChooserPanel extends ChooserPanel {

    public LogoChooserPanel(Controller app, String current) {
        super(app.getText(205), 2, app.getDataStore().getLogos().getEntries(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((LogoDto) entry).getName();
    }

    @Override
    protected Object[][] form() {
        return new Object[][] { { app.getText(320), "name", LINE }, { app.getText(235), "pfad", FILE },
                { app.getText(341), "isDefault", DEFAULT } };
    }

    @Override
    protected Object newEntry() {
        LogoDto entry = new LogoDto();
        // Starts as not the default, in the J/N form the property keeps.
        entry.setIsDefault("N");
        return entry;
    }

    @Override
    protected void save(Object entry) {
        LogoDto logo = (LogoDto) entry;
        // a chosen file goes into the databox, as the store moves plain paths when it loads
        if (!logo.getPfad().isEmpty()) {
            // Only a freshly chosen path is imported; clearing pfad afterwards keeps the next save
            // from importing the same file again, and the form then shows an empty file field.
            logo.setPfadDatabox(ImageImporter.importImage(app, logo.getPfad()));
            logo.setPfad("");
        }
        app.getDataStore().getLogos().save();
    }
}
