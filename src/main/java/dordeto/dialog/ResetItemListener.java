/*
 * Forwards each action event unchanged to the owning PositionPanel's ResetItem_actionPerformed,
 * keeping only a reference to that panel.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetItemListener implements ActionListener {

    private PositionPanel owner;

    ResetItemListener(PositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.ResetItem_actionPerformed(e);
    }
}
