/*
 * Shows a modal dialog that creates or edits the recipient address of an AusgempDto: two recipient
 * lines, street, postal code, city and country. The constructor builds the layout, applies
 * localized texts, fills the country box, loads the existing entry if one is given, binds Enter to
 * save, and then shows itself. Save checks the input, copies the field texts into the DTO, adds it
 * to or updates it in the repository, passes it to the callback and closes. Cancel and Escape
 * close without saving. The select button opens a country selection dialog whose listener writes
 * the chosen country back into the country box.
 */
package dordeto.csvimport;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import dordeto.Controller;
import dordeto.dto.AusgempDto;
import dordeto.dto.LandDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.restore.MessageCollector;
import dordeto.selection.dialog.CountrySelectionModel;
import dordeto.selection.dialog.SelectionDialog;
import dordeto.util.DialogUtils;

public final class RecipientDialog extends JDialog implements DialogCallback
{
	/**
	 * Provides localized texts through numeric ids, the owner frame and the data store with its
	 * repositories.
	 */
	Controller appContext;

	/**
	 * Set to true only when no entry was passed in; save uses it to choose between adding and
	 * updating.
	 */
	private boolean newEntry = false;

	/**
	 * Stays false until the constructor has created all key bindings; isReady reports this flag.
	 */
	private boolean initialized = false;

	/**
	 * Notified with the entry after the user saved it
	 */
	private Callback callback;

	/**
	 * If this is null then the dialog is in new entry mode
	 */
	private AusgempDto expense;

	/**
	 * reference to the save button
	 */
	private JButton saveButton;

	/**
	 * reference to the cancel button
	 */
	private JButton cancelButton;

	/**
	 * reference to the select button
	 */
	private JButton selectButton;

	/**
	 * reference to the country combobox
	 */
	JComboBox countryBox;

	private JLabel recipientLabel;

	private JLabel countryLabel;

	private JLabel streetLabel;

	private JLabel zipLabel;

	private JLabel cityLabel;

	private JPanel panel;

	private JTextField recipient1Field;

	private JTextField recipient2Field;

	private JTextField streetField;

	private JTextField zipField;

	private JTextField cityField;

	/**
	 * Constructs a new instance of this class.
	 *
	 * @param appContext
	 * @param expense if this is null the dialog opens in new entry
	 *                mode
	 * @param callback the callback to call when the user saves the data
	 */
	public RecipientDialog(final Controller appContext, final AusgempDto expense,
			final Callback callback)
	{
		// Makes the dialog modal and owned by the main frame. appContext is dereferenced here,
		// before any field is set, so it must not be null.
		super(appContext.getMainFrame(), true);

        panel = new JPanel();
        recipientLabel = new JLabel();
        recipient1Field = new JTextField();
        recipient2Field = new JTextField();
        streetField = new JTextField();
        streetLabel = new JLabel();
        zipLabel = new JLabel();
        countryLabel = new JLabel();
        zipField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        countryBox = new JComboBox<>();
        selectButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        recipientLabel.setText("Empfänger:");
        streetLabel.setText("Straße, Hausnummer:");
        zipLabel.setText("Postleitzahl:");
        countryLabel.setText("Land:");
        cityLabel.setText("Ort:");
        // Because the box is editable, the user can also type a country that is not in the list;
        // save reads whatever text the box holds.
        countryBox.setEditable(true);
        // These placeholder items are removed and replaced with real countries further down in the
        // constructor.
        countryBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        selectButton.setText("auswählen...");
        selectButton.addActionListener(new SelectCountryAction(this));
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        // Horizontally, the labels form a right-aligned column and the fields a second column. The
        // postal code field is fixed at 91 px with the city label and field beside it. The country
        // box starts at 219 px and grows, with the select button to its right.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(countryLabel)
                    .addComponent(zipLabel)
                    .addComponent(recipientLabel)
                    .addComponent(streetLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(streetField)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(zipField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityField))
                    .addComponent(recipient1Field)
                    .addComponent(recipient2Field)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(countryBox, 0, 219, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectButton)))
                .addContainerGap())
        );
        // Vertically, each label sits on its field's baseline. The second recipient field has no
        // label of its own, and the final gap absorbs any extra height.
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(recipientLabel)
                    .addComponent(recipient1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recipient2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(streetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(streetLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zipLabel)
                    .addComponent(zipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityLabel)
                    .addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(countryLabel)
                    .addComponent(countryBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The icons are loaded from the classpath root, so these image files must be present there
        // when the dialog is built.
        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        // These captions are temporary and are replaced with localized texts once appContext is
        // available.
        saveButton.setText("##Speichern");
        saveButton.addActionListener(new SaveAction(this));
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("##Abbrechen");
        cancelButton.addActionListener(new CancelAction(this));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel stretches across the full width, and the save and cancel buttons are
        // right-aligned beneath it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack must run before the centering below so that getWidth and getHeight return the
        // preferred size rather than zero.
        pack();

		this.appContext = appContext;
		this.expense = expense;
		this.callback = callback;

		if (expense == null) {
			newEntry = true;
		}

		// The title chosen here by mode is later replaced by text 536 in both modes.
		if (expense != null) {
			setTitle(this.appContext.getText(34));
		}
		else {
			setTitle(this.appContext.getText(345));
		}

		cancelButton.setText(this.appContext.getText(5));
		saveButton.setText(this.appContext.getText(4));

		final EscapeKeyAction listener = new EscapeKeyAction(this);
		final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		// WHEN_IN_FOCUSED_WINDOW makes Escape work no matter which field has focus.
		this.getRootPane().registerKeyboardAction(listener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		final Dimension screenSize = toolkit.getScreenSize();
		// Centers the dialog on the toolkit screen size. For example, a 1920x1080 screen and a
		// 400x200 dialog give x = 760 and y = 440.
		final int x = (screenSize.width - getWidth()) / 2;
		final int y = (screenSize.height - getHeight()) / 2;

		// on Linux center horizontally on the first screen device only
		if (Controller.isLinux()) {
			// On Linux, x is taken from the first screen device's width while y still comes from
			// the toolkit height. For example, a 1920-wide device and a 400-wide dialog give x =
			// 760. If there are no devices, setLocation is never called and the dialog keeps its
			// default position.
			final GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			final GraphicsDevice[] devices = environment.getScreenDevices();

			if (devices.length > 0) {
				final GraphicsDevice mainDevice = devices[0];
				final int width = mainDevice.getDefaultConfiguration().getBounds().width;

				setLocation((width - getWidth()) / 2, y);
			}
		}
		else {
			setLocation(x, y);
		}

		setTitle(this.appContext.getText(536));
		recipientLabel.setText(this.appContext.getText(320) + ":");
		streetLabel.setText(this.appContext.getText(22) + ":");
		zipLabel.setText(this.appContext.getText(23) + ":");
		cityLabel.setText(this.appContext.getText(24) + ":");
		countryLabel.setText(this.appContext.getText(25) + ":");
		selectButton.setText(this.appContext.getText(30));
		saveButton.setText(this.appContext.getText(4));
		cancelButton.setText(this.appContext.getText(5));

		// Clears every field so that new-entry mode starts empty; edit mode overwrites them below.
		recipient1Field.setText("");
		recipient2Field.setText("");
		streetField.setText("");
		zipField.setText("");
		cityField.setText("");

		// The home country is always the first item, formatted as "Name (ISO2)". The DAO must
		// return a non-null home country.
		final LandDto home = this.appContext.getDataStore().getLandDao().getHomeCountry();

		countryBox.removeAllItems();
		countryBox.addItem(home.getName() + " (" + home.getIso2() + ")");

		// Adds every country whose Vorauswahl is "J" (case-insensitive). Countries with the same
		// ISO2 code as the home country are skipped so it is not listed twice.
		for (LandDto land : this.appContext.getDataStore().getLandDao().getAll()) {
			if (land.getVorauswahl().equalsIgnoreCase("J") &&
				!land.getIso2().equalsIgnoreCase(home.getIso2())) {
				countryBox.addItem(land.getName() + " (" + land.getIso2() + ")");
			}
		}

		// A single-space item is appended after all the countries.
		countryBox.addItem(" ");

		// In edit mode the stored texts are loaded. The stored country text is the combo text
		// saved by fillDto, so selectComboItem can match it against the same formatted items.
		if (expense != null) {
			recipient1Field.setText(this.expense.getEmpfaenger1());
			recipient2Field.setText(this.expense.getEmpfaenger2());
			streetField.setText(this.expense.getStrasse());
			zipField.setText(this.expense.getPlz());
			cityField.setText(this.expense.getOrt());

			final String land = this.expense.getLand();

			DialogUtils.selectComboItem(land, countryBox);
		}

		// Enter in a field saves: id 0 routes to save() through onAction.
		ComponentBinder.bindKey(this, recipient1Field, 0);
		ComponentBinder.bindKey(this, recipient2Field, 0);
		ComponentBinder.bindKey(this, streetField, 0);
		ComponentBinder.bindKey(this, zipField, 0);
		ComponentBinder.bindKey(this, cityField, 0);

		// Set only after the bindings exist, so isReady stays false during construction.
		initialized = true;

		// Because the dialog is modal, this call blocks until the dialog is disposed, so the
		// constructor returns only after the user closes it.
		setVisible(true);
	}

	/**
	 * Fills the dto
	 */
	private void fillDto(final AusgempDto dto)
	{
		// Copies the raw field texts without trimming. The country is whatever text the editable
		// box currently holds, whether selected or typed.
		dto.setEmpfaenger1(recipient1Field.getText());
		dto.setEmpfaenger2(recipient2Field.getText());
		dto.setStrasse(streetField.getText());
		dto.setPlz(zipField.getText());
		dto.setOrt(cityField.getText());
		dto.setLand(DialogUtils.getComboText(countryBox));
	}

	/**
	 * Checks if the users input is valid
	 *
	 * @return true if input is valid
	 */
	private boolean validateInput()
	{
		final MessageCollector messageCollector = new MessageCollector();

		// The only rule is that the first recipient line is not empty. Text made only of spaces
		// still passes because isEmpty does not trim.
		if (recipient1Field.getText().isEmpty()) {
			messageCollector.addError(appContext.getText(536));
		}

		if (messageCollector.hasMessages()) {
			// Shows the collected errors to the user; returning false keeps the dialog open with
			// its input intact.
			messageCollector.showDialog(appContext);

			return false;
		}

		return true;
	}

	/**
	 * Called when the user clicks the Save button
	 */
	final void save()
	{
		if (!validateInput()) {
			return;
		}

		// A new entry gets a fresh DTO that is added to the repository. The callback must be
		// non-null because it is called directly after the add.
		if (newEntry) {
			final AusgempDto dto = new AusgempDto();

			fillDto(dto);
			appContext.getDataStore().getAusgempRepo().add(dto);
			this.callback.accept(dto);
			setVisible(false);
			dispose();
		}
		else {
			// In edit mode the DTO passed to the constructor is changed in place before update, so
			// the caller's object already holds the new values when the callback receives it.
			fillDto(this.expense);
			this.appContext.getDataStore().getAusgempRepo().update(this.expense);
			callback.accept(expense);
			setVisible(false);
			dispose();
		}
	}

	/**
	 * @see dordeto.fromTemplate.DialogCallback#isReady()
	 */
	@Override
	public final boolean isReady()
	{
		return initialized;
	}

	@Override
	public final void onAction(final int id)
	{
		// Only id 0, the id bound to the text fields, has an effect; any other id is ignored.
		if (id == 0) {
			save();
		}
	}

	/**
	 * Opens the country selection dialog
	 */
	void selectButtonActionPerformed(final ActionEvent event)
	{
		// The selection model starts from the current combo text. CountrySelectionListener then
		// selects the chosen country's Bezeichnung back in countryBox.
		new SelectionDialog(appContext,
				new CountrySelectionModel(appContext, DialogUtils.getComboText(countryBox)),
				new CountrySelectionListener(this)).setVisible(true);
	}

	void saveButtonActionPerformed(final ActionEvent event)
	{
		save();
	}

	void cancelButtonActionPerformed(final ActionEvent event)
	{
		// Closes without running fillDto or the callback, so the passed-in entry and the
		// repository stay unchanged.
		dispose();
	}

	void escapePressed()
	{
		// Escape behaves like cancel: the dialog closes without saving or calling the callback.
		dispose();
	}
}
