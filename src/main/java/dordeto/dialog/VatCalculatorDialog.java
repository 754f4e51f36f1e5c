/*
 * Modal Swing dialog that converts between net amount, VAT rate, VAT amount and gross amount, and
 * returns one amount to a callback. The constructor fills the gross or net field from the passed
 * amount, depending on the configured price type, and runs the matching recalculation. It then
 * binds each input to onAction with an ID: 0 net, 1 rate, 2 VAT, 3 gross, and 10 save via Enter.
 * onAction recomputes the other fields from the edited one. save parses the field that matches the
 * price type, passes it to the callback and disposes the dialog. The initialized flag, which
 * isReady returns, is false during construction and while onAction writes fields.
 */
package dordeto.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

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
import javax.swing.WindowConstants;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/**
* VAT/amount calculator dialog
 */
public final class VatCalculatorDialog extends JDialog implements DialogCallback
{

	/**
	 * Receives the final amount exactly once, in save; cancelling or closing never calls it.
	 */
	private Callback callback;
    /**
     * Source of UI texts by numeric ID, the currency sign, the default VAT rate and the price type
     * ("BRUTTO" or other).
     */
    private Controller settings;
	/**
	 * Cleared during construction and for the duration of each onAction, and exposed through
	 * isReady.
	 */
	private boolean initialized=false;
	private JButton saveButton;
	private JButton cancelButton;
	private JComboBox<String> taxRateBox;
	private JLabel taxRateLabel;
	private JLabel vatLabel;
	private JLabel netLabel;
	private JLabel grossLabel;
	private JLabel netCurrencyLabel;
	private JLabel vatCurrencyLabel;
	private JLabel percentLabel;
	private JLabel grossCurrencyLabel;
	private JPanel mainPanel;
	private JTextField netField;
	private JTextField vatField;
	private JTextField grossField;

	/**
	 * Modal because of super(parent, true). betrag must not be null, since it is formatted into
	 * the gross or net field below.
	 */
	public VatCalculatorDialog(MainFrame parent, Callback callback, TmBetrag betrag, Controller applicationSettings)
	{
		super(parent, true);
		// Must run before centering, because pack() inside it gives the dialog the size that
		// getWidth and getHeight read here.
		initComponents();
		//Dialog zentriert anzeigen
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		final Dimension screenSize = toolkit.getScreenSize();
		// Example: a 1920-pixel-wide screen and a 400-pixel-wide dialog give x = (1920 - 400) / 2
		// = 760.
		int x = (screenSize.width - this.getWidth()) / 2;
		int y = (screenSize.height - this.getHeight()) / 2;
		this.setLocation(x, y);
		//Listener, der den Dialog bei Druck der Escape-Taste ausblendet
		EscapeKeyListener escapeKeyListener = new EscapeKeyListener(this);
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(
				KeyEvent.VK_ESCAPE, 0);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus.
		this.getRootPane().registerKeyboardAction(escapeKeyListener,
				escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		this.callback=callback;
		this.settings =applicationSettings;

		// These texts replace the German defaults set in initComponents.
		this.setTitle(settings.getText(409));
		netLabel.setText(settings.getText(220) + ":");
		taxRateLabel.setText(settings.getText(184) + ":");
		vatLabel.setText(settings.getText(185) + ":");
		grossLabel.setText(settings.getText(172) + ":");
		netCurrencyLabel.setText(settings.getCurrencySymbol());
		vatCurrencyLabel.setText(settings.getCurrencySymbol());
		grossCurrencyLabel.setText(settings.getCurrencySymbol());
		saveButton.setText(settings.getText(4));
		cancelButton.setText(settings.getText(5));

		// This overwrites the symbols just set from getCurrencySymbol, so the sign from
		// getSettings() is the one shown.
		netCurrencyLabel.setText(settings.getSettings().getWaehrungZeichen());
		vatCurrencyLabel.setText(settings.getSettings().getWaehrungZeichen());
		grossCurrencyLabel.setText(settings.getSettings().getWaehrungZeichen());
		
		// Voreingestellten USt-Satz in der Combo auswählen
		TmBetrag vat= TmBetrag.parseDbToTmbetrag_OhneException(settings.getSettings().getUstSatz());
		// The rate must be selected before the recalculation below, because onAction reads the
		// rate from this combo box.
		DialogUtils.selectComboItem(vat.getTmbetragToGui(this.settings), taxRateBox);
		
		// Je nach eingestellter Preisart den Brutto- oder Netto-Betrag setzen und die übrigen Felder berechnen.
		TmBetrag tmb= betrag;
		// Any price type other than exactly "BRUTTO" takes the net path, both here and in save.
		if(settings.getSettings().getPreisenart().equals("BRUTTO")) {		
			this.grossField.setText(tmb.getTmbetragToGui(this.settings));
			// Derives net and VAT from the gross amount. onAction sets initialized to true when it
			// finishes.
			this.onAction(3);
			this.grossField.requestFocus();
		} else {
			this.netField.setText(tmb.getTmbetragToGui(this.settings));
			this.onAction(0);
			this.netField.requestFocus();
		}
		
        //  Während des Verbindens keine Neuberechnung zulassen
		initialized=false;
		//  Folgende Felder müssen mit dem Callback verbunden werden
		ComponentBinder.bindRecalculation(this, netField,    0);
		ComponentBinder.bindRecalculation(this, taxRateBox,  1);
		ComponentBinder.bindRecalculation(this, vatField,	 2);
		ComponentBinder.bindRecalculation(this, grossField,  3);
		//  Enter löst das Speichern aus (Parameter 10)
		ComponentBinder.bindEnterKey(this, netField,  10);
		ComponentBinder.bindEnterKey(this, taxRateBox,  10);
		ComponentBinder.bindEnterKey(this, vatField,	 10);
		ComponentBinder.bindEnterKey(this, grossField,  10);
        ComponentBinder.configureField(netField);
        ComponentBinder.configureField(vatField);
        ComponentBinder.configureField(grossField);
        //  ready
        initialized=true;
	}

	/**
	 * Builds the components with German default texts and attaches the Save and Cancel listeners.
	 * It lays out a label column, a field column and a unit column, then sizes the dialog with
	 * pack().
	 */
	private void initComponents()
	{
		cancelButton = new JButton();
		saveButton = new JButton();
		mainPanel = new JPanel();
		netLabel = new JLabel();
		netField = new JTextField();
		netCurrencyLabel = new JLabel();
		taxRateBox = new JComboBox<>();
		vatField = new JTextField();
		grossField = new JTextField();
		percentLabel = new JLabel();
		vatCurrencyLabel = new JLabel();
		grossCurrencyLabel = new JLabel();
		taxRateLabel = new JLabel();
		vatLabel = new JLabel();
		grossLabel = new JLabel();

		// Closing with the window button disposes the dialog, like Cancel, without calling the
		// callback.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Steuerrechner");

		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new VatCalculatorCancelListener(this));

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText("Speichern");
		saveButton.addActionListener(new SaveButtonListener(this));

		netLabel.setText("Netto-Betrag:");
		// Placeholder. The constructor writes the net field directly in net mode, or through
		// onAction(3) in gross mode.
		netField.setText("5.565,45");
		netCurrencyLabel.setText("\u20ac");
		// Editable, so a rate other than the three presets can be typed; onAction reads it through
		// DialogUtils.getComboText.
		taxRateBox.setEditable(true);
		taxRateBox.setModel(new DefaultComboBoxModel<>(new String[] { "19,00", "7,00", "0" }));
		percentLabel.setText("%");
		vatCurrencyLabel.setText("\u20ac");
		grossCurrencyLabel.setText("\u20ac");
		taxRateLabel.setText("Umsatzsteuersatz:");
		vatLabel.setText("Umsatzsteuer:");
		grossLabel.setText("Brutto-Betrag:");

		// The horizontal groups give trailing-aligned labels, equally stretched inputs with a
		// 75-pixel preferred net field, and unit labels. The vertical groups align each label,
		// input and unit row on its baseline.
		GroupLayout panelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(netLabel)
					.addComponent(taxRateLabel)
					.addComponent(vatLabel)
					.addComponent(grossLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(grossField)
					.addComponent(vatField)
					.addComponent(taxRateBox, 0, 1, Short.MAX_VALUE)
					.addComponent(netField, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(netCurrencyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(41, 41, 41))
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(percentLabel)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(vatCurrencyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(grossCurrencyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()))));
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(netLabel)
					.addComponent(netField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(netCurrencyLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(taxRateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(percentLabel)
					.addComponent(taxRateLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(vatField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(vatCurrencyLabel)
					.addComponent(vatLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(grossField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(grossCurrencyLabel)
					.addComponent(grossLabel))
				.addContainerGap()));

		// The panel fills the width, and the two buttons are pushed right by a leading gap of at
		// least 61 pixels that can grow.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap(61, Short.MAX_VALUE)
				.addComponent(saveButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(cancelButton)
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(saveButton))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Computes the size the constructor uses to center the dialog.
		pack();
	}

	/**
	 * Kalkulation beenden und Ergebnis an den Callback geben.
	 */
	final void save()
	{
		TmBetrag ergebnis= new TmBetrag();
		
		// Wir befolgen die Konfiguration ..
		if(settings.getSettings().getPreisenart().equals("BRUTTO")) {
			ergebnis=TmBetrag.parseGuiToTmbetrag_OhneException(settings, grossField.getText());	
		} else {
			ergebnis=TmBetrag.parseGuiToTmbetrag_OhneException(settings, netField.getText());	
		}
		// Called before dispose, so the callback runs while the dialog still exists.
		callback.accept(ergebnis);
		this.dispose();
	}
	
	@Override
	public final boolean isReady()
	{
		return initialized;
	}
	
	@Override
	public final void onAction(int parameterId)
	{        
		//  Neuberechnung über die Feld-Listener unterdrücken, solange
		//  hier Felder gesetzt werden
		initialized=false;
		
		try {
			// Recalc vom Netto-Betrag aus
			if(parameterId==0) {
				TmBetrag tmbetr= TmBetrag.getGuiToTmbetrag(settings, netField.getText());
				TmBetrag vat= tmbetr.multiplizieren(TmBetrag.getGuiToTmbetrag(settings, DialogUtils.getComboText(taxRateBox))).dividieren(100L);
				TmBetrag gross=tmbetr.plus(vat);

				vatField.setText(vat.getTmbetragToGui(settings));
				grossField.setText(gross.getTmbetragToGui(settings));
			} 
			// Recalc vom Steuersatz aus
			else if(parameterId==1) {
				TmBetrag tmbetr= TmBetrag.getGuiToTmbetrag(settings, netField.getText());
				TmBetrag vat= tmbetr.multiplizieren(TmBetrag.getGuiToTmbetrag(settings, DialogUtils.getComboText(taxRateBox))).dividieren(100L);
				TmBetrag gross=tmbetr.plus(vat);

				vatField.setText(vat.getTmbetragToGui(settings));
				grossField.setText(gross.getTmbetragToGui(settings));
			} 
			// Recalc vom Umsatzsteuer-Betrag aus
			else if(parameterId==2) {
				TmBetrag tmbetrS= TmBetrag.getGuiToTmbetrag(settings, DialogUtils.getComboText(taxRateBox));
				TmBetrag tmbetrU= TmBetrag.getGuiToTmbetrag(settings, vatField.getText());

				// Nur bei einem Steuersatz größer als 0
				if(tmbetrS.istGroesse(new TmBetrag())) {
					TmBetrag tmbetrN= tmbetrU.multiplizieren(100L).dividieren(tmbetrS);
					TmBetrag tmbetrB= tmbetrN.plus(tmbetrU);

					netField.setText(tmbetrN.getTmbetragToGui(settings));
					grossField.setText(tmbetrB.getTmbetragToGui(settings));
				}
			}
			// Recalc vom Brutto-Betrag aus
			else if(parameterId==3){
				TmBetrag tmbetrS= TmBetrag.getGuiToTmbetrag(settings, DialogUtils.getComboText(taxRateBox));
				TmBetrag tmbetrB= TmBetrag.getGuiToTmbetrag(settings, grossField.getText());
				TmBetrag tmbetrN= berechneSB2N(tmbetrS, tmbetrB);   
				TmBetrag vat= berechneSB2U(tmbetrS, tmbetrB);								
				netField.setText(tmbetrN.getTmbetragToGui(settings));
				vatField.setText(vat.getTmbetragToGui(settings));
			} else if (parameterId==10) {
				save();
			}
		} catch (Exception ex) {
			// Ungültige Eingaben werden ignoriert
		}
		//  automatische Update wieder aktivieren
		initialized=true;
	}
	
	
	// ******************************************************************************************
	//         Ermitteln des Netto-Betrags aus einem Brutto-Betrag und dem Steuersatz
	//
	public static TmBetrag berechneSB2N(TmBetrag steuersatz, TmBetrag betrag)
	{
		try {
			TmBetrag divisor = steuersatz.plus(new TmBetrag(100L));

			TmBetrag dividend = betrag.multiplizieren(100L);
			return dividend.dividieren(divisor);
		} catch (Exception e) {
			ReportLog.appendLog("Error: berechneSB2N");
			return new TmBetrag();
		}
	}

	/**
	 * VAT is gross minus the computed net rather than net × rate ÷ 100, so net plus VAT always
	 * adds back to exactly the entered gross. On exception it logs and returns a new TmBetrag().
	 */
	private static TmBetrag berechneSB2U(TmBetrag steuersatz, TmBetrag betrag)
	{
		try {
			TmBetrag umsatzsteuer = betrag.minus(berechneSB2N(steuersatz, betrag));
			return umsatzsteuer;
		} catch (Exception e) {
			ReportLog.appendLog("Error: berechneSB2U");
			return new TmBetrag();
		}
	}

}
