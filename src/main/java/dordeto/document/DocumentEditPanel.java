/*
 * Edits one document in a tab: the constructor copies the document into a form, its positions into
 * a read-only table, and lays out a tool bar over a card panel holding the form and an HTML
 * preview. Field listeners set changed, which hasChanges combines with isNew. writeForm copies the
 * form back into the document, and save, the preview and the commands that save first all rely on
 * it. Buttons reach the static onCommand by command number, and PositionEditDialog reports back
 * through addPosition and reloadAfterChange, which also takes in a pending newPosition.
 */
package dordeto.document;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.xhtmlrenderer.simple.XHTMLPanel;

import dordeto.Controller;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.dialog.InvoiceDialog;
import dordeto.dialog.InvoiceEditListener;
import dordeto.dialog.InvoicePreviewPanel;
import dordeto.dialog.PositionEditDialog;
import dordeto.dialogs.InvoiceMailDialog;
import dordeto.dialogs.MailSettingsDialog;
import dordeto.dto.DokumentDto;
import dordeto.dto.DokumentTypDto;
import dordeto.dto.DokumentRegistry;
import dordeto.dto.KundeDto;
import dordeto.dto.MailkontoDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.kunden.KundenPanel;
import dordeto.util.FileChooserDialogs;

/**
 * Editor of one document: type, status, number, date, subject, customer, texts and internal note;
 * the positions are added, edited (in the invoice's PositionEditDialog) and removed. It switches
 * between the form and the preview, and saves, makes the PDF, prints, mails, converts and closes.
 */
public final class DocumentEditPanel extends JPanel implements InvoiceEditListener {
	/**
	 * Owning tab; save refreshes it and command 8 closes it.
	 */
	DocumentTab tab;
	Controller app;
	DokumentDto doc;
	/**
	 * True until the first successful save; chooses between add and update on the document store
	 * and counts as unsaved changes.
	 */
	boolean isNew;
	/**
	 * Set by field edits, status choices, customer picks and position changes; cleared only by
	 * save.
	 */
	boolean changed = false;
	/**
	 * Holds the cards named form and preview that switchView flips between.
	 */
	JPanel cards = new JPanel(new CardLayout());
	boolean preview = false;
	XHTMLPanel previewPanel = new XHTMLPanel();
	JComboBox typeBox = new JComboBox();
	JComboBox statusBox = new JComboBox();
	JTextField numberField = new JTextField(20);
	JTextField dateField = new JTextField(12);
	JTextField subjectField = new JTextField(40);
	JTextField customerNoField = new JTextField(12);
	JTextField name1Field = new JTextField(30);
	JTextField name2Field = new JTextField(30);
	JTextField streetField = new JTextField(30);
	JTextField zipField = new JTextField(8);
	JTextField cityField = new JTextField(30);
	JTextField countryField = new JTextField(30);
	JTextField mailField = new JTextField(30);
	JTextArea text1Area = new JTextArea(3, 40);
	JTextArea text2Area = new JTextArea(3, 40);
	JTextArea noteArea = new JTextArea(3, 40);
	/**
	 * Four columns filled by fillPositions; cells are not editable, so positions change only
	 * through the buttons and PositionEditDialog.
	 */
	DefaultTableModel positions = new DefaultTableModel(new Object[]{"", "", "", ""}, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	JTable positionTable = new JTable(positions);
	/** A new position while its dialog is open; added when the dialog saves it. */
	RechnungspositionDto newPosition;

	DocumentEditPanel(DocumentTab tab, Controller app, DokumentDto doc, boolean isNew) {
		super(new BorderLayout());
		this.tab = tab;
		this.app = app;
		this.doc = doc;
		this.isNew = isNew;
		// Lists every type name from the registry, then selects the document's own type.
		for (Iterator it = app.getDataStore().getDokumentTypRegistry().getDokumentTypen().iterator(); it.hasNext();)
			typeBox.addItem(((DokumentTypDto) it.next()).getBezeichnung());
		typeBox.setSelectedItem(doc.getDocArt());
		// fillStatus preselects the type's initial status and the next line replaces it with the
		// document's status; the type listener is added only afterwards, so these setup selections
		// don't trigger it.
		fillStatus();
		statusBox.setSelectedItem(doc.getStatus());
		typeBox.addActionListener(new DocumentTypeListener(this));
		numberField.setText(doc.getDocNummer());
		dateField.setText(DateFormatter2.dbToGui(app, doc.getDatum()));
		subjectField.setText(doc.getBetreff());
		customerNoField.setText(doc.getKundennummer());
		name1Field.setText(doc.getKundenName1());
		name2Field.setText(doc.getKundenName2());
		streetField.setText(doc.getKundenStrasse());
		zipField.setText(doc.getKundenPlz());
		cityField.setText(doc.getKundenOrt());
		countryField.setText(doc.getKundenLand());
		mailField.setText(doc.getKundenMail());
		text1Area.setText(doc.getVorlageText1());
		text2Area.setText(doc.getVorlageText2());
		noteArea.setText(doc.getInternenotiz());
		positions.setColumnIdentifiers(new Object[]{app.getText(293), app.getText(420), app.getText(337), app.getText(53)});
		fillPositions();

		JPanel form = new JPanel(new GridBagLayout());
		JButton customerButton = new JButton(app.getText(30));
		customerButton.addActionListener(new DocumentButtonListener(this, 7));
		JPanel customerRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		customerRow.add(customerNoField);
		customerRow.add(customerButton);
		// labels and fields are parallel arrays of 13 entries; the loop indexes fields by the
		// label index, so both must keep the same length and order.
		String[] labels = {app.getText(339), app.getText(3), app.getText(340), app.getText(175), app.getText(535), app.getText(180),
				app.getText(536) + " 1", app.getText(536) + " 2", app.getText(22), app.getText(23), app.getText(24), app.getText(25),
				app.getText(15)};
		JComponent[] fields = {typeBox, statusBox, numberField, dateField, subjectField, customerRow, name1Field, name2Field,
				streetField, zipField, cityField, countryField, mailField};
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 6, 3, 6);
		// Each row puts a right-aligned label in column 0 and a horizontally stretching field in
		// column 1.
		for (int i = 0; i < labels.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			c.anchor = GridBagConstraints.LINE_END;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			form.add(new JLabel(labels[i] + ":"), c);
			c.gridx = 1;
			c.anchor = GridBagConstraints.LINE_START;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1;
			form.add(fields[i], c);
		}
		JPanel texts = new JPanel(new GridBagLayout());
		JPanel positionPanel = new JPanel(new BorderLayout());
		JPanel positionTools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		positionTools.add(button(app.getText(6), "/add 24-24.png", 9));
		positionTools.add(button(app.getText(34), "/Edit 24-24.png", 10));
		positionTools.add(button(app.getText(7), "/delete_24-24.png", 11));
		positionPanel.add(positionTools, BorderLayout.NORTH);
		positionPanel.add(new JScrollPane(positionTable), BorderLayout.CENTER);
		// Stacked in one column in this order: first text, positions, second text, internal note;
		// equal weights let them share extra height evenly.
		JComponent[] areas = {new JScrollPane(text1Area), positionPanel, new JScrollPane(text2Area),
				new JScrollPane(noteArea)};
		for (int i = 0; i < areas.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1;
			c.weighty = 1;
			texts.add(areas[i], c);
		}
		JPanel editor = new JPanel(new GridBagLayout());
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.fill = GridBagConstraints.NONE;
		editor.add(form, c);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		editor.add(texts, c);
		// These card names must match the ones switchView shows.
		cards.add(new JScrollPane(editor), "form");
		cards.add(new JScrollPane(previewPanel), "preview");

		// Command numbers follow the list in onCommand's comment; 7 and 9 to 11 are wired above.
		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tools.add(button(app.getText(4), "/save 24-24.png", 1));
		tools.add(button(app.getText(186), "/zoom24-24.png", 2));
		tools.add(button(app.getText(191), "/pdf_24.png", 3));
		tools.add(button(app.getText(190), "/print 24-24.png", 4));
		tools.add(button(app.getText(400), "/Email_24.png", 5));
		tools.add(button(app.getText(383), "/copy 24-24.png", 6));
		tools.add(button(app.getText(1467), "/cancel_24.png", 8));
		add(tools, BorderLayout.NORTH);
		add(cards, BorderLayout.CENTER);
		// One listener serves every text field and the status box; it is attached only after all
		// fields are filled, so the initial setText calls don't mark the document changed.
		DocumentChangeListener fieldListener = new DocumentChangeListener(this);
		JTextComponent[] edits = {numberField, dateField, subjectField, customerNoField, name1Field, name2Field, streetField,
				zipField, cityField, countryField, mailField, text1Area, text2Area, noteArea};
		for (int i = 0; i < edits.length; i++)
			edits[i].getDocument().addDocumentListener(fieldListener);
		statusBox.addActionListener(fieldListener);
	}

	private JButton button(String text, String icon, int command) {
		// The icon is loaded from the classpath under the given path.
		JButton b = new JButton(text, new ImageIcon(getClass().getResource(icon)));
		b.addActionListener(new DocumentButtonListener(this, command));
		return b;
	}

	static void onFieldChanged(DocumentEditPanel panel) {
		panel.changed = true;
	}

	/** Lists the document's positions. */
	final void fillPositions() {
		// Clears all rows first so repeated calls don't duplicate them.
		positions.setRowCount(0);
		for (Iterator it = doc.getRechnungsPositionen().iterator(); it.hasNext();) {
			RechnungspositionDto p = (RechnungspositionDto) it.next();
			// Factor, price and sum are TmBetrag values formatted for display with
			// getTmbetragToGui.
			positions.addRow(new Object[]{p.getName(), p.getFaktor().getTmbetragToGui(app), p.getPreis().getTmbetragToGui(app),
					p.getSumme().getTmbetragToGui(app)});
		}
	}

	@Override
	public final void addPosition(RechnungspositionDto position) {
		// Stores the object returned by position.clone() instead of the passed one, then refreshes
		// the table and marks the document changed.
		doc.getRechnungsPositionen().add(position.clone());
		reloadAfterChange();
	}

	/** Called by PositionEditDialog when it saved a position. */
	@Override
	public final void reloadAfterChange() {
		// While command 9's dialog is open the new position is not yet in the document; the first
		// save appends it and clears the field, so a second save from the same dialog does not
		// append it again.
		if (newPosition != null) {
			doc.getRechnungsPositionen().add(newPosition);
			newPosition = null;
		}
		fillPositions();
		changed = true;
	}

	/** The status box offers the states of the chosen document type. */
	final void fillStatus() {
		statusBox.removeAllItems();
		// Looked up by the name selected in the type box; an unknown name leaves the status box
		// empty.
		DokumentTypDto type = app.getDataStore().getDokumentTypRegistry().findByBezeichnung((String) typeBox.getSelectedItem());
		if (type == null)
			return;
		for (Iterator it = type.getStati().iterator(); it.hasNext();)
			statusBox.addItem(it.next().toString());
		// Each refill starts on the type's initial status.
		statusBox.setSelectedItem(type.getStatiInitial());
	}

	/** Copies the form into the document. */
	final void writeForm() {
		// An empty selection is stored as an empty string instead of null.
		doc.setDocArt(typeBox.getSelectedItem() == null ? "" : typeBox.getSelectedItem().toString());
		doc.setStatus(statusBox.getSelectedItem() == null ? "" : statusBox.getSelectedItem().toString());
		// Number and customer number are trimmed; the other texts are stored as typed.
		doc.setDocNummer(numberField.getText().trim());
		// The date goes from display format to stored format through DateFormatter2.toDb.
		doc.setDatum(DateFormatter2.toDb(app, dateField.getText()));
		doc.setBetreff(subjectField.getText());
		doc.setKundennummer(customerNoField.getText().trim());
		doc.setKundenName1(name1Field.getText());
		doc.setKundenName2(name2Field.getText());
		doc.setKundenStrasse(streetField.getText());
		doc.setKundenPlz(zipField.getText());
		doc.setKundenOrt(cityField.getText());
		doc.setKundenLand(countryField.getText());
		doc.setKundenMail(mailField.getText());
		doc.setVorlageText1(text1Area.getText());
		doc.setVorlageText2(text2Area.getText());
		doc.setInternenotiz(noteArea.getText());
	}

	/** Stores the document (insert when new); false with a message when the number is empty. */
	final boolean save() {
		// A blank number stops before writeForm, so the document is untouched; the message shows
		// the number label's text.
		if (numberField.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, app.getText(340), app.getText(29), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		writeForm();
		DokumentRegistry.updateAmounts(app, doc);
		if (isNew)
			app.getDataStore().getDokumentStore().add(doc);
		else
			app.getDataStore().getDokumentStore().update(doc);
		// From now on the document is in the store, so later saves update it.
		isNew = false;
		changed = false;
		tab.refresh();
		return true;
	}

	final boolean hasChanges() {
		// A new document counts as changed even if nothing was typed.
		return isNew || changed;
	}

	final void switchView() {
		preview = !preview;
		if (preview) {
			// The form is copied into the document first, so the preview shows unsaved edits.
			writeForm();
			try {
				previewPanel.setDocument(InvoicePreviewPanel.parseXml(new DocumentPdfCreator(app, doc).createHtml(false)), null);
			} catch (Exception e) {
				// On failure the error is shown, and the card still switches to the preview.
				app.showErrorWithDetail(e.toString());
			}
		}
		((CardLayout) cards.getLayout()).show(cards, preview ? "preview" : "form");
	}

	/** Fills the customer fields from a KundeDto chosen in the customer picker. */
	final void setCustomer(KundeDto k) {
		customerNoField.setText(k.getKundennr());
		name1Field.setText(k.getEmpfaenger1());
		name2Field.setText(k.getEmpfaenger2());
		streetField.setText(k.getStrasse());
		zipField.setText(k.getPlz());
		cityField.setText(k.getOrt());
		countryField.setText(k.getLand());
		mailField.setText(k.getKundenMail());
		// getKundenAnrede, getKundenAnsprechpartner and getKundenTelefon have no form fields here,
		// so their values go straight into the document.
		doc.setKundenAnrede(k.getKundenAnrede());
		doc.setKundenAnsprechpartner(k.getKundenAnsprechpartner());
		doc.setKundenTelefon(k.getKundenTelefon());
		changed = true;
	}

	/**
	 * 1 save, 2 preview, 3 PDF, 4 print, 5 mail, 6 convert to an invoice, 7 pick customer, 8 close,
	 * 9 new position, 10 edit position, 11 remove position.
	 */
	static void onCommand(DocumentEditPanel panel, int command) {
		Controller app = panel.app;
		// Read once up front; commands 10 and 11 act only with a selected row.
		int row = panel.positionTable.getSelectedRow();
		if (command == 9) {
			panel.newPosition = new RechnungspositionDto();
			// A new position starts with factor 1.
			panel.newPosition.setFaktor(new TmBetrag(1L));
			new PositionEditDialog(app, panel.newPosition, panel).setVisible(true);
			// Cleared once setVisible returns, so a later reloadAfterChange does not append this
			// position.
			panel.newPosition = null;
		} else if (command == 10 && row >= 0) {
			new PositionEditDialog(app, panel.doc.getRechnungsPositionen().get(row), panel).setVisible(true);
		} else if (command == 11 && row >= 0) {
			// The table row equals the list index because fillPositions adds rows in list order.
			panel.doc.getRechnungsPositionen().remove(row);
			panel.reloadAfterChange();
		} else if (command == 1) {
			panel.save();
		} else if (command == 2) {
			panel.switchView();
		} else if (command == 7) {
			// The customer panel is preselected with the typed customer number;
			// DocumentCustomerCallback passes a chosen KundeDto to setCustomer.
			new CountrySelectionDialog(app, new KundenPanel(app, panel.customerNoField.getText()), new DocumentCustomerCallback(panel))
					.setVisible(true);
		} else if (command == 8) {
			panel.tab.close();
		} else if (panel.save()) {
			if (command == 6) {
				new InvoiceDialog(app, panel.doc, null).setVisible(true);
			} else if (command == 5) {
				List accounts = app.getDataStore().getMailkontoStore().getMailkonten();
				// Uses the first mail account; if its status is empty, MailSettingsDialog opens
				// with the document and PDF creator instead of the mail dialog.
				MailkontoDto account = (MailkontoDto) accounts.get(0);
				DocumentPdfCreator creator = new DocumentPdfCreator(app, panel.doc);
				if (account.getStatus().isEmpty())
					new MailSettingsDialog(app, account, panel.doc, creator).setVisible(true);
				else
					new InvoiceMailDialog(app.getMainFrame(), panel.doc, app, creator).setVisible(true);
			} else {
				try {
					// createPdf returns the path of the generated file, which both branches below
					// read.
					String pdf = new DocumentPdfCreator(app, panel.doc).createPdf();
					if (command == 3) {
						File target = FileChooserDialogs.chooseFile(app, 1, 0, app.getSettings().getVerzRechnungenExport(),
								panel.doc.getDocBezOhneSonderzeichen(), true, false, false);
						// A null target means no file was chosen and nothing is copied; an
						// existing file is overwritten.
						if (target != null)
							Files.copy(new File(pdf).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} else {
						// try-with-resources closes the loaded PDF after printing or a cancelled
						// print dialog.
						try (PDDocument pd = PDDocument.load(new File(pdf))) {
							PrinterJob job = PrinterJob.getPrinterJob();
							job.setPageable(new PDFPageable(pd));
							// printDialog returns false when the user cancels, and then nothing is
							// printed.
							if (job.printDialog())
								job.print();
						}
					}
				} catch (Exception e) {
					// File, PDF and printer errors are shown to the user instead of leaving the
					// handler.
					app.showErrorWithDetail(e.toString());
				}
			}
		}
	}
}
