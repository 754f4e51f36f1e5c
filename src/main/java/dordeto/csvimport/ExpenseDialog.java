/*
 * Modal editor for one AusgabeDto, where a null dto means a new expense. The constructor fills the
 * category and cash-account combos, then either proposes the next free receipt number and today's
 * date or copies the fields of the given expense into the form. The buttons go through
 * ExpenseDialogAction into command(), which opens RecipientDialog for the payee (answered through
 * PayeeCallback into payeeChosen), saves, or closes. save() validates the input, fills the dto,
 * derives the second amount and the tax, stores it through AusgabeManager, raises LastAusgabenNr
 * for new numbers, then disposes and hands the dto to the callback.
 */
package dordeto.csvimport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.AusgabenKontoDto;
import dordeto.dto.AusgempDto;
import dordeto.dto.GeldkontoDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

/**
 * Edit dialog of one expense (new: dto null). Saves through AusgabeManager (addAusgabe /
 * updateAusgabe); amounts follow the price setting like the CSV import: with "NETTO" the gross
 * amount is computed from net and rate, else the net amount from gross. The payee is entered in
 * RecipientDialog and copied into the expense.
 */
public final class ExpenseDialog extends JDialog {

    private final Controller context;
    private final AusgabeDto expense;
    private final Callback callback;
    final JTextField numberField = new JTextField(12);
    final JTextField dateField = new JTextField(10);
    final JTextField nameField = new JTextField(25);
    final JTextField countryField = new JTextField("DE", 4);
    final JTextField amountField = new JTextField(10);
    final JTextField rateField = new JTextField("19", 4);
    final JComboBox categoryBox = new JComboBox();
    final JComboBox accountBox = new JComboBox();
    final JCheckBox assetBox = new JCheckBox();
    final JTextField usefulLifeField = new JTextField(4);
    final JTextField extNumberField = new JTextField(12);
    final JLabel payeeLabel = new JLabel(" ");
    /**
     * Payee chosen in RecipientDialog, or looked up from the stored recipient when editing; while
     * it is null, save() leaves the recipient fields of the expense untouched.
     */
    private AusgempDto payee;

    public ExpenseDialog(Controller context, AusgabeDto dto, Callback callback) {
        // Modal on the main frame, so the caller's setVisible(true) blocks until the dialog is
        // disposed.
        super(context.getMainFrame(), true);
        this.context = context;
        this.expense = dto;
        this.callback = callback;
        setTitle(context.getText(157));

        // The empty first item means no category; save() finds no space in it and stores an empty
        // id and name.
        categoryBox.addItem("");
        for (AusgabenKontoDto account : context.getDataStore().getExpenseAccountManager().getAccounts()) {
            // Items read "id name"; save() splits at the first space, so an id must not contain a
            // space while a name may.
            categoryBox.addItem(account.getId() + " " + account.getName());
        }
        accountBox.addItem("");
        for (Object o : context.getDataStore().getCashAccounts().getAll()) {
            accountBox.addItem(((GeldkontoDto) o).getName());
        }
        assetBox.setText(context.getText(233));
        // With the price setting "NETTO" the amount field holds the net amount, otherwise the
        // gross amount; save() reads the setting again when storing.
        boolean netto = context.getSettings().getPreisenart().equals("NETTO");

        if (dto == null) {
            String prefix = context.getSettings().getPraefixAusgaben(context);
            // the next number not taken yet (the CSV import numbers without moving LastAusgabenNr)
            int n = context.getSettings().getLastAusgabenNr(context) + 1;
            // Counts upward while the prefixed number is already in use, e.g. prefix "A",
            // LastAusgabenNr 41 and A42 taken gives A43; a null prefix counts as none.
            while (context.getDataStore().getAusgabeManager().findByQuitung((prefix == null ? "" : prefix) + n) != null) {
                n++;
            }
            numberField.setText((prefix == null ? "" : prefix) + n);
            dateField.setText(DateFormatter2.formatToday(context));
        } else {
            numberField.setText(dto.getQuitung());
            dateField.setText(DateFormatter2.format(context, dto.getDatum()));
            nameField.setText(dto.getName());
            countryField.setText(dto.getLand());
            // Shows whichever amount the price setting makes editable, formatted for display.
            amountField.setText((netto ? dto.getBetragNetto() : dto.getBetragBrutto()).getTmbetragToGui(context));
            rateField.setText(String.valueOf(dto.getMwstSatz()));
            // Rebuilds the "id name" combo text from the stored category so the matching item is
            // selected.
            DialogUtils.selectComboItem(dto.getKategoryId() + " " + dto.getKategoryName(), categoryBox);
            DialogUtils.selectComboItem(dto.getGeldkonto(), accountBox);
            assetBox.setSelected("J".equals(dto.getWirtschaftsgut()));
            usefulLifeField.setText(dto.getNutzdauer());
            extNumberField.setText(dto.getExtnummer());
            // The label is filled from the expense itself, not from the lookup result, so it shows
            // the stored name whatever the lookup returns.
            payee = context.getDataStore().getAusgempRepo().findByRecipientAndStreet(dto.getEmpName1(), dto.getEmpStr());
            payeeLabel.setText(dto.getEmpName1());
        }

        // Two columns: every add() call puts a label cell and a field cell, keeping one
        // label/field pair per row.
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        add(form, context.getText(232), numberField);
        add(form, context.getText(175), dateField);
        add(form, context.getText(8), nameField);
        add(form, context.getText(25), countryField);
        // The label switches between the net and gross text with the price setting and appends the
        // currency symbol.
        add(form, context.getText(netto ? 220 : 172) + ", " + context.getCurrencySymbol(), amountField);
        add(form, context.getText(184) + ", %", rateField);
        add(form, context.getText(38), categoryBox);
        add(form, context.getText(226), accountBox);
        add(form, "", assetBox);
        add(form, context.getText(507), usefulLifeField);
        add(form, context.getText(1325), extNumberField);
        JButton payeeButton = new JButton(context.getText(536));
        // ExpenseDialogAction passes this number back into command() on each press.
        payeeButton.addActionListener(new ExpenseDialogAction(this, 0));
        form.add(payeeButton);
        form.add(payeeLabel);

        JButton saveButton = new JButton(context.getText(4), new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.addActionListener(new ExpenseDialogAction(this, 1));
        JButton cancelButton = new JButton(context.getText(5), new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.addActionListener(new ExpenseDialogAction(this, 2));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(saveButton);
        buttons.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(context.getMainFrame());
    }

    private static void add(JPanel form, String label, java.awt.Component field) {
        // An empty label, as used for the asset checkbox, gives an empty cell instead of a lone
        // colon.
        form.add(new JLabel(label.isEmpty() ? "" : label + ":"));
        form.add(field);
    }

    /** 0 payee, 1 save, 2 cancel. */
    static void command(ExpenseDialog dialog, int command) {
        if (command == 0) {
            // RecipientDialog starts from the current payee; its result comes back through
            // PayeeCallback into payeeChosen.
            new RecipientDialog(dialog.context, dialog.payee, new PayeeCallback(dialog));
        } else if (command == 1) {
            dialog.save();
        } else {
            dialog.dispose();
        }
    }

    /** The payee saved in RecipientDialog. */
    static void payeeChosen(ExpenseDialog dialog, AusgempDto payee) {
        dialog.payee = payee;
        // Only the dialog state changes here; the expense receives the payee data when it is
        // saved.
        dialog.payeeLabel.setText(payee.getEmpfaenger1());
    }

    private void save() {
        // A null result from normalize fails the check below.
        String date = DateFormatter2.normalize(context, dateField.getText());
        TmBetrag amount;
        try {
            // A number that cannot be parsed becomes a null amount, which also fails the check.
            amount = TmBetrag.getGuiToTmbetrag(context, amountField.getText());
        } catch (NumberFormatException e) {
            amount = null;
        }
        // A rate that cannot be parsed becomes -1 and is rejected; 0 passes.
        int rate = DialogUtils.parseIntOr(rateField.getText().trim(), -1);
        String number = numberField.getText().trim();
        // A receipt number held by another expense is refused; finding the edited expense itself
        // (the same instance) is allowed.
        AusgabeDto other = context.getDataStore().getAusgabeManager().findByQuitung(number);
        // Every failure shows the same error message and leaves the dialog open for correction.
        if (number.isEmpty() || date == null || amount == null || rate < 0 || (other != null && other != expense)) {
            JOptionPane.showMessageDialog(this, context.getText(29), context.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Editing changes the given dto in place before updateAusgabe is called.
        AusgabeDto dto = expense == null ? new AusgabeDto() : expense;
        dto.setQuitung(number);
        dto.setDatum(date);
        dto.setName(nameField.getText());
        dto.setLand(countryField.getText().trim());
        dto.setMwstSatz(rate);
        // Net mode derives gross from net and rate, gross mode derives net from gross and rate;
        // the tax is then derived from both amounts.
        if (context.getSettings().getPreisenart().equals("NETTO")) {
            dto.setBetragNetto(amount);
            dto.setBetragBrutto(TmBetrag.getBrutto(new TmBetrag(rate), amount));
        } else {
            dto.setBetragBrutto(amount);
            dto.setBetragNetto(TmBetrag.getNetto(new TmBetrag(rate), amount));
        }
        dto.setBetragMwst(TmBetrag.getUst(dto.getBetragNetto(), dto.getBetragBrutto()));
        String category = DialogUtils.getComboText(categoryBox);
        int space = category.indexOf(' ');
        // Splits at the first space: "4930 Büro Bedarf" gives id 4930 and name "Büro Bedarf".
        dto.setKategoryId(space < 0 ? "" : category.substring(0, space));
        dto.setKategoryName(space < 0 ? "" : category.substring(space + 1));
        dto.setGeldkonto(DialogUtils.getComboText(accountBox));
        dto.setWirtschaftsgut(assetBox.isSelected() ? "J" : "N");
        dto.setNutzdauer(usefulLifeField.getText().trim());
        dto.setExtnummer(extNumberField.getText().trim());
        // Every expense saved from this dialog, new or edited, is flagged as manual.
        dto.setManuell(true);
        // Without a payee the recipient fields keep their previous values.
        if (payee != null) {
            dto.setEmpName1(payee.getEmpfaenger1());
            dto.setEmpName2(payee.getEmpfaenger2());
            dto.setEmpStr(payee.getStrasse());
            dto.setEmpPlz(payee.getPlz());
            dto.setEmpOrt(payee.getOrt());
            dto.setEmpLand(payee.getLand());
        }
        if (expense == null) {
            context.getDataStore().getAusgabeManager().addAusgabe(dto);
            String prefix = context.getSettings().getPraefixAusgaben(context);
            // Cuts off the prefix by its length and parses the rest, e.g. prefix "A" and "A43"
            // gives 43; Math.min keeps substring in range when the number is shorter than the
            // prefix, and a non-numeric rest gives -1.
            int n = DialogUtils.parseIntOr(number.substring(prefix == null ? 0 : Math.min(prefix.length(), number.length())), -1);
            // The counter only moves upward, so a lower hand-typed number leaves it as it is, and
            // the settings are saved only when it changes.
            if (n > context.getSettings().getLastAusgabenNr(context)) {
                context.getSettings().setLastAusgabenNr(context, n);
                context.saveSettings();
            }
        } else {
            context.getDataStore().getAusgabeManager().updateAusgabe(dto);
        }
        // The callback runs after dispose and receives the saved dto.
        dispose();
        callback.accept(dto);
    }
}
