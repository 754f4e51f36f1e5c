/*
 * Forwards every key press from a field to the owning PositionPanel's TextField_keyPressed; other
 * key events keep KeyAdapter's empty defaults.
 */
package dordeto.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FieldKeyAdapter extends KeyAdapter {

    private PositionPanel owner;

    FieldKeyAdapter(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        owner.TextField_keyPressed(e);
    }

}
