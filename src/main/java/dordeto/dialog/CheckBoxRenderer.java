/*
 * Renders list entries that are JCheckBox objects themselves and returns each one as its own cell.
 * Unselected entries get the list background; a selected entry keeps its current background. Any
 * entry that is not a JCheckBox fails the cast.
 */
package dordeto.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public final class CheckBoxRenderer implements ListCellRenderer {
    
    private CheckBoxList owner;

    protected CheckBoxRenderer(CheckBoxList checkBoxList) {
        this.owner = checkBoxList;
    }

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JCheckBox checkbox = (JCheckBox) value;

        if( !isSelected ) {
            checkbox.setBackground(UIManager.getColor("List.background"));
        }
        return checkbox;
    }
    
}
