/*
 * Builds the invoice list: a toolbar with the filter field, a row count and action buttons above a
 * JTable fed by InvoiceTableModel. Each control gets a small listener class that calls one of the
 * static on methods here, passing this panel. refresh pushes the filter text into the model,
 * reloads it from the store and updates the count; filtering, the refresh button and header
 * sorting all end in it. Selected or hovered view rows are converted with convertRowIndexToModel
 * before the model is asked for their invoice.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.XmlStorage;
import dordeto.restore.SortDialog;
import dordeto.util.CsvExporter;
import dordeto.util.FileChooserDialogs;
import dordeto.util.ProgressDialog;
import dordeto.util.TableStyler;

/**
 * The invoice list of the invoices tab: filter, sort (header click or sort dialog), refresh,
 * CSV export, bulk PDF/print; a double click or Enter opens the invoice.
 */
public class InvoiceTablePanel extends JPanel {

    Controller app;
    private AppInit tab;
    JTable table = new JTable();
    private InvoiceTableModel model;
    JTextField filterField = new JTextField(20);
    private JLabel countLabel = new JLabel();

    public InvoiceTablePanel(Controller app, AppInit tab) {
        this.app = app;
        this.tab = tab;
        model = new InvoiceTableModel(app);
        table.setModel(model);
        TableStyler.styleTable(app, table);
        // Column 4 holds the gross amount followed by the currency symbol, hence the right
        // alignment.
        TableStyler.rightAlignColumn(table, 4);

        JButton refreshButton = iconButton("/refresh_24.png", app.getText(546));
        refreshButton.addActionListener(new RefreshListener(this));
        JButton printButton = iconButton("/pdf_24.png", app.getText(191));
        printButton.addActionListener(new InvoiceTablePrintListener(this));
        JButton exportButton = iconButton("/export_24.png", app.getText(163));
        exportButton.addActionListener(new ExportListener(this));
        JButton sortButton = iconButton("/sort24.png", app.getText(231));
        sortButton.addActionListener(new SortListener(this));
        JButton settingsButton = iconButton("/einst24.png", app.getText(174));
        JPopupMenu menu = new JPopupMenu();
        menu.add(new JMenuItem(new OpenSettingsAction(this, app.getText(231))));
        // The settings button has no action listener; its popup menu opens through
        // PopupMenuListener on mouse events.
        settingsButton.addMouseListener(new PopupMenuListener(this, menu));
        // A JTextField fires its action on Enter, so the filter takes effect then and not on each
        // keystroke.
        filterField.addActionListener(new InvoiceTableFilterListener(this));

        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolbar.add(new JLabel(app.getText(165) + ":"));
        toolbar.add(filterField);
        toolbar.add(countLabel);
        toolbar.add(refreshButton);
        toolbar.add(printButton);
        toolbar.add(exportButton);
        toolbar.add(sortButton);
        toolbar.add(settingsButton);

        table.addMouseMotionListener(new MouseMoveListener(this));
        table.addMouseListener(new MousePressListener(this));
        table.addKeyListener(new TableKeyListener(this));
        table.getTableHeader().addMouseListener(new ColumnHeaderMouseListener(this));

        setLayout(new BorderLayout());
        add(toolbar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Fills the rows once at construction so the list has content before it is first shown.
        refresh();
    }

    private JButton iconButton(String icon, String tip) {
        // The leading slash makes getResource look the icon up from the classpath root.
        JButton b = new JButton(new ImageIcon(getClass().getResource(icon)));
        b.setToolTipText(tip);
        return b;
    }

    public final InvoiceTableModel getTableModel() {
        return model;
    }

    /** Reads the list again (after a save). */
    public final void refresh() {
        model.setFilter(filterField.getText());
        model.reload();
        countLabel.setText("[" + model.getRowCount() + "]");
    }

    public final void refreshTable() {
        refresh();
    }

    public final void clearDetails() {
        table.clearSelection();
    }

    /** The selected invoices, or all listed ones when none is selected. */
    private List<RechnungDto> selectedInvoices() {
        List<RechnungDto> list = new ArrayList<>();
        int[] rows = table.getSelectedRows();
        // With no selection, every listed row is taken in model order; the loop below then has
        // nothing to add because rows is empty.
        if (rows.length == 0) {
            for (int i = 0; i < model.getRowCount(); i++) {
                list.add(model.getInvoice(i));
            }
        }
        // Converting to model indices picks the right invoice whether or not the table view is
        // sorted; without a sorter the index stays the same.
        for (int row : rows) {
            list.add(model.getInvoice(table.convertRowIndexToModel(row)));
        }
        return list;
    }

    private void openSelected() {
        int row = table.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, and then nothing opens.
        if (row >= 0) {
            tab.openInvoice("view", model.getInvoice(table.convertRowIndexToModel(row)));
        }
    }

    static void onExport(InvoiceTablePanel owner, ActionEvent e) {
        CsvExporter.export(owner.app, owner.table);
    }

    static void onFilter(InvoiceTablePanel owner, ActionEvent e) {
        owner.refresh();
    }

    static void onRefresh(InvoiceTablePanel owner, ActionEvent e) {
        owner.refresh();
    }

    static void onSort(InvoiceTablePanel owner, ActionEvent e) {
        // Sort group 1 is the group whose sort fields follow the column order of
        // InvoiceTableModel.
        new SortDialog(owner.app, 1, null).setVisible(true);
    }

    /**
     * Bulk output of the selected (or all listed) invoices: one PDF per invoice into a folder, one
     * merged PDF, or the merged PDF sent to the printer.
     */
    static void onPrint(InvoiceTablePanel owner, ActionEvent e) {
        Controller app = owner.app;
        List<RechnungDto> records = owner.selectedInvoices();
        // The list can only be empty when nothing is listed, because an empty selection falls back
        // to all rows.
        if (records.isEmpty()) {
            return;
        }
        // Option indices: 0 writes one PDF per invoice into a folder, 1 writes one merged PDF
        // file, 2 sends a merged PDF to the printer, and 3 cancels. Closing the dialog returns -1,
        // which also ends in the final else.
        Object[] options = {app.getText(191), app.getText(1637), app.getText(190), app.getText(5)};
        int choice = JOptionPane.showOptionDialog(app.getMainFrame(), records.size() + " " + app.getText(56),
                app.getText(191), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        boolean showPdf = choice == 0;
        String targetDir = null;
        String mergeTarget = null;
        if (choice == 0) {
            File dir = FileChooserDialogs.chooseFile(app, FileDialog.SAVE, FileDialog.SAVE,
                    app.getSettings().getVerzRechnungAlsPdf(), "", false, false, false);
            if (dir == null) {
                return;
            }
            // The chooser may return a file instead of a folder; then its parent is used, e.g. a
            // chosen /out/x.pdf writes into /out.
            targetDir = dir.isDirectory() ? dir.toString() : dir.getParent();
        } else if (choice == 1) {
            File file = FileChooserDialogs.chooseFile(app, FileDialog.SAVE, FileDialog.LOAD,
                    app.getSettings().getVerzRechnungAlsPdf(), app.getText(56), true, false, false);
            if (file == null) {
                return;
            }
            // Appends .pdf unless the name already ends with it in any letter case, e.g. all
            // becomes all.pdf while All.PDF stays as typed.
            mergeTarget = file.toString().toLowerCase().endsWith(".pdf") ? file.toString() : file + ".pdf";
        } else if (choice == 2) {
            // For printing, the merged PDF goes to a temporary file named after the current time
            // in milliseconds.
            mergeTarget = XmlStorage.createTempPath("print") + File.separator + System.currentTimeMillis() + ".pdf";
        } else {
            return;
        }
        ProgressDialog progress = new ProgressDialog(app, app.getText(191), records.size());
        // The export runs on its own thread, not the event thread. mergeTarget != null tells the
        // task to merge, which is true for choices 1 and 2.
        new Thread(new PdfPrintTask(owner, records, showPdf, targetDir, progress, mergeTarget != null, mergeTarget)).start();
        progress.setVisible(true);
        // If no merged file exists, for example because the task wrote nothing, printing is
        // skipped without a message.
        if (choice == 2 && new File(mergeTarget).exists()) {
            try {
                PdfPrinter.print(mergeTarget, app.getText(56));
            } catch (Exception ex) {
                app.showException(ex);
            }
        }
    }

    /** Shows the internal note of the invoice under the mouse as tooltip. */
    static void onMouseMoved(InvoiceTablePanel owner, MouseEvent e) {
        int row = owner.table.rowAtPoint(e.getPoint());
        String note = null;
        if (row >= 0) {
            note = owner.model.getInvoice(owner.table.convertRowIndexToModel(row)).getRechnungsInternenotiz();
        }
        // An empty or missing note becomes null, which removes the tooltip instead of showing an
        // empty one.
        owner.table.setToolTipText(note == null || note.isEmpty() ? null : note);
    }

    static void onMousePressed(InvoiceTablePanel owner, MouseEvent e) {
        // Acts on the second press of a double click, when the first press has already selected
        // the row.
        if (e.getClickCount() == 2) {
            owner.openSelected();
        }
    }

    static void onKeyPressed(InvoiceTablePanel owner, KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming the event keeps JTable's own Enter binding from moving the selection to
            // the next row, so the invoice that opens is the one that was selected.
            e.consume();
            owner.openSelected();
        }
    }

    /** Header click: sort by that column; a second click on the same column reverses the order. */
    static void sortByColumn(InvoiceTablePanel owner, int column) {
        Controller app = owner.app;
        // Example: when the list is sorted by column 2, a click on 2 flips the reverse flag, while
        // a click on 5 switches to column 5 and leaves the flag unchanged.
        if (app.getSettings().getSortierung1() == column) {
            app.getSettings().setSortierung1r(!app.getSettings().isSortierung1r());
        } else {
            app.getSettings().setSortierung1(column);
        }
        app.saveSettings();
        // Re-sorts the stored group 1 list; the model never sorts and takes its rows in the
        // store's order.
        app.getDataStore().getGroup1List().applySorting();
        owner.refresh();
    }
}
