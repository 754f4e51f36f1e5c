/*
 * Draws a 12x12 status icon without image files. The checked state draws a green tick; the other
 * state draws an orange triangle holding a white exclamation mark. Both colours come from
 * RechnungDialog. Drawing works on a copy of the Graphics, so antialiasing and stroke changes do
 * not leak to the caller.
 */
package dordeto.dialog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** Programmatisches Icon: gruener Haken fuer vorhanden, oranges Warndreieck fuer fehlend. */
final class StatusIcon implements Icon {

    private final boolean checked;

    StatusIcon(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (checked) {
            g2.setColor(RechnungDialog.accentColor);
            g2.setStroke(new BasicStroke(2.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // The tick goes from (1,6) down to (4,10) and up to (11,2), relative to the icon
            // origin.
            g2.drawPolyline(new int[]{x + 1, x + 4, x + 11}, new int[]{y + 6, y + 10, y + 2}, 3);
        } else {
            g2.setColor(RechnungDialog.warningColor);
            // The triangle's apex is at (6,0) and its base runs from (0,11) to (12,11).
            g2.fillPolygon(new int[]{x + 6, x + 12, x}, new int[]{y, y + 11, y + 11}, 3);
            g2.setColor(Color.WHITE);
            // The exclamation bar covers rows 3 to 7 and the dot covers row 9, both two pixels
            // wide at x 5 and 6.
            g2.fillRect(x + 5, y + 3, 2, 5);
            g2.fillRect(x + 5, y + 9, 2, 1);
        }
        g2.dispose();
    }

    @Override
    public final int getIconWidth() {
        // The size reported to labels for layout; it matches the 12-pixel drawing area above.
        return 12;
    }

    @Override
    public final int getIconHeight() {
        return 12;
    }
}
