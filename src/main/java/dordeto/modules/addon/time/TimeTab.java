/*
 * Records working times. addEntry checks the fields of one line, turns them into a ZeErfassungDto,
 * stores it and rebuilds the table through reload. reload shows each stored entry with the
 * employee name and account title looked up from their numbers, and the date converted from
 * yyyy-MM-dd to the GUI format. hours computes the hour text stored with each entry. Table rows
 * follow the store's order, which deleteEntry relies on to find the entry of a selected row.
 */
package dordeto.modules.addon.time;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.ze.ZeErfassungDto;
import dordeto.dto.ze.ZeMitarbeiterDto;
import dordeto.dto.ze.ZeZeitkontoDto;

/**
 * Time recording tab (add-on module md_zeite) over the dto.ze stores: the recorded times in a
 * table and a line to record one more (employee, time account, date, from, to, remark). A name
 * typed into the employee box that is not known yet becomes a new employee.
 */
@SuppressWarnings("serial")
public final class TimeTab extends JPanel {
    /**
     * Null until the first tab is constructed, which sets it from text 309.
     */
    public static String TITLE;

    Controller controller;
    DefaultTableModel model;
    JTable table;
    JComboBox employeeBox = new JComboBox();
    JComboBox accountBox = new JComboBox();
    JTextField dateField = new JTextField(8);
    JTextField fromField = new JTextField(4);
    JTextField toField = new JTextField(4);
    JTextField remarkField = new JTextField(20);

    public TimeTab(Controller controller) {
        this.controller = controller;
        // text 309: the time recording module's name (as in ModuleDialog)
        TITLE = controller.getText(309);
        // texts 1119 "Mitarbeiter", 1120 "Zeitkonto", 1121 "Datum", 1122 "Von", 1123 "Bis", 1130 "Stunden", 1124 "Bemerkung"
        model = new DefaultTableModel(new Object[0][], new String[] { controller.getText(1119), controller.getText(1120),
                controller.getText(1121), controller.getText(1122), controller.getText(1123), controller.getText(1130),
                controller.getText(1124) });
        table = new JTable(model);
        // The cells have no editor, so entries change only through the add and delete buttons.
        table.setDefaultEditor(Object.class, null);
        employeeBox.setEditable(true);
        for (ZeMitarbeiterDto m : (List<ZeMitarbeiterDto>) controller.getDataStore().getZeMitarbeiterStore().getEntries()) {
            employeeBox.addItem(m.getName());
        }
        // The empty first item lets an entry be added without a time account.
        accountBox.addItem("");
        for (ZeZeitkontoDto k : (List<ZeZeitkontoDto>) controller.getDataStore().getZeZeitkontoStore().getEntries()) {
            accountBox.addItem(k.getBezeichnung());
        }
        // The date field starts at today in GUI form.
        dateField.setText(new SimpleDateFormat(controller.getDateFormat()).format(new Date()));
        // texts 1125 "Hinzufügen", 1126 "Löschen"
        JButton addButton = new JButton(controller.getText(1125));
        addButton.addActionListener(new TimeAddListener(this));
        JButton deleteButton = new JButton(controller.getText(1126));
        deleteButton.addActionListener(new TimeDeleteListener(this));
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entry.add(new JLabel(controller.getText(1119)));
        entry.add(employeeBox);
        entry.add(new JLabel(controller.getText(1120)));
        entry.add(accountBox);
        entry.add(new JLabel(controller.getText(1121)));
        entry.add(dateField);
        entry.add(new JLabel(controller.getText(1122)));
        entry.add(fromField);
        entry.add(new JLabel(controller.getText(1123)));
        entry.add(toField);
        entry.add(new JLabel(controller.getText(1124)));
        entry.add(remarkField);
        entry.add(addButton);
        entry.add(deleteButton);
        setLayout(new BorderLayout());
        add(entry, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        reload();
    }

    final void reload() {
        model.setRowCount(0);
        SimpleDateFormat db = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat gui = new SimpleDateFormat(controller.getDateFormat());
        for (ZeErfassungDto e : (List<ZeErfassungDto>) controller.getDataStore().getZeErfassungStore().getEntries()) {
            String date = e.getDatum();
            try {
                // A date that does not parse as yyyy-MM-dd keeps its stored form instead of
                // dropping the row.
                date = gui.format(db.parse(e.getDatum()));
            } catch (Exception ex) {
                // shown as stored
            }
            // Entries without an account number show an empty account column, as do numbers the
            // lookup does not find.
            ZeZeitkontoDto account = e.getZeitkonto() == null ? null
                    : controller.getDataStore().getZeZeitkontoStore().findByNummer(e.getZeitkonto());
            model.addRow(new Object[] {
                    controller.getDataStore().getZeMitarbeiterStore().findNameByPersonalNummer(e.getPersonalNummer()),
                    account == null ? "" : account.getBezeichnung(), date, e.getVon(), e.getBis(), e.getStunden(),
                    e.getBemerkung() });
        }
    }

    /** Hours between two times "HH:mm" as "h,mm" decimal text, e.g. 08:00-12:30 gives "4,50". */
    public static String hours(String from, String to) {
        // A time without minutes counts as full hours: 9 to 11:15 gives 11*60+15-9*60 = 135
        // minutes, so "2,25".
        String[] f = from.trim().split(":");
        String[] t = to.trim().split(":");
        int minutes = Integer.parseInt(t[0]) * 60 + (t.length > 1 ? Integer.parseInt(t[1]) : 0)
                - Integer.parseInt(f[0]) * 60 - (f.length > 1 ? Integer.parseInt(f[1]) : 0);
        // An end before the start, as in a span over midnight, is rejected; equal times give 0,00.
        if (minutes < 0) {
            throw new IllegalArgumentException(from + "-" + to);
        }
        // Minutes become hundredths of an hour with integer division. For example, 08:00-08:20
        // gives 20*100/60 = 33, so "0,33".
        return String.format("%d,%02d", minutes / 60, (minutes % 60) * 100 / 60);
    }

    static void addEntry(TimeTab tab) {
        Controller c = tab.controller;
        // An empty employee box counts as an empty name.
        String name = tab.employeeBox.getSelectedItem() == null ? "" : tab.employeeBox.getSelectedItem().toString().trim();
        ZeErfassungDto entry = new ZeErfassungDto();
        try {
            // Date and hours are checked first. A bad date, non-numeric times or an end before the
            // start show text 29 with the exception message, and nothing is stored.
            entry.setDatum(new SimpleDateFormat("yyyy-MM-dd")
                    .format(new SimpleDateFormat(c.getDateFormat()).parse(tab.dateField.getText().trim())));
            entry.setStunden(hours(tab.fromField.getText(), tab.toField.getText()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(tab, c.getText(29) + ": " + ex.getMessage(), c.getText(29),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An empty name stops silently, but only after the checks above have passed.
        if (name.isEmpty()) {
            return;
        }
        ZeMitarbeiterDto employee = c.getDataStore().getZeMitarbeiterStore().findByName(name);
        if (employee == null) {
            employee = new ZeMitarbeiterDto();
            // A new personal number is the employee count plus one, padded to three digits; with
            // four employees the new one gets 005.
            employee.setPersonalNummer(String.format("%03d",
                    c.getDataStore().getZeMitarbeiterStore().getEntries().size() + 1));
            employee.setName(name);
            c.getDataStore().getZeMitarbeiterStore().add(employee);
            // The new employee is saved and added to the box at once, before the entry itself is
            // stored.
            c.getDataStore().getZeMitarbeiterStore().save();
            tab.employeeBox.addItem(name);
        }
        // The account is looked up by its title; when none matches, the entry stores an empty
        // account number.
        ZeZeitkontoDto account = c.getDataStore().getZeZeitkontoStore()
                .findByBezeichnung(tab.accountBox.getSelectedItem().toString());
        entry.setId(c.getDataStore().nextZeId());
        entry.setPersonalNummer(employee.getPersonalNummer());
        entry.setZeitkonto(account == null ? "" : account.getNummer());
        entry.setVon(tab.fromField.getText().trim());
        entry.setBis(tab.toField.getText().trim());
        entry.setBemerkung(tab.remarkField.getText().trim());
        c.getDataStore().getZeErfassungStore().add(entry);
        c.getDataStore().getZeErfassungStore().save();
        // Only the remark is cleared, so further entries for the same employee and day need only
        // new times.
        tab.remarkField.setText("");
        tab.reload();
    }

    static void deleteEntry(TimeTab tab) {
        int row = tab.table.getSelectedRow();
        if (row < 0) {
            return;
        }
        Controller c = tab.controller;
        // The selected row index doubles as the index into the store list; this holds because
        // reload adds rows in store order.
        ZeErfassungDto entry = (ZeErfassungDto) c.getDataStore().getZeErfassungStore().getEntries().get(row);
        c.getDataStore().getZeErfassungStore().remove(entry);
        c.getDataStore().getZeErfassungStore().save();
        tab.reload();
    }
}
