package dordeto.restore;

import java.io.File;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.RechnungDto;

/**
 * Menu "Rechnungen importieren": reads invoices from a semicolon separated file whose header names
 * the invoice fields (e.g. rechnungsNummer;rechnungsDatum;kundenNr;...), stores each one and
 * reloads the invoice tab.
 */
@SuppressWarnings("serial")
public final class InvoiceImportDialog extends FileImportDialog {

    public InvoiceImportDialog(Controller controller) {
        super(controller.getMainFrame(), controller, controller.getText(249), true);
    }

    @Override
    protected String importFile(File file) throws Exception {
        // All rows are read before any insert, so a read error stores nothing; an insert failing
        // midway keeps the rows stored before it.
        List invoices = CsvBeanReader.read(file, RechnungDto.class);
        for (RechnungDto invoice : (List<RechnungDto>) invoices) {
            controller.getDataStore().getInvoiceStore().insert(invoice);
        }
        // Refreshed once, after all inserts.
        controller.getMainFrame().refreshRechnungen();
        // text 1105: "Importierte Datensätze"
        return controller.getText(1105) + ": " + invoices.size();
    }
}
