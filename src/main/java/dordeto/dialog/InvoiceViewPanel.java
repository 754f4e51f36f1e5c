/*
 * Shows one invoice in a panel whose content area switches between an editing form and a rendered
 * document. A toolbar saves, prints, exports PDF and XML, mails, opens the post dialog, prints an
 * address label, copies the invoice and edits its order references. The save button's enabled
 * state marks unsaved changes: save() returns true at once while the button is disabled, and
 * otherwise validates, inserts or updates the invoice and disables the button again. Most actions
 * call save() first and stop when it returns false, so their output is built from stored data. The
 * preview panel is created on first need and then reused by the document view, printing, PDF
 * export and mail.
 */
package dordeto.dialog;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.print.PrinterException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.LegacyFlags;
import dordeto.ModuleDialog;
import dordeto.dto.KundeDto;
import dordeto.dto.MailkontoDto;
import dordeto.dto.MailvorlageDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.invoice3.GlnUtils;
import dordeto.invoice3.ZugferdPdfWriter;
import dordeto.restore.PrintService;
import dordeto.dialogs.InvoiceMailDialog;
import dordeto.dialogs.MailSettingsDialog;
import dordeto.premium.PremiumState;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;
import dordeto.util.FileChooserDialogs;

public class InvoiceViewPanel extends javax.swing.JPanel implements DialogCallback {

    /**
     * Supplies the numbered UI texts, the settings, the data store, busy-state control and the
     * main frame to nearly every method here.
     */
    Controller context;
    /** Indicates the edit mode.
     * Legal values are "new" (create a new invoice)
     * and "edit" (show something).
     */
    private String mode = "";
    /**
     * The object handed to the form panel, the preview panel and every dialog opened here; save()
     * and storeOrderReference() write this same object to the invoice repository.
     */
    RechnungDto invoice;
    /**
     * Built once in the constructor and never replaced; save() calls its validateInput() and then
     * its save() before the invoice is written to the repository.
     */
    private InvoiceEditPanel formPanel;
    /**
     * Stays null until showDocument(), printing, PDF export, the XRechnung export or external mail
     * first needs it, and is reused after that. The mail dialogs receive it as it stands, so they
     * may get null if no earlier action created it.
     */
    InvoicePreviewPanel pdfExporter;
    /**
     * Its refresh() is called after each successful write in save(), so the invoice list shows
     * what was just stored.
     */
    private InvoiceTablePanel changeListener;
    /**
     * The idle flag is false while the view is being switched. It is read through isReady(), which
     * is part of the DialogCallback contract, presumably so that view-change callbacks coming back
     * through the bound radio buttons are ignored during a switch. The constructor sets it to true
     * only at its very end.
     */
    private boolean idle = false;

    /** Creates the form.
     *
     * @param context The controller
     * @param mode Indicates the mode: "new" for a new invoice or "edit"
     * @param invoice The invoice to edit
     * @param changeListener The component, that has to be informed about changes
     */
    public InvoiceViewPanel(
            Controller context,
            String mode,
            RechnungDto invoice,
            InvoiceTablePanel changeListener)
    {
        // Must run first, because every statement after it reads or changes the components created
        // there.
        initComponents();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dim = toolkit.getScreenSize();

        this.context = context;
        this.mode = mode;
        this.invoice = invoice;
        this.changeListener = changeListener;

        // The radio buttons are bound through ComponentBinder with view numbers 1 and 2. These
        // numbers must match the values that onAction() accepts: 1 shows the input form and 2 shows
        // the document.
        ComponentBinder.bind(this, inputFieldsRadio, 1);
        ComponentBinder.bind(this, documentRadio, 2);
        // A new invoice starts with the save button enabled, so the first save() stores it even if
        // the user changes nothing. In edit mode the button stays disabled, as initComponents
        // leaves it, until enableSave() is called.
        if (mode.equals("new")) {
            enableSave();
        }

        // The form has to exist before showInputForm() below adds it to the content panel.
        formPanel = new InvoiceEditPanel(context, invoice, this);
        formPanel.repaint();
        showInputForm();
        // Existing invoices open on the document view unless the setting asks for the input form
        // first. The save() inside showDocument() returns true at once here, because in edit mode
        // the save button is still disabled.
        if (!(mode.equals("new")) && !(context.getSettings().isShowRechnungEingabeOnOpen())) {
            documentRadio.setSelected(true);
            showDocument();
        }

        // These numbered texts replace the fixed labels and tooltips set in initComponents.
        viewLabel.setText(context.getText(186));
        inputFieldsRadio.setText(context.getText(187));
        documentRadio.setText(context.getText(58));

        String hint = context.getText(383);
        copyButton.setToolTipText(hint);

        hint = context.getText(189);
        zoomButton.setToolTipText(hint);
        hint = context.getText(190);
        printButton.setToolTipText(hint);
        hint = context.getText(191);
        pdfButton.setToolTipText(hint);
        hint = context.getText(4) + " (Ctrl-S)";
        saveButton.setToolTipText(hint);
        hint = context.getText(400);
        emailButton.setToolTipText(hint);
        hint = context.getText(1295);
        labelButton.setToolTipText(hint);
        hint = context.getText(1467);
        closeButton.setToolTipText(hint);
        hint = context.getText(1601);
        scanCodeButton.setToolTipText(hint);
        updateScanIcon();

        // Only the exact language code "de" keeps the post button visible.
        if (!(context.getLanguage().equals("de"))) {
            postButton.setVisible(false);
        }

        advertisingLabel.setText(context.getText(194));
        String advert = context.getText(195);
        adTextArea.setText(advert);

        // Only the view label, the advert label and the two radio buttons switch to the body font.
        // The toolbar buttons show icons and need no font.
        if (context.isChinese()) {
            viewLabel.setFont(context.getBodyFont());
            advertisingLabel.setFont(context.getBodyFont());
            inputFieldsRadio.setFont(context.getBodyFont());
            documentRadio.setFont(context.getBodyFont());
        }
        // Sets the post button's icon and tooltip from the invoice's current getPostversendet()
        // value.
        updatePostStatus();
        // Overwrites text 195, which was set a few lines above, so the controller's advert text is
        // what the area shows unless the branch below changes it again.
        adTextArea.setText(context.getAdvertText());

        // Premium access clears the advert and hides the advert label and the three like buttons.
        // Otherwise, if the advert still contains the phrase of the default text set in
        // initComponents and more than 50 invoices are stored (51, for example), a premium hint
        // replaces it. With 50 or fewer invoices the advert stays.
        if (PremiumState.hasAccess(context)) {
            adTextArea.setText("");
            advertisingLabel.setVisible(false);
            facebookButton.setVisible(false);
            googleButton.setVisible(false);
            xingButton.setVisible(false);
        } else if (context.getAdvertText().contains("könnte Ihre Werbung")
                && context.getDataStore().invoiceRepository().findAll().size() > 50)
        {
            adTextArea.setText(""
                    + "Werden Sie ein Premium-Nutzer unter \"Support -> Premium-Nutzer werden\".");
        }

        idle = true;
    }

    /**
     * Shows the document view.
     */
    private void showDocument() {
        // The busy state is started here and ended at the bottom on both paths. On the failure
        // path save() has already ended it before showing its error.
        context.startBusy();
        if (save()) {
            // The preview is rendered from stored data, so it is only built after save() succeeds.
            if (pdfExporter == null) {
                pdfExporter = new InvoicePreviewPanel(context, invoice);
            }
            // The preview is refreshed on every switch, so edits saved since the last view appear.
            pdfExporter.refreshPreview();
            // Setting the layout, removing the old child, adding the preview and then calling
            // repaint, updateUI and paintAll makes the swap visible at once. The content panel's
            // original GroupLayout is replaced here by a BorderLayout.
            contentPanel.setLayout(new BorderLayout());
            contentPanel.removeAll();
            contentPanel.add(pdfExporter);
            contentPanel.repaint();
            contentPanel.updateUI();
            contentPanel.paintAll(contentPanel.getGraphics());
        } else {
            // When validation fails, the radio goes back to the input form, while the content
            // panel keeps the form it already shows. openPdf() relies on this reset to detect the
            // failure.
            inputFieldsRadio.setSelected(true);
        }
        context.stopBusy();
    }

    /**
     * Shows the input form.
     */
    private void showInputForm() {
        // Switching back to the form never saves or validates, so leaving the document view always
        // succeeds.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.removeAll();
        contentPanel.add(formPanel);
        contentPanel.repaint();
        contentPanel.updateUI();
        contentPanel.paintAll(contentPanel.getGraphics());
    }


    /**
     * The only way to mark pending changes. save() skips all work while the button is disabled, so
     * an edit that has to be stored must lead to this call first.
     */
    public final void enableSave() {
        saveButton.setEnabled(true);
    }


    /**
     * Returns true if nothing is pending or the invoice was validated and stored. Returns false
     * after an error dialog if validation reports a message or the form throws, and then the
     * button stays enabled so the user can retry. The first successful save of a new invoice
     * inserts it and switches mode to "edit", so every later save updates the same record.
     */
    public final boolean save() {

        // With the button disabled nothing is pending, which is why the many callers can call
        // save() freely before each action.
        if (! saveButton.isEnabled()) {
            return true;
        }
        // The busy state is ended before each error dialog below, so the dialog is not shown under
        // a busy cursor.
        context.startBusy();

        /* validate input */

        try {
            // A null result means the input is valid. Any other string is shown to the user as it
            // stands.
            String errorMessage = formPanel.validateInput();
            if (errorMessage != null) {
                context.stopBusy();
                context.showErrorWithDetail(errorMessage);
                return false;
            }
            // Runs only after validation passed. An exception from either call reaches the catch
            // below, and then nothing is written to the repository.
            formPanel.save();
        } catch (Exception ex) {
            context.stopBusy();
            Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
            context.showErrorWithDetail(context.getText(402) + "\n\n" + ex);
            return false;
        }
        // Switching mode right after the insert keeps a second save() from inserting the same
        // invoice again.
        if (mode.equals("new")) {
            context.getDataStore().invoiceRepository().insert(invoice);
            mode = "edit";
            // the form recalculated a return covering the paid date before the new invoice was
            // in the store: count it now
            dordeto.dto.StvaDto stva = context.getDataStore().getStvaStore().findByDate(invoice.ermittleZahlungdatum());
            // Only when the store holds an entry for the invoice's payment date is it recalculated
            // and the store saved. A null result skips both.
            if (stva != null) {
                dordeto.ui.StvaCalculator.recalculate(context, stva);
                context.getDataStore().getStvaStore().save();
            }
        } else {
           // Edit mode always updates, even when only the form changed.
           context.getDataStore().invoiceRepository().update(invoice);
        }
        changeListener.refresh();

        context.stopBusy();
        // Disabling the button marks the invoice as stored. Until enableSave() runs again, save()
        // returns true without doing anything.
        saveButton.setEnabled(false);

        // Focus goes to the zoom button after saving.
        zoomButton.requestFocus();

        return true;
    }


    /**
     * Uses the input radio's current selection to decide the direction, selects the other radio
     * and then shows that view. If the save inside showDocument() fails, the input radio is
     * selected again and the form stays.
     */
    public final void toggleView() {
        // Cleared for the whole switch, so isReady() reports false to the view-binding callback
        // until the new view is in place.
        idle = false;
        if (inputFieldsRadio.isSelected()) {
            documentRadio.setSelected(true);
            showDocument();
        } else {
            inputFieldsRadio.setSelected(true);
            showInputForm();

        }
        idle = true;
    }

    
    /**
     * Clears the PDF cache, forces the document view (which saves first) and opens the newly
     * created PDF with the desktop's default application.
     */
    public final void openPdf() {
        idle = false;

        // Clearing the cache means createPdf() below cannot return a file built from an older
        // state of the invoice.
        context.getDataStore().getPdfCache().clear();

        documentRadio.setSelected(true);
        showDocument();
        // showDocument() reselects the input radio when save() fails, so an unselected document
        // radio means the invoice was rejected and no PDF is made. idle is restored before this
        // early return.
        if (!documentRadio.isSelected()) {
            idle = true;
            return;
        }
        try {
            // pdfExporter is not null here, because showDocument() created it on the path that
            // kept the document radio selected.
            String fileName = pdfExporter.createPdf();
            // getDesktop() is only called when the platform supports it, and opening a file needs
            // the OPEN action as well. Without either, an error text is shown instead.
            Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
            if (desktop != null && desktop.isSupported(Desktop.Action.OPEN)) {
                try {
                    desktop.open(new File(fileName));
                } catch (Exception e) {
                    context.showException(e);
                }
            } else {
                context.showErrorWithDetail("No Desktop Application");
            }
        } catch (Exception e) {
            // Catches failures of createPdf(). Failures while opening the file are reported by the
            // inner handler.
            context.showException(e);
        }
        idle = true;
    }


    /**
     * Decides whether an e-invoice action may go on, and asks for an order reference when needed.
     * It returns true without asking if not required and isZugfred() is off, if an order number is
     * set, if getErechnungGefragt() is "J", or if no customer is found or the customer's getGln()
     * is empty after separators are stripped. Otherwise dialog result 0 returns false, result 1
     * stores the dialog's order and delivery note numbers, and any other result stores only the
     * delivery note number. Each stored result sets the flag to "J".
     */
    private boolean askOrderNumber(boolean required) {
        if (!required && !context.getSettings().isZugfred()) {
            return true;
        }
        // The value is trimmed, so an order number made only of spaces counts as missing and the
        // prompt can still appear.
        if (!invoice.getBestellnummer().trim().isEmpty()) {
            return true;
        }
        // The "J" flag, set by every stored answer below, keeps the prompt from appearing a second
        // time for the same invoice.
        if ("J".equals(invoice.getErechnungGefragt())) {
            return true;
        }
        KundeDto customer = ZugferdPdfWriter.findCustomer(context, invoice.getKundennummer());
        if (customer == null || GlnUtils.stripSeparators(customer.getGln()).isEmpty()) {
            return true;
        }
        // Callers may be in the busy state; it ends here before the modal dialog, and the callers'
        // own stopBusy() calls run again afterwards.
        context.stopBusy();
        RechnungDialog dialog = new RechnungDialog(context, invoice, true);
        int action = dialog.showDialog();
        // Result 0 cancels, and the calling action stops without exporting.
        if (action == 0) {
            return false;
        }
        if (action == 1) {
            storeOrderReference(dialog.getBestellnummer(),
                    dialog.getLieferscheinnummer(), "J");
            return true;
        }
        // Any other result, for example 2, keeps the current order number. It is blank here, since
        // a non-blank one returned earlier. Only the delivery note number from the dialog is
        // stored.
        storeOrderReference(invoice.getBestellnummer(),
                dialog.getLieferscheinnummer(), "J");
        return true;
    }


    /**
     * Writes the three values into the invoice and updates the repository directly, without save()
     * or the save button, and then redraws the scan icon. Every caller here runs save() first, so
     * the invoice already exists in the repository when update() runs.
     */
    final void storeOrderReference(String orderNumber,
            String deliveryNoteNumber, String asked) {
        invoice.setBestellnummer(orderNumber);
        invoice.setLieferscheinnummer(deliveryNoteNumber);
        invoice.setErechnungGefragt(asked);
        context.getDataStore().invoiceRepository().update(invoice);
        updateScanIcon();
    }


    /**
     * Shows the plain icon when both order and delivery note numbers are blank after trimming.
     * Otherwise it paints the same icon with a badge in the bottom-right corner.
     */
    private void updateScanIcon() {
        javax.swing.ImageIcon base =
                new javax.swing.ImageIcon(getClass().getResource("/scancode24.png"));
        // Both getters are trimmed, so values made only of spaces leave the icon plain.
        boolean filled = !invoice.getBestellnummer().trim().isEmpty()
                || !invoice.getLieferscheinnummer().trim().isEmpty();
        if (!filled) {
            scanCodeButton.setIcon(base);
            return;
        }
        // The badge is placed from the icon's real size, so a differently sized image still gets
        // its badge in the corner.
        int w = base.getIconWidth();
        int h = base.getIconHeight();
        // An ARGB image keeps the transparent parts of the base icon transparent.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(
                w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        // Antialiasing smooths the edges of the two discs.
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(base.getImage(), 0, 0, null);
        // The badge is a white disc 10 pixels wide, with an 8-pixel disc in a fixed color inset by
        // one pixel. For a width of 24 the white disc starts at x 14 and the inner one at x 15,
        // which leaves a one-pixel white ring.
        int s = 10;
        g.setColor(java.awt.Color.WHITE);
        g.fillOval(w - s, h - s, s, s);
        g.setColor(new java.awt.Color(0x2E7D32));
        g.fillOval(w - s + 1, h - s + 1, s - 2, s - 2);
        // Releases the graphics context once drawing is done; the image itself stays valid for the
        // new icon.
        g.dispose();
        scanCodeButton.setIcon(new javax.swing.ImageIcon(image));
    }


    
    /**
     * Builds an http address from text entry 10 and a fixed page name, and opens it through
     * Controller.openUrl. All three like buttons call this.
     */
    final void openLikePage() {
        String url = "http://" + context.getText(10) + "/like.html";
        Controller.openUrl(context, url);
    }


    /**
     * Splits the external mail command at whitespace and replaces the <to>, <subject>,
     * <attachment> and <body> placeholders inside each token. Splitting comes first, so a value
     * with spaces stays a single argument. For example, "mail <to> <subject>" with to "T" and
     * subject "Rechnung 7" gives three elements: mail, T and Rechnung 7.
     */
    private static String[] buildExternCommand(String externCmd, String to,
            String subject, String attachment, String body) {
        StringTokenizer tokens = new StringTokenizer(externCmd);
        // The array is sized from countTokens() before the loop, so the loop fills exactly every
        // slot.
        String[] command = new String[tokens.countTokens()];
        for (int n = 0; tokens.hasMoreTokens(); n++) {
            command[n] = tokens.nextToken().replace("<to>", to)
                    .replace("<subject>", subject)
                    .replace("<attachment>", attachment)
                    .replace("<body>", body);
        }
        return command;
    }
    

    /**
     * Returns one line per missing seller or payment setting, each starting with a newline and a
     * dash; an empty string means nothing is missing. Settings steller_1 to steller_5 and
     * steller_9 to steller_11 are always required. For the tax numbers, steller_8 equal to "1"
     * requires steller_7, and otherwise either steller_6 or steller_7 is enough. zahldat_1 equal
     * to "1" requires zahldat_4 to zahldat_6, and otherwise zahldat_2 and zahldat_3.
     */
    private static String collectMissingSellerSettings(Controller context) {
        String missing = "";
        if (context.getSetting("xrechnung.steller_1") == null
                || context.getSetting("xrechnung.steller_1").isEmpty())
        {
            missing += "\n- Name Rechnungssteller";
        }
        if (context.getSetting("xrechnung.steller_2") == null
                || context.getSetting("xrechnung.steller_2").isEmpty())
        {
            missing += "\n- Straße";
        }
        if (context.getSetting("xrechnung.steller_3") == null
                || context.getSetting("xrechnung.steller_3").isEmpty())
        {
            missing += "\n- PLZ";
        }
        if (context.getSetting("xrechnung.steller_4") == null
                || context.getSetting("xrechnung.steller_4").isEmpty())
        {
            missing += "\n- Ort";
        }
        if (context.getSetting("xrechnung.steller_5") == null
                || context.getSetting("xrechnung.steller_5").isEmpty())
        {
            missing += "\n- Land";
        }
        // Only the two tax identifiers are trimmed, so a value made only of spaces counts as
        // missing here. The other settings are only tested for null or empty.
        boolean noUstId = context.getSetting("xrechnung.steller_6") == null
                || context.getSetting("xrechnung.steller_6").trim().isEmpty();
        boolean noTaxNumber = context.getSetting("xrechnung.steller_7") == null
                || context.getSetting("xrechnung.steller_7").trim().isEmpty();
        // Only the exact value "1" selects this rule; null or any other value counts as off.
        boolean smallBusiness = context.getSetting("xrechnung.steller_8") != null
                && context.getSetting("xrechnung.steller_8").equals("1");
        // Example: steller_8 is "1", steller_6 is filled and steller_7 is blank, so the tax-number
        // line is still added, because this rule ignores steller_6.
        if (smallBusiness) {
            if (noTaxNumber) {
                missing += "\n- Steuernummer";
            }
        } else if (noUstId && noTaxNumber) {
            missing += "\n- Umsatzsteuer-ID oder Steuernummer";
        }
        if (context.getSetting("xrechnung.steller_9") == null
                || context.getSetting("xrechnung.steller_9").isEmpty())
        {
            missing += "\n- Ansprechpartner";
        }
        if (context.getSetting("xrechnung.steller_10") == null
                || context.getSetting("xrechnung.steller_10").isEmpty())
        {
            missing += "\n- E-Mail";
        }
        if (context.getSetting("xrechnung.steller_11") == null
                || context.getSetting("xrechnung.steller_11").isEmpty())
        {
            missing += "\n- Telefonnummer";
        }

        // As with steller_8, only the exact value "1" selects the zahldat_4 to zahldat_6 set.
        boolean sepa = context.getSetting("xrechnung.zahldat_1") != null
                && context.getSetting("xrechnung.zahldat_1").equals("1");
        if (sepa) {
            if (context.getSetting("xrechnung.zahldat_4") == null
                    || context.getSetting("xrechnung.zahldat_4").isEmpty())
            {
                missing += "\n- Mandatsreferenznummer";
            }
            if (context.getSetting("xrechnung.zahldat_5") == null
                    || context.getSetting("xrechnung.zahldat_5").isEmpty())
            {
                missing += "\n- Gläubiger ID";
            }
            if (context.getSetting("xrechnung.zahldat_6") == null
                    || context.getSetting("xrechnung.zahldat_6").isEmpty())
            {
                missing += "\n- IBAN";
            }
        } else {
            if (context.getSetting("xrechnung.zahldat_2") == null
                    || context.getSetting("xrechnung.zahldat_2").isEmpty())
            {
                missing += "\n- Kontoinhaber";
            }
            if (context.getSetting("xrechnung.zahldat_3") == null
                    || context.getSetting("xrechnung.zahldat_3").isEmpty())
            {
                missing += "\n- IBAN";
            }
        }
        return missing;
    }


    /**
     * Checks six customer fields on the invoice with isEmpty() and no trim, so a field of spaces
     * passes. The getters are called directly, so they must not return null. The labels match some
     * seller labels; the headers in the export's messages tell the two lists apart.
     */
    private static String collectMissingBuyerFields(RechnungDto invoice) {
        String missing = "";
        if (invoice.getKundenName1().isEmpty()) {
            missing += "\n- Name Rechnungsempfänger";
        }
        if (invoice.getKundenStrasse().isEmpty()) {
            missing += "\n- Straße";
        }
        if (invoice.getKundenPlz().isEmpty()) {
            missing += "\n- PLZ";
        }
        if (invoice.getKundenOrt().isEmpty()) {
            missing += "\n- Ort";
        }
        if (invoice.getKundenLand().isEmpty()) {
            missing += "\n- Land";
        }
        if (invoice.getKundenMail().isEmpty()) {
            missing += "\n- E-Mail";
        }
        return missing;
    }


    /**
     * Returns a list of missing mandatory XRechnung fields,
     * or null if all necessary data is available.
     */
    public static String collectMissingXRechnungFields(
            Controller context, RechnungDto invoice) {

        // Seller gaps come first, then buyer gaps, then the tax hints. The close-button export
        // checks the seller part on its own, because a gap there also opens the settings.
        String missing =
                collectMissingSellerSettings(context)
                + collectMissingBuyerFields(invoice)
                + UblInvoiceBuilder.getTaxValidationHints(context, invoice);

        // Callers get null rather than an empty string when nothing is missing.
        return missing.isEmpty() ? null : missing;
    }


    /**
     * True while changes are pending, that is, while the next save() would validate and write.
     */
    public final boolean isSaveEnabled() {
        return saveButton.isEnabled();
    }

    public final RechnungDto getInvoice() {
        return invoice;
    }

    /**
     * Returns false while the view is being switched.
     */
    @Override
    public final boolean isReady() {
        return idle;
    }

    /**
     * Set the view to the given view.
     */
    @Override
    public final void onAction(int view) {
        idle = false;
        if (view == 1) {
            showInputForm();
        } else if (view == 2) {
            showDocument();
        }
        idle = true;
    }


    /**
     * Reads the number held by the form panel, not a field of the invoice object.
     */
    public final String getFormData() {
        return formPanel.getRechnungsNummer();
    }

    
    /**
     * When getPostversendet() is non-null and non-empty, the sent icon is shown with an HTML
     * tooltip made of text 1354, a line break, text 175 and the formatted date. Otherwise only the
     * tooltip changes to text 401, and the icon is left as it is.
     */
    public final void updatePostStatus() {
        
        if (invoice.getPostversendet() != null
                && invoice.getPostversendet().isEmpty() == false) {
            postButton.setIcon(new javax.swing.ImageIcon(
                    getClass().getResource("/email_sent.png")));
            String tip = "<html>" + context.getText(1354) + "<br>" 
                    + context.getText(175) + ": " +
                    DateFormatter2.format(context, invoice.getPostversendet())
                    + "</html>";
            postButton.setToolTipText(tip);
        } else {
            // The icon is not reset here, so the not-sent icon from initComponents only stays as
            // long as the sent icon was never set.
            postButton.setToolTipText(context.getText(401));
        }
    }


    /**
     * When LegacyFlags.readFlag() is true, only the module dialog is shown. Otherwise the method
     * saves, asks for a target file, remembers its folder and writes an XML skeleton: a header
     * with empty section elements, one empty line element per invoice position and a closing tag.
     */
    public final void exportXml() {
        // Each export and mail handler in this panel starts with the same flag check and returns
        // after showing the module dialog.
        if (LegacyFlags.readFlag(context)) {
            ModuleDialog.showModules(context);
            return;
        }
        context.startBusy();
        if (save()) {
            try {
                String defaultName = context.getText(56) + " " 
                        + invoice.getRechnungsNummerOhneSonderzeichen() + ".xml";
                // The PDF and XML exports share one remembered folder setting, so choosing a file
                // in either sets the starting folder for both.
                String currentPathName = context.getSettings().getVerzRechnungAlsPdf();
                File selectedFile = FileChooserDialogs.chooseFile(
                        context, 1, 0,
                        currentPathName, defaultName, false, false, false);
                if (selectedFile != null) {
                    String path = selectedFile.getParent();
                    // getParent() is null for a bare file name without a folder; then the
                    // remembered folder is left unchanged.
                    if (path != null) {
                        context.getSettings().setVerzRechnungAlsPdf(path);
                        context.saveSettings();
                    }
                    String fileName = selectedFile.toString();
                    RechnungDto i = invoice;
                    // The header and the section elements are fixed text; no field of the invoice
                    // goes into them.
                    String xml = "<INVOICE "
                            + "Invoice number"
                            + ">"
                            + "<PROCESS CONTROL>"
                            + "</PROCESS CONTROL>"
                            + "<SELLER>"
                            + "</SELLER>"
                            + "<BUYER>"
                            + "</BUYER>"
                            + "<PAYMENT INSTRUCTIONS>"
                            + "</PAYMENT INSTRUCTIONS>"
                            + "<DOCUMENT TOTALS>"
                            + "</DOCUMENT TOTALS>"
                            + "<VAT BREAKDOWN>"
                            + "</VAT BREAKDOWN>";
                    // Adds one empty element pair per position; an invoice with three positions
                    // gets three pairs.
                    for (RechnungspositionDto position
                            : i.getRechnungsPositionen()) {
                        xml += "<INVOICE LINE>"
                                + "</INVOICE LINE>";
                    }
                    xml += "</INVOICE>";
                    // The chosen name is used as it stands; unlike the PDF and XRechnung exports,
                    // no extension is added.
                    DialogUtils.writeTextFile(fileName, xml);
                }
            } catch (Exception ex) {
                // Failures in the file chooser, settings or writing are logged and shown with text
                // 403.
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                context.showErrorWithDetail(context.getText(403) + "\n\n" + ex);
            }
        }
        // Also runs when save() failed; save() has already ended the busy state then, so this call
        // comes twice.
        context.stopBusy();
    }

    
    /** The XRechnung export of the "X" button, for the main menu (Ctrl-E). */
    public final void exportXRechnung() {
        // The event argument is null; the handler never reads it.
        closeButtonActionPerformed(null);
    }

    // Accessors of the email and copy button listeners.
    static void emailButtonActionPerformed(InvoiceViewPanel owner, java.awt.event.ActionEvent evt) {
        // Gives code outside this class, but in the same package, a way to run the private email
        // handler for a given panel.
        owner.emailButtonActionPerformed(evt);
    }

    static void copyButtonActionPerformed(InvoiceViewPanel owner, java.awt.event.ActionEvent evt) {
        // Same pattern for the private copy handler.
        owner.copyButtonActionPerformed(evt);
    }

    /**
     * Only delegates to the form panel's address dialog; nothing is saved or redrawn in this
     * panel.
     */
    public final void refreshForm() {
        formPanel.openAddressDialog();
    }
    

    /**
     * Only delegates to the form panel's position selector; the form is not cleared here.
     */
    public final void resetForm() {
        formPanel.openPositionSelector();
    }


    /** Builds the Swing components and their layouts.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        viewGroup = new javax.swing.ButtonGroup();
        leftPanel = new javax.swing.JPanel();
        viewOptionsPanel = new javax.swing.JPanel();
        documentRadio = new javax.swing.JRadioButton();
        inputFieldsRadio = new javax.swing.JRadioButton();
        viewLabel = new javax.swing.JLabel();
        toolbarPanel = new javax.swing.JPanel();
        printButton = new javax.swing.JButton();
        zoomButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        postButton = new javax.swing.JButton();
        emailButton = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        labelButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        scanCodeButton = new javax.swing.JButton();
        adPanel = new javax.swing.JPanel();
        likesPanel = new javax.swing.JPanel();
        facebookButton = new javax.swing.JButton();
        googleButton = new javax.swing.JButton();
        xingButton = new javax.swing.JButton();
        advertisingLabel = new javax.swing.JLabel();
        adScrollPane = new javax.swing.JScrollPane();
        adTextArea = new javax.swing.JTextArea();
        contentPanel = new javax.swing.JPanel();

        leftPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        documentRadio.setBackground(java.awt.SystemColor.controlHighlight);
        // Both radios join one ButtonGroup, so selecting one clears the other. toggleView() and
        // openPdf() depend on exactly one being selected.
        viewGroup.add(documentRadio);
        documentRadio.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        documentRadio.setText("Dokument");
        documentRadio.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        documentRadio.setFocusPainted(false);
        documentRadio.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        documentRadio.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        documentRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                documentRadioActionPerformed(evt);
            }
        });

        inputFieldsRadio.setBackground(java.awt.SystemColor.controlHighlight);
        viewGroup.add(inputFieldsRadio);
        inputFieldsRadio.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // Starts selected, matching the form view that the constructor shows first.
        inputFieldsRadio.setSelected(true);
        inputFieldsRadio.setText("Eingabefelder");
        inputFieldsRadio.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        inputFieldsRadio.setFocusPainted(false);
        inputFieldsRadio.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        inputFieldsRadio.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        inputFieldsRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inputFieldsRadioActionPerformed(evt);
            }
        });

        viewLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        viewLabel.setText("Ansicht");

        javax.swing.GroupLayout viewOptionsPanelLayout = new javax.swing.GroupLayout(viewOptionsPanel);
        viewOptionsPanel.setLayout(viewOptionsPanelLayout);
        viewOptionsPanelLayout.setHorizontalGroup(
            viewOptionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(viewOptionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(inputFieldsRadio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                        .addComponent(viewLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(documentRadio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        viewOptionsPanelLayout.setVerticalGroup(
            viewOptionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(viewOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(viewLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(inputFieldsRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(documentRadio)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        zoomButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        zoomButton.setToolTipText("Dokumentenansicht wechseln");
        zoomButton.setFocusPainted(false);
        zoomButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomButtonActionPerformed(evt);
            }
        });

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        pdfButton.setToolTipText("Als pdf speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pdfButtonActionPerformed(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setToolTipText("Speichern");
        // Starts disabled, which save() reads as "nothing pending"; the constructor enables it for
        // new invoices.
        saveButton.setEnabled(false);
        saveButton.setFocusPainted(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        // The not-sent icon is the start state; only updatePostStatus() replaces it, and only when
        // a postal value is set.
        postButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_notsent.png"))); // NOI18N
        postButton.setToolTipText("per Post verschicken");
        postButton.setFocusPainted(false);
        postButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                postButtonActionPerformed(evt);
            }
        });

        emailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Email_24.png"))); // NOI18N
        emailButton.setToolTipText("per E-Mail verschicken");
        emailButton.setFocusPainted(false);
        // The email and copy buttons get listener objects built with this panel, instead of the
        // inline listeners the other buttons use.
        emailButton.addActionListener(new DialogOkListener(this));

        copyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/copy 24-24.png"))); // NOI18N
        copyButton.setToolTipText("Rechnung als Vorlage benutzen");
        copyButton.addActionListener(new DialogCancelListener(this));

        labelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/label16.png"))); // NOI18N
        labelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                labelButtonActionPerformed(evt);
            }
        });

        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/x24.png"))); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        // The plain scan icon is replaced by updateScanIcon() when an order or delivery note
        // number exists.
        scanCodeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/scancode24.png"))); // NOI18N
        scanCodeButton.setFocusPainted(false);
        scanCodeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scanCodeButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        // The toolbar has two rows of 33-pixel buttons: copy, zoom, print, PDF and save on top,
        // and email, post, label, XRechnung and scan code below.
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addComponent(emailButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(postButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scanCodeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addComponent(copyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zoomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(zoomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(saveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(copyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(postButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(scanCodeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The three like buttons sit side by side along the line axis.
        likesPanel.setLayout(new javax.swing.BoxLayout(likesPanel, javax.swing.BoxLayout.LINE_AXIS));

        facebookButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/facebook_(1).png"))); // NOI18N
        facebookButton.setBorder(null);
        facebookButton.setBorderPainted(false);
        facebookButton.setContentAreaFilled(false);
        facebookButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        facebookButton.setFocusPainted(false);
        // Each like button has no border or filled background and swaps to a second image on
        // hover.
        facebookButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/facebook_(2).png"))); // NOI18N
        facebookButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                facebookButtonActionPerformed(evt);
            }
        });
        likesPanel.add(facebookButton);

        googleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/google_(1).png"))); // NOI18N
        googleButton.setBorder(null);
        googleButton.setBorderPainted(false);
        googleButton.setContentAreaFilled(false);
        googleButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        googleButton.setFocusPainted(false);
        googleButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/google_(2).png"))); // NOI18N
        googleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                googleButtonActionPerformed(evt);
            }
        });
        likesPanel.add(googleButton);

        xingButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/xing_(1).png"))); // NOI18N
        xingButton.setBorder(null);
        xingButton.setBorderPainted(false);
        xingButton.setContentAreaFilled(false);
        xingButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        xingButton.setFocusPainted(false);
        xingButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/likes/xing_(2).png"))); // NOI18N
        xingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xingButtonActionPerformed(evt);
            }
        });
        likesPanel.add(xingButton);

        advertisingLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        advertisingLabel.setText("Werbung");

        adScrollPane.setBorder(null);

        adTextArea.setEditable(false);
        // The advert area takes the panel background color and has no border, so it reads as plain
        // text.
        adTextArea.setBackground(javax.swing.UIManager.getDefaults().getColor("Panel.background"));
        adTextArea.setColumns(20);
        adTextArea.setFont(new java.awt.Font("Arial Unicode MS", 0, 13)); // NOI18N
        adTextArea.setLineWrap(true);
        adTextArea.setRows(2);
        // The constructor checks for a phrase from this default text to decide whether to show the
        // premium hint.
        adTextArea.setText("Hier könnte Ihre Werbung stehen..");
        adTextArea.setWrapStyleWord(true);
        adTextArea.setBorder(null);
        adScrollPane.setViewportView(adTextArea);

        javax.swing.GroupLayout adPanelLayout = new javax.swing.GroupLayout(adPanel);
        adPanel.setLayout(adPanelLayout);
        adPanelLayout.setHorizontalGroup(
            adPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(adPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(likesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(adPanelLayout.createSequentialGroup()
                        .addComponent(advertisingLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(adScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        adPanelLayout.setVerticalGroup(
            adPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adPanelLayout.createSequentialGroup()
                .addComponent(likesPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(advertisingLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(adPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(viewOptionsPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, leftPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The 554-pixel preferred gap pushes the advert panel toward the bottom of the left
        // column.
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(viewOptionsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 554, Short.MAX_VALUE)
                .addComponent(adPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The content panel's size hints are fixed at 1100 by 890. The outer layout sets its width
        // to 1350 and lets its height grow from 987.
        contentPanel.setBackground(new java.awt.Color(255, 255, 204));
        contentPanel.setMaximumSize(new java.awt.Dimension(1100, 890));
        contentPanel.setMinimumSize(new java.awt.Dimension(1100, 890));
        contentPanel.setPreferredSize(new java.awt.Dimension(1100, 890));

        // This empty layout only applies until the first view switch, which replaces it with a
        // BorderLayout.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1350, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The left column keeps its preferred width, and the content panel sits to its right with
        // a gap of at least 81 pixels after it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(leftPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 1350, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(81, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(leftPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 987, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Exports the invoice as XRechnung XML after the legacy check, a save and the order-number
     * prompt. Missing seller settings are reported and the settings window opens. Missing buyer
     * data or tax hints are only reported. A file is chosen and written only when both checks come
     * back empty.
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed

        if (LegacyFlags.readFlag(this.context)) {
            ModuleDialog.showModules(this.context);
            return;
        }
        // Passing true makes the order-number prompt possible even when isZugfred() is off; the
        // other conditions of askOrderNumber still apply.
        if (this.save() && this.askOrderNumber(true)) {
            // Seller gaps are checked on their own, because fixing them needs the settings window
            // opened below.
            String missingSettings = collectMissingSellerSettings(this.context);
            if (!missingSettings.isEmpty()) {
                this.context.showErrorWithDetail("Um eine XRechnung erstellen zu können, werden noch folgende Einstellungen von Ihnen benötigt: \n\n"
                        + missingSettings
                        + "\n\nSie können diese Einstellungen unter \"Einstellungen->Allgemein->Xrechnung\" festlegen.");
                // Opens the settings and stops the export; the user has to start it again after
                // filling them in.
                this.context.getMainFrame().openSettings();
                return;
            }
            // Buyer gaps and tax hints share one message; unlike seller gaps, they open no other
            // window.
            String missingCustomerData = collectMissingBuyerFields(this.invoice)
                    + UblInvoiceBuilder.getTaxValidationHints(this.context, this.invoice);
            if (!missingCustomerData.isEmpty()) {
                this.context.showErrorWithDetail("Um eine XRechnung erstellen zu können, werden noch folgende Kundenangaben benötigt: \n\n"
                        + missingCustomerData);
                return;
            }
            // Busy starts only after the checks, so the early returns above leave no busy state
            // behind.
            this.context.startBusy();
            // Returns true at once unless enableSave() was called after the first save() above.
            if (this.save()) {
                if (this.pdfExporter == null) {
                    this.pdfExporter = new InvoicePreviewPanel(this.context, this.invoice);
                }
                try {
                    // The "X" prefix sets the default name apart from the one used by exportXml().
                    String defaultName = "X" + this.context.getText(56) + " "
                            + this.invoice.getRechnungsNummerOhneSonderzeichen() + ".xml";
                    String currentPathName = this.context.getSettings().getVerzRechnungAlsPdf();
                    File selectedFile = FileChooserDialogs.chooseFile(
                            this.context, 1, 0,
                            currentPathName, defaultName, false, false, false);
                    if (selectedFile != null) {
                        String path = selectedFile.getParent();
                        if (path != null) {
                            this.context.getSettings().setVerzRechnungAlsPdf(path);
                            this.context.saveSettings();
                        }
                        String fileName = selectedFile.toString();
                        // When Controller.isMac() is false, a name not ending in ".xml" (any
                        // letter case) gets ".xml" appended. For example, "/docs/R12" becomes
                        // "/docs/R12.xml", while "/docs/R12.XML" stays as it is. A name of four
                        // characters or fewer always gets the suffix.
                        if (!Controller.isMac()) {
                            if (fileName.length() > 4) {
                                String extension = fileName.substring(fileName.length() - 4);
                                if (!extension.equalsIgnoreCase(".xml")) {
                                    fileName = fileName + ".xml";
                                }
                            } else {
                                fileName = fileName + ".xml";
                            }
                        }
                        String xml = UblInvoiceBuilder.createInvoiceXml(this.context, this.invoice);
                        File xmlFile = new File(fileName);
                        // FileWriter writes with the platform's default character set.
                        BufferedWriter writer = new BufferedWriter(new FileWriter(xmlFile));
                        writer.write(xml);
                        writer.close();
                    }
                } catch (IOException ex) {
                    // Only IOException is caught here, and it is logged and shown with text 403.
                    Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                    this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
                }
            }
            this.context.stopBusy();
        }
    }//GEN-LAST:event_closeButtonActionPerformed

    /**
     * All three like buttons do the same thing and open the page built in openLikePage().
     */
    private void xingButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_xingButtonActionPerformed

        this.openLikePage();
    }//GEN-LAST:event_xingButtonActionPerformed

    private void googleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_googleButtonActionPerformed

        this.openLikePage();
    }//GEN-LAST:event_googleButtonActionPerformed

    private void facebookButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_facebookButtonActionPerformed

        this.openLikePage();
    }//GEN-LAST:event_facebookButtonActionPerformed

    /**
     * Saves, then opens InvoiceDialog with this invoice and a null third argument.
     */
    private void copyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_copyButtonActionPerformed

        if (LegacyFlags.readFlag(this.context)) {
            ModuleDialog.showModules(this.context);
            return;
        }
        this.context.startBusy();
        if (this.save()) {
            InvoiceDialog dialog = new InvoiceDialog(this.context, this.invoice, null);
            // Busy ends before the modal dialog opens. The call after the if block ends it again,
            // and also covers a failed save().
            this.context.stopBusy();
            dialog.setVisible(true);
        }
        this.context.stopBusy();
    }//GEN-LAST:event_copyButtonActionPerformed

    /**
     * Mails the invoice using only the first stored mail account. Nothing happens when save()
     * fails, the order-number prompt is cancelled or no account exists.
     */
    private void emailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_emailButtonActionPerformed

        if (LegacyFlags.readFlag(this.context)) {
            ModuleDialog.showModules(this.context);
            return;
        }
        List accounts;
        // The conditions are checked in order, so the account list is only loaded after the save
        // and the prompt have both succeeded.
        if (this.save() && this.askOrderNumber(false)
                && !(accounts = this.context.getDataStore().mailAccountRepository().findAll()).isEmpty()) {
            // Only the first account is ever used, whatever its position in the repository.
            MailkontoDto account = (MailkontoDto) accounts.get(0);
            if (account.isExtern()) {
                // Send through the configured external mail program.
                String externCmd = account.getExternCmd();
                // Picks the template named by the invoice's designation. It falls back to the
                // default template when there is no designation or no template of that name.
                MailvorlageDto defaultTemplate = this.context.getDataStore().mailTemplateRepository().findDefault();
                String rechnungsBezeichnung = this.invoice.getRechnungsBezeichnung();
                RechnungsbezeichnungDto designation =
                        this.context.getDataStore().invoiceDesignationRepository().findByName(rechnungsBezeichnung);
                MailvorlageDto template;
                if (designation != null) {
                    String emailvorlage = designation.getEmailvorlage();
                    MailvorlageDto designationTemplate =
                            this.context.getDataStore().mailTemplateRepository().findByName(emailvorlage);
                    if (designationTemplate != null) {
                        template = designationTemplate;
                    } else {
                        template = defaultTemplate;
                    }
                } else {
                    template = defaultTemplate;
                }
                // Placeholders are filled from the invoice into both subject and body.
                String subject = InvoiceMailDialog.replaceInvoicePlaceholders(this.invoice, template.getBetreff());
                // Each line break in the body becomes an HTML break tag before it is passed to the
                // external program.
                String body = InvoiceMailDialog.replaceInvoicePlaceholders(this.invoice, template.getTxt())
                        .replaceAll("\n", "<br />");
                String attachment;
                try {
                    // The PDF for the attachment is built by the shared preview panel, which is
                    // created here if no earlier action did so.
                    if (this.pdfExporter == null) {
                        this.pdfExporter = new InvoicePreviewPanel(this.context, this.invoice);
                    }
                    attachment = this.pdfExporter.createPdf();
                } catch (Exception ex) {
                    // On failure a fixed message is shown with text 29 as its title, and no
                    // program is started.
                    JOptionPane.showMessageDialog(this, "PDF-Datei konnte nicht erzeugt werden.",
                            this.context.getText(29), JOptionPane.ERROR_MESSAGE);
                    this.context.stopBusy();
                    return;
                }
                // The attachment placeholder receives the path returned by createPdf().
                String[] command = buildExternCommand(externCmd, this.invoice.getKundenMail(),
                        subject, attachment, body);
                this.context.startBusy();
                try {
                    System.out.println("Exec: " + java.util.Arrays.toString(command));
                    // exec() starts the program with the array as its arguments, without a shell,
                    // and does not wait for it to finish. Busy therefore ends right after the
                    // launch.
                    Runtime.getRuntime().exec(command);
                } catch (IOException ex) {
                    this.context.stopBusy();
                    this.context.showErrorWithDetail(ex.getMessage());
                }
                this.context.stopBusy();
                return;
            }
            // An account with an empty status opens the account settings dialog instead of
            // sending. That dialog gets the invoice and the preview panel, which may still be
            // null.
            if (account.getStatus().isEmpty()) {
                MailSettingsDialog accountDialog =
                        new MailSettingsDialog(this.context, account, this.invoice, this.pdfExporter);
                accountDialog.setVisible(true);
                return;
            }
            // Otherwise the mail dialog opens over the main frame with the invoice and the preview
            // panel.
            InvoiceMailDialog dialog = new InvoiceMailDialog(this.context.getMainFrame(), this.invoice, this.context, this.pdfExporter);
            dialog.setVisible(true);
        }
    }//GEN-LAST:event_emailButtonActionPerformed

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed

        // The result is ignored, because save() shows its own error dialogs.
        this.save();
    }//GEN-LAST:event_saveButtonActionPerformed

    private void labelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_labelButtonActionPerformed

        if (this.save()) {
            // The label's first line joins the three RHzeile values with " - ". Then follow both
            // name lines, the street, and the postcode and city separated by a space.
            PrintService.print(this.context,
                    this.invoice.getRHzeile0() + " - " + this.invoice.getRHzeile1() + " - " + this.invoice.getRHzeile2(),
                    this.invoice.getKundenName1(), this.invoice.getKundenName2(), this.invoice.getKundenStrasse(),
                    this.invoice.getKundenPlz() + " " + this.invoice.getKundenOrt());
        }
    }//GEN-LAST:event_labelButtonActionPerformed

    /**
     * Saves, asks for an order number without requiring one, builds the PDF in the preview panel
     * and copies that file to the location the user chooses, remembering its folder.
     */
    private void pdfButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pdfButtonActionPerformed

        if (LegacyFlags.readFlag(this.context)) {
            ModuleDialog.showModules(this.context);
            return;
        }
        // Busy ends on every path: at the early return after a cancelled prompt, in the warning
        // branch and at the bottom.
        this.context.startBusy();
        if (this.save()) {
            if (!this.askOrderNumber(false)) {
                this.context.stopBusy();
                return;
            }
            if (this.pdfExporter == null) {
                this.pdfExporter = new InvoicePreviewPanel(this.context, this.invoice);
            }
            try {
                // The default name has no extension; the extension check below adds one when
                // needed.
                String defaultName = this.context.getText(56) + " "
                        + this.invoice.getRechnungsNummerOhneSonderzeichen();
                String currentPathName = this.context.getSettings().getVerzRechnungAlsPdf();
                File selectedFile = FileChooserDialogs.chooseFile(
                        this.context, 1, 0,
                        currentPathName, defaultName, true, false, false);
                if (selectedFile != null) {
                    String path = selectedFile.getParent();
                    if (path != null) {
                        this.context.getSettings().setVerzRechnungAlsPdf(path);
                        this.context.saveSettings();
                    }
                    String fileName = selectedFile.toString();
                    // When Controller.isMac() is false, a name not ending in ".pdf" (any letter
                    // case) gets ".pdf" appended. For example, "/docs/R12" becomes
                    // "/docs/R12.pdf".
                    if (!Controller.isMac()) {
                        if (fileName.length() > 4) {
                            String extension = fileName.substring(fileName.length() - 4);
                            if (!extension.equalsIgnoreCase(".pdf")) {
                                fileName = fileName + ".pdf";
                            }
                        } else {
                            fileName = fileName + ".pdf";
                        }
                    }
                    // createPdf() writes the PDF to its own file and returns that path; the user's
                    // file is a copy of it.
                    String sourceName = this.pdfExporter.createPdf();
                    FileChannel source = new FileInputStream(new File(sourceName)).getChannel();
                    FileChannel target = new FileOutputStream(new File(fileName)).getChannel();
                    // Copies the generated file's whole size, from offset zero, into the chosen
                    // file.
                    source.transferTo(0L, source.size(), target);
                    if (source != null) {
                        source.close();
                    }
                    if (target != null) {
                        target.close();
                    }
                    // The file is still written when the preview reports an error. The user then
                    // sees a warning with text 1468 and the preview's error message.
                    if (this.pdfExporter.hasError()) {
                        this.context.stopBusy();
                        JOptionPane.showMessageDialog(this,
                                this.context.getText(1468) + "\n\n" + this.pdfExporter.getErrorMessage(),
                                this.context.getText(467), JOptionPane.WARNING_MESSAGE);
                    }
                }
            } catch (IOException ex) {
                // Each checked failure gets the same log entry and a message with text 403.
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (DocumentException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (URISyntaxException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (Throwable ex) {
                // Anything else is caught as well, and is also appended to the report log before
                // the same message is shown.
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                ReportLog.appendLog("Error: PDF speichern: " + ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            }
        }
        this.context.stopBusy();
    }//GEN-LAST:event_pdfButtonActionPerformed

    /**
     * Prints after a successful save; unlike the export handlers, no busy state is used.
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed

        if (this.save()) {
            if (this.pdfExporter == null) {
                this.pdfExporter = new InvoicePreviewPanel(this.context, this.invoice);
            }
            // Refreshing first makes the printout match the data just stored.
            this.pdfExporter.refreshPreview();
            try {
                // The four caught kinds all get the same log entry and a message with text 403.
                this.pdfExporter.print();
            } catch (IOException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (DocumentException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (PrinterException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            } catch (URISyntaxException ex) {
                Logger.getLogger(InvoiceViewPanel.class.getName()).log(Level.SEVERE, null, ex);
                this.context.showErrorWithDetail(this.context.getText(403) + "\n\n" + ex);
            }
        }
    }//GEN-LAST:event_printButtonActionPerformed

    /**
     * The zoom button switches between form and document through toggleView().
     */
    private void zoomButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomButtonActionPerformed

        this.toggleView();
    }//GEN-LAST:event_zoomButtonActionPerformed

    private void inputFieldsRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_inputFieldsRadioActionPerformed

        // View switching is handled through ComponentBinder.
    }//GEN-LAST:event_inputFieldsRadioActionPerformed

    private void documentRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_documentRadioActionPerformed

        // View switching is handled through ComponentBinder.
    }//GEN-LAST:event_documentRadioActionPerformed

    private void postButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_postButtonActionPerformed

        // The post dialog opens only after a successful save and gets a PostStatusCallback built
        // with this panel.
        if (this.save()) {
            PostDispatchDialog dialog = new PostDispatchDialog(this.context, this.invoice,
                    new PostStatusCallback(this));
            dialog.setVisible(true);
        }
    }//GEN-LAST:event_postButtonActionPerformed

    private void scanCodeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_scanCodeButtonActionPerformed

        // The invoice is saved first, so storeOrderReference() below updates a record that already
        // exists.
        if (this.save()) {
            // Unlike askOrderNumber(), this dialog opens whatever the customer's GLN or the asked
            // flag is.
            RechnungDialog dialog = new RechnungDialog(this.context, this.invoice, false);
            // Only result 1 stores the two numbers; the asked flag keeps its current value.
            if (dialog.showDialog() == 1) {
                this.storeOrderReference(dialog.getBestellnummer(),
                        dialog.getLieferscheinnummer(), this.invoice.getErechnungGefragt());
            }
        }
    }//GEN-LAST:event_scanCodeButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane adScrollPane;
    private javax.swing.JPanel adPanel;
    /**
     * Its text comes from the constructor: the controller's advert, a premium hint or nothing.
     */
    private javax.swing.JTextArea adTextArea;
    private javax.swing.JLabel advertisingLabel;
    private javax.swing.JButton closeButton;
    /**
     * Holds either formPanel or pdfExporter, and is emptied and refilled on each view switch.
     */
    private javax.swing.JPanel contentPanel;
    private javax.swing.JButton copyButton;
    /**
     * After showDocument(), its selection tells openPdf() whether the save succeeded.
     */
    private javax.swing.JRadioButton documentRadio;
    private javax.swing.JButton emailButton;
    private javax.swing.JButton facebookButton;
    private javax.swing.JButton googleButton;
    private javax.swing.JRadioButton inputFieldsRadio;
    private javax.swing.JButton labelButton;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel likesPanel;
    private javax.swing.JButton pdfButton;
    private javax.swing.JButton postButton;
    private javax.swing.JButton printButton;
    /**
     * Its enabled state is the unsaved-changes marker read by save() and isSaveEnabled().
     */
    private javax.swing.JButton saveButton;
    /**
     * Its icon shows whether an order or delivery note number is stored, and is redrawn by
     * updateScanIcon().
     */
    private javax.swing.JButton scanCodeButton;
    private javax.swing.JPanel toolbarPanel;
    private javax.swing.ButtonGroup viewGroup;
    private javax.swing.JLabel viewLabel;
    private javax.swing.JPanel viewOptionsPanel;
    private javax.swing.JButton xingButton;
    private javax.swing.JButton zoomButton;
    // End of variables declaration//GEN-END:variables

}
