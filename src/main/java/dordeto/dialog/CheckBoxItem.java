/*
 * Check box labelled with value.toString(), so value must not be null.
 */
package dordeto.dialog;

import javax.swing.JCheckBox;

public final class CheckBoxItem extends JCheckBox {
    
    private Object value;

    public CheckBoxItem(Object value) {
        this.value = value;
        this.setText(value.toString());
    }
    
}
