/*
 * Builds a modal dialog that derives a new invoice or a new document from an existing invoice or
 * document passed in as the source, optionally carrying a list of positions along. The constructor
 * creates the widgets, replaces their placeholder texts with localized ones from the controller,
 * pre-fills numbers, dates and the note from the source, fills the type list and centres the
 * window. Each radio button handler funnels into updateEnabledState, which switches whole groups
 * of inputs on or off. The type combo drives loadStatusItems, and the initialized flag keeps that
 * from running before construction is complete. The create button validates the inputs, clones the
 * source into the chosen kind of record, applies the user's choices and adds the result to the
 * matching table in the main frame.
 */
package dordeto.dialog;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.dto.DokumentTotals;
import dordeto.dto.DokumentTypDto;
import dordeto.dto.DokumentenvorlageDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungTotals;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TextvorlageDto;
import dordeto.dto.konstanten.DocumentTypeConstants;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.restore.MessageCollector;
import dordeto.util.DialogUtils;

/**
 * Each instance handles one conversion: it reads its source, positions and controller fields in
 * the create handler and only hides itself afterwards.
 */
public final class InvoiceDialog extends JDialog {

    /**
     * Supplies localized texts, the data store with types, numbers and templates, the settings and
     * the main frame the result is added to.
     */
    Controller appContext;

    /**
     * Either a RechnungDto or a DokumentDto; the constructor and the create handler branch on its
     * runtime type to decide how to pre-fill and how to clone.
     */
    Object source;
    /**
     * Positions to append to the new record; when null, nothing is appended and no totals are
     * recalculated by this dialog.
     */
    List positions;

    /**
     * Stays false until the constructor has filled every combo, so loadStatusItems ignores the
     * action events that filling typeCombo fires.
     */
    private boolean initialized = false;

    /**
     * Each group makes its radio buttons mutually exclusive: invoice versus document, automatic
     * versus manual number, one of three date sources, open versus paid.
     */
    private ButtonGroup invoiceTypeGroup = new ButtonGroup();
    private ButtonGroup numberGroup = new ButtonGroup();
    private ButtonGroup dateGroup = new ButtonGroup();
    private ButtonGroup paymentGroup = new ButtonGroup();
    private JButton createButton;
    private JButton cancelButton;
    private JButton clearNoteButton;
    JComboBox typeCombo;
    JComboBox dueCombo;
    JComboBox statusCombo;
    JComboBox paymentStatusCombo;
    private JLabel templateLabel;
    JLabel dueLabel;
    private JLabel customerLabel;
    private JLabel numberLabel;
    private JLabel customerNameLabel;
    private JLabel statusLabel;
    private JPanel typePanel;
    private JPanel numberPanel;
    private JPanel datePanel;
    private JPanel paymentPanel;
    private JPanel notePanel;
    JRadioButton newInvoiceRadio;
    JRadioButton newDocumentRadio;
    JRadioButton autoNumberRadio;
    JRadioButton manualNumberRadio;
    JRadioButton takeDateRadio;
    JRadioButton currentDateRadio;
    JRadioButton otherDateRadio;
    JRadioButton openPaymentRadio;
    JRadioButton paidRadio;
    private JScrollPane noteScrollPane;
    JTextArea noteArea;
    JTextField manualNumberField;
    JTextField takeDateField;
    JTextField currentDateField;
    JTextField otherDateField;
    JTextField dueDateField;
    JTextField paidDateField;
    

    /** Creates new form InvoiceDialog */
    public InvoiceDialog(Controller appContext, Object source, List positions) {
        // Modal with the main frame as owner, so showing the dialog blocks the caller until the
        // dialog is hidden.
        super(appContext.getMainFrame(), true);

        // Must run first because every statement below dereferences the components it creates; it
        // also packs the dialog, which gives the width and height used for centring further down.
        initComponents();

        // Esc-Taste schließt den Dialog
        getRootPane().registerKeyboardAction(
                new java.awt.event.ActionListener() {
                    // Escape only hides the dialog, just like the cancel button; the window's
                    // close button instead disposes it, per the default close operation set in
                    // initComponents.
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        setVisible(false);
                    }
                },
                KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Assigned before any combo is filled, because filling paymentStatusCombo fires its
        // listener, which calls appContext.getText.
        this.appContext = appContext;

        this.source = source;
        this.positions = positions;

        // Every text set from here on replaces a hard-coded German placeholder from initComponents
        // with the controller's localized text for the given key.
        this.setTitle(appContext.getText(162));

        templateLabel.setText(appContext.getText(385) + ":");
        customerLabel.setText(appContext.getText(54) + ":");
        newInvoiceRadio.setText(appContext.getText(243));
        paidRadio.setText(appContext.getText(176));
        dueLabel.setText(appContext.getText(201));
        // The three designer items are replaced by two, so dueCombo index 0 is the first localized
        // payment term and index 1 the second; the create handler stores that index.
        dueCombo.removeAllItems();
        dueCombo.addItem(appContext.getText(388));
        dueCombo.addItem(appContext.getText(389));
        newDocumentRadio.setText(appContext.getText(162));
        statusLabel.setText(appContext.getText(3) + ":");
        ((TitledBorder) numberPanel.getBorder()).setTitle(appContext.getText(177) + " / " + appContext.getText(323));
        autoNumberRadio.setText(appContext.getText(390));
        manualNumberRadio.setText(appContext.getText(391));
        ((TitledBorder) datePanel.getBorder()).setTitle(appContext.getText(199) + " / " + appContext.getText(392));
        takeDateRadio.setText(appContext.getText(393));
        currentDateRadio.setText(appContext.getText(394));
        otherDateRadio.setText(appContext.getText(395));
        ((TitledBorder) notePanel.getBorder()).setTitle(appContext.getText(207));
        clearNoteButton.setToolTipText(appContext.getText(1342));

        // Computed once and reused for the note prefix, the paid date and the current date field,
        // so all three show the same formatted day.
        String currentDate = DateFormatter2.today(appContext);

        // Clearing fires paymentStatusComboActionPerformed with no selection, which does nothing;
        // adding the first item selects it and fires again, which makes the due fields visible.
        paymentStatusCombo.removeAllItems();
        paymentStatusCombo.addItem(appContext.getText(168));
        paymentStatusCombo.addItem(appContext.getText(169));
        paymentStatusCombo.addItem(appContext.getText(170));

        createButton.setText(appContext.getText(33));
        cancelButton.setText(appContext.getText(5));

        // An invoice source keeps the default new-invoice radio selection from initComponents and
        // shows its own invoice number, customer and date.
        if (this.source instanceof RechnungDto) {
            RechnungDto rg = (RechnungDto) this.source;
            numberLabel.setText(appContext.getText(56) + " " + rg.getRechnungsNummer());
            customerNameLabel.setText(rg.getKundenName1());
            takeDateField.setText(DateFormatter2.format(appContext, rg.getRechnungsDatum()));
            // The note starts with today's date, a localized marker and the source number on its
            // own line, then the source's existing internal note below it.
            noteArea.setText(currentDate + " " + appContext.getText(386) + ": " + appContext.getText(56) + " " + rg.getRechnungsNummer() + "\n" + rg.getRechnungsInternenotiz());
        } else if (this.source instanceof DokumentDto) {
            DokumentDto doc = (DokumentDto)this.source;
            numberLabel.setText(doc.getDocArt() + " " + doc.getDocNummer());
            customerNameLabel.setText(doc.getKundenName1());
            // A document source whose kind is any of the three invoice constants preselects
            // conversion to an invoice; any other kind preselects conversion to a document.
            if (doc.getDocArt().equals(DocumentTypeConstants.INVOICE) ||
            		doc.getDocArt().equals(DocumentTypeConstants.PARTIAL_INVOICE) ||
            		doc.getDocArt().equals(DocumentTypeConstants.FINAL_INVOICE)) {
            	newInvoiceRadio.setSelected(true);
            } else {
            	newDocumentRadio.setSelected(true);
            }
            // The source date is shown in the read-only take-date field, so choosing "take date"
            // reuses it without letting it be edited.
            takeDateField.setText(DateFormatter2.format(appContext, doc.getDatum()));
            noteArea.setText(currentDate + " " + appContext.getText(386) + ": " + doc.getDocArt() + " " + doc.getDocNummer() + "\n" + doc.getInternenotiz());
        }

        // Proposes a due date 14 days from now; Calendar.add rolls over into the next month or
        // year, so the 25th of a 30-day month becomes the 9th of the next month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 14);

        String dueDate = DateFormatter2.format(appContext, cal.getTime());

        dueDateField.setText(dueDate);
        paidDateField.setText(currentDate);

        typeCombo.removeAllItems();
        // Lists every document type by display name; the first addItem on an empty combo selects
        // that item and fires typeComboActionPerformed, which loadStatusItems ignores while
        // initialized is false.
        for (Iterator it = appContext.getDataStore().getDokumentTypen().getAll().iterator(); it.hasNext();) {
        	DokumentTypDto typ = (DokumentTypDto) it.next();
            typeCombo.addItem(typ.getBezeichnung());
        }
        // For an invoice source the type combo is preset to the localized entry for key 387, so
        // switching to "new document" starts on that type; a document source leaves whatever entry
        // the combo already selected.
        if (this.source instanceof RechnungDto) {
            DialogUtils.selectComboItem(appContext.getText(387), typeCombo);
        }

        // Emptied here and refilled by loadStatusItems at the end of the constructor, once the
        // selected type is final.
        statusCombo.removeAllItems();

        currentDateField.setText(currentDate);
        manualNumberField.setText("");
        otherDateField.setText("");

        // Aligns the enabled state with the radio selections made so far, notably when a document
        // source selected newDocumentRadio programmatically, which fires no action event.
        updateEnabledState();

        createButton.requestFocus();

        // Dialog mittig auf dem Bildschirm öffnen
        java.awt.Toolkit theKit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension wndSize = theKit.getScreenSize();
        // Centres within the toolkit's screen size: a 1920 by 1080 screen and a 600 by 400 dialog
        // give a location of 660, 340.
        int mfWidthHalf = (wndSize.width - this.getWidth()) / 2;
        int mfHeightHalf = (wndSize.height - this.getHeight()) / 2;

        // On Linux the horizontal position is centred within the bounds of the first screen device
        // while the vertical one still uses the toolkit height; if no screen device is reported,
        // the location is left unchanged.
        if (Controller.isLinux()) {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] gsa = ge.getScreenDevices();
            if (gsa.length > 0) {
                GraphicsDevice gd = gsa[0];
                GraphicsConfiguration gc = gd.getDefaultConfiguration();
                Rectangle bounds = gc.getBounds();

                this.setLocation((bounds.width - this.getWidth()) / 2, mfHeightHalf);
            }
        } else {
            this.setLocation(mfWidthHalf, mfHeightHalf);
        }

        // Only after this assignment may loadStatusItems read the type combo; the explicit call
        // that follows fills the status list for the type selected during construction.
        initialized = true;
        loadStatusItems();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        this.templateLabel = new javax.swing.JLabel();
        this.createButton = new javax.swing.JButton();
        this.cancelButton = new javax.swing.JButton();
        this.typePanel = new javax.swing.JPanel();
        this.newInvoiceRadio = new javax.swing.JRadioButton();
        this.newDocumentRadio = new javax.swing.JRadioButton();
        this.typeCombo = new javax.swing.JComboBox();
        this.paymentPanel = new javax.swing.JPanel();
        this.openPaymentRadio = new javax.swing.JRadioButton();
        this.dueDateField = new javax.swing.JTextField();
        this.dueCombo = new javax.swing.JComboBox();
        this.paidRadio = new javax.swing.JRadioButton();
        this.paidDateField = new javax.swing.JTextField();
        this.dueLabel = new javax.swing.JLabel();
        this.paymentStatusCombo = new javax.swing.JComboBox();
        this.statusCombo = new javax.swing.JComboBox();
        this.statusLabel = new javax.swing.JLabel();
        this.customerLabel = new javax.swing.JLabel();
        this.numberPanel = new javax.swing.JPanel();
        this.autoNumberRadio = new javax.swing.JRadioButton();
        this.manualNumberRadio = new javax.swing.JRadioButton();
        this.manualNumberField = new javax.swing.JTextField();
        this.datePanel = new javax.swing.JPanel();
        this.takeDateRadio = new javax.swing.JRadioButton();
        this.currentDateRadio = new javax.swing.JRadioButton();
        this.otherDateRadio = new javax.swing.JRadioButton();
        this.takeDateField = new javax.swing.JTextField();
        this.currentDateField = new javax.swing.JTextField();
        this.otherDateField = new javax.swing.JTextField();
        this.notePanel = new javax.swing.JPanel();
        this.noteScrollPane = new javax.swing.JScrollPane();
        this.noteArea = new javax.swing.JTextArea();
        this.clearNoteButton = new javax.swing.JButton();
        this.numberLabel = new javax.swing.JLabel();
        this.customerNameLabel = new javax.swing.JLabel();

        // Disposes the dialog when the window is closed; cancel and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Neues Dokument");

        templateLabel.setText("Vorlage:");

        // Icons are loaded from the classpath root by exact file name, including the space in this
        // one.
        createButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        createButton.setText("Anlegen");
        createButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // An empty titled border draws a frame with no caption around the type and payment area.
        typePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        invoiceTypeGroup.add(newInvoiceRadio);
        // Default selections made here (new invoice, open payment, automatic number, current date)
        // stay in effect unless the constructor overrides them for a document source.
        newInvoiceRadio.setSelected(true);
        newInvoiceRadio.setText("Neue Rechnung");
        newInvoiceRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newInvoiceRadioActionPerformed(evt);
            }
        });

        invoiceTypeGroup.add(newDocumentRadio);
        newDocumentRadio.setText("Neues Dokument");
        newDocumentRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newDocumentRadioActionPerformed(evt);
            }
        });

        // The placeholder items are replaced in the constructor by the document types from the
        // data store; 24 visible rows keep long type lists usable without scrolling.
        typeCombo.setMaximumRowCount(24);
        typeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        typeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeComboActionPerformed(evt);
            }
        });

        paymentGroup.add(openPaymentRadio);
        openPaymentRadio.setSelected(true);
        openPaymentRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openPaymentRadioActionPerformed(evt);
            }
        });

        // Like the other jTextField and jLabel texts below, this placeholder is overwritten by the
        // constructor before the dialog is shown.
        dueDateField.setText("jTextField5");

        // These designer items never reach the user: the constructor replaces them with two
        // localized terms, so the empty third item does not exist at runtime.
        dueCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "innerhalb 14 Tagen", "sofort", "" }));

        paymentGroup.add(paidRadio);
        paidRadio.setText(" bezahlt am");
        paidRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paidRadioActionPerformed(evt);
            }
        });

        paidDateField.setText("jTextField6");

        dueLabel.setText("fällig bis");

        // The model is set before the listener is attached, so this placeholder does not trigger
        // paymentStatusComboActionPerformed.
        paymentStatusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Umtausch" }));
        paymentStatusCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentStatusComboActionPerformed(evt);
            }
        });

        // Two rows: the open-payment radio with the status combo, due label, due date and payment
        // term, and below it the paid radio with its paid date.
        javax.swing.GroupLayout paymentPanelLayout = new javax.swing.GroupLayout(paymentPanel);
        paymentPanel.setLayout(paymentPanelLayout);
        paymentPanelLayout.setHorizontalGroup(
                paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paymentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paymentPanelLayout.createSequentialGroup()
                .addComponent(openPaymentRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paymentStatusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dueLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dueCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(paymentPanelLayout.createSequentialGroup()
                .addComponent(paidRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        paymentPanelLayout.setVerticalGroup(
                paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(paymentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(openPaymentRadio)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(dueCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(dueLabel)
                .addComponent(paymentStatusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(paidRadio)
                .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Its items depend on the selected document type and are supplied by loadStatusItems.
        statusCombo.setMaximumRowCount(24);
        statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        statusLabel.setText("Status:");

        // The payment panel is indented 32 pixels beneath the new-invoice radio; the new-document
        // radio and the status label share a trailing-aligned column next to the type and status
        // combos.
        javax.swing.GroupLayout typePanelLayout = new javax.swing.GroupLayout(typePanel);
        typePanel.setLayout(typePanelLayout);
        typePanelLayout.setHorizontalGroup(
                typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                .addComponent(newInvoiceRadio)
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(typePanelLayout.createSequentialGroup()
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(statusLabel)
                .addComponent(newDocumentRadio))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(typeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGroup(typePanelLayout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addComponent(paymentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        typePanelLayout.setVerticalGroup(
                typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(typePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(newInvoiceRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paymentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(newDocumentRadio)
                .addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(statusLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        customerLabel.setText("Kunde:");

        // A TitledBorder is required here because the constructor casts this border to set a
        // localized title.
        numberPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungsnummer / Dokumentennummer"));

        numberGroup.add(autoNumberRadio);
        autoNumberRadio.setSelected(true);
        autoNumberRadio.setText("automatisch vergeben");
        autoNumberRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                autoNumberRadioActionPerformed(evt);
            }
        });

        numberGroup.add(manualNumberRadio);
        manualNumberRadio.setText("manuell vergeben");
        manualNumberRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manualNumberRadioActionPerformed(evt);
            }
        });

        // Cleared by the constructor and enabled only while manual numbering is selected.
        manualNumberField.setText("jTextField1");

        javax.swing.GroupLayout numberPanelLayout = new javax.swing.GroupLayout(numberPanel);
        numberPanel.setLayout(numberPanelLayout);
        numberPanelLayout.setHorizontalGroup(
                numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(numberPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(autoNumberRadio)
                .addGroup(numberPanelLayout.createSequentialGroup()
                .addComponent(manualNumberRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manualNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        numberPanelLayout.setVerticalGroup(
                numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(numberPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(autoNumberRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(manualNumberRadio)
                .addComponent(manualNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled so the constructor can cast the border and replace the caption.
        datePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungsdatum / Dokumentendatum"));

        dateGroup.add(takeDateRadio);
        takeDateRadio.setText("Datum übernehmen");
        takeDateRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                takeDateRadioActionPerformed(evt);
            }
        });

        dateGroup.add(currentDateRadio);
        currentDateRadio.setSelected(true);
        currentDateRadio.setText("Aktueles Datum nehmen");
        currentDateRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                currentDateRadioActionPerformed(evt);
            }
        });

        dateGroup.add(otherDateRadio);
        otherDateRadio.setText("anderes Datum");
        otherDateRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otherDateRadioActionPerformed(evt);
            }
        });

        takeDateField.setText("jTextField2");
        // The take-date and current-date fields are permanently disabled and only display the
        // values the constructor fills in; updateEnabledState never enables them.
        takeDateField.setEnabled(false);

        currentDateField.setText("jTextField3");
        currentDateField.setEnabled(false);

        otherDateField.setText("jTextField4");

        javax.swing.GroupLayout datePanelLayout = new javax.swing.GroupLayout(datePanel);
        datePanel.setLayout(datePanelLayout);
        datePanelLayout.setHorizontalGroup(
                datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(datePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(takeDateRadio)
                .addComponent(currentDateRadio)
                .addComponent(otherDateRadio))
                .addGap(13, 13, 13)
                .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(takeDateField)
                .addComponent(currentDateField)
                .addComponent(otherDateField))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        datePanelLayout.setVerticalGroup(
                datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(datePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(takeDateRadio)
                .addComponent(takeDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(currentDateRadio)
                .addComponent(currentDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(otherDateRadio)
                .addComponent(otherDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled so the constructor can cast the border and replace the caption.
        notePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Interne Notiz"));

        // Word wrapping keeps long notes inside the visible width, and the text field font makes
        // the area match the dialog's single-line inputs.
        noteArea.setColumns(20);
        noteArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        noteArea.setLineWrap(true);
        noteArea.setRows(5);
        // Placeholder; the constructor overwrites it with the generated note when the source is an
        // invoice or a document.
        noteArea.setText("wuhiuhuw");
        noteArea.setWrapStyleWord(true);
        noteScrollPane.setViewportView(noteArea);

        // The delete button only empties the note area and has no text, just an icon and a
        // tooltip.
        clearNoteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        clearNoteButton.setToolTipText("Löschen");
        clearNoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearNoteButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout notePanelLayout = new javax.swing.GroupLayout(notePanel);
        notePanel.setLayout(notePanelLayout);
        notePanelLayout.setHorizontalGroup(
                notePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(notePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(noteScrollPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(clearNoteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        notePanelLayout.setVerticalGroup(
                notePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(notePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(notePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(notePanelLayout.createSequentialGroup()
                .addComponent(clearNoteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(noteScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))
                .addContainerGap())
        );

        numberLabel.setText("jLabel4");

        customerNameLabel.setText("jLabel6");

        // Vertically, from top to bottom: template and number line, customer line, type panel,
        // number panel, date panel, note panel and the button row; only the note panel grows when
        // the dialog is enlarged.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(typePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(numberPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(datePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(notePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(createButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(customerLabel)
                .addComponent(templateLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(numberLabel)
                .addComponent(customerNameLabel))
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The note panel alone takes extra vertical space; the other panels stay at their
        // preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(templateLabel)
                .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(customerLabel)
                .addComponent(customerNameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(typePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numberPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(datePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(notePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(createButton)
                .addComponent(cancelButton))
                .addContainerGap())
        );

        // Sizing the dialog here makes getWidth and getHeight valid when the constructor later
        // computes the centred location.
        pack();
    }

    /**
     * Hides without creating anything; the dialog is not disposed here.
     */
    void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Validates everything first, then builds either an invoice or a document from a clone of the
     * source, never the source itself, adds it to the table and hides the dialog.
     */
    void createButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Collects every problem found before the dialog reacts, so the user sees all problems at
        // once instead of one after another.
        MessageCollector messages = new MessageCollector();

        // The due and paid dates are only checked in invoice mode and only for the payment option
        // actually selected; both use message key 175.
        if (newInvoiceRadio.isSelected() && openPaymentRadio.isSelected() && !isValidDate(dueDateField.getText())) {
            messages.addWarning(appContext.getText(175));
        }
        if (newInvoiceRadio.isSelected() && paidRadio.isSelected() && !isValidDate(paidDateField.getText())) {
            messages.addWarning(appContext.getText(175));
        }

        // A manual number must be non-empty and, after trimming, must not equal the number of any
        // existing invoice or document of the kind being created.
        if (manualNumberRadio.isSelected()) {
            String number = manualNumberField.getText().trim();
            if (newInvoiceRadio.isSelected()) {
                if (number.isEmpty()) {
                    messages.addError(appContext.getText(177));
                }
                // Rechnungsnummer darf noch nicht vergeben sein
                for (Iterator it = appContext.getDataStore().getRechnungen().getAll().iterator(); it.hasNext();) {
                    // Each existing invoice with the same number adds a message, so an already
                    // duplicated number produces the message more than once.
                    RechnungDto existing = (RechnungDto) it.next();
                    if (existing.getRechnungsNummer().equals(number)) {
                        messages.addInfo(appContext.getText(396));
                    }
                }
            } else if (newDocumentRadio.isSelected()) {
                // Same check as for invoices, but against all documents and with the
                // document-specific message keys.
                if (number.isEmpty()) {
                    messages.addError(appContext.getText(323));
                }
                // Dokumentennummer darf noch nicht vergeben sein
                for (Iterator it = appContext.getDataStore().getDokumente().getAll().iterator(); it.hasNext();) {
                    DokumentDto existing = (DokumentDto) it.next();
                    if (existing.getDocNummer().equals(number)) {
                        messages.addInfo(appContext.getText(397));
                    }
                }
            }
        }

        // Only the free date entry is parsed; the take and current dates come from formatted
        // values the constructor set, and they are not validated.
        if (otherDateRadio.isSelected() && !isValidDate(otherDateField.getText())) {
            messages.addWarning(appContext.getText(175));
        }

        // Any collected message, whatever its severity, is shown and aborts creation, leaving the
        // dialog open for corrections.
        if (messages.hasMessages()) {
            messages.showDialog(appContext);
            return;
        }

        // Which branch runs depends only on the invoice/document radio, not on the source type, so
        // each source type can become either target type.
        if (newInvoiceRadio.isSelected()) {
            RechnungDto rg = null;
            // An invoice source is cloned as it is; a document source is converted with
            // cloneRechnung and gets the default text template's name and both texts, because a
            // document does not carry an invoice template.
            if (source instanceof RechnungDto) {
                rg = ((RechnungDto) source).clone();
            } else if (source instanceof DokumentDto) {
                rg = ((DokumentDto) source).cloneRechnung();
                TextvorlageDto textTemplate = appContext.getDataStore().getTextvorlagen().getDefault();
                rg.setVorlage(textTemplate.getName());
                rg.setVorlageText1(textTemplate.getText1());
                rg.setVorlageText2(textTemplate.getText2());
            }

            // With open payment, the status combo index maps to fixed stored values: 1 becomes
            // "storniert", 2 becomes "Umtausch", and 0 (or no selection) becomes "offen".
            if (openPaymentRadio.isSelected()) {
                int selectedIndex = paymentStatusCombo.getSelectedIndex();
                String paymentStatus = selectedIndex == 1 ? "storniert"
                        : selectedIndex == 2 ? "Umtausch" : "offen";
                rg.setRechnungsZahlungsstatus(paymentStatus);
                // The due date and payment term are only stored for "offen"; a cancelled or
                // exchanged invoice does not get them.
                if (paymentStatus.equals("offen")) {
                    rg.setRechnungsZahlenBis(DateFormatter2.toDb(appContext, dueDateField.getText()));
                    // The selected term is stored as its index text, "0" for the first localized
                    // term and "1" for the second.
                    rg.setRechnungsZahlvorschlag(String.valueOf(dueCombo.getSelectedIndex()));
                }
            } else {
                // With the paid radio, the status is "bezahlt" and the paid date field is
                // converted to the storage format.
                rg.setRechnungsZahlungsstatus("bezahlt");
                rg.setRechnungsBezahltam(DateFormatter2.toDb(appContext, paidDateField.getText()));
            }

            // The next automatic number is fetched only at this point, after validation has
            // passed, so an aborted attempt does not request one.
            if (autoNumberRadio.isSelected()) {
                rg.setRechnungsNummer(appContext.getDataStore().nextRechnungsNummer());
            } else {
                rg.setRechnungsNummer(manualNumberField.getText().trim());
            }

            // Exactly one of the three date radios is selected because they share dateGroup; the
            // chosen display text is converted to the storage format.
            if (takeDateRadio.isSelected()) {
                rg.setRechnungsDatum(DateFormatter2.toDb(appContext, takeDateField.getText()));
            } else if (currentDateRadio.isSelected()) {
                rg.setRechnungsDatum(DateFormatter2.toDb(appContext, currentDateField.getText()));
            } else if (otherDateRadio.isSelected()) {
                rg.setRechnungsDatum(DateFormatter2.toDb(appContext, otherDateField.getText()));
            }

            // Whatever the user left in the note area, including an empty note, replaces the
            // cloned note.
            rg.setRechnungsInternenotiz(noteArea.getText());

            // Positions are appended to the invoice's position list and the totals are then
            // recalculated, so the amounts match the positions just added.
            if (positions != null) {
                for (Iterator it = positions.iterator(); it.hasNext();) {
                    rg.getRechnungsPositionen().add((RechnungspositionDto) it.next());
                }
                RechnungTotals.recalculate(appContext, rg);
            }

            // Verwendungszweck aus der passenden Rechnungsbezeichnung, sonst aus den Einstellungen
            RechnungsbezeichnungDto bezeichnung = null;
            // The first designation whose name matches the invoice's designation is used.
            for (Iterator it = appContext.getDataStore().getRechnungsbezeichnungen().getAll().iterator(); it.hasNext();) {
                RechnungsbezeichnungDto candidate = (RechnungsbezeichnungDto) it.next();
                if (candidate.getBezeichnung().equals(rg.getRechnungsBezeichnung())) {
                    bezeichnung = candidate;
                    break;
                }
            }
            // The settings value is the fallback purpose text; a matching designation's own
            // purpose text replaces it.
            String verwendungszweck = appContext.getSettings().getVerwendungszweck();
            if (bezeichnung != null) {
                verwendungszweck = bezeichnung.getVerwendungszweck();
            }
            // Placeholders are substituted with replaceAll: with the template "Rg &1" and the
            // number R-100, "&1" becomes "Rg R-100", and "&2" becomes the invoice date in display
            // format.
            rg.setVerwendungszweck(verwendungszweck.replaceAll("&1", rg.getRechnungsNummer())
                    .replaceAll("&2", DateFormatter2.format(appContext, rg.getRechnungsDatum())));

            // The new invoice reaches the data only through the invoice panel's table model, and
            // the panel is then refreshed.
            appContext.getMainFrame().getRechnungPanel().getTableModel().add(rg);
            appContext.getMainFrame().refreshRechnungen();
        } else {
            // Mirror of the invoice branch: an invoice source is converted with cloneDokument, and
            // a document source is cloned.
            DokumentDto doc = null;
            if (source instanceof RechnungDto) {
                doc = ((RechnungDto) source).cloneDokument();
            } else if (source instanceof DokumentDto) {
                doc = ((DokumentDto) source).clone();
            }

            // The type and status are stored as the display texts selected in the two combos.
            doc.setDocArt(typeCombo.getSelectedItem().toString());
            doc.setStatus(statusCombo.getSelectedItem().toString());

            // Numbering follows the same rule as for invoices, but uses the document number
            // sequence.
            if (autoNumberRadio.isSelected()) {
                doc.setDocNummer(appContext.getDataStore().nextDokumentNummer());
            } else {
                doc.setDocNummer(manualNumberField.getText().trim());
            }

            // The subject is built from type and number, so a type X with number 17 becomes "X
            // 17".
            doc.setBetreff(doc.getDocArt() + " " + doc.getDocNummer());

            if (takeDateRadio.isSelected()) {
                doc.setDatum(DateFormatter2.toDb(appContext, takeDateField.getText()));
            } else if (currentDateRadio.isSelected()) {
                doc.setDatum(DateFormatter2.toDb(appContext, currentDateField.getText()));
            } else if (otherDateRadio.isSelected()) {
                doc.setDatum(DateFormatter2.toDb(appContext, otherDateField.getText()));
            }

            // The template comes from the chosen type's initial template name; if no template has
            // that name, the template fields cloned from the source are kept.
            DokumentTypDto docType = appContext.getDataStore().getDokumentTypen().findByBezeichnung(doc.getDocArt());
            String vorlageInitial = docType.getVorlageInitial();
            DokumentenvorlageDto template = appContext.getDataStore().getDokumentenvorlagen().findByName(vorlageInitial);
            if (template != null) {
                doc.setVorlage(template.getName());
                doc.setVorlageText1(template.getText1());
                doc.setVorlageText2(template.getText2());
            }

            // Whatever the user left in the note area replaces the cloned note.
            doc.setInternenotiz(noteArea.getText());

            // Positions are appended to the new document and its totals are recalculated from
            // them.
            if (positions != null) {
                for (Iterator it = positions.iterator(); it.hasNext();) {
                    doc.getRechnungsPositionen().add((RechnungspositionDto) it.next());
                }
                DokumentTotals.recalculate(appContext, doc);
            }

            // The document is added through the document panel's table model, and that panel is
            // then refreshed.
            appContext.getMainFrame().getDokumentPanel().getTableModel().add(doc);
            appContext.getMainFrame().refreshDokumente();
        }

        // Reached only after a record was added; validation failures returned earlier with the
        // dialog still visible.
        setVisible(false);
    }

    /**
     * Enables the free date field and moves focus into it so the date can be typed at once.
     */
    void otherDateRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
        otherDateField.requestFocus();
    }

    /**
     * The remaining radio handlers only re-run updateEnabledState so the dependent inputs follow
     * the new selection.
     */
    void autoNumberRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    /**
     * Enables the number field and moves focus into it.
     */
    void manualNumberRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
        manualNumberField.requestFocus();
    }

    void takeDateRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    void currentDateRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    void newInvoiceRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    /**
     * Switching to document mode enables the type combo, focuses it and opens its drop-down list
     * so a type can be picked right away.
     */
    void newDocumentRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
        typeCombo.requestFocus();
        typeCombo.getUI().setPopupVisible(typeCombo, true);
    }

    /**
     * The payment radios do not change which date fields are enabled; updateEnabledState enables
     * both the due and the paid date whenever invoice mode is active.
     */
    void paidRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    void openPaymentRadioActionPerformed(java.awt.event.ActionEvent evt) {
        updateEnabledState();
    }

    /**
     * Fires whenever the type selection changes, including while the constructor fills the combo,
     * where loadStatusItems returns early.
     */
    void typeComboActionPerformed(java.awt.event.ActionEvent evt) {
        loadStatusItems();
    }

    /**
     * A null selection occurs while the combo is being cleared and leaves the visibility
     * unchanged.
     */
    void paymentStatusComboActionPerformed(java.awt.event.ActionEvent evt) {
        if (paymentStatusCombo.getSelectedItem() != null) {
            // Fälligkeit nur beim ersten Zahlungsstatus anzeigen
            if (paymentStatusCombo.getSelectedItem().toString().equals(appContext.getText(168))) {
                dueLabel.setVisible(true);
                dueDateField.setVisible(true);
                dueCombo.setVisible(true);
                return;
            }
            // Any other status, such as the second or third localized entry, hides the due label,
            // due date and payment term, matching the create handler, which stores those values
            // only for "offen".
            dueLabel.setVisible(false);
            dueDateField.setVisible(false);
            dueCombo.setVisible(false);
        }
    }

    /**
     * Only empties the note; the generated prefix is not restored.
     */
    void clearNoteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        noteArea.setText("");
    }

    /**
     * Derives each input's enabled state from the current radio selections and holds no state of
     * its own, so it can be called after any change.
     */
    final void updateEnabledState() {
        // Invoice mode enables all payment inputs and disables type and status; document mode does
        // the exact opposite.
        if (newInvoiceRadio.isSelected()) {
            openPaymentRadio.setEnabled(true);
            dueDateField.setEnabled(true);
            paidDateField.setEnabled(true);
            dueCombo.setEnabled(true);
            paymentStatusCombo.setEnabled(true);
            paidRadio.setEnabled(true);
            typeCombo.setEnabled(false);
            statusCombo.setEnabled(false);
        } else {
            openPaymentRadio.setEnabled(false);
            dueDateField.setEnabled(false);
            paidDateField.setEnabled(false);
            dueCombo.setEnabled(false);
            paymentStatusCombo.setEnabled(false);
            paidRadio.setEnabled(false);
            typeCombo.setEnabled(true);
            statusCombo.setEnabled(true);
        }

        // The manual number field is editable only while manual numbering is selected; the take
        // and current date fields stay disabled throughout.
        if (autoNumberRadio.isSelected()) {
            manualNumberField.setEnabled(false);
        } else {
            manualNumberField.setEnabled(true);
        }

        if (otherDateRadio.isSelected()) {
            otherDateField.setEnabled(true);
        } else {
            otherDateField.setEnabled(false);
        }
    }

    /**
     * Replaces the status list with the statuses of the selected document type and preselects that
     * type's initial status.
     */
    final void loadStatusItems() {

        // No selection happens while typeCombo is being cleared, and not being initialized means
        // the constructor is still filling it; either way the current status list is left
        // untouched.
        if (typeCombo.getSelectedItem() == null || !initialized) {
            return;
        }

        String docType = typeCombo.getSelectedItem().toString();

        // Types are found by their display name, the same text typeCombo shows; an unknown name
        // leaves the current status list untouched.
        DokumentTypDto typedoc = appContext.getDataStore().getDokumentTypen().findByBezeichnung(docType);
        if(typedoc == null) {
            return;
        }

        // The old statuses are removed first, so switching types never mixes statuses of two
        // different types.
        statusCombo.removeAllItems();
        for (Iterator it = typedoc.getStati().iterator(); it.hasNext();) {
            statusCombo.addItem((it.next()));
        }

        // DialogUtils.selectComboItem is used here and in the constructor to select an entry by
        // its text.
        DialogUtils.selectComboItem(typedoc.getStatiInitial(), statusCombo);
    }

    /**
     * A date counts as valid exactly when DateParser2 returns a non-null Date for it in the
     * controller's context; the create handler uses this to decide whether to warn.
     */
    final boolean isValidDate(String date) {
        Date dateObject = DateParser2.parse(appContext, date);
        if (dateObject == null) {
            return false;
        }
        return true;
    }

}
