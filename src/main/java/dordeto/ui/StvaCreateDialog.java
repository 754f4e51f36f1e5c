/*
 * Builds a modal dialog for choosing a return type, year and period, and creates the return from
 * that choice. The type box's index decides both the period list (fillPeriods) and the stored
 * type, and the period index plus one becomes the period number. create() first looks for stored
 * returns that overlap the chosen period and shows an error box instead of creating a new one.
 * Otherwise it stamps the creation date, calculates the sums, adds and saves the return, closes
 * the dialog and only then passes the return to the callback.
 */
package dordeto.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import dordeto.Controller;
import dordeto.dto.StvaDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Creates a VAT advance return (UStVA) for a month or quarter: refuses a period that an existing
 * return covers, calculates it (StvaCalculator), stores it and hands it to the callback.
 */
public final class StvaCreateDialog extends JDialog {

    private final Controller context;
    private final Callback callback;
    /**
     * Package-visible, so tests can set the selection and call create() directly; index 1 of
     * typeBox gives quarters, any other index months.
     */
    final JComboBox typeBox = new JComboBox();
    final JComboBox yearBox = new JComboBox();
    final JComboBox periodBox = new JComboBox();

    public StvaCreateDialog(Controller context, Callback callback) {
        super(context.getMainFrame(), true);
        this.context = context;
        this.callback = callback;
        setTitle(context.getText(1622));

        typeBox.addItem(context.getText(1623));
        typeBox.addItem(context.getText(1624));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Seven years, from five back to one ahead: 2020 to 2026 when the clock says 2025, with
        // the current year preselected.
        for (int y = year - 5; y <= year + 1; y++) {
            yearBox.addItem(String.valueOf(y));
        }
        yearBox.setSelectedItem(String.valueOf(year));
        fillPeriods(this);
        // The type listener is attached only after the boxes are filled, so this setup does not go
        // through it.
        typeBox.addActionListener(new StvaCreateAction(this, 0));

        JPanel form = new JPanel(new FlowLayout(FlowLayout.LEFT));
        form.add(typeBox);
        form.add(new JLabel(context.getText(37) + ":"));
        form.add(yearBox);
        form.add(periodBox);
        JButton createButton = new JButton(context.getText(1616));
        // The codes 0, 1 and 2 given to the actions are the same codes that command() tells apart.
        createButton.addActionListener(new StvaCreateAction(this, 1));
        JButton cancelButton = new JButton(context.getText(5));
        cancelButton.addActionListener(new StvaCreateAction(this, 2));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(createButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(context.getMainFrame());
    }

    /** Months 1-12 for a monthly return, quarters 1-4 for a quarterly one. */
    static void fillPeriods(StvaCreateDialog dialog) {
        // Clears the list first, so switching the type replaces it instead of appending 4 quarters
        // after 12 months.
        dialog.periodBox.removeAllItems();
        int count = dialog.typeBox.getSelectedIndex() == 1 ? 4 : 12;
        for (int i = 1; i <= count; i++) {
            dialog.periodBox.addItem((count == 4 ? "Q" : "") + i);
        }
    }

    static void create(StvaCreateDialog dialog) {
        Controller context = dialog.context;
        StvaDto stva = new StvaDto();
        stva.setType(dialog.typeBox.getSelectedIndex());
        stva.setJahr(Integer.parseInt((String) dialog.yearBox.getSelectedItem()));
        // Index 0 gives period 1, so the first quarter and January are both stored as 1, and only
        // the type tells them apart.
        stva.setZeitraum(dialog.periodBox.getSelectedIndex() + 1);
        StvaDto existing = context.getDataStore().getStvaStore().findByDate(stva.ermittleDatumAb());
        if (existing == null) {
            existing = context.getDataStore().getStvaStore().findByDate(stva.ermittleDatumBis());
        }
        // a shorter return inside the new period (a month of the quarter)
        for (Iterator it = context.getDataStore().getStvaStore().getAll().iterator(); existing == null && it.hasNext();) {
            StvaDto other = (StvaDto) it.next();
            if (!other.ermittleDatumAb().before(stva.ermittleDatumAb()) && !other.ermittleDatumAb().after(stva.ermittleDatumBis())) {
                existing = other;
            }
        }
        if (existing != null) {
            JOptionPane.showMessageDialog(dialog, context.getText(1625) + " " + existing.ermittleZeitraumAsString(),
                    context.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        stva.setErstelltam(DateFormatter2.todayAsString());
        // The sums are calculated before add and save, so the saved return already holds them.
        StvaCalculator.calculate(context, stva);
        context.getDataStore().getStvaStore().add(stva);
        context.getDataStore().getStvaStore().save();
        dialog.dispose();
        // The callback runs only on success, after the dialog is closed; the refused path returns
        // above without calling it.
        dialog.callback.accept(stva);
    }

    static void command(StvaCreateDialog dialog, int command) {
        if (command == 0) {
            fillPeriods(dialog);
        } else if (command == 1) {
            create(dialog);
        } else {
            dialog.dispose();
        }
    }
}
