/*
 * Turns each mouse press on the owning CheckBoxList into a row index and lets CheckBoxList.toggle
 * flip that row; a press below the last row gives the nearest row.
 */
package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Toggles the check box clicked in a CheckBoxList. */
final class CheckBoxToggleListener extends MouseAdapter {

    private CheckBoxList owner;

    CheckBoxToggleListener(CheckBoxList owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        CheckBoxList.toggle(owner, owner.locationToIndex(e.getPoint()));
    }
}
