/*
 * Shows a modal dialog with two tabs for creating a new supplier or editing an existing
 * LieferantDto, and writes the form back to the data store on save. The constructor builds the
 * Swing components through initComponents and replaces their texts with localized ones from the
 * Controller. It then fills the dictionary combos, proposes a free supplier number and, for an
 * existing supplier, loads its values into the fields. Saving runs from the save button or from
 * onAction with code 10, the same code the constructor hands to ComponentBinder.bindKey for each
 * input field. save validates the name, copies the form into a DTO through copyFormTo, inserts or
 * updates it and passes it to the listener. The saved flag is set only by the constructor's last
 * statement, and isReady reports it.
 */
package dordeto.supplier.dialog;

import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dict.picker.DictPickerDialog;
import dordeto.dict.picker.LieferantGruppePickerModel;
import dordeto.dict.picker.LieferantStatusPickerModel;
import dordeto.dto.DictLieferantGruppeDto;
import dordeto.dto.DictLieferantStatusDto;
import dordeto.dto.KundenlandDto;
import dordeto.dto.LieferantDto;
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
 * Implements DialogCallback through isReady and onAction, which tie the key bindings made in the
 * constructor to save.
 */
public final class SupplierDialog extends JDialog implements DialogCallback {
/**
 * Package-private; supplies texts, settings, the data store and the main frame, and is read again
 * by the picker buttons after construction.
 */
Controller app;
/**
 * The supplier being edited, or null for a new one; save tests this to choose between insert and
 * update, and when editing, copyFormTo writes into this same object.
 */
private LieferantDto supplier;
/**
 * Receives the inserted or updated DTO from save; cancelling never calls it.
 */
private Callback listener;

/**
 * Timestamp strings taken from Timestamps.currentTimestamp or from the loaded supplier. copyFormTo
 * writes createdt into the DTO, while updatedt here only feeds the two updated labels.
 */
private String createdt, updatedt;
/**
 * Supplier number proposed for a new record; reserveNumber compares it with the number field to
 * decide whether it becomes the stored setting.
 */
private int nextNumber;
/**
 * Stays false until the constructor's final statement, so isReady answers false while the form is
 * still being filled.
 */
private boolean saved = false;
private JButton groupButton;
private JButton statusButton;
private JButton cancelButton;
private JButton saveButton;
/**
 * groupCombo and statusCombo are package-private, unlike the other components.
 */
JComboBox groupCombo;
private JComboBox salutationCombo;
JComboBox statusCombo;
private JComboBox countryCombo;
private JLabel nameLabel;
private JLabel createdTimeLabel;
private JLabel updatedtLabel;
private JLabel updatedDateLabel;
private JLabel updatedTimeLabel;
private JLabel commentLabel;
private JLabel supplierNameLabel;
private JLabel statusLabel;
private JLabel recipientLabel;
private JLabel careOfLabel;
private JLabel streetLabel;
private JLabel firstNameLabel;
private JLabel zipLabel;
private JLabel cityLabel;
private JLabel regionLabel;
private JLabel countryLabel;
private JLabel phoneLabel;
private JLabel mailLabel;
private JLabel additionalNameLabel;
private JLabel taxNumberLabel;
private JLabel groupLabel;
private JLabel numberLabel;
private JLabel salutationLabel;
private JLabel createdtLabel;
private JLabel createdDateLabel;
private JPanel generalPanel;
private JPanel masterDataPanel;
private JPanel contactPanel;
private JPanel contactDataPanel;
private JPanel addressPanel;
private JPanel phonePanel;
private JScrollPane commentScroll;
private JTabbedPane tabbedPane;
private JTextArea commentArea;
private JTextField name1Field;
private JTextField adr4Field;
private JTextField adr5Field;
private JTextField adr6Field;
private JTextField telField;
private JTextField mailField;
private JTextField name2Field;
private JTextField name3Field;
private JTextField taxNumberField;
private JTextField adr1Field;
private JTextField numberField;
private JTextField nameField;
private JTextField adr2Field;
private JTextField adr3Field;

/**
 * Creates the dialog for a new or an existing supplier.
 * @param app Controller
 * @param supplier LieferantDto or null for new supplier
 * @param listener notified with the saved supplier
 */
public SupplierDialog(Controller app, LieferantDto supplier, Callback listener) {
// The owner is the main frame, and true makes the dialog modal, so setVisible(true) blocks the
// caller until the dialog is hidden.
super(app.getMainFrame(), true);

// Must run first: it creates every component the following lines touch and ends with pack(), so
// the dialog already has its packed size when it is centered.
initComponents();
DialogUtils2.centerDialog(this);
DialogUtils2.addEscapeToClose(this);

// initComponents reads none of these fields; only the button listeners use app later, when they
// are clicked.
this.app = app;
this.supplier = supplier;
this.listener = listener;

// The title text id depends only on whether a supplier was passed in.
if (this.supplier == null) {
setTitle(this.app.getText(33));
} else {
setTitle(this.app.getText(34));
}

// Indices 0 and 1 match the order in which initComponents adds the Allgemein and Kontaktdaten
// tabs. The TitledBorder casts below hold because initComponents gave each of these panels a
// border from BorderFactory.createTitledBorder.
tabbedPane.setTitleAt( 0, this.app.getText(274) );
tabbedPane.setTitleAt( 1, this.app.getText(150) );

// Stammdaten
((TitledBorder) masterDataPanel.getBorder()).setTitle(
this.app.getText(791) );
// Each label gets its localized text with a colon appended, replacing the German text
// initComponents set.
supplierNameLabel.setText(
this.app.getText(1409) + ":" );
numberLabel.setText(
this.app.getText(340) + ":" );
taxNumberLabel.setText(
this.app.getText(481) + ":" );
groupLabel.setText(
this.app.getText(1413) + ":" );
statusLabel.setText(
this.app.getText(3) + ":" );
createdtLabel.setText(
this.app.getText(879) + ":" );
updatedtLabel.setText(
this.app.getText(1385) + ":" );

// Both picker buttons share text id 30.
groupButton.setText( this.app.getText(30) );
statusButton.setText( this.app.getText(30) );

// Ansprechpartner
((TitledBorder) contactPanel.getBorder()).setTitle(
this.app.getText(210) );
salutationLabel.setText(
this.app.getText(17) + ":" );
nameLabel.setText(
this.app.getText(18) + ":" );
firstNameLabel.setText(
this.app.getText(19) + ":" );
additionalNameLabel.setText(
this.app.getText(20) + ":" );
commentLabel.setText(
this.app.getText(670) + ":" );

// Adresse
((TitledBorder) addressPanel.getBorder()).setTitle(
this.app.getText(281) );
recipientLabel.setText(
this.app.getText(536) + ":" );
careOfLabel.setText(
this.app.getText(21) + ":" );
streetLabel.setText(
this.app.getText(22) + ":" );
zipLabel.setText(
this.app.getText(23) + ":" );
cityLabel.setText(
this.app.getText(24) + ":" );
regionLabel.setText(
this.app.getText(1446) + ":" );
countryLabel.setText(
this.app.getText(25) + ":" );

// Telefon
((TitledBorder) phonePanel.getBorder()).setTitle(
this.app.getText(150) );
// In initComponents the phone panel's border carries the same title as the address panel; the step
// above gives it text id 150, the same id as the second tab.
phoneLabel.setText(
this.app.getText(14) + ":" );
mailLabel.setText(
this.app.getText(15) + ":" );

// Buttons
saveButton.setText( this.app.getText(4) );
cancelButton.setText( this.app.getText(5) );

// Both timestamps start as the moment the dialog opens. For an existing supplier they are replaced
// further down, but only where its stored values are non-empty.
createdt = Timestamps.currentTimestamp();
updatedt = createdt;

// Clears the texts that initComponents set, so a new supplier starts blank; the branch for an
// existing supplier overwrites these fields again.
nameField.setText("");
nextNumber = DialogUtils.parseIntOr(
this.app.getSetting("num.lieferant.nr"), 1000) + 1;
// find the next number not used by another supplier
while (true) {
boolean taken = false;
// The whole supplier list is scanned again from the start on every pass, so the cost grows with
// the number of suppliers times the number of clashes.
Iterator iterator = this.app.getDataStore().getLieferantStore().getLieferanten().iterator();
while (iterator.hasNext()) {
LieferantDto dto = (LieferantDto) iterator.next();
// A supplier whose createdt equals the timestamp just taken for this dialog does not count as a
// clash.
if (dto.getNummer().equals(nextNumber + "")
&& !dto.getCreatedt().equals(createdt)) {
taken = true;
break;
}
}
if (taken) {
nextNumber++;
continue;
} else {
// This is the only exit from the outer loop; it runs once a full pass finds no clash.
numberField.setText(nextNumber + "");
break;
}
}
taxNumberField.setText("");
groupCombo.removeAllItems();
statusCombo.removeAllItems();

// The date label goes through DateFormatter2.formatDate and the time label through
// DateFormatter.format with the settings' getFormatTmZeitLang pattern. The same four labels are
// set again once an existing supplier's timestamps are loaded.
createdDateLabel.setText(
DateFormatter2.formatDate(this.app, createdt));
createdTimeLabel.setText(
DateFormatter.format(
this.app.getSettings().getFormatTmZeitLang(),
createdt));

updatedDateLabel.setText(
DateFormatter2.formatDate(this.app, updatedt));
updatedTimeLabel.setText(
DateFormatter.format(
this.app.getSettings().getFormatTmZeitLang(),
updatedt));

// The salutation list is an empty entry followed by texts 13 and 12. Selecting index 0 picks the
// empty entry, so a new supplier has no salutation preset.
salutationCombo.removeAllItems();
salutationCombo.addItem("");
salutationCombo.addItem(this.app.getText(13));
salutationCombo.addItem(this.app.getText(12));
salutationCombo.setSelectedIndex(0);
name1Field.setText("");
name2Field.setText("");
name3Field.setText("");
commentArea.setText("");

adr1Field.setText("");
adr2Field.setText("");
adr3Field.setText("");
adr4Field.setText("");
adr5Field.setText("");
adr6Field.setText("");

// selectEntry is shared by the three dictionary combos and reset before each one is filled.
String selectEntry = "";

// Adds every group name. If several groups are marked standard, the last one in the store wins; if
// none is, the empty string goes to selectComboItem.
groupCombo.removeAllItems();
selectEntry = "";
for (DictLieferantGruppeDto dto :
this.app.getDataStore().getDictLieferantGruppeStore().getItems()) {
groupCombo.addItem(dto.getBez());
if (dto.isStandard()) {
selectEntry = dto.getBez();
}
}
DialogUtils.selectComboItem(selectEntry, groupCombo);

// Filled the same way as the group combo: the last status marked standard is the one selected.
statusCombo.removeAllItems();
selectEntry = "";
for (DictLieferantStatusDto dto :
this.app.getDataStore().getDictLieferantStatusStore().getItems()) {
statusCombo.addItem(dto.getBez());
if (dto.isStandard()) {
selectEntry = dto.getBez();
}
}
DialogUtils.selectComboItem(selectEntry, statusCombo);

// Countries are listed by getBezeichnung, but when none is marked standard, the name of the
// default Land from getLandDao is selected instead. The preselection can therefore come from a
// different store than the listed items.
countryCombo.removeAllItems();
selectEntry = "";
for (KundenlandDto dto :
this.app.getDataStore().getKundenlandStore().getKundenlaender()) {
countryCombo.addItem(dto.getBezeichnung());
if (dto.isStandard()) {
selectEntry = dto.getBezeichnung();
}
}
if (selectEntry.isEmpty()) {
selectEntry = this.app.getDataStore().getLandDao().getDefaultLand().getName();
}
DialogUtils.selectComboItem(selectEntry, countryCombo);

telField.setText("");
mailField.setText("");

// Loads an existing supplier over the defaults set above. Group, status, salutation and country
// are selected by their stored text through DialogUtils.selectComboItem.
if (this.supplier != null) {
// An empty stored timestamp keeps the one taken when the dialog opened, and copyFormTo later
// writes that value back as createdt.
if (!this.supplier.getCreatedt().isEmpty()) {
createdt = this.supplier.getCreatedt();
}
if (!this.supplier.getUpdatedt().isEmpty()) {
updatedt = this.supplier.getUpdatedt();
}

nameField.setText(this.supplier.getLieferantenname());
// The supplier's own number replaces the proposed nextNumber; reserveNumber is never reached for
// an existing supplier.
numberField.setText(this.supplier.getNummer());
taxNumberField.setText(this.supplier.getSteuernummer());
DialogUtils.selectComboItem(
this.supplier.getLieferantengruppe(), groupCombo);
DialogUtils.selectComboItem(
this.supplier.getStatus(), statusCombo);

// Repeats the label updates with the timestamps that may just have been loaded.
createdDateLabel.setText(
DateFormatter2.formatDate(this.app, createdt));
createdTimeLabel.setText(
DateFormatter.format(
this.app.getSettings().getFormatTmZeitLang(),
createdt));

updatedDateLabel.setText(
DateFormatter2.formatDate(this.app, updatedt));
updatedTimeLabel.setText(
DateFormatter.format(
this.app.getSettings().getFormatTmZeitLang(),
updatedt));

DialogUtils.selectComboItem(
this.supplier.getAnrede(), salutationCombo);
name1Field.setText(this.supplier.getName1());
name2Field.setText(this.supplier.getName2());
name3Field.setText(this.supplier.getName3());
commentArea.setText(this.supplier.getKommentar());

adr1Field.setText(this.supplier.getAdr_1());
adr2Field.setText(this.supplier.getAdr_2());
adr3Field.setText(this.supplier.getAdr_3());
adr4Field.setText(this.supplier.getAdr_4());
adr5Field.setText(this.supplier.getAdr_5());
adr6Field.setText(this.supplier.getAdr_6());
// The seventh address value holds the country text shown in the country combo.
DialogUtils.selectComboItem(
this.supplier.getAdr_7(), countryCombo);

telField.setText(this.supplier.getTel());
mailField.setText(this.supplier.getMail());
}

// Each input field is passed to bindKey together with this dialog and code 10, the code onAction
// maps to save. The comment area, group combo and status combo are not bound.
ComponentBinder.bindKey(this, nameField, 10);
ComponentBinder.bindKey(this, numberField, 10);
ComponentBinder.bindKey(this, taxNumberField, 10);
ComponentBinder.bindKey(this, salutationCombo, 10);
ComponentBinder.bindKey(this, name1Field, 10);
ComponentBinder.bindKey(this, name2Field, 10);
ComponentBinder.bindKey(this, name3Field, 10);
ComponentBinder.bindKey(this, adr1Field, 10);
ComponentBinder.bindKey(this, adr2Field, 10);
ComponentBinder.bindKey(this, adr3Field, 10);
ComponentBinder.bindKey(this, adr4Field, 10);
ComponentBinder.bindKey(this, adr5Field, 10);
ComponentBinder.bindKey(this, adr6Field, 10);
ComponentBinder.bindKey(this, countryCombo, 10);
ComponentBinder.bindKey(this, telField, 10);
ComponentBinder.bindKey(this, mailField, 10);

// The name field gets initial focus only for a new supplier.
if (supplier == null) {
nameField.requestFocus();
}

// From here on isReady returns true.
saved = true;
}

/**
 * Overwrites every form-backed property of dto. createdt always comes from the dialog. updatedt
 * becomes createdt when the dto's own value is empty; otherwise it gets a new timestamp taken at
 * save time. Combo values are read through DialogUtils.getComboText.
 */
private void copyFormTo(LieferantDto dto) {
dto.setCreatedt(createdt);
if (dto.getUpdatedt().isEmpty()) {
dto.setUpdatedt(createdt);
} else {
dto.setUpdatedt(Timestamps.currentTimestamp());
}

dto.setLieferantenname(nameField.getText());
dto.setNummer(numberField.getText());
dto.setSteuernummer(taxNumberField.getText());
dto.setLieferantengruppe(DialogUtils.getComboText(groupCombo));
dto.setStatus(DialogUtils.getComboText(statusCombo));
dto.setAnrede(DialogUtils.getComboText(salutationCombo));
dto.setName1(name1Field.getText());
dto.setName2(name2Field.getText());
dto.setName3(name3Field.getText());
dto.setKommentar(commentArea.getText());
dto.setAdr_1(adr1Field.getText());
dto.setAdr_2(adr2Field.getText());
dto.setAdr_3(adr3Field.getText());
dto.setAdr_4(adr4Field.getText());
dto.setAdr_5(adr5Field.getText());
dto.setAdr_6(adr6Field.getText());
dto.setAdr_7(DialogUtils.getComboText(countryCombo));
dto.setTel(telField.getText());
dto.setMail(mailField.getText());
}

/**
 * Checks that the supplier name is filled in.
 * @return true if passed.
 */
private boolean validateInput() {
// Errors are gathered in a MessageCollector and shown together. Only the name is checked, and a
// name of spaces alone counts as empty because of trim(). The error text uses id 1409, the same id
// as the name label.
MessageCollector msgs = new MessageCollector();

if (nameField.getText().trim().isEmpty()) {
msgs.addError(app.getText(1409));
}

if (msgs.hasMessages()) {
// Shows the collected messages and returns false, so save leaves the store untouched and the
// dialog stays open.
msgs.showDialog(app);
return false;
}
return true;
}

/**
 * Reports whether the constructor has finished.
 */
@Override public final boolean isReady() {
return saved;
}

/**
 * Only code 10 triggers save; any other code is ignored.
 */
@Override public final void onAction(int returnCode) {
if (returnCode == 10) {
save();
}
}

/**
 * A failed validation returns early with the dialog still open. A new supplier gets a fresh DTO
 * that is filled, has its number reserved and is inserted; an existing one is updated in place.
 * Both paths then notify the listener and hide the dialog without disposing it.
 */
final void save() {
if (!validateInput()) {
return;
}

if (supplier == null) {
LieferantDto newSupplier = new LieferantDto();
copyFormTo(newSupplier);
// Runs before insert and reads the number field rather than the DTO.
reserveNumber();
app.getDataStore().getLieferantStore().insert(newSupplier);
listener.accept(newSupplier);
setVisible(false);
} else {
// Writes straight into the object the caller passed in, so the caller's reference carries the new
// values even before update runs.
copyFormTo(supplier);
app.getDataStore().getLieferantStore().update(supplier);
listener.accept(supplier);
setVisible(false);
}
}
/**
 * Stores nextNumber as num.lieferant.nr only if the user left the proposed number unchanged.
 * Example: a proposal of 1008 kept as "1008" stores "1008", so the next dialog computes its
 * candidate from that value. A typed "2000" leaves the setting as it was. The check is exact
 * string equality, so " 1008" with a leading space does not match.
 */
private void reserveNumber() {
final String nextNumberStr = Integer.toString(nextNumber);
final String actualNumber = numberField.getText();

if (nextNumberStr.equals(actualNumber)) {
app.putSetting("num.lieferant.nr",
Integer.toString(nextNumber));
}
}

/**
 * Creates every component with German default texts and lays the panels out with GroupLayout. The
 * constructor replaces most of these texts afterwards, and the method ends with pack().
 */
private void initComponents() {
tabbedPane = new JTabbedPane();
generalPanel = new JPanel();
masterDataPanel = new JPanel();
taxNumberLabel = new JLabel();
taxNumberField = new JTextField();
groupLabel = new JLabel();
numberLabel = new JLabel();
numberField = new JTextField();
createdtLabel = new JLabel();
createdDateLabel = new JLabel();
createdTimeLabel = new JLabel();
updatedtLabel = new JLabel();
updatedDateLabel = new JLabel();
updatedTimeLabel = new JLabel();
supplierNameLabel = new JLabel();
nameField = new JTextField();
groupCombo = new JComboBox();
groupButton = new JButton();
statusCombo = new JComboBox();
statusButton = new JButton();
statusLabel = new JLabel();
contactPanel = new JPanel();
additionalNameLabel = new JLabel();
name3Field = new JTextField();
name2Field = new JTextField();
firstNameLabel = new JLabel();
nameLabel = new JLabel();
name1Field = new JTextField();
salutationCombo = new JComboBox();
salutationLabel = new JLabel();
commentLabel = new JLabel();
commentScroll = new JScrollPane();
commentArea = new JTextArea();
addressPanel = new JPanel();
contactDataPanel = new JPanel();
recipientLabel = new JLabel();
adr1Field = new JTextField();
careOfLabel = new JLabel();
adr2Field = new JTextField();
streetLabel = new JLabel();
zipLabel = new JLabel();
adr3Field = new JTextField();
adr4Field = new JTextField();
cityLabel = new JLabel();
adr5Field = new JTextField();
regionLabel = new JLabel();
adr6Field = new JTextField();
countryLabel = new JLabel();
countryCombo = new JComboBox();
phonePanel = new JPanel();
phoneLabel = new JLabel();
telField = new JTextField();
mailLabel = new JLabel();
mailField = new JTextField();
cancelButton = new JButton();
saveButton = new JButton();

// Closing through the window frame disposes the dialog, while the save and cancel paths only hide
// it.
setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

masterDataPanel
.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

taxNumberLabel.setText("Steuernummer:");

taxNumberField.setText("jTextField4");

groupLabel.setText("Lieferantengruppe:");

numberLabel.setText("Nummer:");

numberField.setText("jTextField6");

createdtLabel.setText("createdt:");

createdDateLabel.setText("jLabel9");

createdTimeLabel.setText("jLabel10");

updatedtLabel.setText("updatedt:");

updatedDateLabel.setText("jLabel12");

updatedTimeLabel.setText("jLabel13");

supplierNameLabel.setText("Lieferantenname:");

nameField.setText("jTextField7");

// These four-item models do not survive: the constructor empties each combo with removeAllItems
// and refills it.
groupCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
"Item 2", "Item 3", "Item 4" }));

groupButton.setText("auswählen...");
// The anonymous listener only forwards to groupButtonActionPerformed; the status button below does
// the same.
groupButton.addActionListener(new java.awt.event.ActionListener() {
@Override public void actionPerformed(
java.awt.event.ActionEvent evt) {
groupButtonActionPerformed(evt);
}
});

statusCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
"Item 2", "Item 3", "Item 4" }));

statusButton.setText("auswählen...");
statusButton.addActionListener(new java.awt.event.ActionListener() {
@Override public void actionPerformed(
java.awt.event.ActionEvent evt) {
statusButtonActionPerformed(evt);
}
});

statusLabel.setText("Status:");

// Horizontal layout of the master data panel: labels form a right-aligned column, and the fields
// form a stretching column. The number field is fixed at 152 pixels. The group and status combos
// stretch, with their picker buttons to the right.
final GroupLayout layout = new GroupLayout(masterDataPanel);
masterDataPanel.setLayout(layout);
layout.setHorizontalGroup(layout.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout
.createParallelGroup(
GroupLayout.Alignment.TRAILING)
.addComponent(updatedtLabel)
.addComponent(groupLabel)
.addComponent(
supplierNameLabel)
.addComponent(
createdtLabel)
.addComponent(
numberLabel)
.addComponent(
taxNumberLabel)
.addComponent(statusLabel))
.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(
layout
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(
nameField)
.addComponent(
taxNumberField)
.addGroup(
layout
.createSequentialGroup()
.addGroup(
layout
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(
numberField,
GroupLayout.PREFERRED_SIZE,
152,
GroupLayout.PREFERRED_SIZE)
.addGroup(
layout.createSequentialGroup()
        .addComponent(createdDateLabel)
        .addPreferredGap(
        ComponentPlacement.RELATED).addComponent(createdTimeLabel)).addGroup(
		layout.createSequentialGroup()
		        .addComponent(updatedDateLabel)
		                .addPreferredGap(
		                        ComponentPlacement.RELATED).addComponent(updatedTimeLabel)))
		.addGap(0, 0, Short.MAX_VALUE))
				.addGroup(
		GroupLayout.Alignment.TRAILING,
		layout.createSequentialGroup()
		        .addGroup(
				layout.createParallelGroup(
				        GroupLayout.Alignment.TRAILING)
				        .addComponent(statusCombo, 0,
				                GroupLayout.DEFAULT_SIZE,
				                Short.MAX_VALUE)
				        .addComponent(groupCombo,
				                0,
				                GroupLayout.DEFAULT_SIZE,
				                Short.MAX_VALUE))
		                .addPreferredGap(
				ComponentPlacement.RELATED).addGroup(
				layout.createParallelGroup(
				        GroupLayout.Alignment.LEADING)
				        .addComponent(
				                groupButton,
				                GroupLayout.Alignment.TRAILING)
				        .addComponent(statusButton, GroupLayout.Alignment.TRAILING)))).addContainerGap()));

// Vertically, each label and its field share a baseline row, and the trailing container gap takes
// any extra height.
layout
.setVerticalGroup(layout.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
GroupLayout.Alignment.TRAILING,
layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(supplierNameLabel).addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(numberLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(taxNumberLabel).addComponent(taxNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(groupLabel).addComponent(groupCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(groupButton)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(statusButton).addComponent(statusLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(createdDateLabel).addComponent(createdTimeLabel).addComponent(createdtLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(updatedTimeLabel).addComponent(updatedDateLabel).addComponent(updatedtLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

contactPanel.setBorder(BorderFactory.createTitledBorder("Ansprechpartner"));

additionalNameLabel.setText("Zusatzname:");

name3Field.setText("jTextField3");

name2Field.setText("jTextField2");

firstNameLabel.setText("Vorname:");

nameLabel.setText("Name:");

name1Field.setText("jTextField1");

// Editable, so a salutation outside the list can be typed.
salutationCombo.setEditable(true);
salutationCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
"Item 2", "Item 3", "Item 4" }));

salutationLabel.setText("Anrede:");

commentLabel.setText("Kommentar:");

// Wraps lines and borrows the text field font so the comment matches the surrounding fields.
commentArea.setColumns(20);
commentArea.setFont(UIManager.getFont("TextField.font"));
commentArea.setLineWrap(true);
commentArea.setRows(5);
commentScroll.setViewportView(commentArea);

// The salutation combo is fixed at 200 pixels, and the right edge uses a fixed 19-pixel gap
// instead of a container gap.
final GroupLayout layout2 = new GroupLayout(contactPanel);
contactPanel.setLayout(layout2);
layout2
.setHorizontalGroup(layout2
.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(
layout2
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout2
.createParallelGroup(
GroupLayout.Alignment.TRAILING)
.addComponent(commentLabel)
.addComponent(salutationLabel)
.addGroup(
layout2
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(
additionalNameLabel)
.addComponent(
firstNameLabel,
GroupLayout.Alignment.TRAILING)
.addComponent(
nameLabel,
GroupLayout.Alignment.TRAILING)))
.addPreferredGap(
LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(
layout2
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(name1Field).addComponent(name2Field)
.addComponent(name3Field).addGroup(
layout2.createSequentialGroup().addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).addGap(0, 0,
        Short.MAX_VALUE))
.addComponent(commentScroll)).addGap(
19, 19, 19)));
// The comment scroll pane has a preferred height of 150 and can grow without limit, so it absorbs
// the panel's extra height.
layout2
.setVerticalGroup(layout2
.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(
layout2
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout2
.createParallelGroup(
GroupLayout.Alignment.BASELINE)
.addComponent(salutationLabel)
.addComponent(salutationCombo,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE))
.addPreferredGap(ComponentPlacement.RELATED)
.addGroup(
layout2
.createParallelGroup(
GroupLayout.Alignment.BASELINE)
.addComponent(nameLabel)
.addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout2
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(firstNameLabel)
		                                .addComponent(name2Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout2
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(additionalNameLabel)
		                                .addComponent(name3Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout2
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.LEADING)
		                                .addGroup(
		                                        layout2
		                                                .createSequentialGroup()
		                                                .addComponent(
		                                                        commentLabel)
		                                                .addGap(
		                                                        0,
		                                                        0,
		                                                        Short.MAX_VALUE))
		                                .addComponent(
		                                        commentScroll,
		                                        GroupLayout.DEFAULT_SIZE, 150,
		                                        Short.MAX_VALUE))
		                .addContainerGap()));

// The first tab stacks the master data panel at its preferred height above the contact panel,
// which takes all remaining height.
final GroupLayout layout3 = new GroupLayout(generalPanel);
generalPanel.setLayout(layout3);
layout3.setHorizontalGroup(layout3.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
GroupLayout.Alignment.TRAILING,
layout3
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout3
.createParallelGroup(
GroupLayout.Alignment.TRAILING)
.addComponent(
contactPanel,
GroupLayout.DEFAULT_SIZE,
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE)
.addComponent(
masterDataPanel,
GroupLayout.DEFAULT_SIZE,
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE))
.addContainerGap()));
layout3.setVerticalGroup(layout3.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout3
.createSequentialGroup()
.addContainerGap()
.addComponent(masterDataPanel,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(contactPanel, GroupLayout.DEFAULT_SIZE,
GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addContainerGap()));

// Added first, so it is tab index 0 for the constructor's setTitleAt.
tabbedPane.addTab("Allgemein", generalPanel);

addressPanel.setBorder(BorderFactory.createTitledBorder("Adresse"));

recipientLabel.setText("Empfänger1:");

adr1Field.setText("jTextField5");

careOfLabel.setText("c/o:");

adr2Field.setText("jTextField8");

streetLabel.setText("Straße:");

zipLabel.setText("PLZ:");

adr3Field.setText("jTextField9");

adr4Field.setText("jTextField10");

cityLabel.setText("Ort:");

adr5Field.setText("jTextField11");

regionLabel.setText("Region:");

adr6Field.setText("jTextField12");

countryLabel.setText("Land:");

// Editable, so a country outside the list can be typed.
countryCombo.setEditable(true);
countryCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1",
"Item 2", "Item 3", "Item 4" }));

// adr4Field shares the zip label's row at a fixed 100 pixels. It is followed by an 18-pixel gap,
// the city label and adr5Field, whose preferred width is 248 and which stretches.
final GroupLayout layout4 = new GroupLayout(addressPanel);
addressPanel.setLayout(layout4);
layout4
.setHorizontalGroup(layout4
.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(
layout4
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout4
.createParallelGroup(
GroupLayout.Alignment.TRAILING)
.addComponent(countryLabel)
.addComponent(regionLabel)
.addComponent(zipLabel)
.addComponent(streetLabel)
.addComponent(careOfLabel)
.addComponent(recipientLabel))
.addPreferredGap(
LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(
layout4
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(adr1Field).addComponent(adr2Field)
.addComponent(adr3Field).addGroup(
layout4
.createSequentialGroup()
.addComponent(
adr4Field,
GroupLayout.PREFERRED_SIZE,
100,
GroupLayout.PREFERRED_SIZE)
.addGap(18, 18, 18)
.addComponent(cityLabel)
.addPreferredGap(
LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(
adr5Field,
GroupLayout.DEFAULT_SIZE,
248, Short.MAX_VALUE)).addComponent(adr6Field)
.addComponent(countryCombo, 0,
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE)).addContainerGap()));
layout4.setVerticalGroup(layout4.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout4
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout4.createParallelGroup(Alignment.BASELINE).addComponent(recipientLabel).addComponent(adr1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout4
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(careOfLabel)
		                                .addComponent(adr2Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout4
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(streetLabel)
		                                .addComponent(adr3Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout4
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(zipLabel)
		                                .addComponent(adr4Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE)
		                                .addComponent(cityLabel)
		                                .addComponent(adr5Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout4
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(regionLabel)
		                                .addComponent(adr6Field,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addGroup(
		                        layout4
		                                .createParallelGroup(
		                                        GroupLayout.Alignment.BASELINE)
		                                .addComponent(countryLabel)
		                                .addComponent(countryCombo,
		                                        GroupLayout.PREFERRED_SIZE,
		                                        GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

phonePanel.setBorder(BorderFactory.createTitledBorder("Adresse"));

phoneLabel.setText("Telefon:");

telField.setText("jTextField13");

mailLabel.setText("E-Mail:");

mailField.setText("jTextField14");

final GroupLayout layout5 = new GroupLayout(phonePanel);
phonePanel.setLayout(layout5);
layout5.setHorizontalGroup(layout5.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout5
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout5
.createParallelGroup(
GroupLayout.Alignment.TRAILING)
.addComponent(mailLabel)
.addComponent(phoneLabel))
.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(
layout5
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(telField).addComponent(mailField))
.addContainerGap()));
layout5.setVerticalGroup(layout5.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout5
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout5
.createParallelGroup(
GroupLayout.Alignment.BASELINE)
.addComponent(phoneLabel)
.addComponent(telField,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE))
.addPreferredGap(
LayoutStyle.ComponentPlacement.RELATED)
.addGroup(
layout5
.createParallelGroup(
GroupLayout.Alignment.BASELINE)
.addComponent(mailLabel)
.addComponent(mailField,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE))
.addContainerGap(GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE)));

// The second tab stacks the address and phone panels at their preferred heights. The bottom gap
// has a preferred size of 251 and grows, so extra height collects below both panels.
final GroupLayout layout6 = new GroupLayout(contactDataPanel);
contactDataPanel.setLayout(layout6);
layout6
.setHorizontalGroup(layout6
.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(
layout6
.createSequentialGroup()
.addContainerGap()
.addGroup(
layout6
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addComponent(addressPanel,
GroupLayout.DEFAULT_SIZE,
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE)
.addComponent(phonePanel,
GroupLayout.DEFAULT_SIZE,
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE))
.addContainerGap()));
layout6.setVerticalGroup(layout6.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
layout6
.createSequentialGroup()
.addContainerGap()
.addComponent(addressPanel,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(phonePanel,
GroupLayout.PREFERRED_SIZE,
GroupLayout.DEFAULT_SIZE,
GroupLayout.PREFERRED_SIZE)
.addContainerGap(251, Short.MAX_VALUE)));

// Added second, so it is tab index 1 for the constructor's setTitleAt.
tabbedPane.addTab("Kontaktdaten", contactDataPanel);

// Both button icons are loaded from the classpath root through getResource.
cancelButton.setIcon(new ImageIcon(
getClass().getResource("/cancel_24.png")));
cancelButton.setText("Abbrechen");
cancelButton.addActionListener(new java.awt.event.ActionListener() {
@Override public void actionPerformed(
java.awt.event.ActionEvent evt) {
cancelButtonActionPerformed(evt);
}
});

saveButton.setIcon(new ImageIcon(getClass().getResource(
"/save 24-24.png")));
saveButton.setText("Speichern");
saveButton.addActionListener(new java.awt.event.ActionListener() {
@Override public void actionPerformed(
java.awt.event.ActionEvent evt) {
saveButtonActionPerformed(evt);
}
});

// The tab pane fills the width, with a preferred width of 552. A stretching gap pushes the save
// and cancel buttons to the right edge beneath it.
final GroupLayout contentLayout = new GroupLayout(getContentPane());
getContentPane().setLayout(contentLayout);
contentLayout
.setHorizontalGroup(contentLayout
.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(
contentLayout
.createSequentialGroup()
.addGroup(
contentLayout
.createParallelGroup(
GroupLayout.Alignment.LEADING)
.addGroup(
GroupLayout.Alignment.TRAILING,
contentLayout
.createSequentialGroup()
.addContainerGap(
GroupLayout.DEFAULT_SIZE,
Short.MAX_VALUE)
.addComponent(
saveButton)
.addPreferredGap(
LayoutStyle.ComponentPlacement.RELATED)
.addComponent(
cancelButton))
.addComponent(tabbedPane,
GroupLayout.DEFAULT_SIZE, 552,
Short.MAX_VALUE)).addContainerGap()));
contentLayout.setVerticalGroup(contentLayout.createParallelGroup(
GroupLayout.Alignment.LEADING).addGroup(
contentLayout
.createSequentialGroup()
.addComponent(tabbedPane)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addGroup(
contentLayout
.createParallelGroup(
GroupLayout.Alignment.BASELINE)
.addComponent(cancelButton)
.addComponent(saveButton))
.addContainerGap()));

// Sizes the dialog to the preferred sizes computed above; the constructor centers it afterwards.
pack();
}

/**
 * Hides the dialog without validation, store changes or a listener call.
 */
private void cancelButtonActionPerformed(
java.awt.event.ActionEvent evt) {
setVisible(false);
}

private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
save();
}

/**
 * Opens the group picker with a model seeded with the combo's current text, plus a
 * SupplierGroupPicked built around this dialog.
 */
private void groupButtonActionPerformed(java.awt.event.ActionEvent evt) {
new DictPickerDialog(app, new LieferantGruppePickerModel(app,
DialogUtils.getComboText(groupCombo)),
new SupplierGroupPicked(this)).setVisible(true);
}

/**
 * Works like the group picker but uses the status model and a SupplierStatusPicked callback.
 */
private void statusButtonActionPerformed(java.awt.event.ActionEvent evt) {
new DictPickerDialog(app, new LieferantStatusPickerModel(app,
DialogUtils.getComboText(statusCombo)),
new SupplierStatusPicked(this)).setVisible(true);
}

}
