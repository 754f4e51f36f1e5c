package dordeto.modules.core;

import java.io.File;
import java.util.List;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.restore.CsvBeanReader;
import dordeto.restore.FileImportDialog;

/**
 * Menu "Produkte / Leistungen importieren": reads products and services from a semicolon separated
 * file with the header kennung;name;preis;einheit (preis with a decimal point), adds them to the
 * position store and lets the callback refresh the settings tab.
 */
@SuppressWarnings("serial")
public final class ProductImportDialog extends FileImportDialog {
    private Callback callback;

    public ProductImportDialog(MainFrame owner, Controller controller, Callback callback) {
        super(owner, controller, controller.getText(250), true);
        this.callback = callback;
    }

    @Override
    protected String importFile(File file) throws Exception {
        List products = CsvBeanReader.read(file, RechnungspositionDto.class);
        for (RechnungspositionDto p : (List<RechnungspositionDto>) products) {
            // A row without a price gets a new TmBetrag, so getPreis is never null below.
            if (p.getPreis() == null) {
                p.setPreis(new TmBetrag());
            }
            // one unit of the price, as a position template
            p.setFaktor(new TmBetrag(1L));
            // With a factor of one, the sum is the price itself, taken as its clone.
            p.setSumme(p.getPreis().clone());
            // Rows are added one at a time; a failure part way through leaves the earlier rows in
            // the store.
            controller.getDataStore().getPositionStore().add(p);
        }
        if (callback != null) {
            callback.accept(null);
        }
        // The count covers all rows read, each of which was added.
        return controller.getText(1105) + ": " + products.size();
    }
}
