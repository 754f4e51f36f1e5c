/*
 * Turns Enter in a picker list into ChooserPanel.activate.
 */
package dordeto.contracttype.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in a picker list activates the picker. */
final class ChooserKeyListener extends KeyAdapter {

    private ChooserPanel owner;

    ChooserKeyListener(ChooserPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming the key stops the key bindings, such as the picker dialog's default select
            // button, from acting on it a second time.
            e.consume();
            ChooserPanel.activate(owner);
        }
    }
}
