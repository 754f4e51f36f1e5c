/*
 * Forwards each action event unchanged to the owning PositionPanel's SaveItem_actionPerformed,
 * keeping only a reference to that panel.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveItemListener implements ActionListener {

    private PositionPanel owner;

    SaveItemListener(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.SaveItem_actionPerformed(e);
    }
}
