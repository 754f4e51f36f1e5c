/*
 * Modal editor for one invoice position: the constructor builds the Swing form, centres it, fills
 * it from the RechnungspositionDto and wires Escape, Save and Cancel. The constructor registers
 * factor, price and sum with ComponentBinder under commands 1, 2 and 3, and factor, price, sum, id
 * and unit under 10. onAction dispatches on those numbers, recomputing sum = factor × price or
 * factor = sum ÷ price, or saving. Save and command 10 both end in applyChanges, which parses the
 * amounts, writes them into the position, registers the unit, hides the dialog and tells the
 * InvoiceEditListener to reload. The calculator button opens a VatCalculatorDialog whose result
 * SumUpdateListener writes back into sumField.
 */
package dordeto.dialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import dordeto.Controller;
import dordeto.dto.EinheitDto;
import dordeto.dto.EinheitStore;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.ArtikelNummerCheck;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils;

/**
 * Passed as the DialogCallback to every ComponentBinder registration in the constructor; isReady
 * and onAction are this class's side of that contract.
 */
public final class PositionEditDialog extends JDialog implements DialogCallback {

    /**
     * The position being edited; applyChanges calls setters on this same object, so the caller
     * sees the new values by the time reloadAfterChange is called.
     */
    private RechnungspositionDto position;
    /**
     * Called through reloadAfterChange only at the end of a successful applyChanges; Cancel,
     * Escape and closing the window never call it.
     */
    private InvoiceEditListener callback;
    /**
     * False until the constructor has filled every field and registered all bindings, and false
     * again while each onAction call runs; isReady reports it.
     */
    private boolean ready = false;
    /**
     * Package-private so SumUpdateListener can format amounts with it; it also supplies the texts,
     * settings, data store and main frame used here.
     */
    Controller app;

    public PositionEditDialog(Controller app, RechnungspositionDto position, InvoiceEditListener callback) {
        // Modal dialog owned by the main frame; initComponents must run first, because the
        // centring below reads the packed width and height.
        super(app.getMainFrame(), true);
        initComponents();

        // Escape key handling
        HideListener al = new HideListener(this);
        // Escape anywhere in the dialog's window hides it through HideListener, the same as
        // Cancel, leaving the position untouched.
        KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(al, k, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Position in zentrum bringen
        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension d1 = t.getScreenSize();
        // Centred on the whole screen size from Toolkit; for example, a 1920×1080 screen and a
        // 400×250 dialog give x = 760 and y = 415.
        int x = (d1.width - this.getWidth()) / 2;
        int y = (d1.height - this.getHeight()) / 2;
        // unter Linux am ersten Bildschirm zentrieren
        if (Controller.isLinux()) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] devices = env.getScreenDevices();
            if (devices.length > 0) {
                GraphicsConfiguration config = devices[0].getDefaultConfiguration();
                Rectangle bounds = config.getBounds();
                x = (bounds.width - this.getWidth()) / 2;
                setLocation(x, y);
            }
        } else {
            setLocation(x, y);
        }
        this.position = position;
        this.callback = callback;
        this.app = app;

        // Replaces the German design-time texts from initComponents with texts looked up by number
        // from app, adding a trailing colon to each label.
        setTitle(this.app.getText(443));
        positionLabel.setText(this.app.getText(293) + ":");
        idLabel.setText(this.app.getText(338) + ":");
        factorLabel.setText(this.app.getText(420) + ":");
        priceLabel.setText(this.app.getText(337) + ":");
        amountLabel.setText(this.app.getText(53) + ":");
        calculatorButton.setText(this.app.getText(409));
        calculatorButton.setToolTipText(this.app.getText(410));
        saveButton.setText(this.app.getText(4));
        cancelButton.setText(this.app.getText(5));
        // Both amount fields show the currency symbol from the settings instead of the fixed € set
        // in initComponents.
        priceCurrencyLabel.setText(this.app.getSettings().getWaehrungZeichen());
        sumCurrencyLabel.setText(this.app.getSettings().getWaehrungZeichen());

        ArtikelNummerCheck.install(nameArea);

        // Einheiten-Combo
        unitComboBox.removeAllItems();
        unitComboBox.addItem("");
        List<EinheitDto> einheiten = this.app.getDataStore().getEinheitStore().getEinheiten();
        for (EinheitDto einheit : einheiten) {
            unitComboBox.addItem(einheit.getEinheit());
        }

        // Attribute umsetzen
        nameArea.setText(position.getName());
        idField.setText(position.getKennung());
        factorField.setText(position.getFaktor().getTmbetragToGui(this.app));
        DialogUtils.selectComboItem(position.getEinheit(), unitComboBox);
        priceField.setText(position.getPreis().getTmbetragToGui(this.app));
        sumField.setText(position.getSumme().getTmbetragToGui(this.app));

        // These numbers are the commands onAction dispatches on: 1 for factor, 2 for price, 3 for
        // sum, and 10, which saves, for every field listed; nameArea is not bound, so its text is
        // only taken when a save happens.
        ComponentBinder.bindUpdate(this, factorField, 1);
        ComponentBinder.bindUpdate(this, priceField, 2);
        ComponentBinder.bindUpdate(this, sumField, 3);
        ComponentBinder.bindCommit(this, factorField, 10);
        ComponentBinder.bindCommit(this, priceField, 10);
        ComponentBinder.bindCommit(this, sumField, 10);
        ComponentBinder.bindCommit(this, idField, 10);
        ComponentBinder.bindCommit(this, unitComboBox, 10);

        factorField.requestFocus();
        // Set last so that isReady stays false while the fields above are being filled.
        this.ready = true;
    }

    /**
     * Parses all three amounts before touching the position, so one bad value shows error text 444
     * and returns with the position unchanged and the dialog still open. Otherwise it copies name,
     * id, factor, unit, price and sum, hands the unit to the store, hides the dialog and only then
     * calls reloadAfterChange.
     */
    final void applyChanges() {
        TmBetrag factor, price, sum;
        try {
            factor = TmBetrag.getGuiToTmbetrag(this.app, factorField.getText());
            price = TmBetrag.getGuiToTmbetrag(this.app, priceField.getText());
            sum = TmBetrag.getGuiToTmbetrag(this.app, sumField.getText());
        } catch (Exception e) {
            this.app.showErrorWithDetail(this.app.getText(444));
            return;
        }
        // Attribute uebernehmen
        position.setName(nameArea.getText());
        position.setKennung(idField.getText());
        position.setFaktor(factor);
        position.setEinheit(DialogUtils.getComboText(unitComboBox));
        position.setPreis(price);
        position.setSumme(sum);
        // neue Einheit
        String einheit = DialogUtils.getComboText(unitComboBox);
        EinheitStore c1 = this.app.getDataStore().getEinheitStore();
        c1.ensureEinheit(einheit);
        setVisible(false);
        callback.reloadAfterChange();
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final void onAction(int command) {
        ready = false;
        // Commands 1 and 2 (factor or price changed) both recompute sum = factor × price; for
        // example, factor 3 and price 12.50 give sum 37.50. Any exception while parsing or
        // multiplying leaves sumField as it was.
        if (command == 1) {
            try {
                TmBetrag rowFactor = TmBetrag.getGuiToTmbetrag(app, factorField.getText());
                TmBetrag rowPrice = TmBetrag.getGuiToTmbetrag(app, priceField.getText());
                TmBetrag rowSum = rowFactor.multiplizieren(rowPrice);
                sumField.setText(rowSum.getTmbetragToGui(app));
            } catch (Exception ex) {
                // ungueltige Eingabe ignorieren
            }
        } else if (command == 2) {
            try {
                TmBetrag rowFactor = TmBetrag.getGuiToTmbetrag(app, factorField.getText());
                TmBetrag rowPrice = TmBetrag.getGuiToTmbetrag(app, priceField.getText());
                TmBetrag rowSum = rowFactor.multiplizieren(rowPrice);
                sumField.setText(rowSum.getTmbetragToGui(app));
            } catch (Exception ex) {
                // ungueltige Eingabe ignorieren
            }
        } else if (command == 3) {
            // Command 3 (sum changed) works backwards with the price kept fixed, factor = sum ÷
            // price; for example, sum 100 and price 25 give factor 4. If either value cannot be
            // parsed or the division throws, factorField stays unchanged.
            try {
                TmBetrag rowPrice = TmBetrag.getGuiToTmbetrag(app, priceField.getText());
                TmBetrag rowSum = TmBetrag.getGuiToTmbetrag(app, sumField.getText());
                TmBetrag factor = rowSum.dividieren(rowPrice);
                factorField.setText(factor.getTmbetragToGui(app));
            } catch (Exception ex) {
                // ungueltige Eingabe ignorieren
            }
        } else if (command == 10) {
            // Command 10 saves; any other command number only clears and restores ready.
            applyChanges();
        }
        ready = true;
    }

    void onFactorFieldFocus(FocusEvent evt) {
        // Selecting the whole text on focus lets typing replace an amount instead of appending to
        // it; price and sum below do the same.
        factorField.selectAll();
    }

    /**
     * The three amount key handlers do nothing; in this class only onAction recalculates amounts.
     */
    void onFactorFieldKey(KeyEvent evt) {
    }

    void onPriceFieldFocus(FocusEvent evt) {
        priceField.selectAll();
    }

    void onPriceFieldKey(KeyEvent evt) {
    }

    void onSumFieldFocus(FocusEvent evt) {
        sumField.selectAll();
    }

    void onSumFieldKey(KeyEvent evt) {
    }

    void onCalculatorButton(ActionEvent evt) {
        // Starts the calculator from the current sum, or from a fresh TmBetrag when sumField
        // cannot be parsed; SumUpdateListener writes the result back and returns focus to
        // sumField.
        TmBetrag betrag = new TmBetrag();
        try {
            betrag = TmBetrag.getGuiToTmbetrag(app, sumField.getText());
        } catch (Exception e) {
            // ungueltige Eingabe: mit leerem Betrag starten
        }
        VatCalculatorDialog calculator = new VatCalculatorDialog(app.getMainFrame(), new SumUpdateListener(this), betrag, app);
        calculator.setVisible(true);
    }

    // Accessors the package's listener classes call.
    static void onFactorFieldFocus(PositionEditDialog owner, FocusEvent evt) {
        owner.onFactorFieldFocus(evt);
    }

    static void onFactorFieldKey(PositionEditDialog owner, KeyEvent evt) {
        owner.onFactorFieldKey(evt);
    }

    static void onPriceFieldFocus(PositionEditDialog owner, FocusEvent evt) {
        owner.onPriceFieldFocus(evt);
    }

    static void onPriceFieldKey(PositionEditDialog owner, KeyEvent evt) {
        owner.onPriceFieldKey(evt);
    }

    static void onSumFieldFocus(PositionEditDialog owner, FocusEvent evt) {
        owner.onSumFieldFocus(evt);
    }

    static void onSumFieldKey(PositionEditDialog owner, KeyEvent evt) {
        owner.onSumFieldKey(evt);
    }

    static void onCalculatorButton(PositionEditDialog owner, ActionEvent evt) {
        owner.onCalculatorButton(evt);
    }

    // Generated
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private void initComponents() {

        saveButton = new JButton();
        cancelButton = new JButton();
        formPanel = new JPanel();
        scrollPane = new JScrollPane();
        nameArea = new JTextArea();
        positionLabel = new JLabel();
        idField = new JTextField();
        factorField = new JTextField();
        unitComboBox = new JComboBox<>();
        factorLabel = new JLabel();
        priceLabel = new JLabel();
        amountLabel = new JLabel();
        idLabel = new JLabel();
        priceField = new JTextField();
        priceCurrencyLabel = new JLabel();
        sumField = new JTextField();
        sumCurrencyLabel = new JLabel();
        calculatorButton = new JButton();

        // Closing the window disposes the dialog, whereas Save, Cancel and Escape only hide it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Rechnungsposition \u00e4ndern");

        // Both button icons are loaded from the classpath root.
        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener(this));

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelListener(this));

        nameArea.setColumns(20);
        nameArea.setFont(new Font("Arial Unicode MS", 0, 13)); // NOI18N
        nameArea.setLineWrap(true);
        nameArea.setRows(2);
        nameArea.setWrapStyleWord(true);
        scrollPane.setViewportView(nameArea);

        positionLabel.setText("Rechnungsposition:");

        idField.setText("jTextField1");

        factorField.setText("jTextField2");
        factorField.addFocusListener(new FirstFieldFocusListener(this));
        factorField.addKeyListener(new FirstFieldKeyListener(this));

        // Editable so that a new unit can be typed in; applyChanges then hands it to
        // ensureEinheit.
        unitComboBox.setEditable(true);
        // Placeholder items; the constructor removes them before adding the real units.
        unitComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        factorLabel.setText("Faktor:");

        priceLabel.setText("Preis:");

        amountLabel.setText("Betrag:");

        idLabel.setText("Kennung:");

        priceField.setText("26.566,99");
        priceField.addFocusListener(new SecondFieldFocusListener(this));
        priceField.addKeyListener(new SecondFieldKeyListener(this));

        priceCurrencyLabel.setText("€");

        sumField.setText("jTextField4");
        sumField.addFocusListener(new ThirdFieldFocusListener(this));
        sumField.addKeyListener(new ThirdFieldKeyListener(this));

        sumCurrencyLabel.setText("€");

        calculatorButton.setText("Steuerrechner");
        calculatorButton.setToolTipText("Netto-Brutto Rechner");
        calculatorButton.addActionListener(new ButtonListener(this));

        // Inner form: labels right-aligned in one column and fields in a second; factor, price and
        // sum are fixed at 78 pixels wide, and the name area starts at a preferred 310 and can
        // grow.
        GroupLayout layout = new GroupLayout(formPanel);
        formPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(amountLabel)
                                        .addComponent(priceLabel)
                                        .addComponent(positionLabel)
                                        .addComponent(factorLabel)
                                        .addComponent(idLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(factorField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(unitComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(priceCurrencyLabel))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(sumField, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(sumCurrencyLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(calculatorButton)))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(idField))
                                .addContainerGap())
        );
        // Vertical order is name, id, factor with unit, price, then sum with its currency label
        // and calculator button; the name area is fixed at 60 pixels and each row is aligned on
        // its baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(positionLabel)
                                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(idField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(idLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(factorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(unitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(factorLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(priceLabel)
                                        .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(priceCurrencyLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(amountLabel)
                                        .addComponent(sumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(sumCurrencyLabel)
                                        .addComponent(calculatorButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: the form panel on top, with Save and Cancel right-aligned beneath it, each
        // 33 pixels high.
        GroupLayout layout1 = new GroupLayout(this.getContentPane());
        getContentPane().setLayout(layout1);
        layout1.setHorizontalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout1.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(saveButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton)
                                .addContainerGap())
        );
        layout1.setVerticalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout1.createSequentialGroup()
                                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred sizes of both layouts, which is the size the
        // constructor centres with.
        pack();
    }

    // Variables declaration - do not modify
    private JButton saveButton;
    private JButton cancelButton;
    private JButton calculatorButton;
    /**
     * Raw JComboBox holding unit names as Strings: an empty entry followed by the EinheitStore
     * units.
     */
    private JComboBox unitComboBox;
    private JLabel positionLabel;
    private JLabel factorLabel;
    private JLabel priceLabel;
    private JLabel amountLabel;
    private JLabel priceCurrencyLabel;
    private JLabel sumCurrencyLabel;
    private JLabel idLabel;
    private JPanel formPanel;
    private JScrollPane scrollPane;
    private JTextArea nameArea;
    private JTextField idField;
    /**
     * Package-private amount fields; SumUpdateListener writes sumField directly.
     */
    JTextField factorField;
    JTextField priceField;
    JTextField sumField;
    // End of variables declaration
}
