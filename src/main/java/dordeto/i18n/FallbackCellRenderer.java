/*
 * List cell renderer that keeps the default rendering but, for each non-null value, swaps in the
 * font that FontFallback.deriveFont picks from the list's font and the value's text, so the
 * value's script stays displayable.
 */
package dordeto.i18n;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class FallbackCellRenderer extends DefaultListCellRenderer {

    FallbackCellRenderer() {
        // Package access via FontFallback.newCellRenderer()
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        final Component c = super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);
        if (value != null) {
            c.setFont(FontFallback.deriveFont(list.getFont(), value.toString()));
        }
        return c;
    }
}
