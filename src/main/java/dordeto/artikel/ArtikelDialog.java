/*
 * Modal Swing dialog that creates a new article record or edits a given one, then hands the saved
 * record to a callback. The constructor localizes every label through the controller, fills the
 * category, subcategory, status, unit and VAT combos from the data store, and then either proposes
 * a free article number or loads the given record into the fields. Saving runs validateInput, then
 * copyToDto moves the field texts into the record and converts amounts to storage form, before the
 * article manager adds or updates it and the listener is called. The category combo drives the
 * subcategory list. Three buttons open dictionary dialogs that can add and select new entries.
 */
package dordeto.artikel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dict.gui.ArtikelKatPanel;
import dordeto.dict.gui.ArtikelStatusPanel;
import dordeto.dict.gui.ArtikelSubkatPanel;
import dordeto.dict.gui.DictDialog;
import dordeto.dto.ArtikelDto;
import dordeto.dto.DictArtikelKatDto;
import dordeto.dto.DictArtikelStatusDto;
import dordeto.dto.DictArtikelSubkatDto;
import dordeto.dto.EinheitDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.restore.MessageCollector;
import dordeto.util.DialogUtils;
import dordeto.util.DialogUtils2;
import dordeto.util.Timestamps;

/**
 * Implements DialogCallback so that bound fields can send command 10 back through onAction, which
 * saves. The generated initComponents has to run before any component field is touched, which is
 * why the constructor calls it first.
 */
public final class ArtikelDialog extends JDialog implements DialogCallback {

    /**
     * Controller that supplies localized texts, settings, the currency symbol, the data store and
     * the parent frame. It has package access and is set once in the constructor.
     */
    Controller context;
    /**
     * Record being edited, or null while the dialog creates one. save replaces null with the newly
     * added DTO, so after any successful save this field holds the stored record.
     */
    private ArtikelDto artikel;
    /**
     * Receives the saved ArtikelDto from save. The cancel button hides the dialog without calling
     * it.
     */
    private Callback listener;
    /**
     * Answer to isReady. It stays false until the constructor's last step, so a caller can tell a
     * half-built dialog from a finished one.
     */
    private boolean initialized = false;

    /**
     * Number counter proposed for a new article. It keeps its default 0 while an existing record
     * is edited, and save relies on that 0 to skip writing it back to the settings.
     */
    private int nextNr;
    /**
     * Creation timestamp string: fresh for a new article, and taken from the record when the
     * record has one. Besides the display, it goes into every duplicate-number check and into the
     * DTO on save.
     */
    private String createdDt;
    /**
     * Update timestamp used only by the display labels; copyToDto computes the stored update stamp
     * on its own.
     */
    private String updatedDt;
    /**
     * Stock change amount. copyToDto writes its storage form into the DTO on every save, and no
     * method shown here assigns it a new value.
     */
    private TmBetrag lagerDelta = new TmBetrag();

    /**
     * Creates new Dialog.
     */
    public ArtikelDialog(Controller context, ArtikelDto artikel, Callback listener) {
        // Modal child of the main frame, so setVisible(true) blocks its caller until save or
        // cancel hides the dialog again.
        super(context.getMainFrame(), true);
        // Has to come before every access below, because it creates all component fields. It also
        // packs the dialog, which gives centerDialog a real size to center.
        initComponents();

        this.context = context;
        this.artikel = artikel;
        this.listener = listener;
        
        DialogUtils2.addEscapeToClose(this);
        // Centering uses the packed size from initComponents, which is computed with the
        // designer's placeholder texts.
        DialogUtils2.centerDialog(this);
        
        // The title depends on whether a record was passed: text 33 when creating and text 34 when
        // editing.
        if (artikel == null) {
            setTitle(context.getText(33));
        } else {
            setTitle(context.getText(34));
        }
        // Replaces the German design-time captions with localized texts. Field labels get a
        // trailing colon, and all four selection buttons share text 30.
        btnSpeichern.setText(context.getText(4));
        btnAbbrechen.setText(context.getText(5));
        // The cast holds because initComponents gave panelAllgemein a TitledBorder. A different
        // border type there would make this line throw ClassCastException.
        TitledBorder tb = (TitledBorder) panelAllgemein.getBorder();
        tb.setTitle(context.getText(791));
        lblArtikelbezeichnung.setText(context.getText(8) + ":");
        lblArtikelnummer.setText(context.getText(340) + ":");
        lblBarcode.setText(context.getText(1314) + ":");
        lblCreatedDt.setText(context.getText(879) + ":");
        lblLastUpdate.setText(context.getText(1385) + ":");
        lblKategorie.setText(context.getText(38) + ":");
        lblSubkategorie.setText(context.getText(39) + ":");
        lblStatus.setText(context.getText(3) + ":");
        lblEinheit.setText(context.getText(278) + ":");
        btnKategorie.setText(context.getText(30));
        btnSubkategorie.setText(context.getText(30));
        btnStatus.setText(context.getText(30));
        btnEinheit.setText(context.getText(30));
        lblUmsatzsteuer.setText(context.getText(184) + ":");
        lblZusatz1.setText(context.getText(1387) + ":");
        lblZusatz2.setText(context.getText(1388) + ":");
        lblZusatz3.setText(context.getText(1389) + ":");
        lblMindestbestand.setText(context.getText(1386) + ":");
        lblAnzahl.setText(context.getText(173) + ":");
        lblVerkaufspreis1.setText(context.getText(1390) + ":");
        lblVerkaufspreis2.setText(context.getText(1391) + ":");
        lblLagewertEK.setText(context.getText(1392) + ":");
        lblLagewertVK1.setText(context.getText(1393) + ":");
        lblLagewertVK2.setText(context.getText(1394) + ":");

        // Defaults for a new record. Both timestamps start at the same instant, so creation and
        // last update look alike until an existing record overrides them further down.
        createdDt = Timestamps.currentTimestamp();
        updatedDt = createdDt;

        // Date and time go into separate labels: DateFormatter2 formats the date, and the long
        // time format from the settings formats the time.
        lblCreatedDtValue.setText(DateFormatter2.formatDate(context,createdDt));
        lblCreatedTimeValue.setText(DateFormatter.format(context.getSettings().getFormatTmZeitLang(), createdDt));
        lblUpdatedDtValue.setText(DateFormatter2.formatDate(context,updatedDt));
        lblUpdatedTimeValue.setText(DateFormatter.format(context.getSettings().getFormatTmZeitLang(), updatedDt));

        // Each price and stock value field gets a label with the currency symbol next to it.
        lblLagerValue1.setText(context.getCurrencySymbol());
        lblVkValue2.setText(context.getCurrencySymbol());
        lblLagerValue2.setText(context.getCurrencySymbol());
        lblLagerEKValue.setText(context.getCurrencySymbol());
        lblVkValue1.setText(context.getCurrencySymbol());
        // The read-only quantity and stock value fields take the dialog's background instead of a
        // text field's input background.
        tfLagerVK1.setBackground(getBackground());
        tfLagerVK2.setBackground(getBackground());
        tfLagerEK.setBackground(getBackground());
        tfAnzahl.setBackground(getBackground());

        // init components
        tfBezeichnung.setText("");
        // Blanks the placeholder texts such as jTextField3 that initComponents put into the
        // fields.
        tfNummer.setText("");
        tfBezeichnung.setText("");

        // Drops the designer's placeholder items. After the blank entry, the categories follow the
        // dictionary repository's order.
        cbKategorie.removeAllItems();
        // The blank first entry is "no category", which getSelectedKategorieName reads as index 0.
        cbKategorie.addItem("");
        for (DictArtikelKatDto dto : context.getDataStore().getDictArtikelKatRepo().getEntries()) {
            cbKategorie.addItem(dto.getBez());
        }
        // Runs after the category combo is filled, so the subcategory list matches its selection.
        // With the blank entry selected, the name is empty, and only subcategories whose category
        // is empty are kept.
        reloadSubkategorien();
        // Minimum stock starts empty, and validateInput accepts empty text without parsing it.
        tfMindestbestand.setText("");

        // Unlike category and unit, the status combo has no blank entry. Whenever the repository
        // has entries, its first status is selected from the start.
        cbStatus.removeAllItems();
        for (DictArtikelStatusDto dto : context.getDataStore().getDictArtikelStatusRepo().getEntries()) {
            cbStatus.addItem(dto.getBez());
        }

        // Units come from the unit store and follow a blank first entry, like the categories.
        cbEinheit.removeAllItems();
        cbEinheit.addItem("");
        for (EinheitDto dto : context.getDataStore().getEinheitStore().getEinheiten()) {
            cbEinheit.addItem(dto.getEinheit());
        }
        onAction(1);

        // The designer's placeholder rate is replaced by the VAT rate of the settings, which a
        // new article takes.
        cbUmsatzsteuer.removeAllItems();
        // The settings rate is kept in storage form, so dbToGui converts it for display. It
        // becomes the only list item, and the combo stays editable for any other rate.
        cbUmsatzsteuer.addItem(TmBetrag.dbToGui(context, context.getSettings().getUstSatz()));

        // Second pass over the text fields, so that every field starts blank before an existing
        // record's values are loaded.
        tfNummer.setText("");
        tfBarcode.setText("");
        tfVerkaufspreis1.setText("");
        tfVerkaufspreis2.setText("");
        tfLagerEK.setText("");
        tfLagerVK1.setText("");
        tfLagerVK2.setText("");
        tfAnzahl.setText("");
        tfZusatz1.setText("");
        tfZusatz2.setText("");
        tfZusatz3.setText("");
        
        // New article: proposes the next free number, made of a prefix and a counter.
        if (artikel == null) {
            // The prefix comes from setting num.artikel.pr. A missing setting counts as no prefix,
            // which keeps the concatenation below from producing the text null.
            String num_artikel_pr = context.getSetting("num.artikel.pr");
            if (num_artikel_pr == null) {
                num_artikel_pr = "";
            }
            // The counter is the stored num.artikel.nr plus one, with 1000 given to parseIntOr as
            // the fallback. Example: prefix A and a stored 1041 give 1042. If A1042 already
            // exists, the loop below moves on to A1043.
            nextNr = DialogUtils.parseIntOr(context.getSetting("num.artikel.nr"), 1000) + 1;
            // Probes upward until no article has that number. Each probe goes through
            // nummerExists, so it also passes the fresh createdDt.
            while (nummerExists(num_artikel_pr + nextNr)) {
                nextNr++;
            }
            tfNummer.setText(num_artikel_pr + nextNr);
        } else {
            // Existing article: an empty stored timestamp keeps the fresh default from above, so
            // such a record shows the current time instead of an empty date.
            if (!artikel.getCreatedt().isEmpty()) {
                createdDt = artikel.getCreatedt();
            }
            if (!artikel.getUpdatedt().isEmpty()) {
                updatedDt = artikel.getUpdatedt();
            }
            // Shows the timestamps again, because createdDt or updatedDt may have been replaced
            // just above.
            lblCreatedDtValue.setText(DateFormatter2.formatDate(context,createdDt));
            lblCreatedTimeValue.setText(DateFormatter.format(context.getSettings().getFormatTmZeitLang(), createdDt));
            lblUpdatedDtValue.setText(DateFormatter2.formatDate(context,updatedDt));
            lblUpdatedTimeValue.setText(DateFormatter.format(context.getSettings().getFormatTmZeitLang(), updatedDt));

            tfBezeichnung.setText(artikel.getBez());
            tfNummer.setText(artikel.getNummer());
            tfBarcode.setText(artikel.getBarcode());

            // The category is selected before the subcategory. The subcategory combo holds only
            // the entries that reloadSubkategorien read for the current category, and
            // cbKategorieActionPerformed refreshes it when the category combo fires its action.
            DialogUtils.selectComboItem(artikel.getKat(),cbKategorie);
            DialogUtils.selectComboItem(artikel.getSubkat(),cbSubkategorie);
            DialogUtils.selectComboItem(artikel.getStatus(),cbStatus);
            DialogUtils.selectComboItem(artikel.getEinheit(),cbEinheit);
            onAction(1);
            // Amounts are kept in storage form, and dbToGui turns each into display form. The VAT
            // rate is then matched against the combo's items.
            DialogUtils.selectComboItem(TmBetrag.dbToGui(context,artikel.getUmsatzsteuersatz()), cbUmsatzsteuer);
            tfZusatz1.setText(artikel.getZus1());
            tfZusatz2.setText(artikel.getZus2());
            tfZusatz3.setText(artikel.getZus3());
            // The stock values fill the read-only fields. copyToDto parses them back on save, so
            // they make a round trip through display form even though the user cannot edit them.
            tfMindestbestand.setText(TmBetrag.dbToGui(context,artikel.getMindestbestandmenge()));
            tfVerkaufspreis1.setText(TmBetrag.dbToGui(context,artikel.getVk1()));
            tfVerkaufspreis2.setText(TmBetrag.dbToGui(context,artikel.getVk2()));
            tfLagerEK.setText(TmBetrag.dbToGui(context,artikel.getLagerEK()));
            tfLagerVK1.setText(TmBetrag.dbToGui(context,artikel.getLagerVK1()));
            tfLagerVK2.setText(TmBetrag.dbToGui(context,artikel.getLagerVK2()));
            // The stock quantity is shown read-only here. copyToDto converts its text back to the
            // storage format, or zeroes all stock values when it is empty.
            tfAnzahl.setText(TmBetrag.dbToGui(context,artikel.getLagerAnz()));

        }
        // Each binding hands command 10 to this dialog, and onAction maps 10 to save. The
        // category, subcategory, status and unit combos get no such binding.
        ComponentBinder.bindCommand(this, tfBezeichnung, 10);
        ComponentBinder.bindCommand(this, tfNummer, 10);
        ComponentBinder.bindCommand(this, tfBarcode, 10);
        ComponentBinder.bindCommand(this, tfZusatz1, 10);
        ComponentBinder.bindCommand(this, tfZusatz2, 10);
        ComponentBinder.bindCommand(this, tfZusatz3, 10);
        ComponentBinder.bindCommand(this, tfMindestbestand, 10);
        ComponentBinder.bindCommand(this, tfVerkaufspreis1, 10);
        ComponentBinder.bindCommand(this, tfVerkaufspreis2, 10);
        ComponentBinder.bindCommand(this, cbUmsatzsteuer, 10);

        // Set last, so that isReady reports true only once every field and binding above is in
        // place.
        initialized = true;
    }

    /**
     * Passes createdDt along with the candidate number to ArtikelListPanel.existsNummer. The
     * constructor's number search and validateInput both depend on its answer.
     */
    private boolean nummerExists(String nummer) {
        return ArtikelListPanel.existsNummer(context,nummer,createdDt);
    }

    /**
     * Writes every field into the given DTO in storage form. save calls it for new and edited
     * records alike, and only after validateInput has passed.
     */
    private void copyToDto(ArtikelDto dto) {
        // The creation stamp comes from createdDt, which holds a loaded record's own value when
        // that value was not empty.
        dto.setCreatedt(createdDt);
        // An empty update stamp in the DTO is set to the creation stamp; otherwise the update
        // stamp becomes the current time. Example: an edited record that already has an update
        // stamp gets the current time on each save, even if no field changed.
        if (dto.getUpdatedt().isEmpty()) {
            dto.setUpdatedt(createdDt);
        } else {
            dto.setUpdatedt(Timestamps.currentTimestamp());
        }
        dto.setBez(tfBezeichnung.getText());
        // Category, subcategory, unit and status are stored as the names that
        // DialogUtils.getComboText reads from the combos.
        dto.setKat(DialogUtils.getComboText(cbKategorie));
        dto.setSubkat(DialogUtils.getComboText(cbSubkategorie));
        // Amounts go through the parser that does not throw, and getTmbetragToDb turns each result
        // into storage form. validateInput has already checked the editable amount fields by this
        // point.
        dto.setMindestbestandmenge(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfMindestbestand.getText()).getTmbetragToDb());
        dto.setEinheit(DialogUtils.getComboText(cbEinheit));
        // The VAT text is trimmed first, which matches the trimmed value that validateInput
        // parsed.
        dto.setUmsatzsteuersatz(TmBetrag.parseGuiToTmbetrag_OhneException(context, DialogUtils.getComboText(cbUmsatzsteuer).trim()).getTmbetragToDb());
        dto.setZus1(tfZusatz1.getText());
        dto.setZus2(tfZusatz2.getText());
        dto.setZus3(tfZusatz3.getText());
        dto.setNummer(tfNummer.getText());
        dto.setStatus(DialogUtils.getComboText(cbStatus));
        dto.setBarcode(tfBarcode.getText());
        // An empty sales price is stored as an empty string instead of being parsed. The DTO then
        // holds no amount at all, not whatever the parser returns for empty text.
        if (tfVerkaufspreis1.getText().isEmpty()) {
            dto.setVk1("");
        } else {
            dto.setVk1(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfVerkaufspreis1.getText()).getTmbetragToDb());
        }
        if (tfVerkaufspreis2.getText().isEmpty()) {
            dto.setVk2("");
        } else {
            dto.setVk2(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfVerkaufspreis2.getText()).getTmbetragToDb());
        }
        // The three stock values are parsed from the read-only fields, so they return the values
        // that the constructor displayed.
        dto.setLagerEK(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfLagerEK.getText()).getTmbetragToDb());
        dto.setLagerVK1(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfLagerVK1.getText()).getTmbetragToDb());
        dto.setLagerVK2(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfLagerVK2.getText()).getTmbetragToDb());
        // The quantity text is converted back to the storage format like the other amounts.
        dto.setLagerAnz(TmBetrag.parseGuiToTmbetrag_OhneException(context, tfAnzahl.getText()).getTmbetragToDb());

        // correct values, if no quantity is given
        if (tfAnzahl.getText().isEmpty()) {
            // Runs after the parsing above and overrides it: with no quantity text, the quantity
            // and all three stock values become a new TmBetrag's storage form. Moving this block
            // above the parsing would let the parsed values win again.
            dto.setLagerAnz(new TmBetrag().getTmbetragToDb());
            dto.setLagerEK(new TmBetrag().getTmbetragToDb());
            dto.setLagerVK1(new TmBetrag().getTmbetragToDb());
            dto.setLagerVK2(new TmBetrag().getTmbetragToDb());
        }

        dto.setLagerDelta(lagerDelta.getTmbetragToDb());
    }

    /**
     * validate user-input, before save
     */
    private boolean validateInput() {

        // Collects errors and warnings so that every problem appears in one dialog. The
        // duplicate-number check below runs first and does not use the collector.
        MessageCollector msgs = new MessageCollector();

        // A number that is already taken stops validation at once with its own error box (texts
        // 540 and 29), before any other field is checked. With a null parent, JOptionPane uses a
        // default frame instead of this dialog.
        if(nummerExists(tfNummer.getText())) {
            JOptionPane.showMessageDialog(null, context.getText(540), context.getText(29), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Blank text after trimming counts as missing. For these errors the message is the field's
        // own caption text.
        if(tfBezeichnung.getText().trim().isEmpty()) {
            msgs.addError(context.getText(8));
        }
        if(tfNummer.getText().trim().isEmpty()) {
            msgs.addError(context.getText(1397));
        }

        // The combo is editable, so the rate may have been typed in. Empty text adds an error, and
        // text that getGuiToTmbetrag rejects adds a warning. Empty text goes through both checks.
        String umsatzsteuersatz = DialogUtils.getComboText(cbUmsatzsteuer);
        if(umsatzsteuersatz.trim().isEmpty()) {
            msgs.addError(context.getText(184));
        }
        try {
            TmBetrag.getGuiToTmbetrag(context,umsatzsteuersatz.trim());
        } catch (Exception e) {
            msgs.addWarning(context.getText(184));
        }

        // Optional field: empty text passes, and only text that is present has to parse.
        String mindestbestandmenge = tfMindestbestand.getText();
        if(!mindestbestandmenge.isEmpty()) {
            try {
                TmBetrag.getGuiToTmbetrag(context,mindestbestandmenge);
            } catch (Exception e) {
                msgs.addWarning(context.getText(1386));
            }
        }

        // Same rule for both sales prices. The quantity and stock value fields are read-only and
        // are not checked here.
        String vk1 = tfVerkaufspreis1.getText();
        if(!vk1.isEmpty()) {
            try {
                TmBetrag.getGuiToTmbetrag(context,vk1);
            } catch (Exception e) {
                msgs.addWarning(context.getText(1390));
            }
        }
        String vk2 = tfVerkaufspreis2.getText();
        if(!vk2.isEmpty()) {
            try {
                TmBetrag.getGuiToTmbetrag(context,vk2);
            } catch (Exception e) {
                msgs.addWarning(context.getText(1391));
            }
        }

        // When hasMessages reports collected messages, they are shown together and false stops
        // save, which leaves the dialog open with the user's input.
        if(msgs.hasMessages()) {
            msgs.showDialog(context);
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the subcategory list for the selected category: a blank first entry, followed by
     * each dictionary subcategory whose category name exactly equals the selection. removeAllItems
     * discards the current subcategory choice, so callers that want to keep one select it again
     * afterwards.
     */
    final void reloadSubkategorien() {
        String kat = getSelectedKategorieName();
        cbSubkategorie.removeAllItems();
        cbSubkategorie.addItem("");
        for (DictArtikelSubkatDto dto : context.getDataStore().getDictArtikelSubkatRepo().getEntries()) {
            if (dto.getKat().equals(kat)) {
                cbSubkategorie.addItem(dto.getBez());
            }
        }
    }

    /**
     * Index 0 is the blank entry and -1 means nothing is selected. Both make nr negative and give
     * the empty name. Example: index 2 gives nr 1, and the combo's text is returned.
     */
    private String getSelectedKategorieName() {
        int nr = cbKategorie.getSelectedIndex() - 1;
        if (nr < 0) {
            return "";
        }
        String desc = DialogUtils.getComboText(cbKategorie);
        return desc;
    }

    /**
     * Tells DialogCallback users whether the constructor has finished.
     */
    @Override
    public final boolean isReady() {
        return initialized;
    }

    /**
     * Command 10, which the constructor binds to the text fields and the VAT combo, saves. Any
     * other command matches no case and has no effect.
     */
    @Override
    public final void onAction(int command) {
        switch (command) {
            case 10:
                save();
                break;
        }
    }

    /**
     * Shared by the save button and bound command 10. It returns early and leaves the dialog open
     * when validation fails.
     */
    final void save() {
        // user - validation:
        if (!validateInput()) return;

        // New record: creates the DTO, fills it, adds it, and keeps it in artikel. A later save on
        // this dialog therefore updates the record instead of adding another one.
        if (artikel == null) {
            artikel = new ArtikelDto();
            copyToDto(artikel);
            context.getDataStore().getArtikelManager().addArtikel(artikel);

            // Stores the probed counter, not the number text, which the user may have changed. The
            // next new article counts on from this value.
            if (nextNr != 0) {
                context.putSetting("num.artikel.nr", nextNr + "");
            }
        } else {
            // Edit: overwrites the passed DTO in place and hands it to updateArtikel.
            copyToDto(artikel);
            context.getDataStore().getArtikelManager().updateArtikel(artikel);
        }
        // The listener gets the stored DTO before the dialog hides. Hiding ends the modal wait in
        // whoever opened the dialog.
        listener.accept(artikel);
        // close dialog
        setVisible(false);
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-generated. It creates every component with placeholder texts and items, which
        // the constructor replaces.
        btnSpeichern = new javax.swing.JButton();
        btnAbbrechen = new javax.swing.JButton();
        panelAllgemein = new javax.swing.JPanel();
        lblArtikelbezeichnung = new javax.swing.JLabel();
        tfBezeichnung = new javax.swing.JTextField();
        lblArtikelnummer = new javax.swing.JLabel();
        tfNummer = new javax.swing.JTextField();
        lblCreatedDt = new javax.swing.JLabel();
        lblCreatedDtValue = new javax.swing.JLabel();
        lblCreatedTimeValue = new javax.swing.JLabel();
        lblLastUpdate = new javax.swing.JLabel();
        lblUpdatedDtValue = new javax.swing.JLabel();
        lblUpdatedTimeValue = new javax.swing.JLabel();
        lblKategorie = new javax.swing.JLabel();
        cbKategorie = new javax.swing.JComboBox<>();
        btnKategorie = new javax.swing.JButton();
        lblSubkategorie = new javax.swing.JLabel();
        cbSubkategorie = new javax.swing.JComboBox<>();
        btnSubkategorie = new javax.swing.JButton();
        lblStatus = new javax.swing.JLabel();
        cbStatus = new javax.swing.JComboBox<>();
        btnStatus = new javax.swing.JButton();
        cbEinheit = new javax.swing.JComboBox<>();
        lblBarcode = new javax.swing.JLabel();
        tfBarcode = new javax.swing.JTextField();
        lblEinheit = new javax.swing.JLabel();
        btnEinheit = new javax.swing.JButton();
        cbUmsatzsteuer = new javax.swing.JComboBox<>();
        lblUmsatzsteuer = new javax.swing.JLabel();
        lblProzent = new javax.swing.JLabel();
        lblZusatz1 = new javax.swing.JLabel();
        lblZusatz2 = new javax.swing.JLabel();
        lblZusatz3 = new javax.swing.JLabel();
        tfZusatz1 = new javax.swing.JTextField();
        tfZusatz2 = new javax.swing.JTextField();
        tfZusatz3 = new javax.swing.JTextField();
        lblMindestbestand = new javax.swing.JLabel();
        tfMindestbestand = new javax.swing.JTextField();
        lblStk1 = new javax.swing.JLabel();
        lblAnzahl = new javax.swing.JLabel();
        tfAnzahl = new javax.swing.JTextField();
        lblStk2 = new javax.swing.JLabel();
        lblVerkaufspreis1 = new javax.swing.JLabel();
        tfVerkaufspreis1 = new javax.swing.JTextField();
        lblVkValue1 = new javax.swing.JLabel();
        lblVerkaufspreis2 = new javax.swing.JLabel();
        tfVerkaufspreis2 = new javax.swing.JTextField();
        lblVkValue2 = new javax.swing.JLabel();
        lblLagerEKValue = new javax.swing.JLabel();
        tfLagerEK = new javax.swing.JTextField();
        lblLagewertEK = new javax.swing.JLabel();
        lblLagewertVK1 = new javax.swing.JLabel();
        tfLagerVK1 = new javax.swing.JTextField();
        lblLagerValue1 = new javax.swing.JLabel();
        lblLagewertVK2 = new javax.swing.JLabel();
        tfLagerVK2 = new javax.swing.JTextField();
        lblLagerValue2 = new javax.swing.JLabel();

        // Closing through the window frame disposes the dialog, while save and cancel only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The icons load from the classpath root. ImageIcon throws NullPointerException when
        // getResource returns null, so the dialog cannot be built without these image files.
        btnSpeichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        btnSpeichern.setText("Speichern");
        // The save button leads to btnSpeichernActionPerformed, which runs the same save as
        // command 10.
        btnSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpeichernActionPerformed(evt);
            }
        });

        // The cancel button leads to btnAbbrechenActionPerformed, which only hides the dialog.
        btnAbbrechen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        btnAbbrechen.setText("Abbrechen");
        btnAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbbrechenActionPerformed(evt);
            }
        });

        // Placeholder title. The constructor replaces it through a cast to TitledBorder, so the
        // border has to stay a titled one.
        panelAllgemein.setBorder(javax.swing.BorderFactory.createTitledBorder("Allgemeine Information"));

        lblArtikelbezeichnung.setText("Artikelbezeichnung:");

        tfBezeichnung.setText("jTextField1");
        tfBezeichnung.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                tfBezeichnungComponentResized(evt);
            }
        });

        lblArtikelnummer.setText("Artikelnummer:");

        tfNummer.setText("jTextField3");

        lblCreatedDt.setText("Createdt:");

        lblCreatedDtValue.setText("jLabel8");

        lblCreatedTimeValue.setText("jLabel9");

        lblLastUpdate.setText("Last Update:");

        lblUpdatedDtValue.setText("jLabel10");

        lblUpdatedTimeValue.setText("jLabel11");

        lblKategorie.setText("Kategorie:");

        // Placeholder items, which removeAllItems clears in the constructor. The action listener
        // reloads the subcategories on every category change, including selection changes caused
        // by adding items to an empty combo.
        cbKategorie.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbKategorie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbKategorieActionPerformed(evt);
            }
        });

        btnKategorie.setText("auswählen...");
        // Opens the category dictionary dialog. Its callback adds the chosen entry and selects it.
        btnKategorie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnKategorieActionPerformed(evt);
            }
        });

        lblSubkategorie.setText("Subkategorie:");

        // Placeholder items, replaced by reloadSubkategorien.
        cbSubkategorie.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnSubkategorie.setText("auswählen...");
        // Opens the subcategory dictionary dialog for the current category.
        btnSubkategorie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubkategorieActionPerformed(evt);
            }
        });

        lblStatus.setText("Status:");

        cbStatus.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnStatus.setText("auswählen...");
        // Opens the status dictionary dialog. Its callback adds the chosen entry and selects it.
        btnStatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStatusActionPerformed(evt);
            }
        });

        // Placeholder items, replaced by the unit store's entries.
        cbEinheit.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lblBarcode.setText("Barcode:");

        tfBarcode.setText("jTextField4");

        lblEinheit.setText("Einheit:");

        btnEinheit.setText("auswählen...");
        btnEinheit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEinheitActionPerformed(evt);
            }
        });

        // Editable, so a VAT rate other than the settings default can be typed in. validateInput
        // and copyToDto both read the typed text.
        cbUmsatzsteuer.setEditable(true);
        cbUmsatzsteuer.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "19,99" }));

        lblUmsatzsteuer.setText("Umsatzsteuersatz:");

        lblProzent.setText("%");

        lblZusatz1.setText("Zusatzfeld 1:");

        lblZusatz2.setText("Zusatzfeld 2:");

        lblZusatz3.setText("Zusatzfeld 3:");

        tfZusatz1.setText("jTextField11");

        tfZusatz2.setText("jTextField12");

        tfZusatz3.setText("jTextField13");

        lblMindestbestand.setText("Mindestbestandmenge:");
        lblMindestbestand.setToolTipText("");

        tfMindestbestand.setText("jTextField2");

        lblStk1.setText("St.");

        lblAnzahl.setText("Anzahl:");

        // The quantity is display-only: it is neither editable nor focusable, so only the
        // constructor's loading of a record changes it.
        tfAnzahl.setEditable(false);
        tfAnzahl.setText("jTextField10");
        tfAnzahl.setFocusable(false);

        lblStk2.setText("St.");

        lblVerkaufspreis1.setText("Verkaufspreis 1:");

        tfVerkaufspreis1.setText("jTextField5");

        lblVkValue1.setText("jLabel19");

        lblVerkaufspreis2.setText("Verkaufspreis 2:");

        tfVerkaufspreis2.setText("jTextField6");

        lblVkValue2.setText("jLabel20");

        lblLagerEKValue.setText("jLabel25");

        // The three stock value fields are display-only and right-aligned like amounts. copyToDto
        // still reads them back on save.
        tfLagerEK.setEditable(false);
        tfLagerEK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tfLagerEK.setText("jTextField9");
        tfLagerEK.setFocusable(false);

        lblLagewertEK.setText("Lagewert EK:");

        lblLagewertVK1.setText("Lagewert VK1:");

        tfLagerVK1.setEditable(false);
        tfLagerVK1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tfLagerVK1.setText("jTextField7");
        tfLagerVK1.setFocusable(false);

        lblLagerValue1.setText("jLabel21");

        lblLagewertVK2.setText("Lagewert VK2:");

        tfLagerVK2.setEditable(false);
        tfLagerVK2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tfLagerVK2.setText("jTextField8");
        tfLagerVK2.setFocusable(false);

        lblLagerValue2.setText("jLabel22");

        // Horizontal layout: a right-aligned label column, then a field column. The category,
        // subcategory and status combos stretch next to their buttons, and each amount row pairs a
        // fixed-width field with a stock value field on the right.
        javax.swing.GroupLayout panelAllgemeinLayout = new javax.swing.GroupLayout(panelAllgemein);
        panelAllgemein.setLayout(panelAllgemeinLayout);
        panelAllgemeinLayout.setHorizontalGroup(
            panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblVerkaufspreis2)
                    .addComponent(lblVerkaufspreis1)
                    .addComponent(lblAnzahl)
                    .addComponent(lblMindestbestand)
                    .addComponent(lblStatus)
                    .addComponent(lblSubkategorie)
                    .addComponent(lblKategorie)
                    .addComponent(lblLastUpdate)
                    .addComponent(lblCreatedDt)
                    .addComponent(lblArtikelnummer)
                    .addComponent(lblArtikelbezeichnung)
                    .addComponent(lblEinheit)
                    .addComponent(lblUmsatzsteuer)
                    .addComponent(lblZusatz1)
                    .addComponent(lblZusatz2)
                    .addComponent(lblZusatz3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelAllgemeinLayout.createSequentialGroup()
                        .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(cbStatus, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(cbSubkategorie, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(cbKategorie, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(btnKategorie, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnSubkategorie, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnStatus, javax.swing.GroupLayout.Alignment.TRAILING)))
                    .addGroup(panelAllgemeinLayout.createSequentialGroup()
                        .addComponent(tfNummer, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lblBarcode)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBarcode))
                    .addComponent(tfBezeichnung)
                    .addComponent(tfZusatz1)
                    .addComponent(tfZusatz2)
                    .addComponent(tfZusatz3)
                    .addGroup(panelAllgemeinLayout.createSequentialGroup()
                        .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                                .addComponent(lblCreatedDtValue)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblCreatedTimeValue))
                            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                                .addComponent(lblUpdatedDtValue)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblUpdatedTimeValue))
                            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                                .addComponent(cbEinheit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnEinheit))
                            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                                .addComponent(cbUmsatzsteuer, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblProzent))
                            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                                .addComponent(tfMindestbestand, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblStk1)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(panelAllgemeinLayout.createSequentialGroup()
                        .addComponent(tfAnzahl, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblStk2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblLagewertEK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLagerEK, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblLagerEKValue))
                    .addGroup(panelAllgemeinLayout.createSequentialGroup()
                        .addComponent(tfVerkaufspreis1, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblVkValue1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 91, Short.MAX_VALUE)
                        .addComponent(lblLagewertVK1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLagerVK1, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblLagerValue1))
                    .addGroup(panelAllgemeinLayout.createSequentialGroup()
                        .addComponent(tfVerkaufspreis2, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblVkValue2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblLagewertVK2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLagerVK2, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblLagerValue2)))
                .addContainerGap())
        );
        // Vertical layout: one baseline-aligned row per label, in the order of the label column.
        // The quantity and sales price rows share their line with the stock value fields.
        panelAllgemeinLayout.setVerticalGroup(
            panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAllgemeinLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblArtikelbezeichnung)
                    .addComponent(tfBezeichnung, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblArtikelnummer)
                    .addComponent(tfNummer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblBarcode)
                    .addComponent(tfBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCreatedDt)
                    .addComponent(lblCreatedDtValue)
                    .addComponent(lblCreatedTimeValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLastUpdate)
                    .addComponent(lblUpdatedDtValue)
                    .addComponent(lblUpdatedTimeValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblKategorie)
                    .addComponent(cbKategorie, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnKategorie))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSubkategorie)
                    .addComponent(cbSubkategorie, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSubkategorie))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblStatus)
                    .addComponent(cbStatus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnStatus))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblEinheit)
                    .addComponent(btnEinheit)
                    .addComponent(cbEinheit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUmsatzsteuer)
                    .addComponent(cbUmsatzsteuer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblProzent))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZusatz1)
                    .addComponent(tfZusatz1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZusatz2)
                    .addComponent(tfZusatz2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZusatz3)
                    .addComponent(tfZusatz3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblMindestbestand)
                    .addComponent(tfMindestbestand, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblStk1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblLagerEKValue)
                        .addComponent(tfLagerEK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblLagewertEK))
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblAnzahl)
                        .addComponent(tfAnzahl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblStk2)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblLagerValue1)
                        .addComponent(tfLagerVK1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblLagewertVK1))
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblVerkaufspreis1)
                        .addComponent(tfVerkaufspreis1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblVkValue1)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblLagerValue2)
                        .addComponent(tfLagerVK2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblLagewertVK2))
                    .addGroup(panelAllgemeinLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(tfVerkaufspreis2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblVkValue2))
                    .addComponent(lblVerkaufspreis2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Dialog layout: the panel fills the width, and save and cancel sit at its bottom right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelAllgemein, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnSpeichern)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAbbrechen)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAllgemein, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAbbrechen)
                    .addComponent(btnSpeichern))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the components' preferred sizes with their placeholder texts. The
        // constructor's centering uses this size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tfBezeichnungComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_tfBezeichnungComponentResized
    }//GEN-LAST:event_tfBezeichnungComponentResized

    /**
     * Keeps the subcategory list in step with the category. The selected subcategory is cleared
     * with each change.
     */
    private void cbKategorieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbKategorieActionPerformed
        reloadSubkategorien();
    }//GEN-LAST:event_cbKategorieActionPerformed

    /**
     * The category panel gets the current category text as its starting point.
     */
    private void btnKategorieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnKategorieActionPerformed
        DictDialog dlg = new DictDialog(
                context,
                new ArtikelKatPanel(context, DialogUtils.getComboText(cbKategorie)),
                new Callback() {
                    @Override
                    public void accept(Object obj) {
                        // The cast expects the panel to return a DictArtikelKatDto. The name is
                        // added before it is selected, so the combo holds the entry even if it was
                        // just created in the dictionary dialog.
                        DictArtikelKatDto dto = (DictArtikelKatDto) obj;
                        cbKategorie.addItem(dto.getBez());
                        DialogUtils.selectComboItem(dto.getBez(), cbKategorie);
                        // Reloads the subcategories for the newly selected category.
                        reloadSubkategorien();
                    }
                });
        dlg.setVisible(true);
    }//GEN-LAST:event_btnKategorieActionPerformed

    private void btnSubkategorieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSubkategorieActionPerformed
        // The subcategory panel gets the current category text along with the current subcategory
        // text.
        String kat = DialogUtils.getComboText(cbKategorie);
        DictDialog dlg = new DictDialog(
                context,
                new ArtikelSubkatPanel(context, DialogUtils.getComboText(cbSubkategorie), kat),
                new Callback() {
                    @Override
                    public void accept(Object obj) {
                        DictArtikelSubkatDto dto = (DictArtikelSubkatDto) obj;
                        // A null result means no choice was made, and the combo is left as it is.
                        // Otherwise the list is reloaded first so that a subcategory just added in
                        // the dictionary can be selected, provided its category matches the
                        // current one.
                        if (dto != null) {
                            reloadSubkategorien();
                            DialogUtils.selectComboItem(dto.getBez(), cbSubkategorie);
                        }
                    }
                });
        dlg.setVisible(true);
    }//GEN-LAST:event_btnSubkategorieActionPerformed

    private void btnStatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnStatusActionPerformed
        DictDialog dlg = new DictDialog(
                context,
                new ArtikelStatusPanel(context, DialogUtils.getComboText(cbStatus)),
                new Callback() {
                    @Override
                    public void accept(Object obj) {
                        // Like the category callback, this adds the name before selecting it, and
                        // it ignores a null result.
                        DictArtikelStatusDto dto = (DictArtikelStatusDto) obj;
                        if (dto != null) {
                            cbStatus.addItem(dto.getBez());
                            DialogUtils.selectComboItem(dto.getBez(), cbStatus);
                        }
                    }
                });
        dlg.setVisible(true);
    }//GEN-LAST:event_btnStatusActionPerformed

    private void btnEinheitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEinheitActionPerformed
    }//GEN-LAST:event_btnEinheitActionPerformed

    /**
     * Cancel leaves artikel untouched and never calls the listener, so every edit in the fields is
     * dropped.
     */
    private void btnAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbbrechenActionPerformed
        // close dialog
        this.setVisible(false);
    }//GEN-LAST:event_btnAbbrechenActionPerformed

    /**
     * Runs the same save as command 10 from the bound fields.
     */
    private void btnSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSpeichernActionPerformed
        save();
    }//GEN-LAST:event_btnSpeichernActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbbrechen;
    /**
     * Generated component fields. initComponents creates them and the constructor fills them.
     */
    private javax.swing.JButton btnEinheit;
    private javax.swing.JButton btnKategorie;
    private javax.swing.JButton btnSpeichern;
    private javax.swing.JButton btnStatus;
    private javax.swing.JButton btnSubkategorie;
    private javax.swing.JComboBox<String> cbEinheit;
    /**
     * These three combos have package access, unlike the other components, so other code in
     * dordeto.artikel can reach them.
     */
    javax.swing.JComboBox<String> cbKategorie;
    javax.swing.JComboBox<String> cbStatus;
    javax.swing.JComboBox<String> cbSubkategorie;
    private javax.swing.JComboBox<String> cbUmsatzsteuer;
    private javax.swing.JLabel lblAnzahl;
    private javax.swing.JLabel lblArtikelbezeichnung;
    private javax.swing.JLabel lblArtikelnummer;
    private javax.swing.JLabel lblBarcode;
    private javax.swing.JLabel lblCreatedDt;
    private javax.swing.JLabel lblCreatedDtValue;
    private javax.swing.JLabel lblCreatedTimeValue;
    private javax.swing.JLabel lblEinheit;
    private javax.swing.JLabel lblKategorie;
    private javax.swing.JLabel lblLagerEKValue;
    private javax.swing.JLabel lblLagerValue1;
    private javax.swing.JLabel lblLagerValue2;
    private javax.swing.JLabel lblLagewertEK;
    private javax.swing.JLabel lblLagewertVK1;
    private javax.swing.JLabel lblLagewertVK2;
    private javax.swing.JLabel lblLastUpdate;
    private javax.swing.JLabel lblMindestbestand;
    private javax.swing.JLabel lblProzent;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblStk1;
    private javax.swing.JLabel lblStk2;
    private javax.swing.JLabel lblSubkategorie;
    private javax.swing.JLabel lblUmsatzsteuer;
    private javax.swing.JLabel lblUpdatedDtValue;
    private javax.swing.JLabel lblUpdatedTimeValue;
    private javax.swing.JLabel lblVerkaufspreis1;
    private javax.swing.JLabel lblVerkaufspreis2;
    private javax.swing.JLabel lblVkValue1;
    private javax.swing.JLabel lblVkValue2;
    private javax.swing.JLabel lblZusatz1;
    private javax.swing.JLabel lblZusatz2;
    private javax.swing.JLabel lblZusatz3;
    private javax.swing.JPanel panelAllgemein;
    private javax.swing.JTextField tfAnzahl;
    private javax.swing.JTextField tfBarcode;
    private javax.swing.JTextField tfBezeichnung;
    private javax.swing.JTextField tfLagerEK;
    private javax.swing.JTextField tfLagerVK1;
    private javax.swing.JTextField tfLagerVK2;
    private javax.swing.JTextField tfMindestbestand;
    private javax.swing.JTextField tfNummer;
    private javax.swing.JTextField tfVerkaufspreis1;
    private javax.swing.JTextField tfVerkaufspreis2;
    private javax.swing.JTextField tfZusatz1;
    private javax.swing.JTextField tfZusatz2;
    private javax.swing.JTextField tfZusatz3;
    // End of variables declaration//GEN-END:variables

}
