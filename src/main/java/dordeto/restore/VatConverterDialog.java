package dordeto.restore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.ArtikelDto;
import dordeto.dto.TmBetrag;
import dordeto.util.DialogUtils;

/**
 * Menu "USt. Konverter" (German only): moves every article from one VAT rate to another, e.g.
 * after a change of the legal rate.
 */
@SuppressWarnings("serial")
public final class VatConverterDialog extends JDialog {
    Controller controller;
    JTextField fromField = new JTextField(6);
    JTextField toField = new JTextField(6);

    public VatConverterDialog(Controller controller) {
        super(controller.getMainFrame(), controller.getText(1115), true);
        this.controller = controller;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel form = new JPanel(new GridLayout(2, 2, 6, 6));
        // texts 1113 "Bisheriger USt.-Satz (%)", 1114 "Neuer USt.-Satz (%)", 1115 "USt.-Satz umstellen"
        form.add(new JLabel(controller.getText(1113) + ":"));
        form.add(fromField);
        form.add(new JLabel(controller.getText(1114) + ":"));
        form.add(toField);
        JButton convertButton = new JButton(controller.getText(1115));
        convertButton.addActionListener(new VatConvertListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(convertButton);
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        DialogUtils.closeOnEscape(this);
        DialogUtils.centerDialog(this);
    }

    /**
     * Sets the new rate on every article carrying the old one and returns how many changed; the
     * rates are given as typed (e.g. "19" or "19,00") and stored in the database form.
     */
    public static int convert(Controller controller, String from, String to) {
        // Both rates go through the same parsing into the database form, so "19" and "19,00"
        // compare equal.
        String fromDb = TmBetrag.getGuiToTmbetrag(controller, from).getTmbetragToDb();
        to = TmBetrag.getGuiToTmbetrag(controller, to).getTmbetragToDb();
        int count = 0;
        // updateArtikel re-sorts the list, so a copy is walked
        for (ArtikelDto artikel : (List<ArtikelDto>) new ArrayList(controller.getDataStore().getArtikelManager().getArtikel())) {
            // Articles without a rate are skipped; stored rates are normalised the same way before
            // comparing.
            if (artikel.getUmsatzsteuersatz() != null
                    && TmBetrag.parseDbToTmbetrag_OhneException(artikel.getUmsatzsteuersatz()).getTmbetragToDb().equals(fromDb)) {
                // Example: from 19 to 7 gives every article at 19 the database form of 7 and
                // counts it once.
                artikel.setUmsatzsteuersatz(to);
                controller.getDataStore().getArtikelManager().updateArtikel(artikel);
                count++;
            }
        }
        return count;
    }

    static void convertPressed(VatConverterDialog dialog, ActionEvent e) {
        Controller c = dialog.controller;
        String from = dialog.fromField.getText().trim();
        String to = dialog.toField.getText().trim();
        // An empty field does nothing and shows no message.
        if (from.isEmpty() || to.isEmpty()) {
            return;
        }
        int count;
        try {
            count = convert(c, from, to);
        } catch (NumberFormatException ex) {
            // A NumberFormatException shows text 444 and keeps the dialog open for correction.
            c.showErrorWithDetail(c.getText(444));
            return;
        }
        // text 1116: "Geänderte Artikel"
        JOptionPane.showMessageDialog(dialog, c.getText(1116) + ": " + count, c.getText(60),
                JOptionPane.INFORMATION_MESSAGE);
        dialog.dispose();
    }
}
