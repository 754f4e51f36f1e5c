/*
 * Opens its popup menu on mouse press, not on release or click, anchored to whichever component
 * fired the event.
 */
package dordeto.restore;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the popup below the pressed button.
 */
final class PopupListener extends MouseAdapter {
    private JPopupMenu popup;

    PopupListener(JPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // An x of 0 and a y equal to the component's height put the menu's top-left corner at the
        // component's bottom-left corner.
        this.popup.show(e.getComponent(), 0, e.getComponent().getHeight());
    }
}
