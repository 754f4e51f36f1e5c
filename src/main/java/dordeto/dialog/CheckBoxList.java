/*
 * Shows CheckBoxItem entries in a single-selection list drawn by CheckBoxRenderer, and flips an
 * entry's checked state when CheckBoxToggleListener reports a mouse press on it. Entries are cast
 * to JCheckBox when read.
 */
package dordeto.dialog;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A list of check boxes (CheckBoxItem); a click toggles the box under the mouse.
 */
public final class CheckBoxList extends JList {

    public CheckBoxList() {
        super(new DefaultListModel());
        setCellRenderer(new CheckBoxRenderer(this));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addMouseListener(new CheckBoxToggleListener(this));
    }

    public final void addItem(CheckBoxItem item) {
        ((DefaultListModel) getModel()).addElement(item);
    }

    public final boolean isChecked(int index) {
        return ((JCheckBox) getModel().getElementAt(index)).isSelected();
    }

    static void toggle(CheckBoxList list, int index) {
        // An empty list gives -1 from locationToIndex, which this guard skips. The repaint is
        // needed because changing the box does not fire any list model event.
        if (index >= 0) {
            JCheckBox box = (JCheckBox) list.getModel().getElementAt(index);
            box.setSelected(!box.isSelected());
            list.repaint();
        }
    }
}
