/*
 * Modal dialog that adds one position to the invoice being edited. In list mode the table mirrors
 * the position store, and reloadTable builds row i from element i of positions. In free mode the
 * name, code and price fields make up a new position. onAdd clones the chosen position, sets its
 * factor to 1 and its sum to its price, passes it to the editor's addPosition and closes. Stored
 * positions are created and edited in InvoicePositionDialog; its PositionStoreCallback reports
 * back to positionSaved, which writes to the store and rebuilds the table.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.util.TableStyler;

/**
 * Adds a position to the invoice (Ctrl-Y): either one from the stored position list (which can be
 * extended, edited and pruned here) or a free position typed into the fields below.
 */
public class PositionPanel extends JDialog {

    Controller app;
    private InvoiceEditPanel owner;
    /**
     * The list last read from the position store; row indices point into it until reloadTable
     * replaces it.
     */
    private List positions;
    JTable table = new JTable();
    JButton editButton = new JButton();
    JButton deleteButton = new JButton();
    /** Takes the chosen position into the invoice. */
    JButton printButton = new JButton();
    private JButton newButton = new JButton();
    private JButton closeButton = new JButton();
    private JButton saveItemButton = new JButton();
    private JButton resetItemButton = new JButton();
    /** List mode; the other radio is the free position. */
    JRadioButton selectionBox = new JRadioButton();
    private JRadioButton freeBox = new JRadioButton();
    JTextField nameField = new JTextField(25);
    JTextField codeField = new JTextField(10);
    JTextField priceField = new JTextField(8);

    public PositionPanel(JFrame frame, Controller app, InvoiceEditPanel owner) {
        super(frame, true);
        this.app = app;
        this.owner = owner;
        setTitle(app.getText(6));
        selectionBox.setText(app.getText(293));
        freeBox.setText(app.getText(6));
        ButtonGroup group = new ButtonGroup();
        group.add(selectionBox);
        group.add(freeBox);
        // The dialog starts in list mode; free mode begins when the user picks its radio button or
        // when updateButtons is called with true.
        selectionBox.setSelected(true);
        printButton.setText(app.getText(6));
        newButton.setText(app.getText(236));
        editButton.setText(app.getText(34));
        deleteButton.setText(app.getText(7));
        closeButton.setText(app.getText(5));
        saveItemButton.setText(app.getText(4));
        resetItemButton.setText(app.getText(1352));

        // Multiple selection serves onDelete; onAdd and onEdit use only the first selected row,
        // through getSelectedRow.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        TableStyler.styleTable(app, table);
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        table.addMouseListener(new PositionMousePressListener(this));
        printButton.addActionListener(new PositionAddListener(this));
        newButton.addActionListener(new AddPositionListener(this));
        editButton.addActionListener(new PositionEditListener(this));
        deleteButton.addActionListener(new DeleteListener(this));
        closeButton.addActionListener(new RemovePositionListener(this));
        saveItemButton.addActionListener(new SaveItemListener(this));
        resetItemButton.addActionListener(new ResetItemListener(this));
        nameField.addFocusListener(new FocusGainListener(this));
        codeField.addFocusListener(new PositionCodeFocusListener(this));
        for (JTextField f : new JTextField[] {nameField, codeField, priceField}) {
            f.addKeyListener(new FieldKeyAdapter(this));
            f.addMouseListener(new FieldMouseAdapter(this));
        }

        JPanel listButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        listButtons.add(selectionBox);
        listButtons.add(newButton);
        listButtons.add(editButton);
        listButtons.add(deleteButton);
        JPanel free = new JPanel(new GridLayout(2, 4, 4, 2));
        free.add(freeBox);
        free.add(new JLabel(app.getText(320)));
        free.add(new JLabel(app.getText(338)));
        free.add(new JLabel(app.getText(337)));
        free.add(new JLabel());
        free.add(nameField);
        free.add(codeField);
        free.add(priceField);
        JPanel freeButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        freeButtons.add(saveItemButton);
        freeButtons.add(resetItemButton);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(free, BorderLayout.NORTH);
        bottom.add(freeButtons, BorderLayout.CENTER);
        JPanel okPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okPanel.add(printButton);
        okPanel.add(closeButton);
        bottom.add(okPanel, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(listButtons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        reloadTable();
        updateButtons(this, false);
        // Edit, delete and take start disabled; updateButtons turns take on when free mode begins.
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
        printButton.setEnabled(false);
        setSize(700, 500);
        setLocationRelativeTo(frame);
    }

    private void reloadTable() {
        positions = app.getDataStore().getPositionStore().getPositions();
        // Cells are read-only; positions are changed through InvoicePositionDialog instead.
        DefaultTableModel model = new DefaultTableModel(
                new Object[] {app.getText(320), app.getText(338), app.getText(278), app.getText(337)}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Object o : positions) {
            RechnungspositionDto p = (RechnungspositionDto) o;
            // The cells follow the getter order name, code, unit and price, with the price
            // formatted for display.
            model.addRow(new Object[] {p.getName(), p.getKennung(), p.getEinheit(), p.getPreis().getTmbetragToGui(app)});
        }
        table.setModel(model);
    }

    private RechnungspositionDto selectedPosition() {
        int row = table.getSelectedRow();
        // Returns null when no row is selected, and onAdd and onEdit then do nothing; the row
        // serves directly as the index into positions.
        return row < 0 ? null : (RechnungspositionDto) positions.get(row);
    }

    /** The free position typed into the fields; null when the price cannot be read. */
    private RechnungspositionDto freePosition() {
        RechnungspositionDto p = new RechnungspositionDto();
        p.setName(nameField.getText());
        // Only the code is trimmed; the name is kept exactly as typed.
        p.setKennung(codeField.getText().trim());
        try {
            // An empty price field counts as 0, so a name with no price gives a position priced 0.
            // Text that cannot be parsed shows an error and returns null.
            p.setPreis(TmBetrag.getGuiToTmbetrag(app, priceField.getText().isEmpty() ? "0" : priceField.getText()));
        } catch (Exception ex) {
            app.showErrorWithDetail(app.getText(413));
            return null;
        }
        return p;
    }

    /** Free-position mode on or off: its save and reset buttons follow it. */
    static void updateButtons(PositionPanel panel, boolean free) {
        panel.saveItemButton.setEnabled(free);
        panel.resetItemButton.setEnabled(free);
        // Switching free mode off only disables save and reset; it leaves the radio buttons and
        // the take button as they are.
        if (free) {
            panel.freeBox.setSelected(true);
            panel.printButton.setEnabled(true);
        }
    }

    /** Takes the selected list position, or the free position, into the invoice (factor 1). */
    static void onAdd(PositionPanel panel, ActionEvent e) {
        RechnungspositionDto p = panel.selectionBox.isSelected() ? panel.selectedPosition() : panel.freePosition();
        if (p == null) {
            return;
        }
        // Working on a clone keeps the factor and sum set here off the stored list entry. For
        // example, a price of 12.50 gives factor 1 and sum 12.50.
        RechnungspositionDto pos = p.clone();
        pos.setFaktor(new TmBetrag(1L));
        pos.setSumme(pos.getPreis());
        panel.owner.addPosition(pos);
        panel.dispose();
    }

    /** Edits the selected stored position. */
    static void onEdit(PositionPanel panel, ActionEvent e) {
        RechnungspositionDto p = panel.selectedPosition();
        if (p != null) {
            new InvoicePositionDialog(panel.app, p, new PositionStoreCallback(panel, false)).setVisible(true);
        }
    }

    /** Deletes the selected stored positions after asking. */
    static void onDelete(PositionPanel panel, ActionEvent e) {
        // Nothing is deleted if no row is selected or the answer is not Yes.
        int[] rows = panel.table.getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        if (JOptionPane.showConfirmDialog(panel, panel.app.getText(441), panel.app.getText(60),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Collecting every entry before the first delete keeps the row indices pointing at the
        // right entries, even if deleting changes the list.
        Object[] chosen = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            chosen[i] = panel.positions.get(rows[i]);
        }
        for (Object o : chosen) {
            panel.app.getDataStore().getPositionStore().delete((RechnungspositionDto) o);
        }
        // Rebuilds the table from the store so rows and indices match again.
        panel.reloadTable();
    }

    static void onNameFocus(PositionPanel panel, FocusEvent e) {
        updateButtons(panel, true);
    }

    static void onCodeFocus(PositionPanel panel, FocusEvent e) {
        updateButtons(panel, true);
    }

    /** Double click on a stored position takes it. */
    static void onMousePressed(PositionPanel panel, MouseEvent e) {
        if (e.getClickCount() == 2) {
            // Forces list mode so onAdd takes the clicked row even if free mode was active; the
            // first press has already selected it.
            panel.selectionBox.setSelected(true);
            onAdd(panel, null);
        }
    }

    /** Called by PositionStoreCallback after InvoicePositionDialog saved a stored position. */
    final void positionSaved(RechnungspositionDto position, boolean isNew) {
        // isNew is true for positions created here (new button, save of the free fields) and false
        // for edits from onEdit.
        if (isNew) {
            app.getDataStore().getPositionStore().add(position);
        } else {
            app.getDataStore().getPositionStore().update(position);
        }
        reloadTable();
    }

    /** New stored position. */
    void AddPositionButton_actionPerformed(ActionEvent e) {
        // Starts from an empty position; the callback flagged as new adds it to the store once the
        // dialog saves it.
        RechnungspositionDto p = new RechnungspositionDto();
        new InvoicePositionDialog(app, p, new PositionStoreCallback(this, true)).setVisible(true);
    }

    /** Closes without adding. */
    void RemovePositionButton_actionPerformed(ActionEvent e) {
        dispose();
    }

    void ResetItem_actionPerformed(ActionEvent e) {
        nameField.setText("");
        codeField.setText("");
        priceField.setText("");
    }

    /** Stores the free position in the position list. */
    void SaveItem_actionPerformed(ActionEvent e) {
        RechnungspositionDto p = freePosition();
        if (p != null) {
            // Adds the free position to the stored list without adding it to the invoice; the
            // dialog stays open.
            positionSaved(p, true);
        }
    }

    /** Enter in a free-position field takes the free position. */
    void TextField_keyPressed(KeyEvent e) {
        // Goes through onAdd, which chooses by the selected radio button and not by which field
        // has focus, so in list mode Enter takes the selected row.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            onAdd(this, null);
        }
    }

    /**
     * Pressing or releasing the mouse in a free-position field switches to free mode.
     */
    void TextField_mousePressed(MouseEvent e) {
        updateButtons(this, true);
    }

    void TextField_mouseReleased(MouseEvent e) {
        updateButtons(this, true);
    }
}
