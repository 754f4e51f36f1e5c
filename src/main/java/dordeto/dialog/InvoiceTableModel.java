package dordeto.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.DateFormatter2;

/**
 * The rows of the invoice list: the stored invoices (in the store's sort order) whose number,
 * type or customer contains the filter text.
 */
public class InvoiceTableModel extends AbstractTableModel {

    /** Column headers; their order is the order of the sort fields of SortDialog group 1. */
    private static final int[] HEADERS = {199, 177, 178, 200, 172, 180, 336};

    Controller app;
    private List<RechnungDto> rows = new ArrayList<>();
    /**
     * An empty filter lists every stored invoice.
     */
    private String filter = "";

    InvoiceTableModel(Controller app) {
        this.app = app;
    }

    final void setFilter(String filter) {
        // Stored trimmed and lower-cased to match reload's lower-cased text. For example, "
        // Berlin " matches "berlin".
        this.filter = filter.trim().toLowerCase();
    }

    /** Reads the invoices again from the store. */
    final void reload() {
        rows = new ArrayList<>();
        for (Object o : app.getDataStore().invoiceRepository().findAll()) {
            RechnungDto r = (RechnungDto) o;
            // The fields are joined with single spaces, so a filter can match inside one field or
            // run across two neighbouring ones.
            String text = (r.getRechnungsNummer() + " " + r.getRechnungsBezeichnung() + " " + r.getKundennummer() + " "
                    + r.getKundenName1() + " " + r.getKundenName2() + " " + r.getKundenOrt()).toLowerCase();
            if (filter.isEmpty() || text.contains(filter)) {
                rows.add(r);
            }
        }
        // This fires even when nothing changed, so the table redraws and its selection is cleared.
        fireTableDataChanged();
    }

    /** Stores a new invoice (copies made by InvoiceDialog) and shows it. */
    public final void add(RechnungDto invoice) {
        // Insert comes first; the new invoice is listed only if it passes the current filter.
        app.getDataStore().invoiceRepository().insert(invoice);
        reload();
    }

    final RechnungDto getInvoice(int row) {
        return rows.get(row);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        // Column 6 has no case of its own in getValueAt and falls to the default case, which gives
        // the names.
        return HEADERS.length;
    }

    @Override
    public String getColumnName(int column) {
        return app.getText(HEADERS[column]);
    }

    @Override
    public Object getValueAt(int row, int column) {
        RechnungDto r = rows.get(row);
        switch (column) {
            case 0: return DateFormatter2.toGui(app, r.getRechnungsDatum());
            case 1: return r.getRechnungsNummer();
            case 2: return r.getRechnungsBezeichnung();
            case 3: return statusText(r);
            case 4: return r.getBetragBrutto().getTmbetragToGui(app) + " " + app.getCurrencySymbol();
            case 5: return r.getKundennummer();
            // trim drops the joining space when the second name is empty.
            default: return (r.getKundenName1() + " " + r.getKundenName2()).trim();
        }
    }

    /** The payment status as the editor names it; paid invoices show their payment date. */
    private String statusText(RechnungDto r) {
        String status = r.getRechnungsZahlungsstatus();
        if (status.equals("bezahlt")) {
            return app.getText(176) + " " + DateFormatter2.toGui(app, r.getRechnungsBezahltam());
        } else if (status.equals("storniert")) {
            return app.getText(584);
        } else if (status.equals("Umtausch")) {
            return app.getText(170);
        }
        // Any status other than the three named ones shows as text 168.
        return app.getText(168);
    }
}
