/*
 * Forwards mouse press and release events from a field to the owning PositionPanel's
 * TextField_mousePressed and TextField_mouseReleased; other mouse events keep MouseAdapter's empty
 * defaults.
 */
package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FieldMouseAdapter extends MouseAdapter {

    private PositionPanel owner;

    FieldMouseAdapter(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        owner.TextField_mousePressed(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        owner.TextField_mouseReleased(e);
    }
}
