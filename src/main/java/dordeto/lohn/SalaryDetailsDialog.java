/*
 * Edits five wage lines of one payslip in a modal dialog. The constructor splits the payslip's
 * semicolon-joined component string into five amount fields and places them beside the five wage
 * titles. The save button's listener calls the static save. save writes the titles and amounts
 * back to the payslip record, pushes the summed gross to the PayslipPanel and then hides the
 * dialog.
 */
package dordeto.lohn;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;

/**
 * The salary components of a payslip: titles and amounts of the five wage lines. The first line's
 * amount is the rest of the gross; saving writes "rest;c1;c2;c3;c4;E" and the titles and hands the
 * new gross to the payslip panel.
 */
final class SalaryDetailsDialog extends JDialog {
    private final Controller app;
    private final SettlementRecord payslip;
    private final PayslipPanel panel;
    private final JTextField[] titles = new JTextField[5];
    private final JTextField[] amounts = new JTextField[5];

    SalaryDetailsDialog(Controller app, SettlementRecord payslip, PayslipPanel panel) {
        super(app.getMainFrame(), "Gehaltsbestandteile", true);
        this.app = app;
        this.payslip = payslip;
        this.panel = panel;
        // The appended space keeps trailing empty fields, because split drops trailing empty
        // strings. "a;;" alone gives one part, while "a;; " gives three; the trim below removes
        // the space again.
        String[] parts = (payslip.getSalaryComponents() + " ").split(";");
        String[] names = {payslip.getWageTitle1(), payslip.getWageTitle2(), payslip.getWageTitle3(),
                payslip.getWageTitle4(), payslip.getWageTitle5()};
        JPanel grid = new JPanel(new GridLayout(6, 2, 6, 6));
        grid.add(new JLabel("Bezeichnung"));
        grid.add(new JLabel("Betrag"));
        for (int i = 0; i < 5; i++) {
            titles[i] = new JTextField(names[i], 20);
            // When the stored string has fewer than five fields, the missing ones show as an empty
            // amount.
            amounts[i] = new JTextField(TmBetrag.dbToGui(app, parts.length > i ? parts[i].trim() : ""), 10);
            grid.add(titles[i]);
            grid.add(amounts[i]);
        }
        JButton save = new JButton("Übernehmen");
        save.addActionListener(new SaveDetailsListener(this));
        JPanel content = new JPanel();
        content.add(grid);
        content.add(save);
        setContentPane(content);
        pack();
        setLocationRelativeTo(app.getMainFrame());
    }

    static void save(SalaryDetailsDialog dialog) {
        TmBetrag gross = new TmBetrag();
        StringBuilder components = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            TmBetrag amount = TmBetrag.parseGuiToTmbetrag_OhneException(dialog.app, dialog.amounts[i].getText());
            // Every field, empty ones too, is parsed and added, so the gross is the sum of all
            // five amounts.
            gross = gross.plus(amount);
            // An empty field stays empty in the stored string instead of holding the parsed
            // amount. With amounts only in the first and third fields the result reads "a;;b;;;E":
            // five separators, then the closing E.
            components.append(dialog.amounts[i].getText().trim().isEmpty() ? "" : amount.toString()).append(";");
        }
        dialog.payslip.setSalaryComponents(components.append("E").toString());
        dialog.payslip.setWageTitle1(dialog.titles[0].getText());
        dialog.payslip.setWageTitle2(dialog.titles[1].getText());
        dialog.payslip.setWageTitle3(dialog.titles[2].getText());
        dialog.payslip.setWageTitle4(dialog.titles[3].getText());
        dialog.payslip.setWageTitle5(dialog.titles[4].getText());
        // The summed gross reaches the panel as GUI text.
        dialog.panel.setGrossAmount(gross.getTmbetragToGui(dialog.app));
        dialog.setVisible(false);
    }
}

/**
 * Listener of the dialog's save button; it calls the static save with the dialog it was built for.
 */
final class SaveDetailsListener implements ActionListener {
    private final SalaryDetailsDialog owner;

    SaveDetailsListener(SalaryDetailsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SalaryDetailsDialog.save(owner);
    }
}
