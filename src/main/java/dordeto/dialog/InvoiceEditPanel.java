/*
 * Swing panel that edits one invoice object in place. The constructor fills every choice box from
 * the application's data store and copies the invoice's fields into the widgets. Only then does it
 * set the loaded flag, so change reports and automatic defaults start after the form is filled.
 * From then on, widget handlers, chooser dialogs that call back through accept, and the position
 * toolbar write to the invoice or the widgets and call markChanged, which enables saving on the
 * owning view. validateInput returns either null or one combined message. save copies every widget
 * back into the invoice, creates invoice types and customers it does not yet know, and recomputes
 * an affected VAT return.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.artikel.ArticleSelectionDialog;
import dordeto.contracttype.ui.AddressChooserPanel;
import dordeto.contracttype.ui.BankDataChooserPanel;
import dordeto.contracttype.ui.CashAccountChooserPanel;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.contracttype.ui.DiscountChooserPanel;
import dordeto.contracttype.ui.FooterChooserPanel;
import dordeto.contracttype.ui.InvoiceTypeChooserPanel;
import dordeto.contracttype.ui.LogoChooserPanel;
import dordeto.contracttype.ui.PaymentMethodChooserPanel;
import dordeto.contracttype.ui.PositionGroupChooserPanel;
import dordeto.contracttype.ui.TextTemplateChooserPanel;
import dordeto.dto.AmountCalculator;
import dordeto.dto.BankdatenDto;
import dordeto.dto.FooterDto;
import dordeto.dto.GeldkontoDto;
import dordeto.dto.KundeDto;
import dordeto.dto.KundenlandDto;
import dordeto.dto.LogoDto;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.RabattDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.RpgruppeDto;
import dordeto.dto.StvaDto;
import dordeto.dto.TextvorlageDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.ZahlungsmethodeDto;
import dordeto.fromTemplate.ArtikelNummerCheck;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;
import dordeto.ui.InputDialog;
import dordeto.i18n.LocaleAmounts;
import dordeto.kunden.KundenPanel;
import dordeto.restore.MessageCollector;
import dordeto.util.DialogUtils;
import dordeto.util.TableStyler;

public class InvoiceEditPanel extends javax.swing.JPanel implements InvoiceEditListener, DialogCallback, Callback {
    /**
     * Application controller. It supplies localized texts by number, settings, the currency sign,
     * the main frame and the data store with all lookup lists. Nearly every method in this class
     * reads it.
     */
    Controller app;
    /**
     * The invoice being edited, mutated directly. The apply methods write chooser results into it
     * at once, positions are added, removed and swapped in its own list, and save overwrites the
     * remaining fields from the widgets.
     */
    RechnungDto invoice = null;
    /**
     * Stays false while the constructor fills widgets. During that time markChanged and the
     * combo-box handlers do nothing, so loading does not enable saving or replace stored address,
     * logo or payment values with defaults. tfFocusGained clears it for one call.
     */
    boolean loaded = false;
    /**
     * Owning view. Its enableSave is the only way this panel reports changes, either through
     * markChanged once loaded is true or directly through onAction(0).
     */
    private InvoiceViewPanel listener;
    /**
     * Context-menu items for the position table. buildContextMenu recreates all five on every
     * call, so these fields always hold the items of the menu currently installed on the table.
     */
    private JMenuItem menuEdit;
    private JMenuItem menuDelete;
    private JMenuItem menuCopy;         
    private JMenuItem menuMoveUp;
    private JMenuItem menuMoveDown;
    /**
     * These five fields are assigned in the constructor to the items of the due-date button's
     * popup, not the position table's. Nothing in this class reads them again.
     */
    private JMenuItem menuNewItem;
    private JMenuItem menuArticle;
    private JMenuItem menuCustomer;
    private JMenuItem menuTemplate;
    private JMenuItem menuOther;
        
    /**
     * Name of the current text template. It starts from the invoice, is replaced by
     * applyTextTemplate, is handed to the template chooser as the current choice, and is written
     * back by save.
     */
    String vorlage="";
    
    // INITIALISIERUNG
    public InvoiceEditPanel(Controller tmpApp, RechnungDto tmpInvoice, InvoiceViewPanel tmpListener) {
        // Must run first, because every widget field used below is created there. The designer
        // placeholder texts it sets are overwritten by the localized texts that follow.
        initComponents();
        this.app=tmpApp;
        this.invoice=tmpInvoice;
        this.listener=tmpListener;
        // Each label gets a localized text from app.getText with a colon added. The number passed
        // only selects the text.
        this.typeLabel.setText(app.getText(178)+":");
        this.invoiceNumberLabel.setText(app.getText(177)+":");
        this.serviceDateLabel.setText(app.getText(404)+":");
        this.invoiceDateLabel.setText(app.getText(199)+":");
        this.serviceEndCheck.setText(app.getText(405)+":");
        this.statusLabel.setText(app.getText(200)+":");
        
        this.dueDateButton.setToolTipText(app.getText(201));
        this.dueLabel.setText(app.getText(201));
        this.paidRadio.setText(app.getText(176));
        
        this.logoLabel.setText(app.getText(205)+":");
        this.addressLabel.setText(app.getText(206)+":");
        this.noteLabel.setText(app.getText(207)+":");
        
        this.customerNoLabel.setText(app.getText(180)+":");
        this.recipientLabel.setText(app.getText(208)+":");
        this.streetLabel.setText(app.getText(22)+":");
        this.zipLabel.setText(app.getText(209)+":");
        this.countryLabel.setText(app.getText(25)+":");
                
        // Clears the designer's sample countries before loading the stored countries by their
        // names. DialogUtils.selectComboItem later picks the invoice's country from these entries.
        this.countryBox.removeAllItems();
        for (KundenlandDto tmpLand: app.getDataStore().getCountries().getAll()) {
            this.countryBox.addItem(tmpLand.getBezeichnung());
        }
        this.contactLabel.setText(app.getText(210)+":");
        this.mailLabel.setText(app.getText(15)+":");
        this.phoneLabel.setText(app.getText(14)+":");
        
        this.addButton.setToolTipText(app.getText(6)+" (Ctrl-Y)");
        this.articleButton.setToolTipText(app.getText(1462)+" (Ctrl-B)");
        this.editButton.setToolTipText(app.getText(34));
        this.deleteButton.setToolTipText(app.getText(7));
        this.moreButton.setToolTipText(app.getText(213));   
        this.moveUpButton.setToolTipText(app.getText(217));   
        this.moveDownButton.setToolTipText(app.getText(218));   

        this.zoomButton.setToolTipText(app.getText(219));  
        this.netLabel.setText(app.getText(220)+":");  
        this.vatLabel.setText(app.getText(185)+":");  
        this.grossLabel.setText(app.getText(172)+":");  
        this.paymentMethodLabel.setText(app.getText(128)+":");  
        this.bankLabel.setText(app.getText(222)+":");  
        this.purposeLabel.setText(app.getText(223)+":");  
        this.footerLabel.setText(app.getText(224)+":");    
        this.accountLabel.setText(app.getText(226)+":");  
        // The three currency labels are set again a few lines below from the settings' currency
        // sign, so that later value is the one the user sees.
        this.currencyLabel1.setText(app.getCurrencySymbol());  
        this.currencyLabel2.setText(app.getCurrencySymbol());  
        this.currencyLabel3.setText(app.getCurrencySymbol());  
        this.invoiceNameButton.setText(app.getText(30));  
        this.logoButton.setText(app.getText(30));  
        this.addressButton.setText(app.getText(30));  
        this.customerButton.setText(app.getText(30));  
        this.paymentMethodButton.setToolTipText(app.getText(30));  
        this.bankButton.setToolTipText(app.getText(30));  
        this.footerButton.setToolTipText(app.getText(30));  
        this.accountButton.setToolTipText(app.getText(30));        

        // Styles the table and right-aligns columns 2 to 4 by index. Column reordering is switched
        // off in initComponents, which keeps these indices meaning the same columns.
        TableStyler.styleTable(app, positionTable);       
        TableStyler.rightAlignColumn(positionTable,2);  
        TableStyler.rightAlignColumn(positionTable,3);  
        TableStyler.rightAlignColumn(positionTable,4);  
        
        // Beträge
        currencyLabel1.setText(app.getSettings().getWaehrungZeichen());
        currencyLabel2.setText(app.getSettings().getWaehrungZeichen());              
        currencyLabel3.setText(app.getSettings().getWaehrungZeichen());              
        
        // ##################################
        // Daten in die Boxen laden
        invoiceNameBox.removeAllItems();
        // Invoice type names in data-store order. refreshPositionTable, onAction(1) and
        // invoiceNameBoxActionPerformed look the selected name up again in the same list.
        for (RechnungsbezeichnungDto tmpIt: app.getDataStore().getInvoiceTypes().getAll()) {
            invoiceNameBox.addItem(tmpIt.getBezeichnung());
        }
        
        // Exactly three fixed entries. The constructor maps the stored status strings to indices
        // 0, 1 and 2, and save maps them back, so this order must not change.
        statusBox.removeAllItems();
        statusBox.addItem(app.getText(168));
        statusBox.addItem(app.getText(584));
        statusBox.addItem(app.getText(170));
        
        addressBox.removeAllItems();
        // Own-address names. save and b3Action find the matching MeineAdresseDto again by the
        // selected text.
        for (MeineAdresseDto tmpIt: app.getDataStore().getMyAddresses().getAll()) {
            addressBox.addItem(tmpIt.getAdressName());
        }

        logoBox.removeAllItems();
        for (LogoDto tmpIt: app.getDataStore().getLogos().getEntries()) {
            logoBox.addItem(tmpIt.getName());
        }
        
        // The first entry is an empty string, so an invoice or customer without a salutation still
        // has an entry to select.
        salutationBox.removeAllItems();
        salutationBox.addItem("");
        salutationBox.addItem(app.getText(12));
        salutationBox.addItem(app.getText(13)); 
                
        // The VAT-rate choices come from LocaleAmounts. The box stays editable, so
        // recalculateTotals and save parse whatever text it shows, not only listed entries.
        LocaleAmounts.fillAmountBox(app, vatRateBox);
               
        // Payment methods, bank data, footers and cash accounts are filled by name. Each has a
        // handler that, once loaded, finds the DTO again by name and copies it into the invoice.
        paymentMethodBox.removeAllItems();
        for (ZahlungsmethodeDto tmpIt: app.getDataStore().getPaymentMethods().getAll()) {
            paymentMethodBox.addItem(tmpIt.getName());
        }
        
        bankBox.removeAllItems();
        for (BankdatenDto tmpIt: app.getDataStore().getBankData().getAll()) {
            bankBox.addItem(tmpIt.getName());
        }

        footerBox.removeAllItems();
        for (FooterDto tmpIt: app.getDataStore().getFooters().getAll()) {
            footerBox.addItem(tmpIt.getName());
        }
        
        accountBox.removeAllItems();
        for (GeldkontoDto tmpIt: app.getDataStore().getCashAccounts().getAll()) {
            accountBox.addItem(tmpIt.getName());
        }
        
        ArtikelNummerCheck.apply(vorlageText1Area); 
        ArtikelNummerCheck.apply(this.noteArea); 
        ArtikelNummerCheck.apply(vorlageText2Area);
        
        // These four bindings use the same codes that onAction handles: 1 for invoice number and
        // date, 2 for the first customer name, 3 for the VAT-rate box.
        ComponentBinder.bind(this,this.invoiceNumberField,1);     
        ComponentBinder.bind(this,this.invoiceDateField,1);        
        ComponentBinder.bind(this,this.customerName1Field,2);        
        ComponentBinder.bind(this,this.vatRateBox,3);      
        
        // Code 0 is bound to most editable fields. onAction(0) calls enableSave directly.
        ComponentBinder.bind(this, invoiceNameBox, 0);
        ComponentBinder.bind(this, invoiceNumberField, 0);
        ComponentBinder.bind(this, invoiceDateField, 0);
        ComponentBinder.bind(this, this.serviceFromField, 0);
        ComponentBinder.bind(this, this.serviceToField, 0);
        ComponentBinder.bind(this, this.dueDateField, 0);
        ComponentBinder.bind(this, this.paidDateField, 0);
        ComponentBinder.bind(this, this.noteArea, 0);
        ComponentBinder.bind(this, this.customerNoField, 0);
        ComponentBinder.bind(this, this.customerName1Field, 0);
        ComponentBinder.bind(this, this.customerName2Field, 0);
        ComponentBinder.bind(this, this.streetField, 0);
        ComponentBinder.bind(this, this.zipField, 0);
        ComponentBinder.bind(this, this.cityField, 0);
        ComponentBinder.bind(this, this.countryBox, 0);
        ComponentBinder.bind(this, this.salutationBox, 0);
        ComponentBinder.bind(this, this.contactField, 0);
        ComponentBinder.bind(this, this.mailField, 0);
        ComponentBinder.bind(this, this.phoneField, 0);
        ComponentBinder.bind(this, this.vorlageText1Area, 0);
        ComponentBinder.bind(this, this.vorlageText2Area, 0);      
        ComponentBinder.bind(this, this.grossField, 0);      
        ComponentBinder.bind(this, this.purposeField, 0);      

        // Row-selection changes on the position table are routed through ListSelectionHandler,
        // which is given this panel.
        this.positionTable.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));      
        
        // DROPDOWN-MENÜ
        JPopupMenu menu = new JPopupMenu();
        
        // Five items are built from action objects, each given this panel and a localized caption.
        // They go into a popup on the due-date button; PopupMenuAdapter attaches it to the button
        // as a mouse listener.
        this.menuNewItem = new JMenuItem(new TodayDateAction(this, this.app.getText(389)));               
        menu.add(this.menuNewItem);
        this.menuArticle = new JMenuItem(new WeekLaterDateAction(this, this.app.getText(1343)));               
        menu.add(this.menuArticle);
        this.menuCustomer = new JMenuItem(new PaymentTerm14Action(this, this.app.getText(202)));
        menu.add(this.menuCustomer);                
        this.menuTemplate = new JMenuItem(new PaymentTerm21Action(this, this.app.getText(1344)));
        menu.add(this.menuTemplate);        
        this.menuOther = new JMenuItem(new PaymentTerm30Action(this, this.app.getText(204)));
        menu.add(this.menuOther);
                     
        menu.setAlignmentX(LEFT_ALIGNMENT); 
        this.dueDateButton.addMouseListener(new PopupMenuAdapter(this, menu));        
        
        // Registers each free-text field with FieldUtil, together with the application controller.
        FieldUtil.register(app, this.noteArea);
        FieldUtil.register(app, this.vorlageText1Area);
        FieldUtil.register(app, this.vorlageText2Area);
        FieldUtil.register(app, this.customerName1Field);
        FieldUtil.register(app, this.customerName2Field);    
        FieldUtil.register(app, this.streetField);
        FieldUtil.register(app, this.zipField);
        FieldUtil.register(app, this.cityField);
        FieldUtil.register(app, this.contactField);
        FieldUtil.register(app, this.mailField);
        FieldUtil.register(app, this.phoneField);    
        FieldUtil.register(app, this.customerNoField);  
     
        // Rechnungsdatensatz anzeigen...
        DialogUtils.selectComboItem(tmpInvoice.getRechnungsBezeichnung(), this.invoiceNameBox);     
        // From here on, the invoice's stored values are copied into the widgets. loaded is still
        // false, so combo-box handlers fired by these selections skip their apply logic.
        this.invoiceNumberField.setText(this.invoice.getRechnungsNummer());                         
        // Stored dates go through DateFormatter2.toGui for display. save converts them back with
        // DateFormatter2.toDb.
        this.invoiceDateField.setText(DateFormatter2.toGui(this.app, this.invoice.getRechnungsDatum()));     
        this.serviceFromField.setText(DateFormatter2.toGui(this.app, this.invoice.getRechnungsLeistungAb()));     
        this.serviceToField.setText(DateFormatter2.toGui(this.app, this.invoice.getRechnungsLeistungBis()));    
        // An empty stored end date leaves the "until" checkbox off and the end field read-only.
        // Any other value ticks the box and makes the field editable.
        // serviceEndCheckActionPerformed keeps the two in step afterwards.
        if (this.invoice.getRechnungsLeistungBis().isEmpty()) {
            this.serviceEndCheck.setSelected(false);   
            this.serviceToField.setEditable(false);
        } else {
            this.serviceEndCheck.setSelected(true);
            this.serviceToField.setEditable(true);
        }
        
        // "bezahlt" selects the paid radio and leaves the status box as it is. The other three
        // strings select box index 0, 1 or 2. Any other string changes nothing, so the box keeps
        // the first entry that filling it selected.
        String tempStr = this.invoice.getRechnungsZahlungsstatus();
        if (tempStr.equals("bezahlt")) {
            this.paidRadio.setSelected(true);
        } else {
            if (tempStr.equals("offen")) {
                this.statusBox.setSelectedIndex(0); 
            } else if (tempStr.equals("storniert")) {
                this.statusBox.setSelectedIndex(1); 
            } else if (tempStr.equals("Umtausch")) {
                this.statusBox.setSelectedIndex(2); 
            }            
            // Runs while loaded is false, so showing or hiding the due-date widgets here does not
            // count as a change.
            updatePaymentStatusVisibility();
        } 
        this.dueDateField.setText(DateFormatter2.toGui(this.app, this.invoice.getRechnungsZahlenBis()));    
        try {
            tempStr = this.invoice.getRechnungsZahlvorschlag();
            Integer.parseInt(tempStr);
        } catch (Exception e) {}
        // The paid date is shown even when the status is not "bezahlt". validateInput checks it
        // whenever it is not empty.
        this.paidDateField.setText(DateFormatter2.toGui(this.app, this.invoice.getRechnungsBezahltam()));
                
        DialogUtils.selectComboItem(this.invoice.getLogoName(), this.logoBox);    
        this.noteArea.setText(this.invoice.getRechnungsInternenotiz());
        // The own-address box is selected by the invoice's stored address name. The ten address
        // lines stay untouched until an address is applied or saved.
        DialogUtils.selectComboItem(this.invoice.getRh(), this.addressBox);     
        this.customerNoField.setText(this.invoice.getKundennummer());                    
        this.customerName1Field.setText(this.invoice.getKundenName1());
        this.customerName2Field.setText(this.invoice.getKundenName2());
        this.streetField.setText(this.invoice.getKundenStrasse());
        this.zipField.setText(this.invoice.getKundenPlz());
        this.cityField.setText(this.invoice.getKundenOrt());        
        DialogUtils.selectComboItem(this.invoice.getKundenLand(), this.countryBox);
        DialogUtils.selectComboItem(this.invoice.getKundenAnrede(), this.salutationBox);
        this.contactField.setText(this.invoice.getKundenAnsprechpartner());
        this.mailField.setText(this.invoice.getKundenMail());
        this.phoneField.setText(this.invoice.getKundenTelefon());
        
        // The template button's tooltip is HTML with a line break, followed by the invoice's
        // current template name. applyTextTemplate rebuilds it the same way.
        this.textTemplateButton.setToolTipText("<html>"+this.app.getText(211)+"<br />"+this.app.getText(212)+": "+this.invoice.getVorlage()+"</html>");
        this.vorlage=this.invoice.getVorlage();
        this.vorlageText1Area.setText(this.invoice.getVorlageText1());                  
        this.vorlageText2Area.setText(this.invoice.getVorlageText2());
        // setText leaves the caret at the end of the new text. Moving it to 0 makes both scrolled
        // areas show the start of the text.
        this.vorlageText1Area.setCaretPosition(0);
        this.vorlageText2Area.setCaretPosition(0);
         
        // Tabelle mit Positionen anzeigen bzw. aktualisieren
        this.refreshPositionTable();        
        
        // The totals are shown exactly as stored, not recalculated. They change only when
        // recalculateTotals runs after a position or VAT-rate change.
        this.netField.setText(this.invoice.getBetragNetto().getTmbetragToGui(this.app));
        // The VAT rate is selected by its display text. For example, a stored rate shown as
        // "19,00" selects a box entry with that same text.
        DialogUtils.selectComboItem(this.invoice.getBetragMwstSatz().getTmbetragToGui(this.app), this.vatRateBox);     
        this.vatField.setText(this.invoice.getBetragMwst().getTmbetragToGui(this.app));
        this.grossField.setText(this.invoice.getBetragBrutto().getTmbetragToGui(this.app));
        
        DialogUtils.selectComboItem(this.invoice.getZahlungsmethode(), this.paymentMethodBox);
        DialogUtils.selectComboItem(this.invoice.getBankdaten(), this.bankBox);     
        this.purposeField.setText(this.invoice.getVerwendungszweck());    
                
        DialogUtils.selectComboItem(this.invoice.getFooter(), this.footerBox);
        DialogUtils.selectComboItem(this.invoice.getGeldkonto(), this.accountBox);
        
        // Runs after the table refresh has disabled the edit, delete and move buttons, so the
        // first context menu has those items disabled.
        buildContextMenu();
        
        // Registers this panel as the application's current panel.
        app.setCurrentPanel(this);
        
        loaded=true;  // Nun sind alle Felder gesetzt und es wird bei Änderung der Save-Button aktiviert...
    }
    
 // VALIDIERUNG

    @SuppressWarnings("UseSpecificCatch")
    public final String validateInput() {
        // Collects messages for every problem found. Returns null only when nothing was collected;
        // otherwise it returns a heading text, a blank line and the built message. Info-level
        // findings also make the result non-null. For example, an invoice number "R&1" that is not
        // used elsewhere yields only one info, but a message is still returned.
        MessageCollector def = new MessageCollector();        
        
        // Eleven fields are tested for an ampersand, each adding its own info text: type, number,
        // note, customer number, street, postcode, city, country, salutation, mail and phone.
        // Neither customer name field nor the contact field is tested.
        if (DialogUtils.getComboText(invoiceNameBox).contains("&")) {
            def.addInfo(app.getText(447));
        }      
        if (invoiceNumberField.getText().contains("&")) {
            def.addInfo(app.getText(448));
        }      
        if (noteArea.getText().contains("&")) {
            def.addInfo(app.getText(449));
        }      
        if (customerNoField.getText().contains("&")) {
            def.addInfo(app.getText(450));
        }            
        if (streetField.getText().contains("&")) {
            def.addInfo(app.getText(451));
        }      
        if (zipField.getText().contains("&")) {
            def.addInfo(app.getText(452));
        }      
        if (cityField.getText().contains("&")) {
            def.addInfo(app.getText(453));
        }      
        if (countryBox.getSelectedItem().toString().contains("&")) {
            def.addInfo(app.getText(454));
        }      
        if (DialogUtils.getComboText(salutationBox).contains("&")) {
            def.addInfo(app.getText(455));
        }      
        if (mailField.getText().contains("&")) {
            def.addInfo(app.getText(456));
        }      
        if (phoneField.getText().contains("&")) {
            def.addInfo(app.getText(457));
        }           
        
        // An empty number after trimming is an error. The duplicate test compares the trimmed text
        // with every other stored invoice's number and skips only the edited object itself,
        // checked by identity. A duplicate is only an info, and the loop stops at the first match.
        String tempStr = invoiceNumberField.getText().trim();
        if (tempStr.isEmpty()) {
            def.addError(app.getText(177));
        } 
        for (RechnungDto it: app.getDataStore().getInvoices().getAll()) {
            if (it==invoice) continue;
            if (it.getRechnungsNummer().equals(tempStr)) {
                def.addInfo(app.getText(396));
                break;
            }
        }
        // An empty invoice date is an error. A non-empty one that DateFormatter2.normalize rejects
        // with null is only a warning.
        tempStr = invoiceDateField.getText().trim();
        if (tempStr.isEmpty()) {
            def.addError(app.getText(199));
        } else {
            String z=DateFormatter2.normalize(app, tempStr);
            if (z==null) {
               def.addWarning(app.getText(199));
            }
        }      
        // The due date is checked only while the open radio is selected, and without trimming,
        // unlike the invoice date.
        if (openRadio.isSelected()) {
            tempStr = dueDateField.getText();
            String z=DateFormatter2.normalize(app, tempStr);
            if (z==null) {
               def.addWarning(app.getText(649));
            }         
        }
        
       // The paid date is checked when it has text or when the paid radio is selected, so choosing
       // "paid" requires a date the normalizer accepts.
       tempStr = paidDateField.getText().trim();
       if (!tempStr.isEmpty() || paidRadio.isSelected()) {
            String y=DateFormatter2.normalize(app, tempStr);
            if (y==null) {
               def.addWarning(app.getText(335));
            }        
        }
        
        tempStr = mailField.getText().trim();
        if (!tempStr.isEmpty()) { 
        } 
                
        // Beträge prüfen
        try {
            // Each amount is parsed only to see whether it can be parsed, and the results are
            // discarded. The first failure of any of the four skips the rest and adds a single
            // warning.
            TmBetrag.getGuiToTmbetrag(app, netField.getText());
            TmBetrag.getGuiToTmbetrag(app, DialogUtils.getComboText(vatRateBox));
            TmBetrag.getGuiToTmbetrag(app, vatField.getText());
            TmBetrag.getGuiToTmbetrag(app, grossField.getText());
        } catch (Exception e) {
            def.addWarning(app.getText(184));
        }  
                
        if (def.hasMessages()) {
            tempStr = "\n\n"+def.buildMessage(app);
            return app.getText(458)+tempStr;
        } else {
            return null;
        }   
    }
    
    
    // SPEICHERN
    public final void save() {
        // Runs before anything is written. If a stored VAT advance return covers the paid date,
        // the user must confirm; declining returns with the invoice unchanged. The confirmation
        // text is fixed in German, while the title comes from app.getText.
        Date paidDate = DateParser2.parse(app, paidDateField.getText());
        StvaDto tempStva = app.getDataStore().getStvaStore().findByDate(paidDate);
        if (tempStva != null) {
            int choice = JOptionPane.showConfirmDialog(null, "Es existiert bereits eine Umsatzsteuer-Voranmeldung, die das angegebene Datum erfasst.\nDie Vorsteueranmeldung \""+tempStva.ermittleZeitraumAsString()+"\" wird neu berechnet. Wollen Sie den Vorgang fortsetzen?", app.getText(60), JOptionPane.YES_NO_OPTION);
            if (choice != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // Typing a new type name into the box is enough to create a new invoice type. It is added
        // to the store and the store is saved at once, before the invoice itself is updated.
        String tempStr = DialogUtils.getComboText(invoiceNameBox);
        invoice.setRechnungsBezeichnung(tempStr);

        RechnungsbezeichnungDto tempDto = app.getDataStore().getInvoiceTypes().find(tempStr);
        if (tempDto==null) {
            tempDto = new RechnungsbezeichnungDto();
            tempDto.setBezeichnung(tempStr);
            app.getDataStore().getInvoiceTypes().add(tempDto);
            app.getDataStore().getInvoiceTypes().save();    
        }
            
        // alle Rechnungsdaten in DTO übernehmen
        invoice.setRechnungsNummer(invoiceNumberField.getText().trim());
        // Renames the invoice's tab in the main frame right after the number is stored, using the
        // trimmed number.
        app.getMainFrame().getInvoiceTab().renameInvoice(invoice, invoice.getRechnungsNummer());
              
        // Service dates are trimmed before conversion. The invoice, due and paid dates are passed
        // as typed.
        invoice.setRechnungsDatum(DateFormatter2.toDb(app, invoiceDateField.getText()));

        invoice.setRechnungsLeistungAb(DateFormatter2.toDb(app, serviceFromField.getText().trim()));
        invoice.setRechnungsLeistungBis(DateFormatter2.toDb(app, serviceToField.getText().trim()));      
        
        // The reverse of the constructor's status mapping: the paid radio wins, otherwise box
        // index 0, 1 or 2 selects the stored string. Any other index leaves the previous status.
        if (paidRadio.isSelected()) {
            invoice.setRechnungsZahlungsstatus("bezahlt"); 
        } else {
            if (statusBox.getSelectedIndex()==0) {
                invoice.setRechnungsZahlungsstatus("offen");
            } else if (statusBox.getSelectedIndex()==1) {
                invoice.setRechnungsZahlungsstatus("storniert");
            } else if (statusBox.getSelectedIndex()==2) {
                invoice.setRechnungsZahlungsstatus("Umtausch");
            }
        }
        
        invoice.setRechnungsZahlenBis(DateFormatter2.toDb(app, dueDateField.getText()));
        invoice.setRechnungsBezahltam(DateFormatter2.toDb(app, paidDateField.getText()));
        invoice.setRechnungsInternenotiz(noteArea.getText().trim());

        // The selected own address is found again by name. If it is found, its name and all ten
        // lines are copied into the invoice; if not, the invoice keeps the previously stored
        // address.
        MeineAdresseDto myAddress = app.getDataStore().getMyAddresses().find(addressBox.getSelectedItem().toString());        
        if (myAddress!=null) {
            invoice.setRh(myAddress.getAdressName());
            invoice.setRHzeile0(myAddress.getZeile0());
            invoice.setRHzeile1(myAddress.getZeile1());
            invoice.setRHzeile2(myAddress.getZeile2());
            invoice.setRHzeile3(myAddress.getZeile3());
            invoice.setRHzeile4(myAddress.getZeile4());
            invoice.setRHzeile5(myAddress.getZeile5());
            invoice.setRHzeile6(myAddress.getZeile6());
            invoice.setRHzeile7(myAddress.getZeile7());
            invoice.setRHzeile8(myAddress.getZeile8());
            invoice.setRHzeile9(myAddress.getZeile9());
        }
        
        invoice.setKundennummer(customerNoField.getText().trim());
        invoice.setKundenName1(customerName1Field.getText().trim());
        invoice.setKundenName2(customerName2Field.getText().trim());
        invoice.setKundenStrasse(streetField.getText().trim());
        invoice.setKundenPlz(zipField.getText().trim());
        invoice.setKundenOrt(cityField.getText().trim());
        
        // Concatenating with an empty string stores the text of the selected item, which in this
        // editable box can be a name the user typed.
        invoice.setKundenLand(countryBox.getSelectedItem()+""); 
        invoice.setKundenAnrede(DialogUtils.getComboText(salutationBox));
        invoice.setKundenAnsprechpartner(contactField.getText().trim());
        invoice.setKundenMail(mailField.getText().trim());
        invoice.setKundenTelefon(phoneField.getText().trim());
                             
        // Only for a non-empty customer number that is not found in the store: a new customer
        // record is built from the customer fields just written and added to the store. An
        // existing customer with that number is left unchanged, even if the fields differ.
        if (!customerNoField.getText().trim().isEmpty()) {
            KundeDto tempCustomer = app.getDataStore().getCustomers().find(invoice.getKundennummer());
            if (tempCustomer==null) {
                tempCustomer = new KundeDto();
                tempCustomer.setKundennr(invoice.getKundennummer());
                tempCustomer.setEmpfaenger1(invoice.getKundenName1());
                tempCustomer.setEmpfaenger2(invoice.getKundenName2());
                tempCustomer.setStrasse(invoice.getKundenStrasse());
                tempCustomer.setPlz(invoice.getKundenPlz());
                tempCustomer.setOrt(invoice.getKundenOrt());
                tempCustomer.setLand(invoice.getKundenLand());
                tempCustomer.setKundenAnrede(invoice.getKundenAnrede());
                tempCustomer.setKundenAnsprechpartner(invoice.getKundenAnsprechpartner());
                tempCustomer.setKundenMail(invoice.getKundenMail());
                tempCustomer.setKundenTelefon(invoice.getKundenTelefon());
                app.getDataStore().getCustomers().add(tempCustomer);
            }            
        }
        // The country text is added to the country list through addIfMissing, with false as its
        // last argument.
        app.getDataStore().getCountries().addIfMissing(app, DialogUtils.getComboText(countryBox), false);
        
        // The template name comes from the vorlage field, not from a widget. The two template
        // texts are trimmed before they are stored.
        invoice.setVorlage(vorlage);
        invoice.setVorlageText1(vorlageText1Area.getText().trim());
        invoice.setVorlageText2(vorlageText2Area.getText().trim());

        invoice.setBetragNetto(TmBetrag.getGuiToTmbetrag(app, netField.getText()));  
                            
        // The chosen VAT rate also becomes the default in the settings whenever its database form
        // differs from the stored one, and the settings are saved at once. For example, a box
        // showing "7" while the settings hold the database form of 19 replaces that default.
        TmBetrag x = TmBetrag.getGuiToTmbetrag(app, DialogUtils.getComboText(vatRateBox));
        tempStr = x.getTmbetragToDb();
        if (!tempStr.equals(app.getSettings().getUstSatz())) {
            app.getSettings().setUstSatz(tempStr);
            app.saveSettings();                
        }        
        invoice.setBetragMwstSatz(x);
        invoice.setBetragMwst(TmBetrag.getGuiToTmbetrag(app, vatField.getText()));
        invoice.setBetragBrutto(TmBetrag.getGuiToTmbetrag(app, grossField.getText()));    
            
        // Payment method, bank data and footer are copied only when their selected name is found.
        // Otherwise the invoice keeps its earlier values.
        ZahlungsmethodeDto tempPm = app.getDataStore().getPaymentMethods().find(paymentMethodBox.getSelectedItem().toString());
        if(tempPm!=null) {
            invoice.setZahlungsmethode(tempPm.getName());
            invoice.setZahlungsmethodeMitBankdaten(tempPm.getIsMitBankdaten());
        } 
        
        BankdatenDto tempBc=app.getDataStore().getBankData().find(bankBox.getSelectedItem().toString());        
        if(tempBc!=null) {
            invoice.setBankdaten(tempBc.getName());
            invoice.setBankdatenInhaber(tempBc.getEmpfaenger());     
            invoice.setBankdatenKonto(tempBc.getKonto());    
            invoice.setBankdatenBlz(tempBc.getBlz());    
        }
        
        invoice.setVerwendungszweck(purposeField.getText().trim());
        
        FooterDto tempFooter=app.getDataStore().getFooters().find(footerBox.getSelectedItem().toString());      
        if(tempFooter!=null) {
            invoice.setFooter(tempFooter.getName());
            invoice.setFooterColAnz(tempFooter.getAnz());
            invoice.setFooterCol1(tempFooter.getCol1());    
            invoice.setFooterCol2(tempFooter.getCol2());  
            invoice.setFooterCol3(tempFooter.getCol3()); 
            invoice.setFooterCol4(tempFooter.getCol4());   
        }
        
        // Unlike the other lookups, a cash account that is not found clears the invoice's cash
        // account to an empty string.
        GeldkontoDto tempFi=app.getDataStore().getCashAccounts().find(accountBox.getSelectedItem().toString());
        if(tempFi==null) {
            invoice.setGeldkonto(""); 
        } else {
            invoice.setGeldkonto(tempFi.getName());       
        }  
        
        // Runs only when the confirmation at the start found an affected VAT return. It is placed
        // after all invoice fields are written, and afterwards the VAT-return store is saved.
        if (tempStva != null) {
            try {
                dordeto.ui.StvaCalculator.recalculate(app, tempStva);
            } catch (Exception e) {}
            app.getDataStore().getStvaStore().save();
        }
    }

    // =========================================================================================== VISUELLE KOMPONENTEN @AUTO [ start ] 
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Creates every widget and sets designer sample values and sizes. Each listener is a helper
    // object given this panel. The constructor later replaces the samples with real data.
    buttonGroup = new javax.swing.ButtonGroup();
    statusGroup = new javax.swing.ButtonGroup();
    topPanel = new javax.swing.JPanel();
    invoicePanel = new javax.swing.JPanel();
    invoiceNumberLabel = new javax.swing.JLabel();
    invoiceNumberField = new javax.swing.JTextField();
    invoiceDateLabel = new javax.swing.JLabel();
    statusPanel = new javax.swing.JPanel();
    openRadio = new javax.swing.JRadioButton();
    paidRadio = new javax.swing.JRadioButton();
    dueDateField = new javax.swing.JTextField();
    paidDateField = new javax.swing.JTextField();
    dueLabel = new javax.swing.JLabel();
    statusBox = new javax.swing.JComboBox<>();
    dueDateButton = new javax.swing.JButton();
    typeLabel = new javax.swing.JLabel();
    addressBox = new javax.swing.JComboBox<>();
    addressButton = new javax.swing.JButton();
    addressLabel = new javax.swing.JLabel();
    noteLabel = new javax.swing.JLabel();
    noteScroll = new javax.swing.JScrollPane();
    noteArea = new javax.swing.JTextArea();
    logoLabel = new javax.swing.JLabel();
    logoButton = new javax.swing.JButton();
    logoBox = new javax.swing.JComboBox<>();
    serviceDateLabel = new javax.swing.JLabel();
    serviceEndCheck = new javax.swing.JCheckBox();
    serviceFromField = new javax.swing.JTextField();
    serviceToField = new javax.swing.JTextField();
    invoiceNameBox = new javax.swing.JComboBox<>();
    invoiceDateField = new javax.swing.JTextField();
    invoiceNameButton = new javax.swing.JButton();
    statusLabel = new javax.swing.JLabel();
    customerPanel = new javax.swing.JPanel();
    recipientLabel = new javax.swing.JLabel();
    customerName1Field = new javax.swing.JTextField();
    customerName2Field = new javax.swing.JTextField();
    streetLabel = new javax.swing.JLabel();
    streetField = new javax.swing.JTextField();
    zipLabel = new javax.swing.JLabel();
    zipField = new javax.swing.JTextField();
    cityField = new javax.swing.JTextField();
    countryLabel = new javax.swing.JLabel();
    countryBox = new javax.swing.JComboBox<>();
    contactField = new javax.swing.JTextField();
    salutationBox = new javax.swing.JComboBox<>();
    contactLabel = new javax.swing.JLabel();
    mailField = new javax.swing.JTextField();
    phoneField = new javax.swing.JTextField();
    mailLabel = new javax.swing.JLabel();
    customerNoField = new javax.swing.JTextField();
    customerButton = new javax.swing.JButton();
    customerNoLabel = new javax.swing.JLabel();
    phoneLabel = new javax.swing.JLabel();
    middlePanel = new javax.swing.JPanel();
    text1Panel = new javax.swing.JPanel();
    text1Scroll = new javax.swing.JScrollPane();
    vorlageText1Area = new javax.swing.JTextArea();
    textTemplateButton = new javax.swing.JButton();
    positionsPanel = new javax.swing.JPanel();
    positionScroll = new javax.swing.JScrollPane();
    positionTable = new javax.swing.JTable();
    toolbarPanel = new javax.swing.JPanel();
    addButton = new javax.swing.JButton();
    articleButton = new javax.swing.JButton();
    editButton = new javax.swing.JButton();
    deleteButton = new javax.swing.JButton();
    moreButton = new javax.swing.JButton();
    moveUpButton = new javax.swing.JButton();
    moveDownButton = new javax.swing.JButton();
    text2Panel = new javax.swing.JPanel();
    text2Scroll = new javax.swing.JScrollPane();
    vorlageText2Area = new javax.swing.JTextArea();
    zoomButton = new javax.swing.JButton();
    bottomPanel = new javax.swing.JPanel();
    totalsWrapper = new javax.swing.JPanel();
    totalsPanel = new javax.swing.JPanel();
    sumScroll = new javax.swing.JScrollPane();
    sumTable = new javax.swing.JTable();
    netLabel = new javax.swing.JLabel();
    grossLabel = new javax.swing.JLabel();
    netField = new javax.swing.JTextField();
    grossField = new javax.swing.JTextField();
    vatLabel = new javax.swing.JLabel();
    vatField = new javax.swing.JTextField();
    vatRateBox = new javax.swing.JComboBox<>();
    percentLabel = new javax.swing.JLabel();
    currencyLabel1 = new javax.swing.JLabel();
    currencyLabel2 = new javax.swing.JLabel();
    currencyLabel3 = new javax.swing.JLabel();
    paymentWrapper = new javax.swing.JPanel();
    paymentPanel = new javax.swing.JPanel();
    paymentMethodBox = new javax.swing.JComboBox<>();
    paymentMethodButton = new javax.swing.JButton();
    paymentMethodLabel = new javax.swing.JLabel();
    bankLabel = new javax.swing.JLabel();
    bankBox = new javax.swing.JComboBox<>();
    bankButton = new javax.swing.JButton();
    purposeField = new javax.swing.JTextField();
    purposeLabel = new javax.swing.JLabel();
    footerWrapper = new javax.swing.JPanel();
    footerPanelInner = new javax.swing.JPanel();
    footerLabel = new javax.swing.JLabel();
    footerBox = new javax.swing.JComboBox<>();
    accountBox = new javax.swing.JComboBox<>();
    accountLabel = new javax.swing.JLabel();
    accountButton = new javax.swing.JButton();
    footerButton = new javax.swing.JButton();

    // Size limits of the whole panel. Its preferred height of 1048 keeps all three sections at
    // their preferred heights when it sits in a scroll pane.
    setMaximumSize(new java.awt.Dimension(2000, 2000));
    setMinimumSize(new java.awt.Dimension(600, 600));
    setPreferredSize(new java.awt.Dimension(600, 1048));

    invoicePanel.setPreferredSize(new java.awt.Dimension(540, 328));

    invoiceNumberLabel.setText("Rechnungsnummer:");

    invoiceNumberField.setText("jTextField9");

    invoiceDateLabel.setText("Rechnungsdatum:");

    // Both radios share statusGroup, so exactly one is selected at a time. Open is selected by
    // default, which stays in effect when a stored status is not "bezahlt".
    statusGroup.add(openRadio);
    openRadio.setSelected(true);
    openRadio.addMouseListener(new TableMouseListener(this));

    statusGroup.add(paidRadio);
    paidRadio.setText(" bezahlt am");
    paidRadio.addMouseListener(new PopupMouseListener(this));
    paidRadio.addActionListener(new PaidRadioActionListener(this));

    // Sample dates that the constructor overwrites from the invoice.
    dueDateField.setText("23.10.2012");
    dueDateField.addKeyListener(new KeyReleaseListener(this));

    paidDateField.setText("06.09.2012");
    paidDateField.addFocusListener(new FocusGainedAdapter(this));

    dueLabel.setText("fällig bis");

    // Designer sample model. The constructor clears it and adds the three localized status texts.
    statusBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Umtausch" }));
    statusBox.addActionListener(new FirstActionDelegate(this));

    dueDateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/circle_grey20-14.png")));
    dueDateButton.addActionListener(new SecondActionDelegate(this));

    // First row: open radio, status box, due label, due field (90 px) and due button (24 px).
    // Second row: paid radio and paid-date field. updatePaymentStatusVisibility hides the last
    // three of the first row.
    javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
    statusPanel.setLayout(statusPanelLayout);
    statusPanelLayout.setHorizontalGroup(
        statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(statusPanelLayout.createSequentialGroup()
            .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(statusPanelLayout.createSequentialGroup()
                    .addComponent(openRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(statusBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(dueLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(dueDateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(statusPanelLayout.createSequentialGroup()
                    .addComponent(paidRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGap(0, 0, Short.MAX_VALUE))
    );
    statusPanelLayout.setVerticalGroup(
        statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(statusPanelLayout.createSequentialGroup()
            .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(openRadio)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dueLabel))
                .addComponent(dueDateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(paidRadio)
                .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
    );

    typeLabel.setText("Rechnungsart:");

    addressBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Rechnungsdaten 1" }));
    addressBox.addActionListener(new ThirdActionDelegate(this));

    addressButton.setText("auswählen...");
    addressButton.addActionListener(new EditListener(this));

    addressLabel.setText("Meine Adresse:");

    noteLabel.setText("Interne Notiz:");

    noteScroll.setAutoscrolls(true);

    noteArea.setColumns(20);
    noteArea.setFont(javax.swing.UIManager.getDefaults().getFont("TextField.font"));
    noteArea.setLineWrap(true);
    noteArea.setRows(5);
    noteArea.setWrapStyleWord(true);
    noteScroll.setViewportView(noteArea);

    logoLabel.setText("Logo-Bild:");

    logoButton.setText("auswählen...");
    logoButton.addActionListener(new RemoveListener(this));

    // Sample entries. The constructor replaces them with the stored logo names.
    logoBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    logoBox.addActionListener(new AddListener(this));

    serviceDateLabel.setText("Leistungsdatum / ab: ");

    serviceEndCheck.setText("bis:");
    serviceEndCheck.setMargin(new java.awt.Insets(2, 2, 2, 0));
    serviceEndCheck.addActionListener(new MoveUpListener(this));

    serviceFromField.setText("jTextField18");

    serviceToField.setText("jTextField19");

    // Shows up to 21 invoice types at once before the list scrolls.
    invoiceNameBox.setMaximumRowCount(21);
    invoiceNameBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    invoiceNameBox.addActionListener(new MoveDownListener(this));

    invoiceDateField.setText("jTextField17");

    invoiceNameButton.setText("auswählen...");
    invoiceNameButton.addActionListener(new SearchListener(this));

    statusLabel.setText("Zahlungsstatus:");

    // Two columns: right-aligned labels and a column of fields. Number and date sit next to the
    // service-period pair, and the note area takes the remaining height.
    javax.swing.GroupLayout invoicePanelLayout = new javax.swing.GroupLayout(invoicePanel);
    invoicePanel.setLayout(invoicePanelLayout);
    invoicePanelLayout.setHorizontalGroup(
        invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(invoicePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(invoiceNumberLabel)
                .addComponent(invoiceDateLabel)
                .addComponent(typeLabel)
                .addComponent(statusLabel)
                .addComponent(logoLabel)
                .addComponent(addressLabel)
                .addComponent(noteLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(invoicePanelLayout.createSequentialGroup()
                    .addComponent(addressBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(addressButton))
                .addComponent(statusPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, invoicePanelLayout.createSequentialGroup()
                    .addComponent(invoiceNameBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(invoiceNameButton))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, invoicePanelLayout.createSequentialGroup()
                    .addComponent(logoBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(logoButton))
                .addGroup(invoicePanelLayout.createSequentialGroup()
                    .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(invoiceDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                        .addComponent(invoiceNumberField))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 162, Short.MAX_VALUE)
                    .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(serviceEndCheck, javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(serviceDateLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(serviceToField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(serviceFromField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addComponent(noteScroll, javax.swing.GroupLayout.Alignment.TRAILING))
            .addContainerGap())
    );
    invoicePanelLayout.setVerticalGroup(
        invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(invoicePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(typeLabel)
                .addComponent(invoiceNameBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(invoiceNameButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(invoiceNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(invoiceNumberLabel)
                .addComponent(serviceDateLabel)
                .addComponent(serviceFromField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(invoiceDateLabel)
                .addComponent(serviceToField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(serviceEndCheck)
                .addComponent(invoiceDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(statusLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(logoLabel)
                    .addComponent(logoBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(logoButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addressBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addressLabel))
                .addComponent(addressButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(invoicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(invoicePanelLayout.createSequentialGroup()
                    .addComponent(noteLabel)
                    .addContainerGap())
                .addComponent(noteScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE))
        )
    );

    recipientLabel.setText("Rechnungsempfänger:");

    customerName1Field.setText("jTextField1");

    customerName2Field.setText("jTextField2");

    streetLabel.setText("Straße, Hausnummer:");

    streetField.setText("jTextField3");

    zipLabel.setText("PLZ, Ort:");

    zipField.setText("jTextField4");

    cityField.setText("jTextField5");

    countryLabel.setText("Land:");

    // Editable, so the user can enter a country that is not listed. save then adds it to the
    // country list.
    countryBox.setEditable(true);
    countryBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Deutschland", "Österreich", "Sweiz" }));
    countryBox.addActionListener(new FilterListener(this));

    contactField.setText("jTextField6");

    // Editable as well; save stores the box text, so the salutation may be free text.
    salutationBox.setEditable(true);
    salutationBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " ", "Herr", "Frau", "Dr." }));

    contactLabel.setText("Ansprechpartner:");

    mailField.setText("jTextField7");

    phoneField.setText("jTextField8");

    mailLabel.setText("E-Mail:");
    customerNoField.addKeyListener(new ItemKeyListener(this));

    customerButton.setText("auswählen...");
    customerButton.addActionListener(new ItemSaveListener(this));

    customerNoLabel.setText("Kundennummer:");

    phoneLabel.setText("Telefon:");

    // Customer number with chooser button at the top, 30 px gaps around the address block, then
    // salutation with contact, mail and phone.
    javax.swing.GroupLayout customerPanelLayout = new javax.swing.GroupLayout(customerPanel);
    customerPanel.setLayout(customerPanelLayout);
    customerPanelLayout.setHorizontalGroup(
        customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(customerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(customerPanelLayout.createSequentialGroup()
                        .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(zipLabel)
                            .addComponent(streetLabel)
                            .addComponent(countryLabel)
                            .addComponent(recipientLabel))
                        .addGap(5, 5, 5))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, customerPanelLayout.createSequentialGroup()
                        .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(mailLabel)
                            .addComponent(contactLabel)
                            .addComponent(phoneLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, customerPanelLayout.createSequentialGroup()
                    .addComponent(customerNoLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(customerPanelLayout.createSequentialGroup()
                    .addComponent(customerNoField, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(customerButton)
                    .addGap(0, 62, Short.MAX_VALUE))
                .addComponent(phoneField)
                .addComponent(mailField)
                .addGroup(customerPanelLayout.createSequentialGroup()
                    .addComponent(salutationBox, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(contactField))
                .addComponent(customerName2Field)
                .addComponent(customerName1Field)
                .addGroup(customerPanelLayout.createSequentialGroup()
                    .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(cityField))
                .addComponent(streetField)
                .addComponent(countryBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
    );
    customerPanelLayout.setVerticalGroup(
        customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(customerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(customerNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(customerButton)
                .addComponent(customerNoLabel))
            .addGap(30, 30, 30)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(customerName1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(recipientLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(customerName2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(streetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(streetLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(zipLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(countryBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(countryLabel))
            .addGap(30, 30, 30)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(salutationBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(contactField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(contactLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(mailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(mailLabel))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(phoneLabel))
            .addGap(0, 0, 0))
    );

    // The invoice panel has a preferred width of 650, and the customer panel takes the remaining
    // width.
    javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
    topPanel.setLayout(topPanelLayout);
    topPanelLayout.setHorizontalGroup(
        topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(topPanelLayout.createSequentialGroup()
            .addComponent(invoicePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 650, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(customerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    topPanelLayout.setVerticalGroup(
        topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(topPanelLayout.createSequentialGroup()
            .addComponent(customerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
        .addComponent(invoicePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
    );

    middlePanel.setMaximumSize(new java.awt.Dimension(600, 32767));

    vorlageText1Area.setColumns(20);
    vorlageText1Area.setFont(javax.swing.UIManager.getDefaults().getFont("TextField.font"));
    vorlageText1Area.setLineWrap(true);
    vorlageText1Area.setRows(5);
    // Sample template text. The constructor and applyTextTemplate replace it.
    vorlageText1Area.setText("sehrdfsfds,\n\nsdfdsfsadfdsfasdfsadfsdaf\ndsafsdafsdafsdfsadfsdafsadfsdfasd");
    vorlageText1Area.setWrapStyleWord(true);
    text1Scroll.setViewportView(vorlageText1Area);

    textTemplateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/text24.png")));
    textTemplateButton.setToolTipText("<html>Textvorlage auswählen<br />Aktuelle Textvorlage:</html>");
    textTemplateButton.addActionListener(new ItemDeleteListener(this));

    javax.swing.GroupLayout text1PanelLayout = new javax.swing.GroupLayout(text1Panel);
    text1Panel.setLayout(text1PanelLayout);
    text1PanelLayout.setHorizontalGroup(
        text1PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, text1PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(textTemplateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(text1Scroll)
            .addContainerGap())
    );
    text1PanelLayout.setVerticalGroup(
        text1PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(text1Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addComponent(textTemplateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    // Placeholder model with sample rows. refreshPositionTable installs a PositionTableModel over
    // the invoice's positions in its place.
    positionTable.setModel(new EditableTableModel(this,
        new Object [][] {
            {"1", null, "Registrierung der Domainnamen in der Zone .ru", "2,5", null, "3.325,44 €", "3.325,44 €"},
            {"2", null, null, null, null, null, null},
            {"3", null, null, null, null, null, null},
            {"12", null, null, null, null, null, null},
            {"13", null, null, null, null, null, null},
            {"14", null, null, null, null, null, null},
            {"15", null, null, null, null, null, null},
            {"16", null, null, null, null, null, null},
            {"17", null, null, null, null, null, null},
            {"18", null, null, null, null, null, null}
        },
        new String [] {
            "Nr.", "Kennung", "Rechnungsposition", "Faktor", "Einheit", "Preis", "Betrag"
        }
    ));
    // Automatic resizing is off, so columns keep their set widths and the table scrolls
    // horizontally when they exceed the view.
    positionTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    positionTable.setRowHeight(20);
    // Fixed column order keeps the index-based alignments and width settings on the right columns.
    positionTable.getTableHeader().setReorderingAllowed(false);
    positionTable.addMouseListener(new RowMouseListener(this));
    positionTable.addKeyListener(new FieldKeyListener(this));
    positionScroll.setViewportView(positionTable);
    // Sample column widths. applyColumnWidths sets them again for each invoice type.
    if (positionTable.getColumnModel().getColumnCount() > 0) {
        positionTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        positionTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        positionTable.getColumnModel().getColumn(2).setPreferredWidth(540);
        positionTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        positionTable.getColumnModel().getColumn(4).setPreferredWidth(120);
        positionTable.getColumnModel().getColumn(5).setPreferredWidth(80);
        positionTable.getColumnModel().getColumn(6).setPreferredWidth(80);
    }

    // Seven rows in one column, one per toolbar button added below, stacked next to the table.
    toolbarPanel.setLayout(new java.awt.GridLayout(7, 1));

    addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
    addButton.setToolTipText("hinzufügen");
    addButton.addActionListener(new ToolbarActionListener(this));
    toolbarPanel.add(addButton);

    articleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/artikel24.png")));
    articleButton.addActionListener(new ReportActionListener(this));
    toolbarPanel.add(articleButton);

    editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png")));
    editButton.setToolTipText("ändern");
    editButton.addActionListener(new SubmitListener(this));
    toolbarPanel.add(editButton);

    deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png")));
    deleteButton.setToolTipText("löschen");
    deleteButton.addActionListener(new ResetListener(this));
    toolbarPanel.add(deleteButton);

    moreButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/note2_add24.png")));
    moreButton.setToolTipText("Weitere Aktionen");
    moreButton.addMouseListener(new CellMouseListener(this));
    moreButton.addActionListener(new SheetActionListener(this));
    toolbarPanel.add(moreButton);

    moveUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/1uparrow 24-24.png")));
    moveUpButton.setToolTipText("Rechnungsposition nach oben verschieben");
    moveUpButton.addActionListener(new PrintListener(this));
    toolbarPanel.add(moveUpButton);

    moveDownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/1downarrow 24-24.png")));
    moveDownButton.setToolTipText("Rechnungsposition nach unten verschieben");
    moveDownButton.addActionListener(new PositionDownListener(this));
    toolbarPanel.add(moveDownButton);

    // A 33 px toolbar strip beside the scrolling table; the toolbar's preferred height is 231.
    javax.swing.GroupLayout positionsPanelLayout = new javax.swing.GroupLayout(positionsPanel);
    positionsPanel.setLayout(positionsPanelLayout);
    positionsPanelLayout.setHorizontalGroup(
        positionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, positionsPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(positionScroll)
            .addContainerGap())
    );
    positionsPanelLayout.setVerticalGroup(
        positionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(positionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        .addGroup(positionsPanelLayout.createSequentialGroup()
            .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 47, Short.MAX_VALUE))
    );

    text2Scroll.setAutoscrolls(true);

    vorlageText2Area.setColumns(20);
    vorlageText2Area.setFont(javax.swing.UIManager.getDefaults().getFont("TextField.font"));
    vorlageText2Area.setLineWrap(true);
    vorlageText2Area.setRows(5);
    vorlageText2Area.setText("adsfdsfsadf\ndsfsadfdsfsd\nsdafsdafdsaf\nsdfasdfsdfsdafsdafadsfsd");
    vorlageText2Area.setWrapStyleWord(true);
    text2Scroll.setViewportView(vorlageText2Area);

    zoomButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom5.png")));
    zoomButton.setToolTipText("Text im neuen Fenster öffnen");
    zoomButton.addActionListener(new ZoomButtonListener(this));

    javax.swing.GroupLayout text2PanelLayout = new javax.swing.GroupLayout(text2Panel);
    text2Panel.setLayout(text2PanelLayout);
    text2PanelLayout.setHorizontalGroup(
        text2PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, text2PanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(zoomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(text2Scroll)
            .addContainerGap())
    );
    text2PanelLayout.setVerticalGroup(
        text2PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(text2Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addComponent(zoomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    javax.swing.GroupLayout middlePanelLayout = new javax.swing.GroupLayout(middlePanel);
    middlePanel.setLayout(middlePanelLayout);
    middlePanelLayout.setHorizontalGroup(
        middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(positionsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(text2Panel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(text1Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    middlePanelLayout.setVerticalGroup(
        middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, middlePanelLayout.createSequentialGroup()
            .addComponent(text1Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(positionsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(text2Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        )
    );

    // Three equal columns: totals, payment data, and footer with cash account.
    bottomPanel.setLayout(new java.awt.GridLayout(1, 3));

    sumTable.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
    ));
    sumScroll.setViewportView(sumTable);

    netLabel.setText("Netto-Betrag:");

    grossLabel.setText("Brutto-Betrag:");

    // The three amount fields are read-only; only the constructor and recalculateTotals write
    // them. validateInput and save parse their text back.
    netField.setEditable(false);
    netField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

    grossField.setEditable(false);
    grossField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

    vatLabel.setText("Umsatzsteuer:");

    vatField.setEditable(false);
    vatField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    vatField.setText("34.565,56");

    // The rate box is editable, and sample values are replaced by LocaleAmounts.fillAmountBox in
    // the constructor.
    vatRateBox.setEditable(true);
    vatRateBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "90,00", "7", "00", "10", "70", "19", "00" }));
    vatRateBox.addActionListener(new VatRateBoxListener(this));

    percentLabel.setText("%");

    currencyLabel1.setText("€");

    currencyLabel2.setText("€");

    currencyLabel3.setText("€");

    javax.swing.GroupLayout totalsPanelLayout = new javax.swing.GroupLayout(totalsPanel);
    totalsPanel.setLayout(totalsPanelLayout);
    totalsPanelLayout.setHorizontalGroup(
        totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, totalsPanelLayout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addGroup(totalsPanelLayout.createSequentialGroup()
                    .addComponent(grossLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, totalsPanelLayout.createSequentialGroup()
                    .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(totalsPanelLayout.createSequentialGroup()
                            .addComponent(vatLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(vatRateBox, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(percentLabel))
                        .addComponent(netLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(netField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(vatField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(currencyLabel1)
                .addComponent(currencyLabel2)
                .addComponent(currencyLabel3))
            .addContainerGap())
    );
    totalsPanelLayout.setVerticalGroup(
        totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(totalsPanelLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(netLabel)
                .addComponent(netField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(currencyLabel1))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(vatLabel)
                .addComponent(vatRateBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(percentLabel)
                .addComponent(vatField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(currencyLabel2))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(totalsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(currencyLabel3)
                .addComponent(grossLabel))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    javax.swing.GroupLayout totalsWrapperLayout = new javax.swing.GroupLayout(totalsWrapper);
    totalsWrapper.setLayout(totalsWrapperLayout);
    totalsWrapperLayout.setHorizontalGroup(
        totalsWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, totalsWrapperLayout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(totalsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(37, 37, 37))
    );
    totalsWrapperLayout.setVerticalGroup(
        totalsWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(totalsWrapperLayout.createSequentialGroup()
            .addComponent(totalsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
    );

    bottomPanel.add(totalsWrapper);

    paymentMethodBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Überweisung" }));
    // The prototype value fixes the box width regardless of how long the method names are. The
    // bank, footer and account boxes do the same.
    paymentMethodBox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
    paymentMethodBox.addActionListener(new PaymentMethodBoxListener(this));

    paymentMethodButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
    paymentMethodButton.addActionListener(new PaymentMethodButtonListener(this));

    paymentMethodLabel.setText("Zahlungsmethode:");

    bankLabel.setText("Bankdaten:");

    bankBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    bankBox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
    bankBox.addActionListener(new BankBoxListener(this));

    bankButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
    bankButton.addActionListener(new BankButtonListener(this));

    purposeField.setText("jTextField11");

    purposeLabel.setText("Verwendungszweck:");

    // Label row, method box with button, bank label with box and button, then the purpose label
    // and field.
    javax.swing.GroupLayout paymentPanelLayout = new javax.swing.GroupLayout(paymentPanel);
    paymentPanel.setLayout(paymentPanelLayout);
    paymentPanelLayout.setHorizontalGroup(
        paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(paymentPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paymentPanelLayout.createSequentialGroup()
                    .addComponent(paymentMethodBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(paymentMethodButton))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, paymentPanelLayout.createSequentialGroup()
                    .addComponent(bankLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(bankBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(bankButton))
                .addGroup(paymentPanelLayout.createSequentialGroup()
                    .addComponent(paymentMethodLabel)
                    .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(paymentPanelLayout.createSequentialGroup()
                    .addComponent(purposeLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(purposeField, javax.swing.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)))
            .addContainerGap())
    );
    paymentPanelLayout.setVerticalGroup(
        paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(paymentPanelLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(paymentMethodLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(paymentMethodBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(paymentMethodButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(bankButton, javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bankLabel)
                    .addComponent(bankBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(purposeLabel)
                .addComponent(purposeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    javax.swing.GroupLayout paymentWrapperLayout = new javax.swing.GroupLayout(paymentWrapper);
    paymentWrapper.setLayout(paymentWrapperLayout);
    paymentWrapperLayout.setHorizontalGroup(
        paymentWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(paymentWrapperLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(paymentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
    );
    paymentWrapperLayout.setVerticalGroup(
        paymentWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(paymentWrapperLayout.createSequentialGroup()
            .addComponent(paymentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
    );

    bottomPanel.add(paymentWrapper);

    footerLabel.setText("Fußzeile:");

    footerBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Standart Footer 1" }));
    footerBox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
    footerBox.addActionListener(new FooterBoxListener(this));

    accountBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    accountBox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
    accountBox.addActionListener(new AccountBoxListener(this));

    accountLabel.setText("Geldkonto:");

    accountButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
    accountButton.addActionListener(new AccountButtonListener(this));

    footerButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png")));
    footerButton.addActionListener(new FooterButtonListener(this));

    // Footer label, footer box with button, then the cash-account row.
    javax.swing.GroupLayout footerPanelInnerLayout = new javax.swing.GroupLayout(footerPanelInner);
    footerPanelInner.setLayout(footerPanelInnerLayout);
    footerPanelInnerLayout.setHorizontalGroup(
        footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(footerPanelInnerLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(footerPanelInnerLayout.createSequentialGroup()
                    .addComponent(footerBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(footerButton))
                .addGroup(footerPanelInnerLayout.createSequentialGroup()
                    .addComponent(footerLabel)
                    .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(footerPanelInnerLayout.createSequentialGroup()
                    .addComponent(accountLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(accountBox, 0, 249, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(accountButton)))
            .addContainerGap())
    );
    footerPanelInnerLayout.setVerticalGroup(
        footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(footerPanelInnerLayout.createSequentialGroup()
            .addComponent(footerLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(footerBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(footerButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(accountButton, javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, footerPanelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(accountBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(accountLabel)))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    javax.swing.GroupLayout footerWrapperLayout = new javax.swing.GroupLayout(footerWrapper);
    footerWrapper.setLayout(footerWrapperLayout);
    footerWrapperLayout.setHorizontalGroup(
        footerWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(footerWrapperLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(footerPanelInner, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    footerWrapperLayout.setVerticalGroup(
        footerWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(footerWrapperLayout.createSequentialGroup()
            .addComponent(footerPanelInner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 35, Short.MAX_VALUE))
    );

    bottomPanel.add(footerWrapper);

    // Top, middle and bottom stacked vertically. Only the middle section with the position table
    // grows with the window height.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(middlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(topPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1335, Short.MAX_VALUE))
            .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(middlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
  }// </editor-fold>//GEN-END:initComponents

  // @@@@#### FUNKTIONEN
    
  final void markChanged() {
        // The single gate for change reports. Before the constructor ends, or while tfFocusGained
        // clears the flag, nothing is reported.
        if (loaded==true) listener.enableSave();
    }    
   
  public final void openCustomerDialog() {
        // Opens a dialog around a customer panel preselected with the current customer number,
        // with this panel as callback. A KundeDto that arrives in accept is applied by
        // applyCustomer.
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new KundenPanel(app, customerNoField.getText()), this);
        myD.setVisible(true);
    }
    
    public final void openAddressDialog() {
        // Opens a PositionPanel on the main frame with this panel as its listener.
        PositionPanel myD = new PositionPanel(app.getMainFrame(), app, this);
        myD.setVisible(true);
    }
    
    
    // • POSITIONEN ===================================================================== add 
              
   final void editSelectedPosition() {
        // Acts only with exactly one selected row. The row index is used directly as the list
        // index, which matches because the table model is built over the invoice's own list. The
        // dialog is handed the position object itself.
        int[] selected = positionTable.getSelectedRows();
        if (selected.length!=1) return;
              
        // Element bearbeiten    
        RechnungspositionDto itTemp1 = invoice.getRechnungsPositionen().get(selected[0]);        
        PositionEditDialog myD = new PositionEditDialog(app, itTemp1, this);
        myD.setVisible(true); 
    }
   
   final void openArticleDialog() {
        // The article dialog reports its result through a ListResultHandler bound to this panel.
        ArticleSelectionDialog myD = new ArticleSelectionDialog(app, new ListResultHandler(this));
        myD.setVisible(true); 
    } 
   
   public final void showPositionsDialog(List tmpItems) {
        // Shows the given items with the current, unsaved invoice-number text.
        PositionsDialog myD = new PositionsDialog(app, tmpItems, this, invoiceNumberField.getText());
        myD.setVisible(true); 
    }
  
    @Override
    public final void accept(Object bin) {
       // Dispatches by the runtime type of the callback result. Every apply method writes the
       // invoice, reselects or refills the matching widgets and marks a change. The invoice-type
       // branch only selects the name and rebuilds the table for that type.
       if (bin instanceof RechnungsbezeichnungDto) {
            RechnungsbezeichnungDto temp = (RechnungsbezeichnungDto) bin;
            DialogUtils.selectComboItem(temp.getBezeichnung(), this.invoiceNameBox);            
                        
            this.refreshPositionTable();
        } else if (bin instanceof MeineAdresseDto) {        
            applyAddress((MeineAdresseDto) bin);      
        } else if (bin instanceof LogoDto) {
            applyLogo((LogoDto) bin);       
        } else if (bin instanceof KundeDto) {         
            applyCustomer((KundeDto) bin);          
        } else if (bin instanceof TextvorlageDto) {         
            applyTextTemplate((TextvorlageDto) bin);          
        } else if (bin instanceof ZahlungsmethodeDto) {         
            applyPaymentMethod((ZahlungsmethodeDto) bin);
        } else if (bin instanceof BankdatenDto) {         
            applyBankAccount((BankdatenDto) bin);
        } else if (bin instanceof FooterDto) {         
            applyFooter((FooterDto) bin);
        } else if (bin instanceof GeldkontoDto) {         
            applyCashAccount((GeldkontoDto) bin); 
        } else if (bin instanceof RpgruppeDto) {  
            // Each position of the group goes through addPosition, so totals and table are rebuilt
            // once per position.
            RpgruppeDto temp2 = (RpgruppeDto) bin;
            List<RechnungspositionDto> temp3 = temp2.getListe();
            for (RechnungspositionDto it3: temp3) {
                addPosition(it3);
            }            
        } else if (bin instanceof RabattDto) {  
            // Type 0 is a fixed amount parsed from its stored form. Any other type is a percentage
            // of the sum of all position sums. Example: sums 100 and 50 at 10 percent give 150 ×
            // 10 / 100 = 15. A calculation error shows a warning, and the code continues with the
            // amount reached so far.
            RabattDto rabatt = (RabattDto) bin;
   
            TmBetrag neuerBetrag = new TmBetrag();
            if (rabatt.getTyp()==0) {
                neuerBetrag = TmBetrag.parseDbToTmbetrag_OhneException(rabatt.getBetrag());
            } else {
                try {
                    for (RechnungspositionDto pos: invoice.getRechnungsPositionen()) {
                        neuerBetrag = neuerBetrag.plus(pos.getSumme());
                    }                
                    neuerBetrag = neuerBetrag.multiplizieren(TmBetrag.parseDbToTmbetrag_OhneException(rabatt.getProzent()));
                    neuerBetrag = neuerBetrag.dividieren(100L);                    
                } catch (Exception e) {
                    app.showWarning();
                }                                    
            }
            try {
                // Negated so the discount lowers the totals; 15 becomes −15. The confirmation
                // dialog already shows the negative value.
                neuerBetrag = neuerBetrag.multiplizieren(-1L);
            } catch (Exception e) {}
            
            // Nachfragen
            int choice = JOptionPane.showConfirmDialog(null,app.getText(459)+"\n"+app.getText(8)+": "+rabatt.getBezeichnung()+"\n"+app.getText(53)+": "+neuerBetrag.getTmbetragToGui(app)+" "+app.getCurrencySymbol(), app.getText(60), JOptionPane.YES_NO_OPTION);
            if (choice != JOptionPane.YES_OPTION) {            
                return;
            }
            
            // The discount becomes an ordinary position: factor 1, with price and sum both equal
            // to the negative amount. It is added only after the user confirms.
            RechnungspositionDto neuePosition = new RechnungspositionDto();
            neuePosition.setName(rabatt.getBezeichnung());
            neuePosition.setFaktor(new TmBetrag(1L));
            neuePosition.setPreis(neuerBetrag);
            neuePosition.setSumme(neuerBetrag);            
            addPosition(neuePosition);                      
        }
    }
 
  /**
   * Copies the address name and all ten lines into the invoice, then selects the name in the box.
   * Used by accept, by the address box handler, and by invoice-type changes.
   */
  private void applyAddress(MeineAdresseDto tempSt) {
            invoice.setRh(tempSt.getAdressName());
            invoice.setRHzeile0(tempSt.getZeile0());
            invoice.setRHzeile1(tempSt.getZeile1());
            invoice.setRHzeile2(tempSt.getZeile2());
            invoice.setRHzeile3(tempSt.getZeile3());
            invoice.setRHzeile4(tempSt.getZeile4());
            invoice.setRHzeile5(tempSt.getZeile5());
            invoice.setRHzeile6(tempSt.getZeile6());
            invoice.setRHzeile7(tempSt.getZeile7());
            invoice.setRHzeile8(tempSt.getZeile8());
            invoice.setRHzeile9(tempSt.getZeile9());
            DialogUtils.selectComboItem(invoice.getRh(), addressBox); 
            markChanged();
  }
  
  /**
   * Stores both the logo name and its path, so the invoice holds the path as it was at this
   * moment.
   */
  private void applyLogo(LogoDto tempSt) {
             invoice.setLogoName(tempSt.getName());
             invoice.setLogoPfad(tempSt.getPfadDatabox());
             DialogUtils.selectComboItem(invoice.getLogoName(), logoBox); 
             markChanged();
    }
  
  /**
   * Writes the invoice first and then fills the widgets from the invoice, so both show the same
   * values. Every customer field is overwritten, including fields the user had typed by hand.
   */
  private void applyCustomer(KundeDto tempSt) {
        invoice.setKundennummer(tempSt.getKundennr());
        invoice.setKundenName1(tempSt.getEmpfaenger1());
        invoice.setKundenName2(tempSt.getEmpfaenger2());
        invoice.setKundenStrasse(tempSt.getStrasse());
        invoice.setKundenPlz(tempSt.getPlz());
        invoice.setKundenOrt(tempSt.getOrt());
        invoice.setKundenLand(tempSt.getLand());
        invoice.setKundenAnrede(tempSt.getKundenAnrede());
        invoice.setKundenAnsprechpartner(tempSt.getKundenAnsprechpartner());
        invoice.setKundenMail(tempSt.getKundenMail());
        invoice.setKundenTelefon(tempSt.getKundenTelefon());
        
        customerNoField.setText(invoice.getKundennummer());  
        customerName1Field.setText(invoice.getKundenName1());  
        customerName2Field.setText(invoice.getKundenName2()); 
        streetField.setText(invoice.getKundenStrasse()); 
        zipField.setText(invoice.getKundenPlz()); 
        cityField.setText(invoice.getKundenOrt()); 
        DialogUtils.selectComboItem(invoice.getKundenLand(), countryBox);
        DialogUtils.selectComboItem(invoice.getKundenAnrede(), salutationBox);
        contactField.setText(invoice.getKundenAnsprechpartner());
        mailField.setText(invoice.getKundenMail()); 
        phoneField.setText(invoice.getKundenTelefon());
        markChanged();
    }  
  
  /**
   * Replaces both template texts completely, dropping any edits in the two areas. The name goes to
   * the invoice, to vorlage and to the tooltip.
   */
  private void applyTextTemplate(TextvorlageDto tempSt) {
        textTemplateButton.setToolTipText("<html>"+app.getText(211)+"<br />"+app.getText(212)+": "+tempSt.getName()+"</html>"); 
        invoice.setVorlage(tempSt.getName());
        invoice.setVorlageText1(tempSt.getText1());
        invoice.setVorlageText2(tempSt.getText2());
        vorlage=invoice.getVorlage();
        vorlageText1Area.setText(invoice.getVorlageText1());
        vorlageText2Area.setText(invoice.getVorlageText2());
        vorlageText1Area.setCaretPosition(0);
        vorlageText2Area.setCaretPosition(0);
        markChanged();
    }  
  /**
   * Also stores whether the method uses bank data. Only the method box is reselected.
   */
  private void applyPaymentMethod(ZahlungsmethodeDto tempSt) {
        invoice.setZahlungsmethode(tempSt.getName());
        invoice.setZahlungsmethodeMitBankdaten(tempSt.getIsMitBankdaten());
        DialogUtils.selectComboItem(invoice.getZahlungsmethode(), paymentMethodBox); 
        markChanged();
    }
  /**
   * Copies name, holder, account, bank code and bank name, then selects the name in the bank box.
   */
  private void applyBankAccount(BankdatenDto tempSt) {
        invoice.setBankdaten(tempSt.getName());
        invoice.setBankdatenInhaber(tempSt.getEmpfaenger());
        invoice.setBankdatenKonto(tempSt.getKonto());
        invoice.setBankdatenBlz(tempSt.getBlz());
        invoice.setBankdatenBank(tempSt.getBank());
        DialogUtils.selectComboItem(invoice.getBankdaten(), bankBox); 
        markChanged();
  }
    
  /**
   * Copies the column count and all four footer columns, then selects the footer by name.
   */
  private void applyFooter(FooterDto tempSt) {
        invoice.setFooter(tempSt.getName());
        invoice.setFooterColAnz(tempSt.getAnz());
        invoice.setFooterCol1(tempSt.getCol1());
        invoice.setFooterCol2(tempSt.getCol2());
        invoice.setFooterCol3(tempSt.getCol3());
        invoice.setFooterCol4(tempSt.getCol4());        
        DialogUtils.selectComboItem(invoice.getFooter(), footerBox); 
        markChanged();
  }
    
  /**
   * Only the name is stored for a cash account.
   */
  private void applyCashAccount(GeldkontoDto tempSt) {
        invoice.setGeldkonto(tempSt.getName());      
        DialogUtils.selectComboItem(invoice.getGeldkonto(), accountBox); 
        markChanged();
  }
           
    @Override
    public final void addPosition(RechnungspositionDto newPos) {
        // Adds a clone rather than the passed object, so the invoice list never holds the caller's
        // instance.
        RechnungspositionDto newPosE = newPos.clone();          
        invoice.getRechnungsPositionen().add(newPosE);
        
        // Totals are recomputed before the table is rebuilt, and the change is reported last.
        recalculateTotals();
        refreshPositionTable();
        markChanged();
    }
    
  
    // • AKTUALISIEREN =====================================================================  

    final void recalculateTotals() {
        // Starts from an empty amount and adds each position's sum. An empty position list
        // therefore passes a zero-start total to AmountCalculator.
        TmBetrag myNeuer = new TmBetrag();

        try {
            List<RechnungspositionDto> positionen = invoice.getRechnungsPositionen();
            for (RechnungspositionDto it: positionen) {                
                myNeuer = myNeuer.plus(it.getSumme());
            }
            
            // A trailing comma is dropped before parsing: "19," becomes "19". A lone "," is kept,
            // since the check requires a length above one. An empty rate returns early and leaves
            // the totals unchanged.
            String tempUst = DialogUtils.getComboText(vatRateBox);          
            if (tempUst.length() >1 && tempUst.substring(tempUst.length()-1).equals(",")) {
                tempUst = tempUst.substring(0,tempUst.length()-1);
            }
             
            if (tempUst.isEmpty()==true) return;
            TmBetrag tempStb = TmBetrag.getGuiToTmbetrag(app, tempUst);
        
            try {
                // The prices setting decides the direction. "NETTO" treats the sum as net and
                // derives tax and gross from it; anything else treats it as gross. With "CHF" as
                // currency, the gross amount is then rounded to 5 cents.
                if (app.getSettings().getPreisenart().equals("NETTO")) {                
                    AmountCalculator.fromNet(invoice, myNeuer, tempStb); 
                } else {
                    AmountCalculator.fromGross(invoice, myNeuer, tempStb); 
                }
                if (app.getSettings().getWaehrung().equals("CHF")) {
                    invoice.getBetragBrutto().runden5Cent();   
                }
            } catch (Exception e) {
                // A failure in the calculation step shows one message but still falls through, so
                // the fields show whatever amounts the invoice holds. A failure while summing or
                // parsing logs, shows another message, and returns without updating the fields.
                JOptionPane.showMessageDialog(this, app.getText(461),app.getText(29), JOptionPane.ERROR_MESSAGE);
            }                             
        } catch(Exception ex) {
            Logger.getLogger(InvoiceEditPanel.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, app.getText(460),app.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // The display fields are always written from the invoice's amounts, never from the local
        // sum.
        netField.setText(invoice.getBetragNetto().getTmbetragToGui(app));                             
        vatField.setText(invoice.getBetragMwst().getTmbetragToGui(app));                             
        grossField.setText(invoice.getBetragBrutto().getTmbetragToGui(app)); 
    }   
    
    final void refreshPositionTable() {
        // Aktuelle Positionstabelle neu laden       
        RechnungsbezeichnungDto tempTyp = null;
        RechnungsbezeichnungDto tempTyp2 = null;
        for (RechnungsbezeichnungDto it: app.getDataStore().getInvoiceTypes().getAll()) {                   
            tempTyp2 = it;                 
            if (tempTyp2.getBezeichnung().equals(DialogUtils.getComboText(invoiceNameBox))) {
               tempTyp = tempTyp2;
               break;
            } else {
                if (tempTyp2.isStandard()) tempTyp = tempTyp2;
            }
        }
        if (tempTyp==null) {
            app.showWarning();
            return;
        }
        
        // A new model over the invoice's live list, shaped by the type. The column widths stored
        // for that type are then applied.
        PositionTableModel myModel = new PositionTableModel(app, invoice.getRechnungsPositionen(), tempTyp);
        positionTable.setModel(myModel);
        
        // Bei Bedarf Spaltenbreiten neu einstellen....
        PositionTableModel.applyColumnWidths(positionTable, tempTyp);
                                       
            // Spaltenbreiten-Listener anpassen...
        for (MouseListener it: positionTable.getTableHeader().getMouseListeners()) {   // vorherige entfernen
            if (it instanceof ColumnWidthListener) {
                positionTable.getTableHeader().removeMouseListener(it);
            }
        }
        // Header listeners of the previous refresh are removed just before this, so exactly one
        // ColumnWidthListener stays, tied to the current type.
        positionTable.getTableHeader().addMouseListener(new ColumnWidthListener(app, tempTyp));
     
        // The new model clears the selection, so every button that needs a selected row is
        // disabled until the next click.
        deleteButton.setEnabled(false);
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        editButton.setEnabled(false);
    }
    
    @Override
    public final void reloadAfterChange() {
        // Reads the first selected row before the refresh installs a new model and clears the
        // selection, then selects and focuses that row again. Edit and delete are re-enabled; the
        // move buttons stay off until the next click.
        recalculateTotals();
        int[] selectedRows = positionTable.getSelectedRows();
        int zielZeile = selectedRows[0];                
        refreshPositionTable();        
        deleteButton.setEnabled(true);
        editButton.setEnabled(true);  
        positionTable.requestFocus();          
        positionTable.setRowSelectionInterval(zielZeile, zielZeile); 
        markChanged();
    }
   
   // • ANDERES ===========================================================================

    final void updatePaymentStatusVisibility() {
        // Returns when the box is empty, as it is while being cleared and refilled. Only index 0
        // shows the due label, field and button; the other statuses hide them.
        if (statusBox.getSelectedItem()==null) return;
        if (statusBox.getSelectedIndex()==0) {
            dueLabel.setVisible(true);
            dueDateField.setVisible(true);
            dueDateButton.setVisible(true);  
        } else {
            dueLabel.setVisible(false);
            dueDateField.setVisible(false);
            dueDateButton.setVisible(false);
        }
        if (loaded) markChanged();
    }
    
    @Override
    public final boolean isReady() {
        return loaded;
    }
    
    /**
     * Returns the live template area itself, so callers can read or change the text shown in this
     * panel.
     */
    public final JTextArea getVorlageText1Area() {
        return vorlageText1Area;
    }
    
    public final JTextArea getVorlageText2Area() {
        return vorlageText2Area;
    }
    
    // 0: Änderung melden, 1: Verwendungszweck aus der Rechnungsart bilden,
    // 2: Kundennummer vorschlagen, 3: Beträge neu berechnen
    @Override
    public final void onAction(int tempType) {
        if (tempType==0) {
            // Code 0 reports directly to the view and skips the loaded check that markChanged
            // applies.
            listener.enableSave();
        } else if (tempType==1) { 
            // Same type choice as refreshPositionTable: exact name match, else the last standard
            // type. The type's purpose pattern then has "&1" replaced by the number field's text
            // and "&2" by the date field's text; "Invoice &1" with number "R-17" becomes "Invoice
            // R-17".
            RechnungsbezeichnungDto tempTyp = null;
            RechnungsbezeichnungDto tempTyp2 = null;
            for (RechnungsbezeichnungDto it: app.getDataStore().getInvoiceTypes().getAll()) {                   
                tempTyp2 = it;                 
                if (tempTyp2.getBezeichnung().equals(DialogUtils.getComboText(invoiceNameBox))) {
                   tempTyp = tempTyp2;
                   break;
                } else {
                    if (tempTyp2.isStandard()) tempTyp = tempTyp2;
                }
            }
            if (tempTyp==null) {
                app.showWarning();
                return;
            }
            String tempStr = tempTyp.getVerwendungszweck();      
            tempStr = tempStr.replaceAll("&1", invoiceNumberField.getText());  
            String tempStr2 = tempStr.replaceAll("&2", invoiceDateField.getText()); 
            purposeField.setText(tempStr2);                                   
        } else if (tempType==2) { 
            // A customer number is suggested only when the field is empty, so an existing number
            // is never replaced.
            if (customerNoField.getText().isEmpty()==true) {
                String tempKndNr = app.nextCustomerNumber(); 
                customerNoField.setText(tempKndNr);  
            }
        }  else if (tempType==3) { 
            recalculateTotals();
        }    
    }
           
    final void buildContextMenu() {
        // A new menu is built on every call and installed on the table. Each item copies its
        // enabled state from the matching toolbar button at this moment, which is why the menu is
        // rebuilt after every click. Copy is enabled by any selection.
        JPopupMenu menu = new JPopupMenu();  
        
        menuEdit = new JMenuItem(editButton.getToolTipText());
        menuEdit.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));        
        menuEdit.addActionListener(new ClearButtonListener(this));
        if (editButton.isEnabled() == false) menuEdit.setEnabled(false);
        menu.add(menuEdit);
        
        menuDelete = new JMenuItem(deleteButton.getToolTipText());
        menuDelete.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        menuDelete.addActionListener(new CancelButtonListener(this));
        if (deleteButton.isEnabled() == false) menuDelete.setEnabled(false);
        menu.add(menuDelete);
        
        menuCopy = new JMenuItem(app.getText(216));
        menuCopy.setIcon(new ImageIcon(getClass().getResource("/copy 24-24.png")));
        menuCopy.addActionListener(new PrintActionListener(this));
        if (positionTable.getSelectedRows().length == 0) menuCopy.setEnabled(false);
        menu.add(menuCopy);
        
        menuMoveUp = new JMenuItem(moveUpButton.getToolTipText());
        menuMoveUp.setIcon(new ImageIcon(getClass().getResource("/1uparrow 24-24.png")));
        menuMoveUp.addActionListener(new ConfirmButtonListener(this));
        if (moveUpButton.isEnabled() == false) menuMoveUp.setEnabled(false);
        menu.add(menuMoveUp);
        
        menuMoveDown = new JMenuItem(moveDownButton.getToolTipText());
        menuMoveDown.setIcon(new ImageIcon(getClass().getResource("/1downarrow 24-24.png")));
        menuMoveDown.addActionListener(new ExportButtonListener(this));
        if (moveDownButton.isEnabled() == false) menuMoveDown.setEnabled(false);
        menu.add(menuMoveDown);
                
        positionTable.setComponentPopupMenu(menu);        
 }  
 
    public final String getRechnungsNummer() {
        // Returns the current field text, trimmed, which may differ from the saved number.
        return invoiceNumberField.getText().trim();
    }
    
    public final void openPositionSelector() {
        openArticleDialog();
    }
    
    
    // • EREIGNISSE =========================================================================

    void positionTableClicked(MouseEvent evt) {
        // Any selection enables delete. Edit and the move buttons are switched off and turned back
        // on only for a single row: up unless it is the first, down unless it is the last. With
        // three rows and row 0 selected, edit and down are on and up is off.
        int[] selectedRows = positionTable.getSelectedRows();
        if (selectedRows.length > 0) {
            deleteButton.setEnabled(true);
            editButton.setEnabled(true);
        }
        editButton.setEnabled(false);
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        if (selectedRows.length == 1) {
            editButton.setEnabled(true);
            if (selectedRows[0] > 0) {
                moveUpButton.setEnabled(true);
            }
            if (selectedRows[0] < positionTable.getRowCount()-1) {
                moveDownButton.setEnabled(true);
            }
        }
        // A null event is allowed and skips the double-click test. A double click opens the
        // editor, which again requires exactly one row.
        if (evt != null && evt.getClickCount() == 2) {
            editSelectedPosition();
        }
        buildContextMenu();
    }

    void openRadioMouseClicked(MouseEvent evt) {
        // Choosing open clears the paid date; choosing paid fills in today's date through
        // DateFormatter2.today.
        paidDateField.setText("");
        markChanged();
    }

    void paidRadioMouseClicked(MouseEvent evt) {
        paidDateField.setText(DateFormatter2.today(app));
        markChanged();
    }

    void paidRadioActionPerformed(ActionEvent evt) {
    }

    void dueDateFieldKeyReleased(KeyEvent evt) {
    }

    void tfFocusGained(FocusEvent evt) {
        // Radiobutton setzen, ohne dabei eine Änderung zu melden
        loaded = false;
        // Afterwards the flag is set to true, not back to its earlier value.
        paidRadio.setSelected(true);
        loaded = true;
    }

    void b1Action(ActionEvent evt) {
        // Selects the open radio, then shows or hides the due-date widgets for the current status
        // index.
        openRadio.setSelected(true);
        updatePaymentStatusVisibility();
    }

    void b2Action(ActionEvent evt) {
    }

    void b3Action(ActionEvent evt) {
        // Acts only after loading. If the box text names a known address, that address is applied
        // with all its lines; an unknown name changes nothing.
        if (loaded) {
            String tempStr = addressBox.getSelectedItem().toString();
            MeineAdresseDto tempDto = app.getDataStore().getMyAddresses().find(tempStr);
            if (tempDto != null) {
                applyAddress(tempDto);
            }
        }
    }

    void addressButtonActionPerformed(ActionEvent evt) {
        // Each chooser dialog gets the box's current name as its preselection and this panel as
        // callback. Results come back through accept.
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new AddressChooserPanel(app, addressBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void logoButtonActionPerformed(ActionEvent evt) {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new LogoChooserPanel(app, logoBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void logoBoxActionPerformed(ActionEvent evt) {
        // Finds the logo by the selected name and, if it exists, stores its name and path in the
        // invoice.
        if (loaded) {
            String tempStr = logoBox.getSelectedItem().toString();
            LogoDto tempDto = app.getDataStore().getLogos().find(tempStr);
            if (tempDto != null) {
                applyLogo(tempDto);
            }
        }
    }

    void serviceEndCheckActionPerformed(ActionEvent evt) {
        // Ticking the box makes the end date editable and focuses it. Unticking makes it read-only
        // and clears it, so save then stores an empty end date.
        if (serviceEndCheck.isSelected()) {
            serviceToField.setEditable(true);
            serviceToField.requestFocus();
            return;
        }
        serviceToField.setEditable(false);
        serviceToField.setText("");
    }

    void invoiceNameBoxActionPerformed(ActionEvent evt) {
        // Resolves the type the same way as refreshPositionTable. Address, template and footer
        // come from the type when it names them and they exist; otherwise the store defaults are
        // used. Template texts and purpose are rewritten, and the table is rebuilt for the type.
        if (loaded) {
            RechnungsbezeichnungDto tempTyp = null;
            RechnungsbezeichnungDto tempTyp2 = null;
            for (RechnungsbezeichnungDto it: app.getDataStore().getInvoiceTypes().getAll()) {
                tempTyp2 = it;
                if (tempTyp2.getBezeichnung().equals(DialogUtils.getComboText(invoiceNameBox))) {
                    tempTyp = tempTyp2;
                    break;
                } else {
                    if (tempTyp2.isStandard()) tempTyp = tempTyp2;
                }
            }
            if (tempTyp == null) {
                app.showWarning();
                return;
            }
            // Vorgaben der Rechnungsart übernehmen, sonst die Standardwerte
            MeineAdresseDto tempAddress = app.getDataStore().getMyAddresses().getDefault();
            if (!tempTyp.getAdresse().isEmpty()) {
                MeineAdresseDto found = app.getDataStore().getMyAddresses().find(tempTyp.getAdresse());
                if (found != null) tempAddress = found;
            }
            applyAddress(tempAddress);
            TextvorlageDto tempTemplate = app.getDataStore().getTextTemplates().getDefault();
            if (!tempTyp.getTextvorlage().isEmpty()) {
                TextvorlageDto found = app.getDataStore().getTextTemplates().find(tempTyp.getTextvorlage());
                if (found != null) tempTemplate = found;
            }
            applyTextTemplate(tempTemplate);
            FooterDto tempFooter = app.getDataStore().getFooters().getDefault();
            if (!tempTyp.getFooter().isEmpty()) {
                FooterDto found = app.getDataStore().getFooters().find(tempTyp.getFooter());
                if (found != null) tempFooter = found;
            }
            applyFooter(tempFooter);
            onAction(1);
            refreshPositionTable();
        }
    }

    void invoiceNameButtonActionPerformed(ActionEvent evt) {
        // Opens the invoice-type chooser preselected with the current type name. A chosen type
        // returns through accept.
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new InvoiceTypeChooserPanel(app, invoiceNameBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void countryBoxActionPerformed(ActionEvent evt) {
    }

    void customerNoFieldKeyReleased(KeyEvent evt) {
        // Looks the number up on every key release after loading. A match immediately overwrites
        // all customer fields, including the number field itself.
        if (loaded) {
            String tempStr = customerNoField.getText();
            KundeDto tempDto = app.getDataStore().getCustomers().lookup(tempStr);
            if (tempDto != null) {
                applyCustomer(tempDto);
            }
        }
    }

    void customerButtonActionPerformed(ActionEvent evt) {
        openCustomerDialog();
    }

    void textTemplateButtonActionPerformed(ActionEvent evt) {
        // The template chooser is preselected with the name held in vorlage, not with text from
        // any widget.
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new TextTemplateChooserPanel(app, vorlage), this);
        myD.setVisible(true);
    }

    void positionTableKeyPressed(KeyEvent evt) {
        // Enter edits the selected position, the same as double-clicking it.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            editSelectedPosition();
        }
    }

    void addButtonActionPerformed(ActionEvent evt) {
        openAddressDialog();
    }

    void articleButtonActionPerformed(ActionEvent evt) {
        openArticleDialog();
    }

    void editButtonActionPerformed(ActionEvent evt) {
        editSelectedPosition();
    }

    void deleteButtonActionPerformed(ActionEvent evt) {
        // The position objects are collected first and then removed one by one. Removing by index
        // would shift later rows; with rows 1 and 3 selected, removing row 1 first would turn row
        // 3 into index 2. The confirmation lists each position's string form.
        int[] selectedRows = positionTable.getSelectedRows();
        if (selectedRows.length > 0) {
            List<RechnungspositionDto> toDelete = new ArrayList<>();
            String tempStr = "";
            for (int i = 0; i < selectedRows.length; i++) {
                RechnungspositionDto tempPos = invoice.getRechnungsPositionen().get(selectedRows[i]);
                toDelete.add(tempPos);
                tempStr = tempStr + "\n" + tempPos;
            }
            int choice = JOptionPane.showConfirmDialog(null, app.getText(441) + "\n" + tempStr, app.getText(60), JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                for (RechnungspositionDto it: toDelete) {
                    invoice.getRechnungsPositionen().remove(it);
                }
                markChanged();
                deleteButton.setEnabled(false);
                recalculateTotals();
                refreshPositionTable();
            }
        }
    }

    void moreButtonMousePressed(MouseEvent evt) {
        // Four items, each an action given this panel and a localized caption. The last one needs
        // a selected row. The menu opens at the press point, shifted left by its current width.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem scanItem = new JMenuItem(new ScanCodeAction(this, app.getText(1315)));
        scanItem.setIcon(new ImageIcon(getClass().getResource("/16_16/scancode16.png")));
        menu.add(scanItem);
        JMenuItem tableItem = new JMenuItem(new TableAddAction(this, app.getText(214)));
        tableItem.setIcon(new ImageIcon(getClass().getResource("/16_16/table_add16.png")));
        menu.add(tableItem);
        JMenuItem tagsItem = new JMenuItem(new ResetAction(this, app.getText(215)));
        tagsItem.setIcon(new ImageIcon(getClass().getResource("/16_16/tags_add16.png")));
        menu.add(tagsItem);
        JMenuItem copyItem = new JMenuItem(new DeleteAction(this, app.getText(216)));
        copyItem.setIcon(new ImageIcon(getClass().getResource("/16_16/rechnungspositionen_16_16.png")));
        if (positionTable.getSelectedRows().length == 0) {
            copyItem.setEnabled(false);
        }
        menu.add(copyItem);
        menu.setAlignmentX(LEFT_ALIGNMENT);
        menu.show(evt.getComponent(), evt.getX() - menu.getWidth(), evt.getY());
    }

    void moreButtonActionPerformed(ActionEvent evt) {
    }

    void moveUpButtonActionPerformed(ActionEvent evt) {
        int[] selectedRows = positionTable.getSelectedRows();
        // Swaps the single selected row with the one above it in the invoice list. After the
        // rebuild clears the selection, the moved row is selected again: row 2 goes to row 1,
        // which is then selected.
        if (selectedRows.length == 1 && selectedRows[0] > 0) {
            int i = selectedRows[0];
            RechnungspositionDto tempPos = invoice.getRechnungsPositionen().get(i);
            invoice.getRechnungsPositionen().set(i, invoice.getRechnungsPositionen().get(i - 1));
            invoice.getRechnungsPositionen().set(i - 1, tempPos);
            refreshPositionTable();
            markChanged();
            positionTable.getSelectionModel().setSelectionInterval(i - 1, i - 1);
        }
    }

    void moveDownButtonActionPerformed(ActionEvent evt) {
        int[] selectedRows = positionTable.getSelectedRows();
        // Mirror of moving up: swaps the row with the one below it and selects the new index, so
        // row 1 moves to 2, which is then selected.
        if (selectedRows.length == 1 && selectedRows[0] < positionTable.getRowCount() - 1) {
            int i = selectedRows[0];
            RechnungspositionDto tempPos = invoice.getRechnungsPositionen().get(i + 1);
            invoice.getRechnungsPositionen().set(i + 1, invoice.getRechnungsPositionen().get(i));
            invoice.getRechnungsPositionen().set(i, tempPos);
            refreshPositionTable();
            markChanged();
            positionTable.getSelectionModel().setSelectionInterval(i + 1, i + 1);
        }
    }

    void zoomButtonActionPerformed(ActionEvent evt) {
        // Opens a dialog that is given this panel; getVorlageText1Area and getVorlageText2Area
        // give it the live template areas.
        TextZoomDialog myD = new TextZoomDialog(app, this);
        myD.setVisible(true);
    }

    void vatRateBoxActionPerformed(ActionEvent evt) {
    }

    void paymentMethodBoxActionPerformed(ActionEvent evt) {
        // Acts only after loading. A payment method found by name is copied into the invoice;
        // otherwise the invoice keeps its earlier method.
        if (loaded) {
            String tempStr = paymentMethodBox.getSelectedItem().toString();
            ZahlungsmethodeDto tempDto = app.getDataStore().getPaymentMethods().find(tempStr);
            if (tempDto != null) {
                applyPaymentMethod(tempDto);
            }
        }
    }

    void paymentMethodButtonActionPerformed(ActionEvent evt) {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new PaymentMethodChooserPanel(app, paymentMethodBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void bankBoxActionPerformed(ActionEvent evt) {
        // Acts only after loading. Bank data found by name is copied with all its fields;
        // otherwise the invoice keeps its earlier bank data.
        if (loaded) {
            String tempStr = bankBox.getSelectedItem().toString();
            BankdatenDto tempDto = app.getDataStore().getBankData().find(tempStr);
            if (tempDto != null) {
                applyBankAccount(tempDto);
            }
        }
    }

    void bankButtonActionPerformed(ActionEvent evt) {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new BankDataChooserPanel(app, bankBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void footerBoxActionPerformed(ActionEvent evt) {
        // Acts only after loading. A footer found by name is copied with all its columns;
        // otherwise the invoice keeps its earlier footer.
        if (loaded) {
            String tempStr = footerBox.getSelectedItem().toString();
            FooterDto tempDto = app.getDataStore().getFooters().find(tempStr);
            if (tempDto != null) {
                applyFooter(tempDto);
            }
        }
    }

    void accountBoxActionPerformed(ActionEvent evt) {
        // Acts only after loading. A cash account found by name is stored; otherwise the invoice
        // keeps its earlier account.
        if (loaded) {
            String tempStr = accountBox.getSelectedItem().toString();
            GeldkontoDto tempDto = app.getDataStore().getCashAccounts().find(tempStr);
            if (tempDto != null) {
                applyCashAccount(tempDto);
            }
        }
    }

    void accountButtonActionPerformed(ActionEvent evt) {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new CashAccountChooserPanel(app, accountBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void footerButtonActionPerformed(ActionEvent evt) {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new FooterChooserPanel(app, footerBox.getSelectedItem().toString()), this);
        myD.setVisible(true);
    }

    void openScanCodeDialog() {
        // The input dialog uses a PositionLookupHandler bound to this panel and prompt text number
        // 370.
        InputDialog myD = new InputDialog(app, new PositionLookupHandler(this));
        myD.setPromptText(370);
        myD.setVisible(true);
    }

    void openPositionGroupDialog() {
        // Neither chooser is given a preselection. A group or discount the user chooses arrives in
        // accept as RpgruppeDto or RabattDto.
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new PositionGroupChooserPanel(app), this);
        myD.setVisible(true);
    }

    void openDiscountDialog() {
        CountrySelectionDialog myD = new CountrySelectionDialog(app, new DiscountChooserPanel(app), this);
        myD.setVisible(true);
    }

    void openCopyPositionDialog() {
        // Acts only with exactly one selected row, and hands that position object to the copy
        // dialog.
        int[] selectedRows = positionTable.getSelectedRows();
        if (selectedRows.length == 1) {
            RechnungspositionDto tempPos = invoice.getRechnungsPositionen().get(selectedRows[0]);
            CopyPositionDialog myD = new CopyPositionDialog(app, tempPos, this);
            myD.setVisible(true);
        }
    }
        
    // Accessors the package's listener classes call, each named after the handler it calls.
    static void positionTableClicked(InvoiceEditPanel owner, MouseEvent evt) {
        // Each static method only forwards to the instance handler of the same name on the given
        // panel.
        owner.positionTableClicked(evt);
    }

    static void openRadioMouseClicked(InvoiceEditPanel owner, MouseEvent evt) {
        owner.openRadioMouseClicked(evt);
    }

    static void paidRadioMouseClicked(InvoiceEditPanel owner, MouseEvent evt) {
        owner.paidRadioMouseClicked(evt);
    }

    static void paidRadioActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.paidRadioActionPerformed(evt);
    }

    static void dueDateFieldKeyReleased(InvoiceEditPanel owner, KeyEvent evt) {
        owner.dueDateFieldKeyReleased(evt);
    }

    static void addressButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.addressButtonActionPerformed(evt);
    }

    static void logoButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.logoButtonActionPerformed(evt);
    }

    static void logoBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.logoBoxActionPerformed(evt);
    }

    static void serviceEndCheckActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.serviceEndCheckActionPerformed(evt);
    }

    static void invoiceNameBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.invoiceNameBoxActionPerformed(evt);
    }

    static void invoiceNameButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.invoiceNameButtonActionPerformed(evt);
    }

    static void countryBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.countryBoxActionPerformed(evt);
    }

    static void customerNoFieldKeyReleased(InvoiceEditPanel owner, KeyEvent evt) {
        owner.customerNoFieldKeyReleased(evt);
    }

    static void customerButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.customerButtonActionPerformed(evt);
    }

    static void textTemplateButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.textTemplateButtonActionPerformed(evt);
    }

    static void positionTableKeyPressed(InvoiceEditPanel owner, KeyEvent evt) {
        owner.positionTableKeyPressed(evt);
    }

    static void addButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.addButtonActionPerformed(evt);
    }

    static void articleButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.articleButtonActionPerformed(evt);
    }

    static void editButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.editButtonActionPerformed(evt);
    }

    static void deleteButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.deleteButtonActionPerformed(evt);
    }

    static void moreButtonMousePressed(InvoiceEditPanel owner, MouseEvent evt) {
        owner.moreButtonMousePressed(evt);
    }

    static void moreButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.moreButtonActionPerformed(evt);
    }

    static void moveUpButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.moveUpButtonActionPerformed(evt);
    }

    static void moveDownButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.moveDownButtonActionPerformed(evt);
    }

    static void zoomButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.zoomButtonActionPerformed(evt);
    }

    static void vatRateBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.vatRateBoxActionPerformed(evt);
    }

    static void paymentMethodBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.paymentMethodBoxActionPerformed(evt);
    }

    static void paymentMethodButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.paymentMethodButtonActionPerformed(evt);
    }

    static void bankBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.bankBoxActionPerformed(evt);
    }

    static void bankButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.bankButtonActionPerformed(evt);
    }

    static void footerBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.footerBoxActionPerformed(evt);
    }

    static void accountBoxActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.accountBoxActionPerformed(evt);
    }

    static void accountButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.accountButtonActionPerformed(evt);
    }

    static void footerButtonActionPerformed(InvoiceEditPanel owner, ActionEvent evt) {
        owner.footerButtonActionPerformed(evt);
    }

    /**
     * The four dialog openers take no event, matching their instance methods.
     */
    static void openScanCodeDialog(InvoiceEditPanel owner) {
        owner.openScanCodeDialog();
    }

    static void openPositionGroupDialog(InvoiceEditPanel owner) {
        owner.openPositionGroupDialog();
    }

    static void openDiscountDialog(InvoiceEditPanel owner) {
        owner.openDiscountDialog();
    }

    static void openCopyPositionDialog(InvoiceEditPanel owner) {
        owner.openCopyPositionDialog();
    }

    // VARIABLENDEKLARATION - NICHT BEARBEITEN
javax.swing.JComboBox<String> accountBox;
private javax.swing.JLabel accountLabel;
private javax.swing.JButton accountButton;
private javax.swing.JButton addButton;
/**
 * Package-private, unlike most widgets, so other classes in the dordeto.dialog package can reach
 * it directly.
 */
javax.swing.JComboBox<String> addressBox;
private javax.swing.JButton addressButton;
private javax.swing.JLabel addressLabel;
private javax.swing.ButtonGroup buttonGroup;
private javax.swing.JPanel bottomPanel;
javax.swing.JComboBox<String> bankBox;
private javax.swing.JLabel bankLabel;
private javax.swing.JButton bankButton;
private javax.swing.JButton articleButton;
private javax.swing.JTextField cityField;
private javax.swing.JLabel currencyLabel1;
private javax.swing.JLabel currencyLabel2;
private javax.swing.JLabel currencyLabel3;
private javax.swing.JComboBox<String> countryBox;
private javax.swing.JLabel countryLabel;
private javax.swing.JTextField contactField;
private javax.swing.JLabel contactLabel;
private javax.swing.JTextField customerName1Field;
private javax.swing.JTextField customerName2Field;
javax.swing.JTextField customerNoField;
private javax.swing.JLabel customerNoLabel;
private javax.swing.JPanel customerPanel;
private javax.swing.JButton customerButton;
javax.swing.JButton deleteButton;
    JButton editButton;
private javax.swing.JLabel dueLabel;
JTextField dueDateField;
private javax.swing.JButton dueDateButton;
private javax.swing.JTextField purposeField;
private javax.swing.JLabel purposeLabel;
JTextField paidDateField;
private javax.swing.JLabel footerLabel;
javax.swing.JComboBox<String> footerBox;
private javax.swing.JButton footerButton;
private javax.swing.JPanel footerWrapper;
private javax.swing.JPanel footerPanelInner;
private javax.swing.JTextField grossField;
private javax.swing.JLabel grossLabel;
private javax.swing.JTextField invoiceDateField;
private javax.swing.JLabel invoiceDateLabel;
private javax.swing.JTextField invoiceNumberField;
private javax.swing.JLabel invoiceNumberLabel;
private javax.swing.JButton invoiceNameButton;
javax.swing.JComboBox<String> invoiceNameBox;
private javax.swing.JPanel invoicePanel;
private javax.swing.JTextField mailField;
private javax.swing.JLabel mailLabel;
private javax.swing.JTextField streetField;
private javax.swing.ButtonGroup statusGroup;
private javax.swing.JComboBox<String> statusBox;
private javax.swing.JLabel statusLabel;
private javax.swing.JPanel statusPanel;
private javax.swing.JButton moreButton;
javax.swing.JButton moveUpButton;
javax.swing.JButton moveDownButton;
private javax.swing.JPanel middlePanel;
private javax.swing.JLabel netLabel;
private javax.swing.JTextField netField;
javax.swing.JComboBox<String> paymentMethodBox;
private javax.swing.JLabel paymentMethodLabel;
private javax.swing.JButton paymentMethodButton;
private javax.swing.JPanel paymentPanel;
private javax.swing.JPanel paymentWrapper;
private javax.swing.JLabel percentLabel;
/**
 * Package-private like the radios and move buttons, so other classes in the package can use the
 * table directly.
 */
javax.swing.JTable positionTable;
private javax.swing.JScrollPane positionScroll;
private javax.swing.JPanel positionsPanel;
private javax.swing.JTextField phoneField;
private javax.swing.JLabel phoneLabel;
private javax.swing.JTextField zipField;
private javax.swing.JLabel zipLabel;
private javax.swing.JLabel recipientLabel;
JRadioButton openRadio;
JRadioButton paidRadio;
private javax.swing.JTextField serviceFromField;
private javax.swing.JLabel serviceDateLabel;
JCheckBox serviceEndCheck;
JTextField serviceToField;
javax.swing.JComboBox<String> logoBox;
private javax.swing.JButton logoButton;
private javax.swing.JLabel logoLabel;
private javax.swing.JTable sumTable;
private javax.swing.JScrollPane sumScroll;
private javax.swing.JLabel noteLabel;
private javax.swing.JTextArea noteArea;
private javax.swing.JPanel text1Panel;
private javax.swing.JPanel text2Panel;
private javax.swing.JScrollPane text1Scroll;
private javax.swing.JScrollPane text2Scroll;
private javax.swing.JButton textTemplateButton;
private javax.swing.JScrollPane noteScroll;
private javax.swing.JComboBox<String> salutationBox;
private javax.swing.JComboBox<String> vatRateBox;
private javax.swing.JLabel vatLabel;
private javax.swing.JTextField vatField;
private javax.swing.JLabel typeLabel;
private javax.swing.JTextArea vorlageText1Area;
private javax.swing.JTextArea vorlageText2Area;
private javax.swing.JPanel topPanel;
private javax.swing.JPanel toolbarPanel;
private javax.swing.JLabel streetLabel;
private javax.swing.JPanel totalsPanel;
private javax.swing.JPanel totalsWrapper;
/**
 * Last generated widget field. Every field in this block is assigned only in initComponents.
 */
private javax.swing.JButton zoomButton;
// End of variables declaration                   
    // =========================================================================================== VISUELLE KOMPONENTEN @AUTO [ end ]          
}
