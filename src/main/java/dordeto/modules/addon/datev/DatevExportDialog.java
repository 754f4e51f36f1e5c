/*
 * Exports the bookings of a date period, by default the current calendar year, to a CSV file in a
 * folder the user picks. exportPressed converts both GUI dates to yyyy-MM-dd, resolves the folder,
 * names the file with a timestamp and calls export. export walks all invoices, then all expenses,
 * and filters them with inPeriod. Each booking becomes one record through line and clean, and the
 * number written goes back to the dialog's message.
 */
package dordeto.modules.addon.datev;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.util.DialogUtils;
import dordeto.util.FileChooserDialogs;

/**
 * Menu "Export nach DATEV" (German only): writes the invoices and expenses
 * of a period as a DATEV booking batch (semicolon separated, Windows-1252) on the SKR03 standard
 * accounts: invoices on receivables 1400 against revenue 8400 (19 %), 8300 (7 %) or 8200 (other
 * rates), expenses on 4900 against bank 1200.
 */
@SuppressWarnings("serial")
public final class DatevExportDialog extends JDialog {
    /**
     * Column heads, written once as the first line; each record from line fills these nine columns
     * in the same order.
     */
    static final String HEADER = "Umsatz (ohne Soll/Haben-Kz);Soll/Haben-Kennzeichen;WKZ Umsatz;Konto;"
            + "Gegenkonto (ohne BU-Schl\u00fcssel);BU-Schl\u00fcssel;Belegdatum;Belegfeld 1;Buchungstext";

    Controller controller;
    JTextField fromField = new JTextField(10);
    JTextField toField = new JTextField(10);

    public DatevExportDialog(Controller controller) {
        super(controller.getMainFrame(), controller.getText(1330), true);
        this.controller = controller;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        SimpleDateFormat gui = new SimpleDateFormat(controller.getDateFormat());
        Calendar cal = Calendar.getInstance();
        // Both ends use the current year: the period starts on 1 January and ends on 31 December.
        cal.set(cal.get(Calendar.YEAR), Calendar.JANUARY, 1);
        fromField.setText(gui.format(cal.getTime()));
        cal.set(cal.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        toField.setText(gui.format(cal.getTime()));
        JPanel form = new JPanel(new GridLayout(2, 2, 6, 6));
        // texts 1131 "Zeitraum von", 1132 "bis", 1133 "Exportieren"
        form.add(new JLabel(controller.getText(1131) + ":"));
        form.add(fromField);
        form.add(new JLabel(controller.getText(1132) + ":"));
        form.add(toField);
        JButton exportButton = new JButton(controller.getText(1133));
        exportButton.addActionListener(new DatevExportListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(exportButton);
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        DialogUtils.closeOnEscape(this);
        DialogUtils.centerDialog(this);
    }

    static void exportPressed(DatevExportDialog dialog, ActionEvent e) {
        Controller c = dialog.controller;
        String from;
        String to;
        try {
            SimpleDateFormat gui = new SimpleDateFormat(c.getDateFormat());
            // Strict parsing rejects impossible input such as a 32nd day instead of rolling it
            // into the next month.
            gui.setLenient(false);
            SimpleDateFormat db = new SimpleDateFormat("yyyy-MM-dd");
            from = db.format(gui.parse(dialog.fromField.getText().trim()));
            to = db.format(gui.parse(dialog.toField.getText().trim()));
        } catch (Exception ex) {
            // Any parse failure shows text 29 as message and title and leaves the dialog open.
            JOptionPane.showMessageDialog(dialog, c.getText(29), c.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        File dir = FileChooserDialogs.chooseFile(c, FileDialog.SAVE, FileDialog.SAVE, c.getSettings().getVerzBackup(),
                "", false, false, false);
        if (dir == null) {
            return;
        }
        // If a file is chosen rather than a folder, only its parent folder is used; the export
        // still gets its own timestamped name.
        if (!dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        File file = new File(dir, "DATEV_Buchungsstapel_" + DialogUtils.timestampForFile() + ".csv");
        try {
            int count = export(c, from, to, file);
            // text 1141: "Exportierte Buchungen"
            JOptionPane.showMessageDialog(dialog, c.getText(1141) + ": " + count + "\n" + file, c.getText(60),
                    JOptionPane.INFORMATION_MESSAGE);
            // The dialog closes only after a successful export; an IOException is reported and
            // leaves it open.
            dialog.dispose();
        } catch (IOException ex) {
            c.showException(ex);
        }
    }

    /**
     * Writes the bookings dated from..to (database form yyyy-MM-dd, both included) into the file and
     * returns how many were written.
     */
    public static int export(Controller c, String from, String to, File file) throws IOException {
        // Records go out in Windows-1252 with CRLF line ends; the finally block closes the file
        // even when a write fails.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "Cp1252");
        int count = 0;
        try {
            out.write(HEADER + "\r\n");
            for (RechnungDto r : c.getDataStore().getInvoiceStore().getAll()) {
                if (inPeriod(r.getRechnungsDatum(), from, to)) {
                    // A missing rate counts as 0 and so books on 8200. Rates compare exactly, so
                    // only 19 and 7 pick 8400 and 8300.
                    double rate = r.getBetragMwstSatz() == null ? 0 : r.getBetragMwstSatz().toDouble();
                    String revenue = rate == 19 ? "8400" : rate == 7 ? "8300" : "8200";
                    out.write(line(r.getBetragBrutto(), "1400", revenue, r.getRechnungsDatum(), r.getRechnungsNummer(),
                            r.getKundenName1()));
                    count++;
                }
            }
            // Expenses come after all invoices, so the file is ordered by kind, not by date.
            for (AusgabeDto a : c.getDataStore().getAusgabeManager().getAusgaben()) {
                if (inPeriod(a.getDatum(), from, to)) {
                    out.write(line(a.getBetragBrutto(), "4900", "1200", a.getDatum(), a.getQuitung(), a.getName()));
                    count++;
                }
            }
        } finally {
            out.close();
        }
        return count;
    }

    /**
     * Plain string comparison works because yyyy-MM-dd text sorts like the dates it holds. Only
     * the first ten characters count, so a stored time part is ignored, and null or shorter values
     * are left out.
     */
    private static boolean inPeriod(String date, String from, String to) {
        return date != null && date.length() >= 10 && date.substring(0, 10).compareTo(from) >= 0
                && date.substring(0, 10).compareTo(to) <= 0;
    }

    private static String line(TmBetrag amount, String konto, String gegenkonto, String date, String beleg, String text) {
        // A missing amount is written as zero with S.
        TmBetrag value = amount == null ? new TmBetrag() : amount;
        // The sign goes into the S/H mark and the amount is written unsigned with a decimal comma.
        // For example, -119.50 gives 119,50 and H.
        String umsatz = value.toBigDecimal().abs().toPlainString().replace('.', ',');
        String sollHaben = value.toCent() < 0 ? "H" : "S";
        // Belegdatum is day and month (DDMM); the year comes from the batch
        String ddmm = date.substring(8, 10) + date.substring(5, 7);
        // For a stored date with month 03 and day 15, ddmm is 1503; inPeriod has already ensured
        // at least ten characters. The BU column stays empty between two semicolons.
        return umsatz + ";" + sollHaben + ";EUR;" + konto + ";" + gegenkonto + ";;" + ddmm + ";" + clean(beleg, 36)
                + ";" + clean(text, 60) + "\r\n";
    }

    /**
     * Semicolons become commas so no text splits a column, and line breaks become spaces so a
     * record stays on one line. The result is cut to max characters, 36 for the Belegfeld and 60
     * for the text; null gives an empty column.
     */
    private static String clean(String s, int max) {
        String t = s == null ? "" : s.replace(";", ",").replace("\r", " ").replace("\n", " ").trim();
        return t.length() > max ? t.substring(0, max) : t;
    }
}
