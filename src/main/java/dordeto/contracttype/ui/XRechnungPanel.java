/*
 * Edits the seller, payment and zero-VAT invoice settings kept by the Controller under
 * "xrechnung.*" keys. The constructor builds the components, fills them through loadValues, and
 * then registers each input with ComponentBinder under an action code. onAction uses those codes
 * to enable the save button, recompute which fields are editable and follow changes of the tax
 * category. saveValues writes every input back to the Controller. The loaded flag is false while
 * the fields are being filled, and isReady reports it.
 */
package dordeto.contracttype.ui;

import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import dordeto.Controller;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;

public final class XRechnungPanel extends JPanel implements DialogCallback {
    // Tax category codes, in the same order as the entries of the category combo box
    private static final String[] CATEGORY_CODES = {"O", "E", "Z", "AE"};
    /**
     * Assigned only after initComponents has run; initComponents does not use it, but loadValues
     * does.
     */
    private Controller controller;
    /**
     * Combo index of the category last applied; onAction compares a new selection against it to
     * detect a real change and to recognise the default reason of the previous category.
     */
    private int selectedCategory = 0;
    /**
     * Cleared at the start of loadValues and set again at its end; the constructor also sets it
     * after the last binding, and isReady returns it.
     */
    private boolean loaded = false;
    private ButtonGroup buttonGroup1 = new ButtonGroup();
    private JPanel sellerPanel = new JPanel();
    private JLabel sellerNameLabel;
    private JLabel streetLabel;
    private JLabel zipLabel;
    private JLabel cityLabel;
    private JLabel countryLabel;
    private JLabel vatIdLabel;
    private JLabel taxNumberLabel;
    private JTextField sellerNameField;
    private JTextField streetField;
    private JTextField zipField;
    private JTextField cityField;
    private JTextField countryField;
    private JTextField vatIdField;
    private JTextField taxNumberField;
    private JCheckBox noVatIdCheckBox;
    private JTextField contactPersonField;
    private JTextField emailField;
    private JTextField phoneField;
    private JLabel contactPersonLabel;
    private JLabel emailLabel;
    private JLabel phoneLabel;
    private JCheckBox attachXmlCheckBox;
    private JButton saveButton;
    private JPanel paymentPanel;
    private JLabel paymentTypeLabel;
    private JRadioButton transferRadio;
    private JLabel accountHolderLabel;
    private JTextField accountHolderField;
    private JLabel transferIbanLabel;
    private JTextField transferIbanField;
    private JRadioButton directDebitRadio;
    private JLabel mandateRefLabel;
    private JTextField mandateRefField;
    private JLabel creditorIdLabel;
    private JTextField creditorIdField;
    private JLabel debitIbanLabel;
    private JTextField debitIbanField;
    private JPanel zeroVatPanel;
    private JLabel vatCategoryLabel;
    private JComboBox<String> vatCategoryCombo;
    private JLabel exemptionReasonLabel;
    private JTextField exemptionReasonField;
    private JLabel noteLabel;

    /**
     * Maps a tax category code to its default exemption reason. "Z" yields an empty string, and
     * every code not listed, "O" included, falls to the default branch. A switch on a String
     * throws NullPointerException for null, so callers must pass a code; all callers here pass an
     * entry of CATEGORY_CODES.
     */
    public static String reasonForCategory(String category) {
        switch (category) {
            case "AE":
                return "Steuerschuldnerschaft des Leistungsempfängers (§ 13b UStG)";
            case "E":
                return "Steuerfreie Leistung";
            case "Z":
                return "";
            default:
                return "Nicht steuerbarer Umsatz";
        }
    }

    /**
     * Order matters: initComponents must create the components before loadValues touches them, and
     * controller must be set before loadValues calls getText and getSetting on it.
     */
    public XRechnungPanel(Controller controller) {
        initComponents();
        this.controller = controller;
        loadValues();
        // Every plain input is bound with code 0, which onAction treats as an edited value.
        ComponentBinder.bind(this, this.sellerNameField, 0);
        ComponentBinder.bind(this, this.streetField, 0);
        ComponentBinder.bind(this, this.zipField, 0);
        ComponentBinder.bind(this, this.cityField, 0);
        ComponentBinder.bind(this, this.countryField, 0);
        ComponentBinder.bind(this, this.vatIdField, 0);
        ComponentBinder.bind(this, this.taxNumberField, 0);
        ComponentBinder.bind(this, this.noVatIdCheckBox, 0);
        ComponentBinder.bind(this, this.contactPersonField, 0);
        ComponentBinder.bind(this, this.emailField, 0);
        ComponentBinder.bind(this, this.phoneField, 0);
        ComponentBinder.bind(this, this.attachXmlCheckBox, 0);
        ComponentBinder.bind(this, this.accountHolderField, 0);
        ComponentBinder.bind(this, this.transferIbanField, 0);
        ComponentBinder.bind(this, this.mandateRefField, 0);
        ComponentBinder.bind(this, this.creditorIdField, 0);
        ComponentBinder.bind(this, this.debitIbanField, 0);
        ComponentBinder.bind(this, this.transferRadio, 0);
        ComponentBinder.bind(this, this.directDebitRadio, 0);
        // Only the category combo uses code 2, so a selection change takes onAction's branch that
        // may replace the exemption reason.
        ComponentBinder.bind(this, this.vatCategoryCombo, 2);
        ComponentBinder.bind(this, this.exemptionReasonField, 0);
        this.loaded = true;
    }

    /**
     * Clears every text field first, so a key without a stored setting leaves its field empty
     * instead of keeping an older value. It then copies each stored setting into its field.
     * Finally it derives the category and reason and applies the enable rules.
     */
    public final void loadValues() {
        this.loaded = false;
        this.sellerNameField.setText("");
        this.streetField.setText("");
        this.zipField.setText("");
        this.cityField.setText("");
        this.countryField.setText("");
        this.vatIdField.setText("");
        this.vatIdField.setText("");
        this.taxNumberField.setText("");
        this.contactPersonField.setText("");
        this.emailField.setText("");
        this.phoneField.setText("");
        this.accountHolderField.setText("");
        this.transferIbanField.setText("");
        this.mandateRefField.setText("");
        this.creditorIdField.setText("");
        this.debitIbanField.setText("");
        // The checkbox and button captions come from the Controller by numeric id and replace the
        // texts set in initComponents.
        this.attachXmlCheckBox.setText(this.controller.getText(1469));
        this.attachXmlCheckBox.setSelected(false);
        this.saveButton.setText(this.controller.getText(4));
        // Freshly loaded values match what is stored, so saving is disabled until onAction reports
        // an edit.
        this.saveButton.setEnabled(false);
        this.controller.getSettings();
        if (this.controller.getSetting("xrechnung.steller_1") != null) {
            this.sellerNameField.setText(this.controller.getSetting("xrechnung.steller_1"));
        }
        if (this.controller.getSetting("xrechnung.steller_2") != null) {
            this.streetField.setText(this.controller.getSetting("xrechnung.steller_2"));
        }
        if (this.controller.getSetting("xrechnung.steller_3") != null) {
            this.zipField.setText(this.controller.getSetting("xrechnung.steller_3"));
        }
        if (this.controller.getSetting("xrechnung.steller_4") != null) {
            this.cityField.setText(this.controller.getSetting("xrechnung.steller_4"));
        }
        if (this.controller.getSetting("xrechnung.steller_5") != null) {
            this.countryField.setText(this.controller.getSetting("xrechnung.steller_5"));
        }
        if (this.controller.getSetting("xrechnung.steller_6") != null) {
            this.vatIdField.setText(this.controller.getSetting("xrechnung.steller_6"));
        }
        if (this.controller.getSetting("xrechnung.steller_7") != null) {
            this.taxNumberField.setText(this.controller.getSetting("xrechnung.steller_7"));
        }
        // Only the exact string "1" selects the checkbox; saveValues writes 1 or 0 through
        // putIntSetting.
        if (this.controller.getSetting("xrechnung.steller_8") != null && this.controller.getSetting("xrechnung.steller_8").equals("1")) {
            this.noVatIdCheckBox.setSelected(true);
        }
        if (this.controller.getSetting("xrechnung.steller_9") != null) {
            this.contactPersonField.setText(this.controller.getSetting("xrechnung.steller_9"));
        }
        if (this.controller.getSetting("xrechnung.steller_10") != null) {
            this.emailField.setText(this.controller.getSetting("xrechnung.steller_10"));
        }
        if (this.controller.getSetting("xrechnung.steller_11") != null) {
            this.phoneField.setText(this.controller.getSetting("xrechnung.steller_11"));
        }
        if (this.controller.getSetting("xrechnung.mail_anhang") != null && this.controller.getSetting("xrechnung.mail_anhang").equals("1")) {
            this.attachXmlCheckBox.setSelected(true);
        }
        // "1" stands for direct debit; saveValues writes 0 when the transfer radio is selected and
        // 1 otherwise.
        if (this.controller.getSetting("xrechnung.zahldat_1") != null && this.controller.getSetting("xrechnung.zahldat_1").equals("1")) {
            this.directDebitRadio.setSelected(true);
        }
        if (this.controller.getSetting("xrechnung.zahldat_2") != null) {
            this.accountHolderField.setText(this.controller.getSetting("xrechnung.zahldat_2"));
        }
        if (this.controller.getSetting("xrechnung.zahldat_3") != null) {
            this.transferIbanField.setText(this.controller.getSetting("xrechnung.zahldat_3"));
        }
        if (this.controller.getSetting("xrechnung.zahldat_4") != null) {
            this.mandateRefField.setText(this.controller.getSetting("xrechnung.zahldat_4"));
        }
        if (this.controller.getSetting("xrechnung.zahldat_5") != null) {
            this.creditorIdField.setText(this.controller.getSetting("xrechnung.zahldat_5"));
        }
        if (this.controller.getSetting("xrechnung.zahldat_6") != null) {
            this.debitIbanField.setText(this.controller.getSetting("xrechnung.zahldat_6"));
        }
        // A missing category setting counts as "O", the first combo entry.
        String category = this.controller.getSetting("xrechnung.ust0_kategorie");
        if (category == null) {
            category = "O";
        }
        // Unknown codes give indexOf -1 and fall back to index 0. For example, stored "AE" selects
        // index 3, a missing setting selects index 0 via "O", and an unlisted code also selects
        // index 0.
        int index = Arrays.asList(CATEGORY_CODES).indexOf(category);
        this.vatCategoryCombo.setSelectedIndex(index < 0 ? 0 : index);
        // Synchronising selectedCategory here keeps the first category change in onAction from
        // comparing against a stale index.
        this.selectedCategory = this.vatCategoryCombo.getSelectedIndex();
        String reason = this.controller.getSetting("xrechnung.ust0_grund");
        // A missing or blank reason is replaced by the category default. For example, category "E"
        // with no stored reason gives "Steuerfreie Leistung", and "Z" gives an empty field.
        if (reason == null || reason.trim().isEmpty()) {
            reason = reasonForCategory(CATEGORY_CODES[this.selectedCategory]);
        }
        this.exemptionReasonField.setText(reason);
        // Runs after both flags and the category are loaded, because the enable rules read the
        // checkbox, the radio and the combo.
        updateFieldStates();
        this.loaded = true;
    }

    @Override
    public final boolean isReady() {
        return this.loaded;
    }

    // 0 = a value was edited, 1 = save, 2 = tax category changed; other codes are ignored
    @Override
    public final void onAction(int actionCode) {
        if (actionCode != 0) {
            if (actionCode == 1) {
                saveValues();
                return;
            }
            if (actionCode != 2) {
                return;
            }
            // getSelectedIndex is -1 when the combo has no selection; the check skips that case
            // and a reselection of the same category.
            int index = this.vatCategoryCombo.getSelectedIndex();
            if (index >= 0 && index != this.selectedCategory) {
                // Trimmed so that a default text surrounded by spaces is still recognised as the
                // default. For example, with "E" (index 1) active and the field holding
                // "Steuerfreie Leistung", choosing "AE" (index 3) replaces it with the § 13b text,
                // whereas a text the user typed is kept.
                String reason = this.exemptionReasonField.getText().trim();
                // Only replace the reason if the user has not entered an own text
                if (reason.isEmpty() || reason.equals(reasonForCategory(CATEGORY_CODES[this.selectedCategory]))) {
                    this.exemptionReasonField.setText(reasonForCategory(CATEGORY_CODES[index]));
                }
                // Updated even when the reason was kept, so the next change compares against this
                // category's default.
                this.selectedCategory = index;
            }
        }
        this.saveButton.setEnabled(true);
        updateFieldStates();
    }

    /**
     * Derives editability from the current selections. The VAT id field is disabled while the
     * no-VAT-id checkbox is ticked. The transfer and direct debit field groups are mutually
     * exclusive, following the radio buttons. The category combo and the reason field are locked
     * while the checkbox is ticked.
     */
    private void updateFieldStates() {
        if (this.noVatIdCheckBox.isSelected()) {
            FieldUtil.setFieldEnabled(this.vatIdField, false);
        } else {
            FieldUtil.setFieldEnabled(this.vatIdField, true);
        }
        if (this.transferRadio.isSelected()) {
            FieldUtil.setFieldEnabled(this.accountHolderField, true);
            FieldUtil.setFieldEnabled(this.transferIbanField, true);
            FieldUtil.setFieldEnabled(this.mandateRefField, false);
            FieldUtil.setFieldEnabled(this.creditorIdField, false);
            FieldUtil.setFieldEnabled(this.debitIbanField, false);
        } else {
            FieldUtil.setFieldEnabled(this.accountHolderField, false);
            FieldUtil.setFieldEnabled(this.transferIbanField, false);
            FieldUtil.setFieldEnabled(this.mandateRefField, true);
            FieldUtil.setFieldEnabled(this.creditorIdField, true);
            FieldUtil.setFieldEnabled(this.debitIbanField, true);
        }
        boolean noVat = this.noVatIdCheckBox.isSelected();
        this.vatCategoryCombo.setEnabled(!noVat);
        // The index check must come before the array access, and && short-circuits to guarantee
        // that. For example, "Z" at index 2 disables the reason field, and no selection (-1)
        // disables it without indexing CATEGORY_CODES.
        FieldUtil.setFieldEnabled(this.exemptionReasonField, !noVat && this.vatCategoryCombo.getSelectedIndex() >= 0 && !CATEGORY_CODES[this.vatCategoryCombo.getSelectedIndex()].equals("Z"));
    }

    /**
     * Stores each text field exactly as typed, except the reason, which is trimmed. Booleans are
     * stored as the integers 1 or 0, matching the "1" test in loadValues. It is package-private,
     * so other classes in this package can call it as well as onAction.
     */
    final void saveValues() {
        this.controller.putSetting("xrechnung.steller_1", this.sellerNameField.getText());
        this.controller.putSetting("xrechnung.steller_2", this.streetField.getText());
        this.controller.putSetting("xrechnung.steller_3", this.zipField.getText());
        this.controller.putSetting("xrechnung.steller_4", this.cityField.getText());
        this.controller.putSetting("xrechnung.steller_5", this.countryField.getText());
        this.controller.putSetting("xrechnung.steller_6", this.vatIdField.getText());
        this.controller.putSetting("xrechnung.steller_7", this.taxNumberField.getText());
        if (this.noVatIdCheckBox.isSelected()) {
            this.controller.putIntSetting("xrechnung.steller_8", 1);
        } else {
            this.controller.putIntSetting("xrechnung.steller_8", 0);
        }
        this.controller.putSetting("xrechnung.steller_9", this.contactPersonField.getText());
        this.controller.putSetting("xrechnung.steller_10", this.emailField.getText());
        this.controller.putSetting("xrechnung.steller_11", this.phoneField.getText());
        if (this.attachXmlCheckBox.isSelected()) {
            this.controller.putIntSetting("xrechnung.mail_anhang", 1);
        } else {
            this.controller.putIntSetting("xrechnung.mail_anhang", 0);
        }
        if (this.transferRadio.isSelected()) {
            this.controller.putIntSetting("xrechnung.zahldat_1", 0);
        } else {
            this.controller.putIntSetting("xrechnung.zahldat_1", 1);
        }
        this.controller.putSetting("xrechnung.zahldat_2", this.accountHolderField.getText());
        this.controller.putSetting("xrechnung.zahldat_3", this.transferIbanField.getText());
        this.controller.putSetting("xrechnung.zahldat_4", this.mandateRefField.getText());
        this.controller.putSetting("xrechnung.zahldat_5", this.creditorIdField.getText());
        this.controller.putSetting("xrechnung.zahldat_6", this.debitIbanField.getText());
        // No selection (-1) is stored as index 0, code "O", the same default loadValues uses for a
        // missing setting.
        int categoryIndex = this.vatCategoryCombo.getSelectedIndex() < 0 ? 0 : this.vatCategoryCombo.getSelectedIndex();
        this.controller.putSetting("xrechnung.ust0_kategorie", CATEGORY_CODES[categoryIndex]);
        this.controller.putSetting("xrechnung.ust0_grund", this.exemptionReasonField.getText().trim());
        // Disabled after writing so the button reflects that the inputs match the stored settings.
        this.saveButton.setEnabled(false);
    }

    /**
     * Builds the three titled panels and the save button and arranges them with GroupLayout. The
     * initial texts of the text fields are replaced when loadValues clears or fills every text
     * field.
     */
    private void initComponents() {
        this.sellerPanel.setBorder(BorderFactory.createTitledBorder("Rechnungssteller"));
        this.sellerNameLabel = new JLabel();
        this.sellerNameLabel.setText("Name Rechnungssteller:");
        this.streetLabel = new JLabel();
        this.streetLabel.setText("Straße Hausnummer:");
        this.zipLabel = new JLabel();
        this.zipLabel.setText("PLZ:");
        this.cityLabel = new JLabel();
        this.cityLabel.setText("Ort:");
        this.countryLabel = new JLabel();
        this.countryLabel.setText("Land:");
        this.vatIdLabel = new JLabel();
        this.vatIdLabel.setText("Umsatzsteuer-ID:");
        this.taxNumberLabel = new JLabel();
        this.taxNumberLabel.setText("Steuernummer:");
        this.sellerNameField = new JTextField();
        this.sellerNameField.setText("jTextField1");
        this.streetField = new JTextField();
        this.streetField.setText("jTextField2");
        this.zipField = new JTextField();
        this.zipField.setText("jTextField3");
        this.cityField = new JTextField();
        this.cityField.setText("jTextField4");
        this.countryField = new JTextField();
        this.countryField.setText("jTextField5");
        this.vatIdField = new JTextField();
        this.vatIdField.setText("jTextField6");
        this.taxNumberField = new JTextField();
        this.taxNumberField.setText("jTextField7");
        this.noVatIdCheckBox = new JCheckBox();
        this.noVatIdCheckBox.setText("Keine Umsatzsteuer-ID / Kleinunternehmer gem. § 19 UStG");
        this.contactPersonField = new JTextField();
        this.contactPersonField.setText("jTextField13");
        this.emailField = new JTextField();
        this.emailField.setText("jTextField14");
        this.phoneField = new JTextField();
        this.phoneField.setText("jTextField15");
        this.contactPersonLabel = new JLabel();
        this.contactPersonLabel.setText("Ansprechpartner:");
        this.emailLabel = new JLabel();
        this.emailLabel.setText("E-Mail:");
        this.phoneLabel = new JLabel();
        this.phoneLabel.setText("Telefonnummer:");
        this.attachXmlCheckBox = new JCheckBox();
        this.attachXmlCheckBox.setText("XRechnung-XML automatisch an E-Mail anhängen");
        GroupLayout sellerPanelLayout = new GroupLayout(this.sellerPanel);
        this.sellerPanel.setLayout(sellerPanelLayout);
        // Labels sit in a right-aligned column and fields in a left-aligned column after an
        // unrelated gap. sellerNameField's preferred width of 588 sets that column's width, and
        // Short.MAX_VALUE lets it grow.
        sellerPanelLayout.setHorizontalGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sellerPanelLayout.createSequentialGroup().addContainerGap().addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.vatIdLabel).addComponent(this.countryLabel).addComponent(this.cityLabel).addComponent(this.zipLabel).addComponent(this.streetLabel).addComponent(this.sellerNameLabel)).addComponent(this.taxNumberLabel, GroupLayout.Alignment.TRAILING)).addComponent(this.contactPersonLabel).addComponent(this.emailLabel).addComponent(this.phoneLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sellerNameField, -1, 588, Short.MAX_VALUE).addComponent(this.streetField).addComponent(this.zipField).addComponent(this.cityField).addComponent(this.countryField).addComponent(this.vatIdField).addComponent(this.taxNumberField, GroupLayout.Alignment.TRAILING).addGroup(sellerPanelLayout.createSequentialGroup().addComponent(this.noVatIdCheckBox).addGap(0, 0, Short.MAX_VALUE)).addComponent(this.contactPersonField).addComponent(this.emailField).addComponent(this.phoneField).addGroup(sellerPanelLayout.createSequentialGroup().addComponent(this.attachXmlCheckBox).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        // The argument triple -2, -1, -2 is GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE,
        // PREFERRED_SIZE, so each field keeps its preferred height while label and field share a
        // baseline row.
        sellerPanelLayout.setVerticalGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sellerPanelLayout.createSequentialGroup().addContainerGap().addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.sellerNameLabel).addComponent(this.sellerNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.streetLabel).addComponent(this.streetField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.zipLabel).addComponent(this.zipField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cityLabel).addComponent(this.cityField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.countryLabel).addComponent(this.countryField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.vatIdLabel).addComponent(this.vatIdField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.noVatIdCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(sellerPanelLayout.createSequentialGroup().addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.taxNumberField, -2, -1, -2).addComponent(this.taxNumberLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.contactPersonField, -2, -1, -2).addComponent(this.contactPersonLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.emailField, -2, -1, -2)).addComponent(this.emailLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sellerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phoneField, -2, -1, -2).addComponent(this.phoneLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.attachXmlCheckBox).addContainerGap(-1, Short.MAX_VALUE)));
        this.saveButton = new JButton();
        // getResource returns null when the image is not on the classpath at this path, and
        // ImageIcon then fails; the resource must be packaged.
        this.saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        this.saveButton.setText("Speichern");
        this.saveButton.addActionListener(new SaveButtonListener(this));
        this.paymentPanel = new JPanel();
        this.paymentPanel.setBorder(BorderFactory.createTitledBorder("Zahlungsdaten"));
        this.paymentTypeLabel = new JLabel();
        this.paymentTypeLabel.setText("Zahlungsart:");
        this.transferRadio = new JRadioButton();
        // Both radios join buttonGroup1, so exactly one payment type is selected once transfer is
        // preselected below.
        this.buttonGroup1.add(this.transferRadio);
        this.transferRadio.setSelected(true);
        this.transferRadio.setText("SEPA Überweisung");
        this.accountHolderLabel = new JLabel();
        this.accountHolderLabel.setText("Kontoinhaber:");
        this.accountHolderField = new JTextField();
        this.accountHolderField.setText("jTextField8");
        this.transferIbanLabel = new JLabel();
        this.transferIbanLabel.setText("IBAN:");
        this.transferIbanField = new JTextField();
        this.transferIbanField.setText("jTextField9");
        this.directDebitRadio = new JRadioButton();
        this.buttonGroup1.add(this.directDebitRadio);
        this.directDebitRadio.setText("SEPA Lastschrift");
        this.mandateRefLabel = new JLabel();
        this.mandateRefLabel.setText("Mandatsreferenznummer:");
        this.mandateRefField = new JTextField();
        this.mandateRefField.setText("jTextField10");
        this.creditorIdLabel = new JLabel();
        this.creditorIdLabel.setText("Gläubiger ID:");
        this.creditorIdField = new JTextField();
        this.creditorIdField.setText("jTextField11");
        this.debitIbanLabel = new JLabel();
        this.debitIbanLabel.setText("IBAN:");
        this.debitIbanField = new JTextField();
        this.debitIbanField.setText("jTextField12");
        GroupLayout paymentPanelLayout = new GroupLayout(this.paymentPanel);
        this.paymentPanel.setLayout(paymentPanelLayout);
        // The payment detail rows are indented 21 pixels under the radio buttons, and an 18 pixel
        // gap separates them from the "Zahlungsart:" label.
        paymentPanelLayout.setHorizontalGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(paymentPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.paymentTypeLabel).addGap(18, 18, 18).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(paymentPanelLayout.createSequentialGroup().addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.directDebitRadio).addComponent(this.transferRadio)).addGap(0, 0, Short.MAX_VALUE)).addGroup(paymentPanelLayout.createSequentialGroup().addGap(21, 21, 21).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(paymentPanelLayout.createSequentialGroup().addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.transferIbanLabel).addComponent(this.accountHolderLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.accountHolderField).addComponent(this.transferIbanField))).addGroup(paymentPanelLayout.createSequentialGroup().addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.creditorIdLabel).addComponent(this.mandateRefLabel).addComponent(this.debitIbanLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.mandateRefField).addComponent(this.creditorIdField).addComponent(this.debitIbanField)))))).addContainerGap()));
        paymentPanelLayout.setVerticalGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(paymentPanelLayout.createSequentialGroup().addContainerGap().addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.paymentTypeLabel).addComponent(this.transferRadio)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.accountHolderLabel).addComponent(this.accountHolderField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.transferIbanLabel).addComponent(this.transferIbanField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.directDebitRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.mandateRefLabel).addComponent(this.mandateRefField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.creditorIdLabel).addComponent(this.creditorIdField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.debitIbanLabel).addComponent(this.debitIbanField, -2, -1, -2)).addContainerGap(-1, Short.MAX_VALUE)));
        this.zeroVatPanel = new JPanel();
        this.zeroVatPanel.setBorder(BorderFactory.createTitledBorder("Rechnungen mit 0 % Umsatzsteuer"));
        this.vatCategoryLabel = new JLabel();
        this.vatCategoryLabel.setText("Steuerkategorie:");
        this.vatCategoryCombo = new JComboBox<>();
        // The entry order must stay aligned with CATEGORY_CODES, because only the selected index
        // is used to find the code.
        this.vatCategoryCombo.setModel(new DefaultComboBoxModel<>(new String[]{"O - Nicht steuerbar", "E - Steuerbefreit", "Z - Nullsatz (z. B. § 12 Abs. 3 UStG)", "AE - Steuerschuldnerschaft des Leistungsempfängers (§ 13b UStG)"}));
        this.exemptionReasonLabel = new JLabel();
        this.exemptionReasonLabel.setText("Befreiungsgrund:");
        this.exemptionReasonField = new JTextField();
        this.exemptionReasonField.setText("jTextField16");
        this.noteLabel = new JLabel();
        this.noteLabel.setText("Bei „Kleinunternehmer gem. § 19 UStG“ wird immer „E“ mit dem Hinweis auf § 19 UStG verwendet.");
        GroupLayout zeroVatPanelLayout = new GroupLayout(this.zeroVatPanel);
        this.zeroVatPanel.setLayout(zeroVatPanelLayout);
        zeroVatPanelLayout.setHorizontalGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zeroVatPanelLayout.createSequentialGroup().addContainerGap().addGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zeroVatPanelLayout.createSequentialGroup().addGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.vatCategoryLabel).addComponent(this.exemptionReasonLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.vatCategoryCombo, 0, -1, Short.MAX_VALUE).addComponent(this.exemptionReasonField))).addGroup(zeroVatPanelLayout.createSequentialGroup().addComponent(this.noteLabel).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        zeroVatPanelLayout.setVerticalGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zeroVatPanelLayout.createSequentialGroup().addGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.vatCategoryLabel).addComponent(this.vatCategoryCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zeroVatPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.exemptionReasonLabel).addComponent(this.exemptionReasonField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.noteLabel).addContainerGap(-1, Short.MAX_VALUE)));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // All three panels stretch to the full width; the save button keeps its size and is
        // followed by a gap that absorbs the remaining width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sellerPanel, -1, -1, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(this.saveButton).addGap(0, 0, Short.MAX_VALUE)).addComponent(this.paymentPanel, -1, -1, Short.MAX_VALUE).addComponent(this.zeroVatPanel, -1, -1, Short.MAX_VALUE)).addContainerGap()));
        // Vertically the save button comes first, then the seller, payment and zero-VAT panels at
        // their preferred heights, and a bottom gap of at least 29 pixels takes any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.sellerPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.paymentPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.zeroVatPanel, -2, -1, -2).addContainerGap(29, Short.MAX_VALUE)));
    }
}
