/*
 * Lists the stored invoice types by description and edits them through a form of description,
 * address, templates, footer, purpose, column headings and the standard flag. A new type is copied
 * from the store's entry for a null name before the form opens, and every change writes the store.
 */
package dordeto.contracttype.ui;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import dordeto.Controller;
import dordeto.dto.RechnungsbezeichnungDto;
import lombok.SneakyThrows;

/** Picker content listing the RechnungsbezeichnungDtos; the selected one goes back to the caller. */
public class InvoiceTypeChooserPanel extends ChooserPanel {

    public InvoiceTypeChooserPanel(Controller app, String current) {
        super(app.getText(178), 3, app.getDataStore().getInvoiceTypes().getAll(), current);
        addEditButtons(app);
    }

    @Override
    protected String nameOf(Object entry) {
        return ((RechnungsbezeichnungDto) entry).getBezeichnung();
    }

    @Override
    protected Object[][] form() {
        // Every column heading is a plain line; the standard row is DEFAULT, so ticking it clears
        // standard on every other type.
        return new Object[][] { { app.getText(8), "bezeichnung", LINE }, { app.getText(206), "adresse", LINE },
                { app.getText(212), "textvorlage", LINE }, { app.getText(224), "footer", LINE },
                { app.getText(223), "verwendungszweck", LINE }, { app.getText(1361), "emailvorlage", LINE },
                { app.getText(638), "spalteNummer", LINE }, { app.getText(338), "spalteKennung", LINE },
                { app.getText(895), "spaltePosition", LINE }, { app.getText(420), "spalteFaktor", LINE },
                { app.getText(278), "spalteEinheit", LINE }, { app.getText(337), "spaltePreis", LINE },
                { app.getText(53), "spalteBetrag", LINE }, { app.getText(341), "standard", DEFAULT } };
    }

    @Override
    @SneakyThrows
    protected Object newEntry() {
        // a new type starts as a copy of the standard one, so it has its columns and widths
        RechnungsbezeichnungDto entry = new RechnungsbezeichnungDto();
        // The copy's source is whatever the store returns for a null name.
        RechnungsbezeichnungDto standard = app.getDataStore().getInvoiceTypes().findByNameOrStandard(null);
        // Object as stop class leaves out getClass; every other property needs both a getter and a
        // setter, or invoking the missing method fails.
        for (PropertyDescriptor d : Introspector.getBeanInfo(RechnungsbezeichnungDto.class, Object.class).getPropertyDescriptors()) {
            d.getWriteMethod().invoke(entry, d.getReadMethod().invoke(standard));
        }
        // The name is cleared so the form opens empty, and standard is cleared so the copy doesn't
        // also count as the standard type.
        entry.setBezeichnung("");
        entry.setStandard(false);
        return entry;
    }

    @Override
    protected void save(Object entry) {
        // The entry is ignored; the whole store is written.
        app.getDataStore().getInvoiceTypes().save();
    }
}
