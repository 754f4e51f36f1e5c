package dordeto.modules.addon.update;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.ModuleDialog;
import dordeto.premium.FeatureAccess;
import dordeto.ui.StvaCreateDialog;
import dordeto.ui.StvaTableModel;
import dordeto.ui.VatReportPanel;

/**
 * The German-only VAT return tab (UStVA, add-on module md_usta): the list of returns above and the
 * selected return's figures below; "Neu" creates a return through ui.StvaCreateDialog.
 */
@SuppressWarnings("serial")
public final class UpdateTab extends JPanel {
    public static String TITLE;

    private Controller controller;
    private StvaTableModel model;
    JTable table;
    private JSplitPane split;

    public UpdateTab(Controller controller) {
        this.controller = controller;
        // text 1142: "Umsatzsteuer-Voranmeldung"
        TITLE = controller.getText(1142);
        model = new StvaTableModel(controller);
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new VatReturnSelectionListener(this));
        split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JPanel());
        split.setResizeWeight(0.4);
        // text 236: "Neu"
        JButton newButton = new JButton(controller.getText(236));
        newButton.addActionListener(new NewVatReturnListener(this));
        JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tools.add(newButton);
        setLayout(new BorderLayout());
        add(tools, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
    }

    /** True when the add-on is active; otherwise the user is offered to install it. */
    private static boolean checkModule(UpdateTab tab) {
        if (FeatureAccess.hasFeature(tab.controller, "md_usta")) {
            return true;
        }
        // text 1143: the add-on "Umsatzsteuer-Voranmeldung" is not active; install it?
        if (JOptionPane.showConfirmDialog(tab, tab.controller.getText(1143), tab.controller.getText(60),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            ModuleDialog.showModules(tab.controller);
        }
        return false;
    }

    /** Opens the creation dialog; a created return reloads the list. */
    static void newReturn(UpdateTab tab) {
        if (checkModule(tab)) {
            new StvaCreateDialog(tab.controller, new VatReturnCreatedCallback(tab)).setVisible(true);
        }
    }

    /** Shows the selected return below the list; without the add-on the user is offered it. */
    static void selectionChanged(UpdateTab tab) {
        int row = tab.table.getSelectedRow();
        if (row < 0) {
            return;
        }
        if (!checkModule(tab)) {
            tab.table.clearSelection();
            return;
        }
        tab.split.setBottomComponent(new VatReportPanel(tab.controller, tab.model.getDtoAt(row)));
    }

    public final void refreshTable() {
        model.reloadRows();
        model.fireTableDataChanged();
    }

    public final void clearDetails() {
        table.clearSelection();
        split.setBottomComponent(new JPanel());
    }
}
