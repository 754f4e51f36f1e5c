package dordeto.contracttype.ui;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.text.JTextComponent;

import dordeto.Controller;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.util.FileChooserDialogs;
import lombok.SneakyThrows;

/**
 * Base of the picker contents: a list of master-data entries shown by name, the current entry
 * preselected; a double click or Enter activates the picker. Pickers of master data that is kept
 * here also add, change and delete their entries through one form of the fields in form().
 */
public abstract class ChooserPanel extends JPanel implements TabContent {

    /** kinds of form fields: a line, a text area, a flag, the one default entry, an amount, a whole number, an image file, stored positions */
    protected static final int LINE = 0, AREA = 1, FLAG = 2, DEFAULT = 3, AMOUNT = 4, NUMBER = 5, FILE = 6, POSITIONS = 7;

    private String title;
    private int type;
    /**
     * Parallel to the list model: row i of the list shows entries[i], which getSelectedObject
     * relies on.
     */
    private List entries = new ArrayList();
    /** the store's own list */
    private List items;
    protected Controller app;
    JList<String> list = new JList<>(new DefaultListModel<>());
    ActivationListener listener;

    protected ChooserPanel(String title, int type, List items, String current) {
        this.title = title;
        this.type = type;
        this.items = items;
        fill();
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selects by shown name; null or an unknown name selects nothing, and with equal names the
        // first one wins.
        list.setSelectedValue(current, true);
        list.addMouseListener(new ChooserMouseListener(this));
        list.addKeyListener(new ChooserKeyListener(this));
        setLayout(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    private void fill() {
        // Rebuilds both lists from items in the same order, keeping them aligned by index; null
        // items leaves both empty.
        DefaultListModel<String> model = (DefaultListModel<String>) list.getModel();
        entries.clear();
        model.clear();
        if (items != null) {
            for (Object it : items) {
                entries.add(it);
                model.addElement(nameOf(it));
            }
        }
    }

    /** Adds the buttons beside the list that add, change and delete entries. */
    protected final void addEditButtons(Controller app) {
        this.app = app;
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
        String[] icons = { "/add 24-24.png", "/Edit 24-24.png", "/delete_24-24.png" };
        // Text ids of add, change and delete; index i is also the action ChooserEditListener hands
        // to edit.
        int[] texts = { 6, 34, 7 };
        for (int i = 0; i < 3; i++) {
            JButton button = new JButton(app.getText(texts[i]), new ImageIcon(getClass().getResource(icons[i])));
            button.addActionListener(new ChooserEditListener(this, i, null));
            buttons.add(button);
        }
        JPanel side = new JPanel(new BorderLayout());
        side.add(buttons, BorderLayout.NORTH);
        add(side, BorderLayout.EAST);
    }

    /** The form of an entry: per field its label, bean property and kind. */
    protected Object[][] form() {
        return new Object[0][];
    }

    /** A new entry with the values the form doesn't show. */
    protected Object newEntry() {
        return null;
    }

    /** Writes the store after the entry was added, changed or deleted. */
    protected void save(Object entry) {
    }

    /** 0 adds an entry, 1 changes and 2 deletes the selected one; the store is written and listed again. */
    static void edit(ChooserPanel panel, int action) {
        // The base newEntry gives null, so add does nothing in pickers that don't override it;
        // change and delete need a selected row.
        Object entry = action == 0 ? panel.newEntry() : panel.getSelectedObject();
        if (entry == null) {
            return;
        }
        if (action == 2) {
            if (JOptionPane.showConfirmDialog(panel, panel.app.getText(539) + "\n" + panel.nameOf(entry), panel.title,
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            // Removes from the store's own list, matching by equals.
            panel.items.remove(entry);
        } else if (!showForm(panel, entry)) {
            return;
        } else if (action == 0) {
            // A new entry joins the list only after the form was accepted, so a cancelled add
            // leaves no trace.
            panel.items.add(entry);
        }
        panel.save(entry);
        panel.fill();
        // Reselects by name; after a delete the name is gone and nothing stays selected.
        panel.list.setSelectedValue(panel.nameOf(entry), true);
    }

    /** Shows the form filled from the entry; OK writes every field back. False when cancelled or refused. */
    @SneakyThrows
    private static boolean showForm(ChooserPanel panel, Object entry) {
        Object[][] rows = panel.form();
        JComponent[] fields = new JComponent[rows.length];
        JPanel form = new JPanel(new GridBagLayout());
        // Read once, so the shown list and the indices read back after OK refer to the same
        // positions.
        List positions = panel.app.getDataStore().getPositionStore().getPositions();
        for (int i = 0; i < rows.length; i++) {
            // Each row holds label, bean property and kind; the property needs both a getter and a
            // setter.
            int kind = (Integer) rows[i][2];
            Object value = get(entry, (String) rows[i][1]);
            JComponent shown;
            if (kind == FLAG || kind == DEFAULT) {
                // Checked when the stored flag is true, "J" or 1; anything else, null included,
                // shows unchecked.
                shown = fields[i] = new JCheckBox("", Boolean.TRUE.equals(value) || "J".equals(value) || Integer.valueOf(1).equals(value));
            } else if (kind == AREA) {
                fields[i] = new JTextArea(value == null ? "" : value.toString(), 4, 30);
                shown = new JScrollPane(fields[i]);
            } else if (kind == POSITIONS) {
                DefaultListModel<String> model = new DefaultListModel<>();
                JList<String> choice = new JList<>(model);
                for (int p = 0; p < positions.size(); p++) {
                    RechnungspositionDto pos = (RechnungspositionDto) positions.get(p);
                    model.addElement(pos.getKennung() + " " + pos.getName());
                    // The value must be a list of positions; a stored one counts as chosen when
                    // its "Kennung Name" text matches, not by identity.
                    for (RechnungspositionDto had : (List<RechnungspositionDto>) value) {
                        if (model.get(p).equals(had.getKennung() + " " + had.getName())) {
                            choice.addSelectionInterval(p, p);
                        }
                    }
                }
                fields[i] = choice;
                shown = new JScrollPane(choice);
            } else {
                String text = value == null ? "" : value.toString();
                // Amounts are shown in display form and read back through TmBetrag into the stored
                // form.
                fields[i] = new JTextField(kind == AMOUNT ? TmBetrag.dbToGui(panel.app, text) : text, 30);
                shown = fields[i];
                if (kind == FILE) {
                    JButton browse = new JButton(panel.app.getText(32));
                    browse.addActionListener(new ChooserEditListener(panel, 3, (JTextField) fields[i]));
                    shown = new JPanel(new BorderLayout());
                    shown.add(fields[i], BorderLayout.CENTER);
                    shown.add(browse, BorderLayout.EAST);
                }
            }
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(3, 3, 3, 3);
            c.gridy = i;
            c.anchor = GridBagConstraints.FIRST_LINE_END;
            form.add(new JLabel(rows[i][0] + ":"), c);
            c.gridx = 1;
            c.anchor = GridBagConstraints.LINE_START;
            c.fill = GridBagConstraints.HORIZONTAL;
            form.add(shown, c);
        }
        if (JOptionPane.showConfirmDialog(panel, new JScrollPane(form), panel.title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return false;
        }
        // all values are read before any is written, so a refused one leaves the entry as it was
        Object[] values = new Object[rows.length];
        try {
            for (int i = 0; i < rows.length; i++) {
                int kind = (Integer) rows[i][2];
                // The property's type decides the form a flag is written in.
                Class<?> target = new PropertyDescriptor((String) rows[i][1], entry.getClass()).getPropertyType();
                if (kind == FLAG || kind == DEFAULT) {
                    values[i] = flag(target, ((JCheckBox) fields[i]).isSelected());
                } else if (kind == POSITIONS) {
                    List chosen = new ArrayList();
                    // taken as the position dialog takes a stored position: factor 1
                    for (int p : ((JList) fields[i]).getSelectedIndices()) {
                        // A copy, so the stored position isn't changed; with factor 1 the sum is
                        // one unit's price, so a price of 12.50 gives a sum of 12.50.
                        RechnungspositionDto pos = ((RechnungspositionDto) positions.get(p)).clone();
                        pos.setFaktor(new TmBetrag(1L));
                        pos.setSumme(pos.getPreis());
                        chosen.add(pos);
                    }
                    values[i] = chosen;
                } else {
                    String text = ((JTextComponent) fields[i]).getText().trim();
                    // An empty or non-numeric NUMBER field throws here and refuses the whole form.
                    values[i] = kind == AMOUNT ? TmBetrag.getGuiToTmbetrag(panel.app, text).getTmbetragToDb()
                            : kind == NUMBER ? (Object) Integer.parseInt(text) : text;
                }
            }
        } catch (NumberFormatException e) {
            // Nothing has been written yet, so the entry keeps its old values.
            panel.app.showWarning();
            return false;
        }
        for (int i = 0; i < rows.length; i++) {
            // only one entry is the default one
            if ((Integer) rows[i][2] == DEFAULT && ((JCheckBox) fields[i]).isSelected()) {
                // Every listed entry is cleared before this one is set, so the edited entry,
                // itself in the list when changed, ends up the only default; a new entry isn't in
                // the list yet.
                for (Object other : panel.items) {
                    set(other, (String) rows[i][1], flag(values[i].getClass(), false));
                }
            }
            set(entry, (String) rows[i][1], values[i]);
        }
        return true;
    }

    /** a flag as the property holds it: "J"/"N", 1/0 or true/false */
    private static Object flag(Class<?> type, boolean on) {
        // A String property gets "J"/"N", an int or Integer 1/0, any other type a Boolean.
        return type == String.class ? (on ? "J" : "N") : type == int.class || type == Integer.class ? (Object) (on ? 1 : 0) : (Object) on;
    }

    @SneakyThrows
    private static Object get(Object entry, String property) {
        // SneakyThrows lets reflection failures, such as a property without a getter, escape
        // unchecked.
        return new PropertyDescriptor(property, entry.getClass()).getReadMethod().invoke(entry);
    }

    @SneakyThrows
    private static void set(Object entry, String property, Object value) {
        new PropertyDescriptor(property, entry.getClass()).getWriteMethod().invoke(entry, value);
    }

    /** Puts the image file the user chooses into the field. */
    static void chooseFile(ChooserPanel panel, JTextField field) {
        File file = FileChooserDialogs.chooseFile(panel.app, FileDialog.LOAD, FileDialog.LOAD, "", "", false, false, true);
        if (file != null) {
            // A cancelled choice gives null and leaves the field as it was.
            field.setText(file.getAbsolutePath());
        }
    }

    /** The text the list shows for one entry. */
    protected abstract String nameOf(Object entry);

    static void activate(ChooserPanel panel) {
        // Needs both a listener and a selected row; otherwise Enter or a double click does
        // nothing.
        if (panel.listener != null && panel.list.getSelectedIndex() >= 0) {
            panel.listener.activate();
        }
    }

    @Override
    public Object getSelectedObject() {
        int i = list.getSelectedIndex();
        // -1 means no selection and gives null.
        return i < 0 ? null : entries.get(i);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setActivationListener(ActivationListener listener) {
        this.listener = listener;
    }
}
