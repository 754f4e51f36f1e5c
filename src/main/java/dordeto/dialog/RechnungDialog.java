/*
 * Modal dialog that edits an invoice's order number and delivery note number and shows the
 * customer's GLN, delivery-place GLN and VAT id with a status icon for each. The customer block is
 * built in refreshKundeInfo. Its edit button opens CustomerDialog with a
 * CustomerInfoRefreshListener whose accept rebuilds the block. Each button stores a result code
 * through closeWithResult and then disposes the dialog. showDialog returns that code after the
 * modal wait ends, and callers then read the two trimmed text fields.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.FieldUtil;
import dordeto.invoice3.GlnUtils;
import dordeto.invoice3.ZugferdPdfWriter;
import dordeto.kunden.CustomerDialog;

/**
 * Dialog zur Eingabe von Bestellnummer und Lieferscheinnummer einer Rechnung.
 * <p>
 * Zeigt zudem Stammdaten des Kunden samt Pruefung (GLN, GLN Lieferort,
 * USt-IdNr.) an und erlaubt das Nachpflegen im bestehenden Kundendialog
 * (kein eigenes Editieren hier).
 * </p>
 */
public final class RechnungDialog extends JDialog {

    /** Gruener Akzent fuer "vorhanden"-Indikatoren. */
    static final Color accentColor = new Color(0x2E7D32);
    /** Warn-Akzent (orange) fuer fehlende Werte. */
    static final Color warningColor = new Color(0xC66900);
    /**
     * Grey used for hints and for missing values when the customer has no GLN.
     */
    private static final Color mutedColor = new Color(0x666666);

    private final Controller app;
    private final RechnungDto rechnung;
    private final boolean withHeader;

    /**
     * Starts at 0, so closing through the window's X button counts as cancel.
     */
    private int result = 0;

    private final JTextField bestellnummerField = new JTextField(22);
    private final JTextField lieferscheinField = new JTextField(22);

    /** Container fuer den Kunden-Block, damit er nach dem Bearbeiten des Kunden neu aufgebaut werden kann. */
    private final JPanel kundenPanel = new JPanel(new GridBagLayout());

    public RechnungDialog(Controller app, RechnungDto rechnung, boolean withHeader) {
        // Modal owner dialog, so setVisible in showDialog blocks until dispose is called.
        super(app.getMainFrame(), true);
        this.app = app;
        this.rechnung = rechnung;
        this.withHeader = withHeader;

        setTitle(app.getText(1601) + " – " + app.getText(56) + " "
                + nullToEmpty(rechnung.getRechnungsNummer()));

        // Schliessen (Titelleisten-X) soll hier abbrechen, nicht ausfuehren –
        // die eigentlichen Aktionen loesen die OK-Buttons bzw. ESC aus.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel center = new JPanel(new GridBagLayout());
        center.setBorder(BorderFactory.createEmptyBorder(12, 14, 6, 14));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.LINE_START;

        int y = 0;
        if (withHeader) {
            // The text is escaped because it goes into an HTML label, where a raw "<" or "&" would
            // be read as markup.
            JLabel hint = new JLabel("<html><b>" + escapeHtml(app.getText(1607)) + "</b></html>");
            hint.setForeground(warningColor);
            // The hint spans both columns of the first row. gridwidth and insets are reset
            // afterwards because the same constraints object is reused for every row.
            c.gridx = 0; c.gridy = y++; c.gridwidth = 2;
            c.insets = new Insets(0, 4, 10, 4);
            center.add(hint, c);
            c.gridwidth = 1;
            c.insets = new Insets(4, 4, 4, 4);
        }

        // Bestellnummer                                       (1602)
        bestellnummerField.setText(nullToEmpty(rechnung.getBestellnummer()));
        y = addRow(center, c, y, app.getText(1602) + ":", bestellnummerField);

        // Lieferscheinnummer                                  (1603)
        lieferscheinField.setText(nullToEmpty(rechnung.getLieferscheinnummer()));
        y = addRow(center, c, y, app.getText(1603) + ":", lieferscheinField);

        // Runs after setText, so the field setup acts on fields that already hold their values.
        FieldUtil.setupTextField(app, bestellnummerField);
        FieldUtil.setupTextField(app, lieferscheinField);

        // Trennlinie
        c.gridx = 0; c.gridy = y++; c.gridwidth = 2; c.fill = GridBagConstraints.HORIZONTAL;
        // The separator keeps gridwidth 2 and horizontal fill, and the customer panel below
        // inherits both, so it spans the full width.
        c.insets = new Insets(10, 0, 8, 0);
        center.add(new JSeparator(), c);
        c.insets = new Insets(4, 4, 4, 4);
        c.fill = GridBagConstraints.HORIZONTAL;

        // Kunden-Block
        c.gridy = y++;
        center.add(kundenPanel, c);
        // Fills the panel before the first pack. The dialog is not displayable yet, so
        // refreshKundeInfo skips its own pack here.
        refreshKundeInfo();

        // Hinweis unter dem Kunden-Block
        JLabel hint2 = new JLabel("<html>" + escapeHtml(app.getText(1606)) + "</html>");
        hint2.setForeground(mutedColor);
        c.gridy = y++;
        c.insets = new Insets(10, 4, 4, 4);
        center.add(hint2, c);

        // --- Buttons ---
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.setBorder(BorderFactory.createEmptyBorder(4, 10, 8, 10));

        JButton weiter = new JButton("OK");
        // Result 1; Enter also triggers this button because it is set as the default button.
        weiter.addActionListener(e -> closeWithResult(1));
        buttons.add(weiter);

        if (withHeader) {
            JButton verbinden = new JButton(app.getText(1608));
            // Result 2 exists only when withHeader is true; otherwise showDialog can return only 0
            // or 1.
            verbinden.addActionListener(e -> closeWithResult(2));
            buttons.add(verbinden);
        }

        JButton abbrechen = new JButton(app.getText(5));
        abbrechen.addActionListener(e -> closeWithResult(0));
        buttons.add(abbrechen);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.PAGE_END);

        getRootPane().setDefaultButton(weiter);
        // Binds Escape in any focused child to CancelAction, which gives the same result as the
        // cancel button.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "abbrechen");
        getRootPane().getActionMap().put("abbrechen", new CancelAction(this));

        // Sizes the dialog to its content before it is locked against resizing and centred on the
        // main window.
        pack();
        setResizable(false);
        setLocationRelativeTo(app.getMainFrame());
    }

    /** Zeigt den Dialog modal an; liefert 0 = Abbrechen, 1 = OK, 2 = zweiter Bestaetigungs-Button. */
    public final int showDialog() {
        setVisible(true);
        return result;
    }

    /** Bestellnummer (leer = keine). */
    public final String getBestellnummer() {
        // Read after showDialog; the fields keep their text after dispose. An empty string means
        // no value.
        return bestellnummerField.getText().trim();
    }

    /** Lieferscheinnummer (leer = keine). */
    public final String getLieferscheinnummer() {
        return lieferscheinField.getText().trim();
    }

    // -------------------------------------------------------------------
    // UI-Helfer
    // -------------------------------------------------------------------

    /** Zeile: Label links, Eingabefeld rechts. Liefert die naechste freie Zeile. */
    private static int addRow(JPanel p, GridBagConstraints c, int y, String label, JTextField field) {
        // Changes the shared constraints: the label is right-aligned in column 0 and the field
        // fills column 1. They stay in that state for the caller.
        c.gridy = y;
        c.gridx = 0; c.fill = GridBagConstraints.NONE; c.anchor = GridBagConstraints.LINE_END;
        p.add(new JLabel(label), c);
        c.gridx = 1; c.fill = GridBagConstraints.HORIZONTAL; c.anchor = GridBagConstraints.LINE_START;
        p.add(field, c);
        return y + 1;
    }

    /** Kunden-Block neu aufbauen, z. B. nach dem Bearbeiten des Kunden. */
    final void refreshKundeInfo() {
        // Clears the old rows first, so repeated calls replace the block rather than adding to it;
        // fresh constraints keep earlier settings from leaking in.
        kundenPanel.removeAll();
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 4, 3, 4);
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0; c.gridy = 0; c.gridwidth = 2;

        // A customer number with no matching customer shows the heading plus a grey hint and no
        // edit button.
        KundeDto kunde = ZugferdPdfWriter.findCustomer(app, rechnung.getKundennummer());
        if (kunde == null) {
            JLabel none = new JLabel("<html><b>" + escapeHtml(app.getText(1604)) + "</b></html>");
            kundenPanel.add(none, c);
            c.gridy = 1;
            JLabel mybe = new JLabel(app.getText(1610));
            mybe.setForeground(mutedColor);
            kundenPanel.add(mybe, c);
        } else {
            String name = nullToEmpty(kunde.getEmpfaenger1()).trim();
            // Example: customer number "1001" with an empty name gives "(1001)"; a non-empty name
            // adds ", name" after the number.
            JLabel kundeLbl = new JLabel("<html><b>" + escapeHtml(app.getText(1604)) + "</b> ("
                    + escapeHtml(nullToEmpty(kunde.getKundennr()).trim())
                    + (name.isEmpty() ? "" : ", " + escapeHtml(name)) + ")</html>");
            kundenPanel.add(kundeLbl, c);

            c.gridwidth = 1;
            int row = 1;
            // GLN (entscheidet fuer alle Zeilen, ob ein fehlender Wert als Warnung erscheint)
            boolean present = !GlnUtils.stripSeparators(kunde.getGln()).isEmpty();
            row = addAddressRow(c, row, app.getText(1596),
                    GlnUtils.stripSeparators(kunde.getGln()), present);
            // Lieferort-GLN
            row = addAddressRow(c, row, app.getText(1597),
                    GlnUtils.stripSeparators(kunde.getGlnLieferort()), present);
            // USt-IdNr.
            row = addAddressRow(c, row, app.getText(1598),
                    nullToEmpty(kunde.getUstId()).trim(), present);

            // Button: Kunde bearbeiten
            JButton bearbeiten = new JButton(app.getText(1605));
            // Each click opens a new CustomerDialog whose listener points back to this dialog, so
            // its accept redraws this block through refreshKundeInfo.
            bearbeiten.addActionListener(e -> new CustomerDialog(app, kunde, new CustomerInfoRefreshListener(this), true));
            // Placed in column 1 under the last address row, with extra space above.
            c.gridx = 1; c.gridy = row; c.insets = new Insets(8, 4, 3, 4);
            kundenPanel.add(bearbeiten, c);
        }
        // Changes to a panel that is already shown need a new layout and a repaint to appear.
        kundenPanel.revalidate();
        kundenPanel.repaint();
        // Packs only once the dialog exists on screen, so a refresh after editing resizes the
        // dialog to the new content.
        if (isDisplayable()) pack();
    }

    private int addAddressRow(GridBagConstraints c, int row, String feldName, String value, boolean isPresent) {
        // Column 0 holds a right-aligned field name; column 1 takes all the extra width.
        c.gridy = row;
        c.gridx = 0; c.weightx = 0; c.anchor = GridBagConstraints.LINE_END;
        kundenPanel.add(new JLabel(feldName + ":"), c);

        c.gridx = 1; c.weightx = 1; c.anchor = GridBagConstraints.LINE_START;
        JLabel statusLbl;
        // Three states: a value shows text with a green check, a missing value with a GLN present
        // shows an orange warning, and a missing value without a GLN shows grey text with no icon.
        if (!value.isEmpty()) {
            // Gruener Haken: der Wert ist vorhanden.
            statusLbl = new JLabel(value, new StatusIcon(true), JLabel.LEADING);
            // Places the text before the icon, so the check mark follows the value.
            statusLbl.setHorizontalTextPosition(JLabel.LEADING);
            statusLbl.setIconTextGap(8);
        } else if (isPresent) {
            // Wert fehlt, obwohl eine GLN hinterlegt ist: Warnung
            statusLbl = new JLabel(app.getText(1609), new StatusIcon(false), JLabel.LEADING);
            statusLbl.setIconTextGap(6);
            statusLbl.setForeground(warningColor);
        } else {
            // Wert fehlt, keine GLN hinterlegt: grauer Hinweis
            statusLbl = new JLabel(app.getText(1609));
            statusLbl.setForeground(mutedColor);
        }
        kundenPanel.add(statusLbl, c);
        return row + 1;
    }

    // -------------------------------------------------------------------
    // Hilfsmethoden
    // -------------------------------------------------------------------

    void closeWithResult(int r) { this.result = r; dispose(); }

    /**
     * Lets null DTO fields be trimmed, escaped and shown without extra checks.
     */
    private static String nullToEmpty(String value) { return value == null ? "" : value; }


    private static String escapeHtml(String s) {
        // "&" must be replaced first; otherwise the "&" in the "&lt;" and "&gt;" produced later
        // would be escaped again into "&amp;lt;".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
