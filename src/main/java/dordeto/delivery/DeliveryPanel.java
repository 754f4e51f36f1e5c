/*
 * Shows one delivery in a Swing panel: general data, the supplier's address and contact, netto and
 * brutto sums, and a table of the delivery's item positions. The constructor builds the widgets,
 * sets their captions from controller.getText, fills the combos from the data store, copies the
 * delivery's values in, and then binds every input to the FormContext. fillDto reads the widgets
 * back into a LieferungDto, and setSupplier pushes a picked supplier into the supplier fields.
 * Adding, editing and deleting positions go through PositionDialog or the data store, followed by
 * refresh, which reloads the position list for the delivery id, and updateTotals, which recomputes
 * the sums from the whole position store. The delivery, positionList and positionModel are set
 * once in the constructor and shared by all of these methods.
 */
package dordeto.delivery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dto.DictLieferungStatusDto;
import dordeto.dto.KundenlandDto;
import dordeto.dto.LieferantDto;
import dordeto.dto.LieferungDto;
import dordeto.dto.LieferungsartDto;
import dordeto.dto.LiefpositionDto;
import dordeto.dto.TmBetrag;
import dordeto.contracttype.ui.ItemPickerDialog;
import dordeto.contracttype.ui.LieferungStatusSelectionModel;
import dordeto.contracttype.ui.LieferungsartSelectionModel;
import dordeto.forms.supplier.SelectSupplierDialog;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.ui.InputDialog;
import dordeto.util.DialogUtils;
import dordeto.util.Timestamps;

/**
 * DeliveryPanel is a panel system which contains all
 * delivery components and manages the related GUI parts.
 *
 **/
public final class DeliveryPanel extends javax.swing.JPanel {

    /// RESOURCE BUNDLE
    public static String headerText;

    /// CONTEXT OBJECTS
    Controller controller;
    /**
     * Receives fireChange(11) from the add and delete handlers. The constructor also binds each
     * input widget to it.
     */
    FormContext formContext;

    /// ATTRIBUTES
    LieferungDto delivery;
    /**
     * Becomes true only as the last step of the constructor, after all values are loaded and all
     * widgets are bound.
     */
    private boolean initialized = false;
    /**
     * Table model over the position store, limited to the ids in positionList; getPosition(row)
     * maps a table row to its LiefpositionDto and can throw, so every caller catches the
     * exception.
     */
    LiefpositionTableModel positionModel;
    /**
     * Holds the positions of one delivery id; it is loaded in the constructor and reloaded by
     * refresh, both times with delivery.getIdLieferung().
     */
    private LieferungIdSource positionList;
    /**
     * Both start as the current timestamp and are replaced by the delivery's own values when those
     * are non-empty; fillDto writes createdDate back into the DTO.
     */
    private String createdDate, updatedDate;

    /** Creates new form DeliveryPanel */
    public DeliveryPanel(Controller controller, FormContext formcontext, LieferungDto delivery) {
        // Must run first, because every widget used below is created there; any widget call before
        // it would hit a null field.
        initComponents();
        this.controller = controller;
        this.formContext = formcontext;
        // The delivery must be non-null, and its string getters must not return null, since
        // isEmpty() and setText are called on their results below.
        this.delivery = delivery;
        // generate position list and model
        positionList = new LieferungIdSource();
        // Loaded before the model is built, so that the model and the count label below already
        // see this delivery's rows.
        positionList.load(delivery.getIdLieferung());
        // The model takes the controller, the shared position store and the list that filters it;
        // replacing any of these later requires a new model.
        positionModel = new LiefpositionTableModel(controller, controller.getDataStore().getLiefpositionStore(), positionList);
        // Replaces the four-row DefaultTableModel that initComponents set on the table.
        positionTable.setModel(positionModel);
        // update count of positions
        countLabel.setText(""+positionTable.getRowCount());
        // position column layouter
        positionModel.setupColumns(positionTable);
        // style table
        dordeto.util.TableStyler.styleTable(controller, positionTable);

        // compose header
        DeliveryPanel.headerText = controller.getText(274);

        // initialize values
        ((TitledBorder)generalPanel.getBorder()).setTitle(controller.getText(791)); //allgemeine_information
        // The three select buttons share one caption; the text shown next to each line is the key
        // of the looked-up text.
        selectDeliveryTypeButton.setText(controller.getText(1405)); //auswaehlen_mit_dreipunkte
        selectSupplierButton.setText(controller.getText(1405)); //auswaehlen_mit_dreipunkte
        selectStatusButton.setText(controller.getText(1405)); //auswaehlen_mit_dreipunkte
        // Each label caption is the looked-up text followed by a colon; a text T is shown as "T:".
        descriptionLabel.setText(controller.getText(1455)+":"); //bezeichnung
        numberLabel.setText(controller.getText(340)+":"); //nummer
        externalNumberLabel.setText(controller.getText(1406)+":"); //extnummer
        statusLabel.setText(controller.getText(3)+":"); //statuslbl
        deliveryDateLabel.setText(controller.getText(1407)+":"); //lieferungsdatum
        createdLabel.setText(controller.getText(879)+":"); //createdt
        updatedLabel.setText(controller.getText(1385)+":"); //updatedt
        ((TitledBorder)supplierPanel.getBorder()).setTitle(controller.getText(1321)); //lieferant
        supplierNumberLabel.setText(controller.getText(1408)+":"); //lieferantennummer
        nameLabel.setText(controller.getText(1409)+":"); //name
        streetLabel.setText(controller.getText(22)+":"); //strasse_hnr
        postalCodeLabel.setText(controller.getText(543)+":"); //plz
        cityLabel.setText(controller.getText(24)+":"); //ort
        countryLabel.setText(controller.getText(25)+":"); //land
        contactLabel.setText(controller.getText(210)+":"); //ansprechpartner
        emailLabel.setText(controller.getText(15)+":"); //email
        phoneLabel.setText(controller.getText(14)+":"); //telefon
        ((TitledBorder)sumPanel.getBorder()).setTitle(controller.getText(703)); //summe
        nettoLabel.setText(controller.getText(181)+":"); //netto
        bruttoLabel.setText(controller.getText(183)+":"); //brutto
        // Both sums share the controller's currency symbol, which sits to the right of each amount
        // field.
        nettoCurrencyLabel.setText(controller.getCurrencySymbol());
        bruttoCurrencyLabel.setText(controller.getCurrencySymbol());
        addButton.setToolTipText(controller.getText(6)); //hinzufuegen
        scanButton.setToolTipText(controller.getText(1315)); //scannen
        deleteButton.setToolTipText(controller.getText(7)); //loeschen
        editButton.setToolTipText(controller.getText(34)); //bearbeiten
        settingsButton.setToolTipText(controller.getText(231)); //einstellungen
        // The sum fields are not editable and take the panel's background color, so they look like
        // labels.
        nettoField.setBackground(this.getBackground());
        bruttoField.setBackground(this.getBackground());
        ((TitledBorder)articlePanel.getBorder()).setTitle(controller.getText(1375)); //artikeln

        // Initialize Date, if delivery has none
        createdDate = Timestamps.currentTimestamp();
        // With no stored values, created and updated show the same moment, e.g. both show the time
        // this panel was built.
        updatedDate = createdDate;
        // createdTimeLabel gets the date-time text from DateFormatter2, and createdDateLabel gets
        // the time text in the long time format from the settings; the updated pair follows the
        // same split. The same four labels are set again once the delivery's dates are known.
        createdTimeLabel.setText(DateFormatter2.formatDateTime(controller, createdDate));
        createdDateLabel.setText(
                DateFormatter.formatTime(controller.getSettings().getFormatTmZeitLang(), createdDate));
        updatedDateLabel.setText(
                DateFormatter2.formatDateTime(controller, updatedDate));
        updatedTimeLabel.setText(
                DateFormatter.formatTime(controller.getSettings().getFormatTmZeitLang(), updatedDate));

        // Lieferungsart
        deliveryTypeCombo.removeAllItems();
        // removeAllItems first clears the items that initComponents put in, then each delivery
        // type adds its Bez text in store order; the stored value is later selected by that text.
        List<LieferungsartDto> typeList = controller.getDataStore()
                .getLieferungsartStore().getLieferungsarten();
        // dropdown items
        for (LieferungsartDto type : typeList)
            deliveryTypeCombo.addItem(type.getBez());

        // Lieferungsstatus
        statusCombo.removeAllItems();
        // Same as for the types: cleared first, then one entry per status Bez; selectComboItem
        // below matches the delivery's stored status against these texts.
        List<DictLieferungStatusDto> statusList = controller.getDataStore()
                .getDictLieferungStatusStore().getItems();
        // dropdown items
        for (DictLieferungStatusDto status : statusList)
            statusCombo.addItem(status.getBez());

        // current date
        deliveryDateField.setText(DateFormatter2.formatDate(controller));
        //Externenummer
        externalNumberField.setText("");
        //Nummer
        numberField.setText("");

        // Adresse des Lieferanten
        //lieferantennummer
        supplierNumberField.setText("");
        // Name des Lieferanten
        nameField.setText("");
        // Zusatz des Lieferanten
        addressLine2Field.setText("");
        // Zusatz des Lieferanten
        addressLine3Field.setText("");
        // Strasse des Lieferanten
        streetField.setText("");
        // Ort des Lieferanten
        cityField.setText("");
        // Land des Lieferanten
        countryCombo.removeAllItems();
        // The country list comes from the Kundenland store; the combo is editable, so a country
        // that is not in this list can still be typed in.
        java.util.List<KundenlandDto> c = controller
                .getDataStore().getKundenlandStore().getKundenlaender();
        // One entry per Kundenland in store order, using its Bezeichnung as the shown and saved
        // text.
        for (KundenlandDto kl : c) {
            countryCombo.addItem(kl.getBezeichnung());
        }
        // Anrede Ansprechpartner
        salutationCombo.removeAllItems();
        // The empty first entry lets the salutation stay blank; the two looked-up salutations
        // follow it.
        salutationCombo.addItem("");
        salutationCombo.addItem(controller.getText(12)); //herr
        salutationCombo.addItem(controller.getText(13)); //frau
        // Name Ansprechpartner
        contactNameField.setText("");
        // Telefonnummer des Ansprechpartners
        phoneField.setText("");
        // Email des Ansprechpartners
        emailField.setText("");

        // Summe Netto
        nettoField.setText("");
        // Summe Brutto
        bruttoField.setText("");

        // display delivery data
        if (!delivery.getCreatedt().isEmpty())
            createdDate = delivery.getCreatedt();
        // The stored dates replace the defaults only when non-empty; e.g. a new delivery with
        // empty createdt and updatedt keeps the timestamp taken when the panel was built.
        if (!delivery.getUpdatedt().isEmpty())
            updatedDate = delivery.getUpdatedt();
        // Shown again because createdDate or updatedDate may have changed just above.
        createdTimeLabel.setText(DateFormatter2.formatDateTime(controller, createdDate));
        createdDateLabel.setText(
                DateFormatter.formatTime(controller.getSettings().getFormatTmZeitLang(), createdDate));
        updatedDateLabel.setText(
                DateFormatter2.formatDateTime(controller, updatedDate));
        updatedTimeLabel.setText(
                DateFormatter.formatTime(controller.getSettings().getFormatTmZeitLang(), updatedDate));
        // Lieferungsart
        DialogUtils.selectComboItem(delivery.getLieferungsart(),
                deliveryTypeCombo);
        // Nummer
        numberField.setText(delivery.getNummer());
        // Externe Nummer
        externalNumberField.setText(delivery.getExternenummer());
        // Lieferungsstatus
        DialogUtils.selectComboItem(delivery.getStatus(),
                statusCombo);
        // Lieferungsdatum; a new delivery keeps today's date
        if (!delivery.getLieferdatum().isEmpty())
            deliveryDateField.setText(DateFormatter2.formatDate(controller, delivery.getLieferdatum()));
        // Lieferantennr.
        supplierNumberField.setText(delivery.getLiefenrantennr());
        // Name
        nameField.setText(delivery.getLiefenrantenadr1());
        addressLine2Field.setText(delivery.getLiefenrantenadr2());
        addressLine3Field.setText(delivery.getLiefenrantenadr3());
        // Strasse
        streetField.setText(delivery.getLiefenrantenadr4());
        // Ort
        cityField.setText(delivery.getLiefenrantenadr5());
        // Land
        DialogUtils.selectComboItem(delivery.getLiefenrantenadr7(),
                countryCombo);
        // Anrede Ansprechpartner
        DialogUtils.selectComboItem(delivery.getLiefenrantenanrede(),
                salutationCombo);
        // Name Ansprechpartner
        contactNameField.setText(delivery.getLiefenrantenname1());
        // Telefon Ansprechpartner
        phoneField.setText(delivery.getLiefenrantentel());
        // email Ansprechpartner
        emailField.setText(delivery.getLiefenrantenmail());
        // Summen
        nettoField.setText(TmBetrag.dbToGui(controller, delivery.getNetto()));
        // These are the sums stored on the delivery, converted from the database form to the GUI
        // form; they are only recomputed from the positions when updateTotals runs.
        bruttoField.setText(TmBetrag.dbToGui(controller, delivery.getBrutto()));

        // set binder
        ComponentBinder.bind(formcontext, deliveryTypeCombo, 0);
        // Binding starts only after every value above is set; all 18 bound inputs, the type combo
        // just above included, use the same third argument, 0.
        ComponentBinder.bind(formcontext, statusCombo, 0);
        ComponentBinder.bind(formcontext, deliveryDateField, 0);
        ComponentBinder.bind(formcontext, externalNumberField, 0);
        ComponentBinder.bind(formcontext, numberField, 0);
        ComponentBinder.bind(formcontext, supplierNumberField, 0);
        ComponentBinder.bind(formcontext, nameField, 0);
        ComponentBinder.bind(formcontext, addressLine2Field, 0);
        ComponentBinder.bind(formcontext, addressLine3Field, 0);
        ComponentBinder.bind(formcontext, streetField, 0);
        ComponentBinder.bind(formcontext, cityField, 0);
        ComponentBinder.bind(formcontext, countryCombo, 0);
        ComponentBinder.bind(formcontext, salutationCombo, 0);
        ComponentBinder.bind(formcontext, contactNameField, 0);
        ComponentBinder.bind(formcontext, phoneField, 0);
        ComponentBinder.bind(formcontext, emailField, 0);
        ComponentBinder.bind(formcontext, nettoField, 0);
        ComponentBinder.bind(formcontext, bruttoField, 0);

        // form is initialized
        initialized = true;
    }

    /**
     * <p>Fills DTO with form data. Also updates updatedate.</p>
     * @param dto
     * DTO to be filled
     * (LieferungDto)
     */
    public final void fillDto(LieferungDto dto) {
        // date of creation
        dto.setCreatedt(createdDate);

        // date updating strategy
        if (dto.getUpdatedt().isEmpty())
            dto.setUpdatedt(createdDate);
        else
            dto.setUpdatedt(Timestamps.currentTimestamp());

        // delivery type
        dto.setLieferungsart(DialogUtils.getComboText(deliveryTypeCombo));
        // delivery number
        dto.setNummer(numberField.getText());
        // external delivery number
        dto.setExternenummer(externalNumberField.getText());
        // delivery status
        dto.setStatus(DialogUtils.getComboText(statusCombo));
        // delivery date
        String deliveryDate = DateFormatter2.parseDate(controller, deliveryDateField.getText());
        // parseDate gives null for text it cannot read, and then an empty delivery date is stored,
        // e.g. "abc" is saved as "" with no error. Before this, the update date is set from
        // createdDate when the DTO has none yet, and otherwise from the current time.
        if (deliveryDate == null) dto.setLieferdatum("");
        else dto.setLieferdatum(deliveryDate);
        // supplier number
        dto.setLiefenrantennr(supplierNumberField.getText());
        // name
        dto.setLiefenrantenadr1(nameField.getText());
        // address line 2
        dto.setLiefenrantenadr2(addressLine2Field.getText());
        // address line 3
        dto.setLiefenrantenadr3(addressLine3Field.getText());
        // street
        dto.setLiefenrantenadr4(streetField.getText());
        // city
        dto.setLiefenrantenadr5(cityField.getText());
        // country
        final String land = DialogUtils.getComboText(countryCombo);
        // The country is the combo's text, which may have been typed by hand. The two sums written
        // below are parsed back from the read-only fields, so they carry what the constructor or
        // updateTotals last displayed.
        dto.setLiefenrantenadr7(land == null ? null : land);
        // salutation (for contact person)
        dto.setLiefenrantenanrede(DialogUtils.getComboText(salutationCombo));
        // contact person name
        dto.setLiefenrantenname1(contactNameField.getText());
        // contact person phone
        dto.setLiefenrantentel(phoneField.getText());
        // contact person mailto
        dto.setLiefenrantenmail(emailField.getText());
        // netto sum
        dto.setNetto(TmBetrag.parseGuiToTmbetrag_OhneException(controller,nettoField.getText())
            .getTmbetragToDb());
        // brutto sum
        dto.setBrutto(TmBetrag.parseGuiToTmbetrag_OhneException(controller,
            bruttoField.getText()).getTmbetragToDb());
    }

    /**
     * <p>Opens {@link PositionDialog} to edit a single position.</p>
     */
    final void editPosition() {
        // Gives an empty array when no row is selected; the indexes go to getPosition unchanged.
        int[] sel = positionTable.getSelectedRows();

        // check for selection
        if (sel.length == 0) {
            // Uses the same message as the delete handler for an empty selection.
            controller.showMessage(controller.getText(785)); //keine_datenzeile_ausgewaehlt
            return; 
        }

        // restrain to single element selection
        if (sel.length != 1) return;

        // Only reached with exactly one selected row; a multi-row selection returns silently just
        // above.
        final int index = sel[0];
        LiefpositionDto d;
        try {
            // If the lookup throws, the user sees a generic error and no dialog opens.
            d = positionModel.getPosition(index);
        } catch (Exception ex) {
            controller.showError();
            return;
        }
        //opens position dialog
        PositionDialog dia = new PositionDialog(controller, new EditPositionListener(this),
                d, delivery.getIdLieferung(), false);
        // The edit dialog gets the existing position, the delivery id and false, while the add
        // handler passes null and true; the listener holds this panel.
        dia.setVisible(true);

    }

    /**
     * <p>Display supplier data.</p>
     * @param d
     */
    public final void setSupplier(LieferantDto d) {
        // Lieferantennr.
        supplierNumberField.setText(d.getNummer());
        // Name
        nameField.setText(d.getAdr_1());
        // Adresse 2
        addressLine2Field.setText(d.getAdr_2());
        // Adresse 3
        addressLine3Field.setText(d.getAdr_3());
        // Strasse
        streetField.setText(d.getAdr_4());
        // Ort
        cityField.setText(d.getAdr_5());
        // Land
        DialogUtils.selectComboItem(d.getAdr_7(), countryCombo);
        // Anrede Ansprechpartner
        DialogUtils.selectComboItem(d.getAnrede(), salutationCombo);
        // Name Ansprechpartner
        contactNameField.setText(d.getName1());
        // Telefon Ansprechpartner
        phoneField.setText(d.getTel());
        // Email Ansprechpartner
        emailField.setText(d.getMail());
    }

    /**
     * <p>Opens the {@link InputDialog} for a scanned code.</p>
     */
    final void openTemplateDialog() {
        // The listener gets this panel, so the dialog's result can reach it.
        InputDialog dia
                = new InputDialog(controller,
                new TemplateSelectedListener(this));
        // Text 230 is the prompt of the scan-code input.
        dia.setPromptText(230);
        // The prompt is set before setVisible, so it is in place when the dialog appears, even if
        // setVisible blocks.
        dia.setVisible(true);
    }

    /**
     * Updates total sums from all delivery item positions.
     */
    final void updateTotals() {
        //get neccessary data sources
        TmBetrag nettoSum = new TmBetrag();
        // Both sums start from an empty TmBetrag; the result of each plus is assigned back, so a
        // sum grows only through that assignment.
        TmBetrag bruttoSum = new TmBetrag();
        // Walks the whole position store, not positionList, and keeps only the entries whose
        // delivery id matches.
        List<LiefpositionDto> posList = controller
                .getDataStore().getLiefpositionStore().getLiefpositionen();
        // An explicit iterator over the store list; nothing is removed from the list during the
        // walk.
        Iterator<LiefpositionDto> it = posList.iterator();

        // add position data to sums
        while (it.hasNext()) {
            // Positions are picked by comparing the ids with ==; e.g. for delivery id 7, a
            // position with id 7 adds to both sums and one with id 8 is skipped.
            LiefpositionDto pos = it.next();
            // Check if position has same lieferung id
            if (pos.getIdLieferung() == delivery.getIdLieferung())
                try {
                    // Each stored amount is first converted from its database form; if a
                    // conversion throws, control goes to the catch below.
                    nettoSum = nettoSum.plus(
                            TmBetrag.getDbToTmbetrag(pos.getBetrNetto()));
                    bruttoSum = bruttoSum.plus(TmBetrag.
                            getDbToTmbetrag(pos.getBetrBrutto()));
            } catch (Exception ex) {
                // problem with database conversion
                JOptionPane.showMessageDialog(this, controller
                        .lookupText("es_ist_ein_fehler_aufgetreten."),
                        controller.lookupText("fehler"), //error
                        JOptionPane.ERROR_MESSAGE);
                // Returns before either field is written, so after a failure both fields keep the
                // sums they showed before.
                return;
            }
        }

        // display sums
        nettoField.setText(nettoSum.getTmbetragToGui(controller));
        // Both fields are written only after the whole loop has succeeded, so a partial sum is
        // never shown.
        bruttoField.setText(bruttoSum.getTmbetragToGui(controller));
    }


    /**
     * <p>Returns delivery number.</p>
     * @return
     * Delivery number
     */
    public final String getNumber() {
        // Returns the live text of the field, which may differ from the number stored on the
        // delivery until fillDto runs.
        return numberField.getText();
    }

    /**
     * <p>Refreshes parts of the panel</p>
     * @param selectedDto
     */
    public final void refresh(LiefpositionDto selectedDto) {
        // refresh data sources
        positionList.load(delivery.getIdLieferung());
        // update position list
        positionModel.fireTableDataChanged();
        // update count of positions
        countLabel.setText(""+positionTable.getRowCount());
        // select selected position if available
        if (selectedDto != null)
            selectPosition(selectedDto);
    }

    /**
     * <p>Selects and scrolls to provided position.</p>
     * @param d
     */
    private void selectPosition(LiefpositionDto d) {
        // A null target means nothing is selected.
        if (d == null) return; //no selection needed
        //linear search
        for (int i = 0; i < positionTable.getRowCount(); i++) {
            // A linear scan over all visible rows, so the cost grows with the number of positions.
            LiefpositionDto pos;
            try {
                pos = positionModel.getPosition(i);
            } catch (Exception ex) {
                // A row whose lookup throws is skipped; here the search goes on instead of failing
                // as editPosition does.
                continue;
            }
            // Compares by identity: only the very object the model returns matches, so an equal
            // copy made elsewhere is not found.
            if (d == pos) {
                //set and scroll selection
                ListSelectionModel model = positionTable.getSelectionModel();
                // Replaces any current selection with this single row.
                model.setSelectionInterval(i, i);
                // The rectangle of the row's first cell, with its spacing included, is scrolled
                // into view inside the scroll pane.
                positionTable.scrollRectToVisible(
                        positionTable.getCellRect(i, 0, true));
                //done
                return;
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any property or layout call, because the layout groups
        // below refer to every one of them.
        generalPanel = new javax.swing.JPanel();
        descriptionLabel = new javax.swing.JLabel();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        deliveryTypeCombo = new javax.swing.JComboBox();
        selectDeliveryTypeButton = new javax.swing.JButton();
        externalNumberLabel = new javax.swing.JLabel();
        externalNumberField = new javax.swing.JTextField();
        deliveryDateLabel = new javax.swing.JLabel();
        deliveryDateField = new javax.swing.JTextField();
        createdTimeLabel = new javax.swing.JLabel();
        createdDateLabel = new javax.swing.JLabel();
        updatedDateLabel = new javax.swing.JLabel();
        updatedTimeLabel = new javax.swing.JLabel();
        createdLabel = new javax.swing.JLabel();
        updatedLabel = new javax.swing.JLabel();
        statusCombo = new javax.swing.JComboBox();
        statusLabel = new javax.swing.JLabel();
        selectStatusButton = new javax.swing.JButton();
        supplierPanel = new javax.swing.JPanel();
        supplierNumberLabel = new javax.swing.JLabel();
        supplierNumberField = new javax.swing.JTextField();
        selectSupplierButton = new javax.swing.JButton();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        addressLine2Field = new javax.swing.JTextField();
        addressLine3Field = new javax.swing.JTextField();
        streetLabel = new javax.swing.JLabel();
        streetField = new javax.swing.JTextField();
        cityField = new javax.swing.JTextField();
        countryCombo = new javax.swing.JComboBox();
        postalCodeLabel = new javax.swing.JLabel();
        countryLabel = new javax.swing.JLabel();
        salutationCombo = new javax.swing.JComboBox();
        contactLabel = new javax.swing.JLabel();
        contactNameField = new javax.swing.JTextField();
        phoneField = new javax.swing.JTextField();
        emailField = new javax.swing.JTextField();
        emailLabel = new javax.swing.JLabel();
        phoneLabel = new javax.swing.JLabel();
        cityLabel = new javax.swing.JLabel();
        sumPanel = new javax.swing.JPanel();
        nettoLabel = new javax.swing.JLabel();
        bruttoLabel = new javax.swing.JLabel();
        nettoField = new javax.swing.JTextField();
        bruttoField = new javax.swing.JTextField();
        nettoCurrencyLabel = new javax.swing.JLabel();
        bruttoCurrencyLabel = new javax.swing.JLabel();
        articlePanel = new javax.swing.JPanel();
        tableScrollPane = new javax.swing.JScrollPane();
        positionTable = new javax.swing.JTable();
        addButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        countLabel = new javax.swing.JLabel();
        settingsButton = new javax.swing.JButton();
        // The scan button is the last widget created; its icon and listener are set further down.
        scanButton = new javax.swing.JButton();

        // The constructor replaces this border title with the looked-up text.
        generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Allgemeine Information"));

        // The constructor overwrites this caption and the other label texts below.
        descriptionLabel.setText("Bezeichnung:");

        numberLabel.setText("Nummer:");

        // The constructor clears this text and then sets the delivery's number.
        numberField.setText("jTextField3");

        // These items are removed by removeAllItems in the constructor before the real types are
        // added.
        deliveryTypeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        selectDeliveryTypeButton.setText("auswählen...");
        // Each anonymous listener only forwards the event to a private handler method further down
        // in this class.
        selectDeliveryTypeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectDeliveryTypeButtonActionPerformed(evt);
            }
        });

        // The constructor overwrites this caption with the looked-up text plus a colon.
        externalNumberLabel.setText("Externe Nummer:");

        // The constructor replaces this text with the delivery's external number.
        externalNumberField.setText("jTextField5");

        deliveryDateLabel.setText("Lieferungsdatum:");

        // A plain text field; fillDto parses its text as a date and stores "" when parsing fails.
        deliveryDateField.setText("jTextField1");

        // The four date and time labels are filled in the constructor from createdDate and
        // updatedDate.
        createdTimeLabel.setText("jLabel8");

        createdDateLabel.setText("jLabel9");

        updatedDateLabel.setText("jLabel10");

        updatedTimeLabel.setText("jLabel11");

        // Overwritten with the looked-up text in the constructor.
        createdLabel.setText("Createdt:");

        // Overwritten with the looked-up text in the constructor.
        updatedLabel.setText("Last Update:");

        // Cleared and refilled from the status store in the constructor.
        statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Overwritten with the looked-up text in the constructor.
        statusLabel.setText("Status:");

        // The constructor replaces this caption with the shared select text.
        selectStatusButton.setText("auswählen...");
        // Forwards to the handler that opens the status picker.
        selectStatusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectStatusButtonActionPerformed(evt);
            }
        });

        // The general panel uses a GroupLayout: a column of captions, then a column of inputs.
        GroupLayout generalPanelLayout = new GroupLayout(generalPanel);
        // The layout must be set on the panel it was built for; GroupLayout checks that the
        // container matches.
        generalPanel.setLayout(generalPanelLayout);
        // The caption column is right-aligned so the colons line up; the combos stretch up to
        // Short.MAX_VALUE beside select buttons at their preferred width; the date field is fixed
        // at 92 px and the number field at 133 px, followed by the external number caption and
        // field.
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(deliveryDateLabel)
                    .addComponent(numberLabel)
                    .addComponent(descriptionLabel)
                    .addComponent(createdLabel)
                    .addComponent(updatedLabel)
                    .addComponent(statusLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addComponent(deliveryTypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectDeliveryTypeButton))
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(generalPanelLayout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(updatedTimeLabel))
                            .addComponent(deliveryDateField, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .addGroup(generalPanelLayout.createSequentialGroup()
                                .addComponent(createdTimeLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createdDateLabel)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(externalNumberLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(externalNumberField))
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addComponent(statusCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectStatusButton)))
                .addContainerGap())
        );
        // Rows are baseline-aligned, top to bottom: type, number with external number, status,
        // delivery date, created, updated; the first row gap is a fixed 8 px, and the final
        // container gap takes up any extra height.
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionLabel)
                    .addComponent(deliveryTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectDeliveryTypeButton))
                .addGap(8, 8, 8)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(externalNumberLabel)
                    .addComponent(externalNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusLabel)
                    .addComponent(selectStatusButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deliveryDateLabel)
                    .addComponent(deliveryDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createdTimeLabel)
                    .addComponent(createdDateLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedDateLabel)
                    .addComponent(updatedTimeLabel)
                    .addComponent(updatedLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The constructor replaces this border title with the looked-up text.
        supplierPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferant"));

        // Overwritten with the looked-up text in the constructor.
        supplierNumberLabel.setText("Lieferantennummer:");

        // Not editable, so the supplier number only changes through the delivery's stored value or
        // setSupplier.
        supplierNumberField.setEditable(false);
        // Replaced by the delivery's supplier number in the constructor.
        supplierNumberField.setText("jTextField6");

        // The constructor replaces this caption with the shared select text.
        selectSupplierButton.setText("auswählen...");
        // Forwards to the handler that opens the supplier dialog.
        selectSupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectSupplierButtonActionPerformed(evt);
            }
        });

        // Overwritten with the looked-up text in the constructor.
        nameLabel.setText("Name:");

        // Replaced by the delivery's first address line in the constructor.
        nameField.setText("jTextField7");

        // Replaced by the delivery's second address line in the constructor.
        addressLine2Field.setText("jTextField8");

        // Replaced by the delivery's third address line in the constructor.
        addressLine3Field.setText("jTextField9");

        // Overwritten with the looked-up text in the constructor.
        streetLabel.setText("Straße, Hausnummer:");

        // Replaced by the delivery's fourth address line in the constructor.
        streetField.setText("jTextField10");

        // Replaced by the delivery's fifth address line in the constructor.
        cityField.setText("jTextField11");

        // Editable, so the country can be typed in; fillDto reads the combo's text, not only a
        // list entry.
        countryCombo.setEditable(true);
        // These items are removed in the constructor before the Kundenland entries are added.
        countryCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        postalCodeLabel.setText("Postleitzahl:");

        // Overwritten with the looked-up text in the constructor.
        countryLabel.setText("Land:");

        // Editable like the country combo, so a salutation outside the three entries can be
        // entered.
        salutationCombo.setEditable(true);
        // These items are removed in the constructor before the blank entry and the two
        // salutations are added.
        salutationCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Overwritten with the looked-up text in the constructor.
        contactLabel.setText("Ansprechpartner:");

        // Replaced by the contact name in the constructor.
        contactNameField.setText("jTextField12");

        // Replaced by the contact phone number in the constructor.
        phoneField.setText("jTextField13");

        // Replaced by the contact e-mail address in the constructor.
        emailField.setText("jTextField14");

        // Overwritten with the looked-up text in the constructor.
        emailLabel.setText("E-Mail:");

        // Overwritten with the looked-up text in the constructor.
        phoneLabel.setText("Telefon:");

        // Overwritten with the looked-up text in the constructor.
        cityLabel.setText("Ort:");

        // The supplier panel follows the same pattern: right-aligned captions, with the inputs
        // beside them.
        GroupLayout supplierPanelLayout = new GroupLayout(supplierPanel);
        // Set on the same panel that the layout was built for.
        supplierPanel.setLayout(supplierPanelLayout);
        // The inputs share one leading column; the supplier number field is fixed at 88 px next to
        // its select button, the street field is fixed at 85 px with the city caption and field
        // after it, and the salutation combo keeps its preferred width while the contact name
        // takes the rest.
        supplierPanelLayout.setHorizontalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(nameLabel)
                    .addComponent(supplierNumberLabel)
                    .addComponent(streetLabel)
                    .addComponent(postalCodeLabel)
                    .addComponent(countryLabel)
                    .addComponent(contactLabel)
                    .addComponent(emailLabel)
                    .addComponent(phoneLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameField)
                    .addComponent(addressLine2Field)
                    .addComponent(addressLine3Field)
                    .addComponent(countryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(supplierPanelLayout.createSequentialGroup()
                        .addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(contactNameField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
                    .addComponent(phoneField)
                    .addComponent(emailField)
                    .addGroup(supplierPanelLayout.createSequentialGroup()
                        .addComponent(supplierNumberField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectSupplierButton)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(supplierPanelLayout.createSequentialGroup()
                        .addComponent(streetField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityField)))
                .addContainerGap())
        );
        // Fixed 18 px gaps split the panel into three blocks: supplier number, then the address
        // lines and country, then salutation, name, phone and e-mail.
        supplierPanelLayout.setVerticalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(supplierNumberLabel)
                    .addComponent(supplierNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectSupplierButton))
                .addGap(18, 18, 18)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addressLine2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressLine3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(streetLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(streetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(postalCodeLabel)
                    .addComponent(cityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(countryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryLabel))
                .addGap(18, 18, 18)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(contactNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(contactLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(phoneLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The constructor replaces this border title with the looked-up text.
        sumPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

        // Overwritten with the looked-up text in the constructor.
        nettoLabel.setText("Netto:");

        // Overwritten with the looked-up text in the constructor.
        bruttoLabel.setText("Brutto:");

        // Read-only and right-aligned, so the figures line up; only the constructor and
        // updateTotals write it.
        nettoField.setEditable(false);
        nettoField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        nettoField.setText("jTextField2");

        // Read-only and right-aligned like the netto field; written by the constructor and
        // updateTotals.
        bruttoField.setEditable(false);
        bruttoField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        bruttoField.setText("jTextField4");

        // Replaced by the controller's currency symbol in the constructor.
        nettoCurrencyLabel.setText("jLabel7");

        // Replaced by the controller's currency symbol in the constructor.
        bruttoCurrencyLabel.setText("jLabel12");

        // The sum panel puts captions, amount fields and currency labels in three columns.
        GroupLayout sumPanelLayout = new GroupLayout(sumPanel);
        // Set on the sum panel that the layout was built for.
        sumPanel.setLayout(sumPanelLayout);
        // The field column is a non-resizable group, so both amount fields get the same width,
        // which nettoField sets with a preferred width of 100 px.
        sumPanelLayout.setHorizontalGroup(
            sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bruttoLabel)
                    .addComponent(nettoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(nettoField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(bruttoField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nettoCurrencyLabel)
                    .addComponent(bruttoCurrencyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Netto and brutto sit in two rows, each with its caption, field and currency label.
        sumPanelLayout.setVerticalGroup(
            sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nettoLabel)
                    .addComponent(nettoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nettoCurrencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bruttoLabel)
                    .addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bruttoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(bruttoCurrencyLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The constructor replaces this border title with the looked-up text.
        articlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikeln"));

        // This 4x4 model is replaced by positionModel in the constructor.
        positionTable.setModel(new javax.swing.table.DefaultTableModel(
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
        // Every row is drawn 20 px high.
        positionTable.setRowHeight(20);
        // Every click goes to positionDoubleClick, which acts only on a click count of 2.
        positionTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                positionDoubleClick(evt);
            }
        });
        // The table sits in the scroll pane's viewport, which also shows its column header.
        tableScrollPane.setViewportView(positionTable);

        // Button icons are loaded by name from the classpath root.
        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        // The empty tooltip is replaced with a looked-up text in the constructor, as for the other
        // buttons.
        addButton.setToolTipText("");
        addButton.setName(""); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        // Opens the edit dialog for the single selected position.
        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText("");
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        // Deletes all selected positions after the user confirms.
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        // The constructor and refresh replace this with the row count as plain digits; e.g. three
        // rows show "3".
        countLabel.setText("[0]");

        // The constructor sets its tooltip from a looked-up text.
        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        // Opens the input dialog for a scanned code.
        scanButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/scancode24.png"))); // NOI18N
        scanButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scanButtonActionPerformed(evt);
            }
        });

        // The article panel holds a button row above the position table.
        GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
        // Set on the article panel that the layout was built for.
        articlePanel.setLayout(articlePanelLayout);
        // Add, scan, delete and edit sit left at 33 px each; a stretching gap pushes the count
        // label and the settings button to the right edge; the table is at least 296 px wide.
        articlePanelLayout.setHorizontalGroup(
            articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                    .addGroup(articlePanelLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scanButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The buttons sit in one 33 px row, with the count label aligned to their bottom; the
        // table below takes all remaining height, 503 px preferred.
        articlePanelLayout.setVerticalGroup(
            articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(countLabel, GroupLayout.Alignment.TRAILING))
                    .addComponent(scanButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The panel itself is laid out in two columns.
        GroupLayout layout = new GroupLayout(this);
        // Set on this panel, which the layout was built for.
        this.setLayout(layout);
        // The left column stacks supplier and general panels in a non-resizable group, so both
        // share its width; the right column holds the sum and article panels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(supplierPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(generalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sumPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // On the right the sum panel keeps its preferred height and the article panel stretches;
        // on the left the general and supplier panels keep their preferred height above a gap that
        // grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(sumPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(generalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(supplierPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
            )
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The scan button only opens the template dialog.
     */
    private void scanButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_scanButtonActionPerformed
        // open template dialog
        openTemplateDialog();
}//GEN-LAST:event_scanButtonActionPerformed

private void settingsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_settingsButtonActionPerformed
}//GEN-LAST:event_settingsButtonActionPerformed

/**
 * The first click of a double click already selects the row through the table's own mouse
 * handling, so editPosition finds a selection; a null event is ignored.
 */
private void positionDoubleClick(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_positionDoubleClick
        // check for double clicks
        if (evt != null && evt.getClickCount() == 2)
            //edit selected position
            editPosition();
}//GEN-LAST:event_positionDoubleClick

/**
 * A delivery with id -1 notifies the form context first. The id is read again afterwards, so the
 * position dialog opens in the same click only if that notification gave the delivery an id; if
 * the id is still -1, nothing opens.
 */
private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // delivery without id: notify the form first
        if (delivery.getIdLieferung() == -1)
            formContext.fireChange(11);
        // create a new position
        if (delivery.getIdLieferung() != -1)
            new PositionDialog(controller,
                    new NewPositionListener(this), null, delivery.getIdLieferung(), true);
}//GEN-LAST:event_addButtonActionPerformed

/**
 * Unlike editing, deleting works on any number of selected rows.
 */
private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        // check if row is selected
        int[] sel = positionTable.getSelectedRows();
        // With no selection the user sees the same message as in editPosition, and nothing is
        // deleted.
        if (sel.length == 0) {
            controller.showMessage(controller
                    .getText(785));
            return;
        }
        // collect selected positions
        List<LiefpositionDto> toDelete = new ArrayList<>();
        // Builds the list of factors shown in the confirmation, one line per position; e.g.
        // factors 2 and 5 give "\n2\n5".
        String factors = "";
        // Every selected row is looked up before any deletion starts.
        for (int i = 0; i < sel.length; i++) {
            // Each index is a row index in the table, which getPosition maps to its DTO.
            final int index = sel[i];
            LiefpositionDto d;
            try {
                // If any lookup throws, the whole delete stops before the dialog opens, so no
                // position is removed.
                d = positionModel.getPosition(index);
            } catch (Exception ex) {
                controller.showError();
                return;
            }
            // A null result is skipped and is neither deleted nor listed in the message.
            if (d != null) {
                toDelete.add(d);
                factors = factors + "\n" + d.getFaktor();
            }
        }
        // compose warning message
        final String warning = controller
                .getText(364);
        // confirm by user
        int response = JOptionPane.showConfirmDialog(null,
                warning + "\n" + factors, controller.getText(60),
                JOptionPane.YES_NO_OPTION);
        // Only YES deletes; NO or closing the dialog changes nothing. After the store deletions,
        // updateTotals reads the store without the removed positions, and refresh(null) reloads
        // the list and clears the row selection to restore.
        if (response == JOptionPane.YES_OPTION) {
            //confirmed - delete all selected positions
            for (LiefpositionDto d : toDelete)
                controller.getDataStore().getLiefpositionStore().delete(d);
            //update sums
            updateTotals();
            // Comes after updateTotals, so the sum fields already show the new totals when the
            // form context is notified.
            formContext.fireChange(11);
            // update list after DELETION
            refresh(null);
        }
}//GEN-LAST:event_deleteButtonActionPerformed

/**
 * The edit button and a double click share the same path.
 */
private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
    //open selection dialog
    editPosition();
}//GEN-LAST:event_editButtonActionPerformed

/**
 * The supplier dialog gets a listener that holds this panel.
 */
private void selectSupplierButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectSupplierButtonActionPerformed
    SelectSupplierDialog dia = new SelectSupplierDialog(controller,
        new SupplierSelectedListener(this));
    // Shows the dialog; the supplier fields are written only through setSupplier.
    dia.setVisible(true);
}//GEN-LAST:event_selectSupplierButtonActionPerformed

/**
 * The picker's model gets the status combo's current text; the listener holds this panel.
 */
private void selectStatusButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectStatusButtonActionPerformed
        //selection dialog for delivery status
        ItemPickerDialog dia = new ItemPickerDialog(controller,
                new LieferungStatusSelectionModel(controller, DialogUtils.getComboText(statusCombo)),
                new StatusSelectedListener(this));
        // Shows the status picker.
        dia.setVisible(true);
}//GEN-LAST:event_selectStatusButtonActionPerformed

/**
 * Same as the status picker, with the delivery type combo's current text and a type listener.
 */
private void selectDeliveryTypeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectDeliveryTypeButtonActionPerformed
        //selection dialog for delivery type
        ItemPickerDialog dia = new ItemPickerDialog(controller,
                new LieferungsartSelectionModel(controller, DialogUtils.getComboText(deliveryTypeCombo)),
                new DeliveryTypeSelectedListener(this));
        // Shows the delivery type picker.
        dia.setVisible(true);
}//GEN-LAST:event_selectDeliveryTypeButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JTextField addressLine2Field;
    private javax.swing.JTextField addressLine3Field;
    private javax.swing.JPanel articlePanel;
    private javax.swing.JLabel bruttoCurrencyLabel;
    /**
     * Read-only; shows the brutto sum in GUI format.
     */
    private javax.swing.JTextField bruttoField;
    private javax.swing.JLabel bruttoLabel;
    private javax.swing.JLabel cityLabel;
    private javax.swing.JTextField cityField;
    private javax.swing.JLabel contactLabel;
    private javax.swing.JTextField contactNameField;
    /**
     * Shows the number of table rows.
     */
    private javax.swing.JLabel countLabel;
    private javax.swing.JComboBox countryCombo;
    private javax.swing.JLabel countryLabel;
    private javax.swing.JLabel createdDateLabel;
    private javax.swing.JLabel createdLabel;
    private javax.swing.JLabel createdTimeLabel;
    private javax.swing.JButton deleteButton;
    /**
     * Not private, like statusCombo and positionTable, so other classes in this package can reach
     * it directly.
     */
    javax.swing.JComboBox deliveryTypeCombo;
    private javax.swing.JLabel deliveryDateLabel;
    /**
     * Parsed as a date by fillDto.
     */
    private javax.swing.JTextField deliveryDateField;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JButton editButton;
    private javax.swing.JLabel emailLabel;
    private javax.swing.JTextField emailField;
    private javax.swing.JLabel externalNumberLabel;
    private javax.swing.JTextField externalNumberField;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nettoCurrencyLabel;
    /**
     * Read-only; shows the netto sum in GUI format.
     */
    private javax.swing.JTextField nettoField;
    private javax.swing.JLabel nettoLabel;
    /**
     * Its live text is what getNumber returns.
     */
    private javax.swing.JTextField numberField;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JLabel phoneLabel;
    private javax.swing.JTextField phoneField;
    private javax.swing.JLabel postalCodeLabel;
    /**
     * Package-private; its model is positionModel, set in the constructor.
     */
    javax.swing.JTable positionTable;
    private javax.swing.JButton scanButton;
    private javax.swing.JButton selectDeliveryTypeButton;
    private javax.swing.JButton selectStatusButton;
    private javax.swing.JButton selectSupplierButton;
    private javax.swing.JButton settingsButton;
    /**
     * Editable; its first entry is blank.
     */
    private javax.swing.JComboBox salutationCombo;
    private javax.swing.JLabel streetLabel;
    private javax.swing.JTextField streetField;
    /**
     * Package-private like deliveryTypeCombo; filled from the status store.
     */
    javax.swing.JComboBox statusCombo;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JPanel sumPanel;
    private javax.swing.JPanel supplierPanel;
    private javax.swing.JLabel supplierNumberLabel;
    /**
     * Read-only; written only from the delivery or by setSupplier.
     */
    private javax.swing.JTextField supplierNumberField;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JLabel updatedDateLabel;
    private javax.swing.JLabel updatedLabel;
    private javax.swing.JLabel updatedTimeLabel;
    // End of variables declaration//GEN-END:variables

}
