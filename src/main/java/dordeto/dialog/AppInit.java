package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.contract.ContractBilling2;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateParser2;

/**
 * The invoices tab of the main frame: the invoice list in the first inner tab, every opened
 * invoice (InvoiceViewPanel) in a further tab.
 */
public class AppInit extends JPanel {

    /** Title of the tab; set per construction, like the other tabs. */
    public static String TITLE;

    Controller app;
    private JTabbedPane tabs = new JTabbedPane();
    private InvoiceTablePanel tablePanel;

    public AppInit(Controller app) {
        this.app = app;
        TITLE = app.getText(56);
        tablePanel = new InvoiceTablePanel(app, this);
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        // The list is always tab 0; the loops over open invoices start at 1 to skip it.
        tabs.addTab(app.getText(56), tablePanel);
    }

    /** Called before another tab opens an editor; the invoices tab keeps no state to prepare. */
    public static void init() {
    }

    public final InvoiceTablePanel getTablePanel() {
        return tablePanel;
    }

    /** Reloads the invoice list (after InvoiceDialog added an invoice). */
    public final void refresh() {
        tablePanel.refresh();
    }

    public final InvoiceTableModel getTableModel() {
        return tablePanel.getTableModel();
    }

    /** A new invoice with the next number, today's date and the data of the standard invoice type. */
    public final void newInvoice() {
        RechnungDto invoice = new RechnungDto();
        invoice.setRechnungsNummer(app.getDataStore().nextRechnungsNr());
        invoice.setRechnungsDatum(DateParser2.format(new Date()));
        invoice.setRechnungsZahlungsstatus("offen");
        // due in 14 days, as the copy dialog and the contract billing propose
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 14);
        invoice.setRechnungsZahlenBis(DateParser2.format(due.getTime()));
        invoice.setBetragMwstSatz(TmBetrag.parseDbToTmbetrag_OhneException(app.getSettings().getUstSatz()));
        RechnungsbezeichnungDto type = null;
        for (RechnungsbezeichnungDto it : app.getDataStore().getInvoiceTypes().getAll()) {
            // Keeps the last type marked standard; with none marked, the first type is kept.
            if (type == null || it.isStandard()) {
                type = it;
            }
        }
        // With no invoice types at all the header stays unfilled.
        if (type != null) {
            ContractBilling2.fillInvoiceHeader(app, invoice, type.getBezeichnung());
        }
        if (app.getDataStore().getLogos().findDefault() != null) {
            invoice.setLogoName(app.getDataStore().getLogos().findDefault().getName());
        }
        addInvoiceTab("new", invoice);
    }

    /** Shows the invoice; an invoice already open gets its tab selected. */
    public final void openInvoice(String mode, RechnungDto invoice) {
        // Open tabs are matched by identity, so an equal but separately loaded RechnungDto opens a
        // second tab.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            Component c = tabs.getComponentAt(i);
            if (c instanceof InvoiceViewPanel && ((InvoiceViewPanel) c).getInvoice() == invoice) {
                tabs.setSelectedIndex(i);
                return;
            }
        }
        addInvoiceTab(mode, invoice);
    }

    private void addInvoiceTab(String mode, RechnungDto invoice) {
        InvoiceViewPanel panel = new InvoiceViewPanel(app, mode, invoice, tablePanel);
        tabs.addTab(app.getText(56) + " " + invoice.getRechnungsNummer(), panel);
        tabs.setSelectedIndex(tabs.getTabCount() - 1);
    }

    /** The open invoice tab, or null while the list is shown. */
    private InvoiceViewPanel selectedInvoice() {
        Component c = tabs.getSelectedComponent();
        return c instanceof InvoiceViewPanel ? (InvoiceViewPanel) c : null;
    }

    /** Renames the tab of the invoice after its number changed. */
    public final void renameInvoice(RechnungDto invoice, String number) {
        for (int i = 1; i < tabs.getTabCount(); i++) {
            Component c = tabs.getComponentAt(i);
            if (c instanceof InvoiceViewPanel && ((InvoiceViewPanel) c).getInvoice() == invoice) {
                // No break: every tab showing this same object is renamed.
                tabs.setTitleAt(i, app.getText(56) + " " + number);
            }
        }
    }

    public final void addInvoiceItem() {
        InvoiceViewPanel p = selectedInvoice();
        if (p != null) {
            p.refreshForm();
        }
    }

    public final void addStockArticle() {
        InvoiceViewPanel p = selectedInvoice();
        if (p != null) {
            p.resetForm();
        }
    }

    public final void switchView() {
        InvoiceViewPanel p = selectedInvoice();
        if (p != null) {
            p.toggleView();
        }
    }

    public final void save() {
        InvoiceViewPanel p = selectedInvoice();
        if (p != null) {
            p.save();
        }
    }

    public final void exportXRechnung() {
        InvoiceViewPanel p = selectedInvoice();
        if (p != null) {
            p.exportXRechnung();
        }
    }

    /** Closes the selected invoice tab; unsaved changes are offered for saving first. */
    public final void close() {
        InvoiceViewPanel p = selectedInvoice();
        // The tab is removed only when askSave agrees; cancel or a failed save keeps it open.
        if (p != null && askSave(p)) {
            tabs.remove(p);
        }
    }

    /** Asks for every open invoice with unsaved changes; false when the user cancels or a save fails. */
    public final boolean confirmClose() {
        for (int i = 1; i < tabs.getTabCount(); i++) {
            Component c = tabs.getComponentAt(i);
            if (c instanceof InvoiceViewPanel) {
                // Each tab is selected before asking, so the user sees the invoice the question is
                // about; the loop stops at the first refusal.
                tabs.setSelectedIndex(i);
                if (!askSave((InvoiceViewPanel) c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean askSave(InvoiceViewPanel p) {
        // Invoices with save disabled close without asking.
        if (!p.isSaveEnabled()) {
            return true;
        }
        // &1 in the text is replaced by the invoice title.
        String message = app.getText(519).replace("&1", app.getText(56) + " " + p.getInvoice().getRechnungsNummer());
        int answer = JOptionPane.showConfirmDialog(null, message, app.getText(60), JOptionPane.YES_NO_CANCEL_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            // YES lets the tab close only when the save succeeds.
            return p.save();
        }
        // Closing the dialog by its frame counts like cancel: only NO closes without saving.
        return answer == JOptionPane.NO_OPTION;
    }

    /** Re-reads the invoice templates from the data folder (F12); the next preview or PDF uses them. */
    public final void reloadTemplates() {
        app.getDataStore().reloadTemplates();
    }
}
