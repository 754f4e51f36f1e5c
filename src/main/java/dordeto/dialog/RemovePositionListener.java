/*
 * Forwards each action event unchanged to the owning PositionPanel's
 * RemovePositionButton_actionPerformed, keeping only a reference to that panel.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemovePositionListener implements ActionListener {

    private PositionPanel owner;

    RemovePositionListener(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.RemovePositionButton_actionPerformed(e);
    }
}
