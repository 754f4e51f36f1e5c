/*
 * Builds a modal form prefilled from the current settings and lets the user confirm or drop it.
 * Labels and fields sit in a two-column grid, one row per setting in a fixed order. The save
 * button runs save, which copies the trimmed texts into the settings object and mirrors the seller
 * fields into seven numbered setting keys. It also renames the default own address and the invoice
 * types that point at it, then stores the settings and closes. Cancel only closes, so edits are
 * lost.
 */
package dordeto.fromTemplate.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.EinstellungenDto;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.RechnungsbezeichnungDto;

/**
 * Stand-in, written from its callers: the setup wizard (first start and menu "Wizard"). It asks
 * for the settings the invoices are built from: the seller's name, address and tax numbers, the
 * number prefixes of invoices and customers, the currency, the date format and whether prices
 * are entered net or gross, and saves them in the settings (DATA014). The company also goes into
 * the default own address and the XRechnung seller data.
 */
public class WizardDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private so that the static save and close methods and the button listeners of this
	 * package can read the dialog's state.
	 */
	final Controller controller;
	final JTextField orgField = new JTextField(25);
	final JTextField streetField = new JTextField(25);
	final JTextField zipField = new JTextField(25);
	final JTextField cityField = new JTextField(25);
	final JTextField countryField = new JTextField(25);
	final JTextField taxIdField = new JTextField(25);
	final JTextField vatIdField = new JTextField(25);
	final JTextField invoicePrefixField = new JTextField(25);
	final JTextField customerPrefixField = new JTextField(25);
	final JTextField currencyField = new JTextField(25);
	final JTextField dateFormatField = new JTextField(25);
	/**
	 * The two items are also the exact strings written back as the price type, so they must match
	 * what the settings expect.
	 */
	final JComboBox priceTypeBox = new JComboBox(new String[] { "NETTO", "BRUTTO" });

	/**
	 * @param controller controller
	 * @param first true at the first start (the title then greets the user)
	 */
	public WizardDialog(Controller controller, boolean first) {
		// Modal over the main frame, so the caller's setVisible(true) blocks until save or cancel
		// closes the dialog.
		super(controller.getMainFrame(), true);
		this.controller = controller;
		// For example, at the first start the title is text 9, then " - ", then text 260;
		// otherwise it is text 260 alone.
		setTitle(first ? controller.getText(9) + " - " + controller.getText(260) : controller.getText(260));

		// Prefill: each field shows the value currently in the settings, so saving without edits
		// writes the same values back (trimmed).
		EinstellungenDto s = controller.getSettings();
		orgField.setText(s.getZugfredOrgname());
		streetField.setText(s.getZugfredStr());
		zipField.setText(s.getZugfredPlz());
		cityField.setText(s.getZugfredOrt());
		countryField.setText(s.getZugfredLand());
		taxIdField.setText(s.getZugfredTaxId());
		vatIdField.setText(s.getZugfredVatId());
		invoicePrefixField.setText(s.getPraefixRechnung(controller));
		customerPrefixField.setText(s.getPraefixKunden(controller));
		currencyField.setText(s.getWaehrungZeichen());
		dateFormatField.setText(s.getFormatTmDatum());
		// Any stored value other than exactly "BRUTTO", including null or "brutto", shows as
		// NETTO.
		priceTypeBox.setSelectedItem("BRUTTO".equals(s.getPreisenart()) ? "BRUTTO" : "NETTO");

		JPanel form = new JPanel(new GridBagLayout());
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		// addRow returns the next free grid row, so the rows appear in call order starting at row
		// 0.
		int row = 0;
		row = addRow(form, row, controller.getText(1702), orgField);
		row = addRow(form, row, controller.getText(1703), streetField);
		row = addRow(form, row, controller.getText(1704), zipField);
		row = addRow(form, row, controller.getText(1705), cityField);
		row = addRow(form, row, controller.getText(1706), countryField);
		row = addRow(form, row, controller.getText(1707), taxIdField);
		row = addRow(form, row, controller.getText(1708), vatIdField);
		row = addRow(form, row, controller.getText(1709), invoicePrefixField);
		row = addRow(form, row, controller.getText(1710), customerPrefixField);
		row = addRow(form, row, controller.getText(1711), currencyField);
		row = addRow(form, row, controller.getText(1712), dateFormatField);
		row = addRow(form, row, controller.getText(1713), priceTypeBox);

		JButton saveButton = new JButton(controller.getText(4));
		saveButton.addActionListener(new WizardSaveListener(this));
		JButton cancelButton = new JButton(controller.getText(5));
		cancelButton.addActionListener(new WizardCancelListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(saveButton);
		buttons.add(cancelButton);

		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(controller.getMainFrame());
	}

	/**
	 * Places the label, with ":" added, right-aligned in column 0 and the field in column 1,
	 * stretched horizontally.
	 */
	private static int addRow(JPanel form, int row, String label, java.awt.Component field) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.gridy = row;
		c.gridx = 0;
		c.anchor = GridBagConstraints.LINE_END;
		form.add(new JLabel(label + ":"), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		form.add(field, c);
		return row + 1;
	}

	/** Writes the fields into the settings and saves them. */
	static void save(WizardDialog d) {
		// The settings object is changed in place; nothing is written to storage until
		// saveSettings near the end.
		EinstellungenDto s = d.controller.getSettings();
		s.setZugfredOrgname(d.orgField.getText().trim());
		s.setZugfredStr(d.streetField.getText().trim());
		s.setZugfredPlz(d.zipField.getText().trim());
		s.setZugfredOrt(d.cityField.getText().trim());
		s.setZugfredLand(d.countryField.getText().trim());
		s.setZugfredTaxId(d.taxIdField.getText().trim());
		s.setZugfredVatId(d.vatIdField.getText().trim());
		String org = d.orgField.getText().trim();
		// Fixed order: name, street, zip, city, country, VAT id, tax id; the VAT id comes before
		// the tax id here, unlike in the form.
		String[] seller = { org, d.streetField.getText().trim(), d.zipField.getText().trim(), d.cityField.getText().trim(),
				d.countryField.getText().trim(), d.vatIdField.getText().trim(), d.taxIdField.getText().trim() };
		// Stores the array under keys numbered from 1, so the name goes to "xrechnung.steller_1"
		// and the tax id to "xrechnung.steller_7".
		for (int i = 0; i < seller.length; i++) {
			d.controller.putSetting("xrechnung.steller_" + (i + 1), seller[i]);
		}
		// the company heads the invoices through the default own address; the invoice types that
		// name it follow the new name
		MeineAdresseDto address = d.controller.getDataStore().getMyAddresses().getDefault();
		// An empty company name or a missing default address leaves the address and the invoice
		// types unchanged.
		if (!org.isEmpty() && address != null) {
			for (RechnungsbezeichnungDto type : d.controller.getDataStore().getInvoiceTypes().getAll()) {
				// Must run before the address is renamed, because it matches the invoice types
				// against the old address name.
				if (type.getAdresse().equals(address.getAdressName())) {
					type.setAdresse(org);
				}
			}
			// The invoice types are saved whenever this branch runs, even if no type matched.
			d.controller.getDataStore().getInvoiceTypes().save();
			address.setAdressName(org);
			address.setZeile0(org);
			address.setZeile1(seller[1]);
			// Trimming drops the joining space when one part is empty, e.g. zip "" and city
			// "Berlin" give "Berlin".
			address.setZeile2((seller[2] + " " + seller[3]).trim());
			address.setZeile3(seller[4]);
			address.setZeile4(seller[6].isEmpty() ? "" : d.controller.getText(1707) + ": " + seller[6]);
			address.setZeile5(seller[5].isEmpty() ? "" : d.controller.getText(1708) + ": " + seller[5]);
			d.controller.getDataStore().getMyAddresses().save();
		}
		s.setPraefixRechnung(d.controller, d.invoicePrefixField.getText().trim());
		s.setPraefixKunden(d.controller, d.customerPrefixField.getText().trim());
		s.setPreisenart((String) d.priceTypeBox.getSelectedItem());
		// The currency is passed on even when empty, unlike the date format below.
		d.controller.setCurrency(d.currencyField.getText().trim());
		// An empty date format field keeps the current format instead of setting an empty pattern.
		if (!d.dateFormatField.getText().trim().isEmpty()) {
			d.controller.setDateFormat(d.dateFormatField.getText().trim());
		}
		// All setters above must run before this call, or their values would not be stored.
		d.controller.saveSettings();
		d.controller.getMainFrame().getMailTab().showAccount();
		close(d);
	}

	static void close(WizardDialog d) {
		// Hides the dialog first so that a blocked setVisible(true) in the caller returns, then
		// releases its window resources.
		d.setVisible(false);
		d.dispose();
	}
}
