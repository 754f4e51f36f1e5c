/*
 * Lists the employee records of the object store and opens one at a time on the right side of a
 * split pane as a PayslipController. Both buttons share one listener class, whose action number
 * picks the branch in onAction. Action 0 asks for a name and creates an employee with default
 * settings, and action 1 opens the selected employee. reload rebuilds the list from the whole
 * store, so records inserted here appear at once.
 */
package dordeto.lohn;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import dordeto.Controller;
import dordeto.dto.SettlementRecord;

/**
 * The payroll tab: the list of employees (type "101" records) with "new" and "open"; an opened
 * employee shows on the right as a PayslipController.
 */
public final class SettingsTab extends JPanel {
    public static String TITLE = "Lohn";
    final Controller app;
    /**
     * Holds EmployeeItem wrappers rather than records, so the list shows "last, first" while
     * keeping the record at hand for opening.
     */
    private final DefaultListModel employees = new DefaultListModel();
    private final JList list = new JList(employees);
    private final JSplitPane split = new JSplitPane();

    public SettingsTab(Controller app) {
        super(new BorderLayout());
        this.app = app;
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        JButton add = new JButton("Neuer Mitarbeiter");
        add.addActionListener(new TabAction(this, 0));
        JButton open = new JButton("Öffnen");
        open.addActionListener(new TabAction(this, 1));
        buttons.add(add);
        buttons.add(open);
        left.add(buttons, BorderLayout.SOUTH);
        split.setLeftComponent(left);
        split.setRightComponent(new JPanel());
        add(split, BorderLayout.CENTER);
        reload();
    }

    void reload() {
        // Clearing first avoids duplicates, since each call walks the whole store again.
        employees.clear();
        for (Iterator it = app.getDataStore().getObjekteStore().getObjects().iterator(); it.hasNext();) {
            SettlementRecord rec = (SettlementRecord) it.next();
            // Only employee-type records enter the list; the other record types in the same store
            // are skipped.
            if (SettlementRecord.TYPE_EMPLOYEE.equals(rec.getType())) {
                employees.addElement(new EmployeeItem(rec));
            }
        }
    }

    static void onAction(SettingsTab tab, int action) {
        if (action == 0) {
            String name = JOptionPane.showInputDialog(tab, "Name des Mitarbeiters:");
            // Cancel returns null and blank input gives no name; both leave the store untouched.
            if (name == null || name.trim().isEmpty()) {
                return;
            }
            SettlementRecord rec = SettlementRecord.create(SettlementRecord.TYPE_EMPLOYEE);
            rec.setLastName(name.trim());
            // A new employee starts with these default values; the state is stored as the enum's
            // name, here NW.
            rec.setChurchTaxRate("0");
            rec.setChildAllowance("0");
            rec.setChildless("0");
            rec.setState(StateCode.NW.name());
            rec.setStatutory("J");
            rec.setInsolvencyLevy("J");
            rec.setEmployeeTaxClass("1");
            // After the insert, the list is rebuilt and the new record is opened at once.
            tab.app.getDataStore().getObjekteStore().insert(rec);
            tab.reload();
            tab.open(rec);
        } else if (action == 1 && tab.list.getSelectedValue() != null) {
            // Reached only with a selected row; the record wrapped by the list item is opened.
            tab.open(((EmployeeItem) tab.list.getSelectedValue()).record);
        }
    }

    private void open(SettlementRecord employee) {
        // Each open builds a new PayslipController from the record id and replaces whatever the
        // right side showed.
        split.setRightComponent(new PayslipController(app, employee.getId()));
    }
}

/**
 * List entry wrapping an employee record; its toString supplies the list text "last, first".
 */
final class EmployeeItem {
    final SettlementRecord record;

    EmployeeItem(SettlementRecord record) {
        this.record = record;
    }

    public String toString() {
        return record.getLastName() + ", " + record.getFirstName();
    }
}

/**
 * Shared button listener: the fixed action number, 0 for new and 1 for open, is handed to
 * onAction.
 */
final class TabAction implements ActionListener {
    private final SettingsTab owner;
    private final int action;

    TabAction(SettingsTab owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsTab.onAction(owner, action);
    }
}
