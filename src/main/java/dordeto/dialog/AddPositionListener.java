/*
 * Adapts the add-position button to ActionListener by forwarding each action event unchanged to
 * the owning PositionPanel's AddPositionButton_actionPerformed.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddPositionListener implements ActionListener {

    private PositionPanel owner;

    AddPositionListener(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.AddPositionButton_actionPerformed(e);
    }

}
