/*
 * Builds the VAT return panel: a toolbar with a single new-return button above a vertical split,
 * with the return table on top and a detail area below. A selection listener calls
 * selectionChanged, which swaps the bottom of the split for a VatReportPanel of the selected row.
 * The new button calls newReturn, and its dialog callback calls refreshTable to reload the rows.
 * clearDetails drops the selection and empties the detail area.
 */
package dordeto.modules.addon.update;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.ui.StvaCreateDialog;
import dordeto.ui.StvaTableModel;
import dordeto.ui.VatReportPanel;

/**
 * The German-only VAT return tab (UStVA): the list of returns above and the
 * selected return's figures below; "Neu" creates a return through ui.StvaCreateDialog.
 */
@SuppressWarnings("serial")
public final class UpdateTab extends JPanel {
    /**
     * Static, so each constructor call overwrites it with the controller's text.
     */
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
        // Single selection lets selectionChanged rely on getSelectedRow naming the one return to
        // show.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new VatReturnSelectionListener(this));
        // The bottom starts as an empty placeholder panel until a row is selected.
        split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JPanel());
        // The list gets 40 % of any extra height when the split is resized.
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

    /** Opens the creation dialog; a created return reloads the list. */
    static void newReturn(UpdateTab tab) {
        new StvaCreateDialog(tab.controller, new VatReturnCreatedCallback(tab)).setVisible(true);
    }

    /** Shows the selected return below the list. */
    static void selectionChanged(UpdateTab tab) {
        int row = tab.table.getSelectedRow();
        // No row is selected, for example after clearDetails, so the detail area is left as it is.
        if (row < 0) {
            return;
        }
        // The view row is used directly as the model index, which holds because this table has no
        // sorter set. A new panel is built on every selection.
        tab.split.setBottomComponent(new VatReportPanel(tab.controller, tab.model.getDtoAt(row)));
    }

    public final void refreshTable() {
        // Rows are reloaded first, then the table is told that all data changed so it queries the
        // model again.
        model.reloadRows();
        model.fireTableDataChanged();
    }

    public final void clearDetails() {
        // Clearing fires the selection listener with no row selected, which returns early. The
        // next line then empties the detail area itself.
        table.clearSelection();
        split.setBottomComponent(new JPanel());
    }
}
